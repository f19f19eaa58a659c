/*
 * Runs the PSM stage-one task off the caller's thread on a new single-thread executor. shutdown
 * still lets that queued task finish, then lets the thread end.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmBackgroundRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmBackgroundRunnable(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmStageOneTask(activity));
        executor.shutdown();
    }
}
