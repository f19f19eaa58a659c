/*
 * Checks whether the area list activity still has pending sync work, then passes that yes-or-no
 * answer to an AreaSyncMessageRunnable posted on the main looper.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaListCheckTask implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListCheckTask(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InventoryAreaListActivity activity = this.activity;
        // This check runs on whichever thread runs the task, and it finishes before anything is
        // posted.
        boolean hasOpenTransactions = activity.hasPendingSync();
        // hand the result back to the UI thread
        new Handler(Looper.getMainLooper()).post(new AreaSyncMessageRunnable(activity, hasOpenTransactions));
    }
}
