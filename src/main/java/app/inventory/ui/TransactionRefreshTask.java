/*
 * Calls applyLocationChanges on the activity's view model first and then applyFilter with 4, so
 * the filter runs after the location changes.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public final class TransactionRefreshTask implements Runnable {
    public final InventoryTransactionActivity activity;
    @Override
    public final void run() {
        this.activity.viewModel.applyLocationChanges();
        this.activity.applyFilter(4);
    }
    public TransactionRefreshTask(InventoryTransactionActivity activity) {
        this.activity = activity;
    }
}
