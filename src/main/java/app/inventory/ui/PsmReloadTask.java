package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs PsmReloadBackgroundTask on a new single-thread executor, off the calling thread.
 */
public final class PsmReloadTask implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmReloadTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmReloadBackgroundTask(this.activity));
        executor.shutdown();
    }
}
