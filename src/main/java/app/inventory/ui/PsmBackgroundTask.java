/*
 * Runs a PsmResetRunnable for the given activity on a new single-thread executor, so the reset
 * happens on a worker thread rather than the caller's.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmBackgroundTask implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmBackgroundTask(final InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final InventoryPsmActivity activity = this.activity;

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmResetRunnable(activity));
        // shutdown lets the queued task finish and then lets the worker thread end; it does not
        // wait for completion.
        executor.shutdown();
    }
}
