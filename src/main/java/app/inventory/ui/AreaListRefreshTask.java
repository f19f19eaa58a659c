/*
 * Ends a refresh of the area list screen by hiding the activity's progress indicator and asking
 * for the options menu to be rebuilt.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaListRefreshTask implements Runnable {
    public final InventoryAreaListActivity activity;

    @Override
    public final void run() {
        activity.setProgressVisible(false);
        activity.invalidateOptionsMenu();
    }

    public AreaListRefreshTask(InventoryAreaListActivity activity) {
        this.activity = activity;
    }
}
