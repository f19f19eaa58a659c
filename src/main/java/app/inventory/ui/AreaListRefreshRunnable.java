/*
 * Hands an AreaListSaveRunnable for the same activity to a new single-thread executor, so that
 * work runs off the calling thread.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AreaListRefreshRunnable implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListRefreshRunnable(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        Objects.requireNonNull(inventoryAreaListActivity);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new AreaListSaveRunnable(inventoryAreaListActivity));
        // shutdown lets the queued task finish but accepts no more, so the executor's thread ends
        // once the task completes.
        executor.shutdown();
    }
}
