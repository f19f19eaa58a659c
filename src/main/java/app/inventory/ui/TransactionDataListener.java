/*
 * Holds the transaction activity so it can be given to the detail adapter as its resolve listener.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import app.dashboard.adapter.TransactionDetailAdapter;

public final class TransactionDataListener implements TransactionDetailAdapter.ResolveListener {
    public final InventoryTransactionActivity activity;

    public TransactionDataListener(InventoryTransactionActivity activity) {
        this.activity = activity;
    }
}
