/*
 * Holds the transaction activity for use as the TransactionDetailAdapter's item click listener; it
 * declares no methods of its own.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import app.dashboard.adapter.TransactionDetailAdapter;

public final class ReferenceSaveCallback implements TransactionDetailAdapter.ItemClickListener {
  public final InventoryTransactionActivity activity;

  public ReferenceSaveCallback(InventoryTransactionActivity activity) {
    this.activity = activity;
  }
}
