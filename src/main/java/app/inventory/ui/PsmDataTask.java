/*
 * Runs one PsmStageFiveTask for the PSM activity on a new single-thread executor, then shuts the
 * executor down so its thread ends after that task.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmDataTask implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmDataTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmStageFiveTask(this.activity));
        executor.shutdown();
    }
}
