/*
 * Runnable that switches InventoryPsmActivity to display mode 5 when run, so the mode change can
 * be deferred.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmStageFiveTask implements Runnable {
    public final InventoryPsmActivity activity;
    @Override
    public final void run() {
        this.activity.setDisplayMode(5);
    }
    public PsmStageFiveTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}
