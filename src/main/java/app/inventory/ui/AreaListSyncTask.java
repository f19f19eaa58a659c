/*
 * Starts AreaListLoadRunnable for the area list activity on a new single-thread executor, so the
 * load runs off the calling thread.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AreaListSyncTask implements Runnable {
    public final InventoryAreaListActivity activity;

    @Override
    public final void run() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AreaListLoadRunnable(activity));
        // shutdown still lets the queued load run, then lets the worker thread end instead of
        // leaving it idle.
        executor.shutdown();
    }

    public AreaListSyncTask(InventoryAreaListActivity activity) {
        this.activity = activity;
    }
}
