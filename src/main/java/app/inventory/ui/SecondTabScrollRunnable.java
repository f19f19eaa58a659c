/*
 * Scrolls the second of the reports activity's recycler views to position 1, its second item; at
 * least two recycler views must exist.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;

public final class SecondTabScrollRunnable implements Runnable {
    public final InventoryReportsActivity activity;

    public SecondTabScrollRunnable(InventoryReportsActivity inventoryReportsActivity) {
        this.activity = inventoryReportsActivity;
    }

    @Override
    public final void run() {
        this.activity.recyclerViews.get(1).getLayoutManager().scrollToPosition(1);
    }
}
