package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

public final class ReportsTabRefreshTask implements Runnable {
    public final InventoryReportsActivity activity;

    @Override
    public final void run() {
        // Searches with the query the activity stored, so a refresh keeps the user's current filter.
        activity.startSearch(activity.searchQuery);
    }

    public ReportsTabRefreshTask(InventoryReportsActivity activity) {
        this.activity = activity;
    }
}
