package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.peldato.pplus2.view.swiperefresh.SwipeRefreshLayoutBottom;

/**
 * Refresh listener for the reports list. Keeps the activity it reports to.
 */
public final class ReportsSwipeRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    public final InventoryReportsActivity activity;

    public ReportsSwipeRefreshListener(InventoryReportsActivity activity) {
        this.activity = activity;
    }
}
