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

    /** A pull at the bottom loads the next page: the rows after the last loaded item's row number. */
    @Override
    public void onRefresh() {
        activity.loadOffset = activity.loadedItems.get(activity.loadedItems.size() - 1).level;
        activity.loadTransactions();
    }
}
