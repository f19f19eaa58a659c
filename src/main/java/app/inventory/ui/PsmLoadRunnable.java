/*
 * Hands the PSM delayed-mode task to a new single-thread executor and shuts the executor down at
 * once. The submitted task still runs before the thread stops.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PsmLoadRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmLoadRunnable(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PsmDelayedModeRunnable(activity));
        executor.shutdown();
    }
}
