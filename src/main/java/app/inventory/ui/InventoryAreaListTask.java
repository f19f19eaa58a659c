/*
 * Starts one AreaListDataLoader for the area list activity on a new single-thread executor, so the
 * load runs off the calling thread.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InventoryAreaListTask implements Runnable {
    public final InventoryAreaListActivity activity;

    public InventoryAreaListTask(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AreaListDataLoader(this.activity));
        // Shutdown lets the queued loader finish and then lets the thread end.
        executor.shutdown();
    }
}
