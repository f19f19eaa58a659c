/*
 * Observes the transaction rows. For row counts 1 to 6 it submits a list only once per setting of
 * dataChanged, for any other count it submits every emission, and in every case it refreshes the
 * FAB and the options menu.
 */
package app.inventory.ui;

import android.view.Menu;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import java.util.List;

public final class TransactionListObserver implements Observer {
    public final InventoryTransactionActivity activity;

    public TransactionListObserver(InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        InventoryTransactionActivity inventoryTransactionActivity = this.activity;
        List list = (List) obj;
        // The six comparisons amount to a getRowCount from 1 to 6 inclusive. For example, with a
        // count of 4 and dataChanged false the emission is dropped, while with a count of 0 or 7
        // it is always shown.
        if (inventoryTransactionActivity.viewModel.getRowCount() == 1 || inventoryTransactionActivity.viewModel.getRowCount() == 2 || inventoryTransactionActivity.viewModel.getRowCount() == 4 || inventoryTransactionActivity.viewModel.getRowCount() == 5 || inventoryTransactionActivity.viewModel.getRowCount() == 6 || inventoryTransactionActivity.viewModel.getRowCount() == 3) {
            if (inventoryTransactionActivity.dataChanged) {
                // Cleared before submitting, so later emissions are ignored until dataChanged is
                // set again.
                inventoryTransactionActivity.dataChanged = false;
                inventoryTransactionActivity.adapter.submitList(list);
                inventoryTransactionActivity.updateEmptyState(list);
            }
        } else {
            inventoryTransactionActivity.adapter.submitList(list);
            inventoryTransactionActivity.updateEmptyState(list);
        }
        inventoryTransactionActivity.updateFabVisibility();
        // A null optionsMenu skips the prepare call. Calling onPrepareOptionsMenu directly updates
        // the existing menu items without invalidating the menu.
        Menu menu = inventoryTransactionActivity.optionsMenu;
        if (menu != null) {
            inventoryTransactionActivity.onPrepareOptionsMenu(menu);
        }
    }
}
