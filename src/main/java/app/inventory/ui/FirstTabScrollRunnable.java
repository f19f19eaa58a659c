/*
 * Scrolls the first of the reports activity's recycler views back to its top item.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

public final class FirstTabScrollRunnable implements Runnable {
    public final InventoryReportsActivity activity;

    public FirstTabScrollRunnable(InventoryReportsActivity inventoryReportsActivity) {
        this.activity = inventoryReportsActivity;
    }

    @Override
    public final void run() {
        // Needs at least one recycler view, and that one must have a layout manager attached.
        this.activity.recyclerViews.get(0).getLayoutManager().scrollToPosition(0);
    }
}
