/*
 * Runnable that switches InventoryPsmActivity to display mode 1 when run, so the mode change can
 * be deferred.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmStageOneTask implements Runnable {
    public final InventoryPsmActivity activity;
    @Override
    public final void run() {
        this.activity.setDisplayMode(1);
    }
    public PsmStageOneTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }
}
