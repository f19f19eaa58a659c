/*
 * Callback that receives an inventory transaction activity to act on.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public interface TransactionActivityCallback {
    void handleTransaction(InventoryTransactionActivity activity);
}
