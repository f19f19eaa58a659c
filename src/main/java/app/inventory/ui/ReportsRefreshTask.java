package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportsRefreshTask implements Runnable {
    public final InventoryReportsActivity activity;
    public final AtomicBoolean flag;

    @Override
    public final void run() {
        activity.searchView.setEnabled(true);
        // A true flag means results exist, so no-data shows only when it is false.
        if (flag.get()) {
            activity.setNoData(false);
        } else {
            activity.setNoData(true);
        }
        activity.setLoading(false);
        activity.headerAdapter.submitHeaders(activity.searchResults);
        activity.detailAdapter.submitDetails(activity.unsortedItems);
        // Index 0 holds the header list and index 1 the detail list, so at least two views are
        // required.
        activity.recyclerViews.get(0).post(new ReportsHeaderPostTask(activity));
        activity.recyclerViews.get(1).post(new ReportsDetailPostTask(activity));
    }

    public ReportsRefreshTask(InventoryReportsActivity activity, AtomicBoolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
