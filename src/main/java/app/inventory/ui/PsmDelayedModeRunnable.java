/*
 * Sets the activity's display mode to 2 when run; the value is passed unchanged to setDisplayMode.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmDelayedModeRunnable implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmDelayedModeRunnable(final InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setDisplayMode(2);
    }
}
