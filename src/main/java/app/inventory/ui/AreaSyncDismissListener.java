/*
 * Dialog button handler that closes the dialog and shows the activity's progress indicator. After
 * 100 ms it runs an InventoryAreaListTask on a Handler bound to the calling thread's looper.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.os.Handler;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaSyncDismissListener implements DialogInterface.OnClickListener {
    public final InventoryAreaListActivity activity;

    public AreaSyncDismissListener(final InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final InventoryAreaListActivity activity = this.activity;

        dialogInterface.dismiss();

        activity.setProgressVisible(true);

        // Posting instead of running the task inline returns control to the looper first, giving
        // it 100 ms to process the dismiss and the progress change before the task starts.
        new Handler().postDelayed(new InventoryAreaListTask(activity), 100L);
    }
}
