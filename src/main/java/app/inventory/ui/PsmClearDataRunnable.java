/*
 * When run, starts PsmResetCountersRunnable for the same activity on a new single-thread executor,
 * so the reset runs off the calling thread.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmClearDataRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmClearDataRunnable(InventoryPsmActivity inventoryPsmActivity) {
        this.activity = inventoryPsmActivity;
    }

    @Override
    public final void run() {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmResetCountersRunnable(inventoryPsmActivity));
        // shutdown does not cancel the queued task; it only stops new submissions.
        executor.shutdown();
    }
}
