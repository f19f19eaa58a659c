/*
 * Runs PsmDelayedRefreshTask for the PSM activity on a new single-thread executor that is shut
 * down at once; the queued task still runs before the thread ends.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmExecutorStarter implements Runnable {
    public final InventoryPsmActivity activity;

    @Override
    public final void run() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmDelayedRefreshTask(activity));
        executor.shutdown();
    }

    public PsmExecutorStarter(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}
