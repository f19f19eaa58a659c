/*
 * Ends a report search. It re-enables the search view, sets swipe refresh from the flag and clears
 * loading. It then pushes the stored results into both adapters and posts a scroll step for each
 * of the two tab lists.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReportsRefreshTask implements Runnable {
    public final InventoryReportsActivity activity;
    public final AtomicBoolean flag;

    @Override
    public final void run() {
        activity.searchView.setEnabled(true);
        // A true flag turns swipe refresh off, and false turns it on.
        if (flag.get()) {
            activity.setSwipeEnabled(false);
        } else {
            activity.setSwipeEnabled(true);
        }
        activity.setLoading(false);
        activity.headerAdapter.submitList(activity.searchResults);
        activity.headerAdapter.notifyDataSetChanged();
        activity.detailAdapter.setItems(activity.unsortedItems);
        activity.detailAdapter.notifyDataSetChanged();
        // recyclerViews must hold at least two lists. The scroll runnables go onto each list's
        // message queue, so they run after this method returns.
        activity.recyclerViews.get(0).post(new FirstTabScrollRunnable(activity));
        activity.recyclerViews.get(1).post(new SecondTabScrollRunnable(activity));
    }

    public ReportsRefreshTask(InventoryReportsActivity activity, AtomicBoolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
