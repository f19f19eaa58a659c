package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

public final class ReportsTabRefreshTask implements Runnable {
    public final InventoryReportsActivity.RefreshCallback callback;

    @Override
    public final void run() {
        InventoryReportsActivity activity = callback.this$0;
        // Reloads with the filter already active, so a refresh keeps the user's current filter.
        activity.refreshReport(activity.currentFilter);
    }

    public ReportsTabRefreshTask(InventoryReportsActivity.RefreshCallback callback) {
        this.callback = callback;
    }
}
