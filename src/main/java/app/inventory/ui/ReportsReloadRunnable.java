/*
 * Ends the loading state and shows the activity's full lists again: loadedItems in the header
 * adapter and pendingItems in the detail adapter.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

public final class ReportsReloadRunnable implements Runnable {
    public final InventoryReportsActivity activity;

    public ReportsReloadRunnable(InventoryReportsActivity inventoryReportsActivity) {
        this.activity = inventoryReportsActivity;
    }

    @Override
    public final void run() {
        InventoryReportsActivity inventoryReportsActivity = this.activity;
        inventoryReportsActivity.setLoading(false);
        inventoryReportsActivity.headerAdapter.submitList(inventoryReportsActivity.loadedItems);
        // notifyDataSetChanged follows submitList so rows redraw even if submitList treats the
        // list as unchanged.
        inventoryReportsActivity.headerAdapter.notifyDataSetChanged();
        inventoryReportsActivity.detailAdapter.setItems(inventoryReportsActivity.pendingItems);
        inventoryReportsActivity.detailAdapter.notifyDataSetChanged();
    }
}
