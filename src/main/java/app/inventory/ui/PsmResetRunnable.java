/*
 * Resyncs the view model's selection on the calling thread, then posts PsmPreviousItemTask to the
 * main looper so it runs on the UI thread after the resync returns.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmResetRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmResetRunnable(InventoryPsmActivity inventoryPsmActivity) {
        this.activity = inventoryPsmActivity;
    }

    @Override
    public final void run() {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        inventoryPsmActivity.viewModel.resyncSelection();
        new Handler(Looper.getMainLooper()).post(new PsmPreviousItemTask(inventoryPsmActivity));
    }
}
