/*
 * Runs PsmBackgroundTask on a fresh single-thread executor for each call. shutdown lets the
 * submitted task finish and then releases the thread, and the executor accepts no further work.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmLoadTask2 implements Runnable {
    public final InventoryPsmActivity activity;
    @Override
    public final void run() {
        InventoryPsmActivity activity = this.activity;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmBackgroundTask(activity));
        executor.shutdown();
    }
    public PsmLoadTask2(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}
