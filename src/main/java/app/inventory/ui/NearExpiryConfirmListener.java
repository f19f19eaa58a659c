/*
 * On a dialog click, closes the dialog and runs a NearExpiryFinishTask for the stored activity and
 * action type on a new single-thread executor, off the click thread.
 */
package app.inventory.ui;

import android.content.DialogInterface;

import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NearExpiryConfirmListener implements DialogInterface.OnClickListener {
    public final NearExpiryTransactionActivity activity;
    public final int actionType;

    public NearExpiryConfirmListener(NearExpiryTransactionActivity activity, int actionType) {
        this.activity = activity;
        // Handed unchanged to NearExpiryFinishTask, and not read by this class itself.
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new NearExpiryFinishTask(this.activity, this.actionType));
        executor.shutdown();
    }
}
