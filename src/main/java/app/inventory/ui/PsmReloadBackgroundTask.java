/*
 * Saves the view model's freshness ranges, then switches the PSM screen to display mode 4. The
 * save finishes before the mode changes.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

public final class PsmReloadBackgroundTask implements Runnable {
    public final InventoryPsmActivity activity;

    public PsmReloadBackgroundTask(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.viewModel.saveFreshnessRanges();
        activity.setDisplayMode(4);
    }
}
