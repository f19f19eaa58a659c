/*
 * Dialog button handler that dismisses the dialog and then runs a PsmCompletionRunnable for the
 * activity and the stored id. The runnable runs on a new single-thread executor, so the work
 * leaves the thread that delivered the click.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final InventoryPsmActivity activity;

    /**
     * Identifier passed unchanged to PsmCompletionRunnable.
     */
    public final int id;

    public PsmConfirmDeleteListener(final InventoryPsmActivity activity, final int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int option) {
        final InventoryPsmActivity activity = this.activity;
        final int item = this.id;

        dialogInterface.dismiss();
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmCompletionRunnable(activity, item));
        // shutdown refuses further tasks but lets the one submitted task complete.
        executor.shutdown();
    }
}
