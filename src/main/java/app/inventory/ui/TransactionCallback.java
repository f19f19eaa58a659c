/*
 * Row click listener for the transaction detail adapter that holds the transaction activity; it
 * declares no methods of its own.
 */
package app.inventory.ui;

import app.dashboard.adapter.TransactionDetailAdapter;
import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public final class TransactionCallback implements TransactionDetailAdapter.RowClickListener {
    public final InventoryTransactionActivity activity;
    public TransactionCallback(InventoryTransactionActivity activity) {
        this.activity = activity;
    }
}
