/*
 * Hides the area list's progress indicator and rebuilds its options menu. The save task posts it
 * to the main looper when it ends.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaListHideProgressRunnable implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListHideProgressRunnable(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setProgressVisible(false);
        activity.invalidateOptionsMenu();
    }
}
