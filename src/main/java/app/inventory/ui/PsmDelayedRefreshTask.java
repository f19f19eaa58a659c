/*
 * Switches the PSM activity to display mode 6 when run, and holds nothing besides the activity
 * reference.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmDelayedRefreshTask implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmDelayedRefreshTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setDisplayMode(6);
    }
}
