package app.inventory.ui;

import android.view.Menu;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import java.util.List;

/**
 * Applies a new item list to the adapter and totals, then refreshes the screen state and the menu.
 */
public final class TransactionListObserver implements Observer {
    public final InventoryTransactionActivity activity;

    public TransactionListObserver(InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        InventoryTransactionActivity inventoryTransactionActivity = this.activity;
        List list = (List) obj;
        // For types 1 to 6, the list is applied only when dataChanged is set. Clearing the flag
        // skips later emissions until it is set again. Other types always apply the list.
        if (inventoryTransactionActivity.viewModel.getTransactionType() == 1 || inventoryTransactionActivity.viewModel.getTransactionType() == 2 || inventoryTransactionActivity.viewModel.getTransactionType() == 4 || inventoryTransactionActivity.viewModel.getTransactionType() == 5 || inventoryTransactionActivity.viewModel.getTransactionType() == 6 || inventoryTransactionActivity.viewModel.getTransactionType() == 3) {
            if (inventoryTransactionActivity.dataChanged) {
                inventoryTransactionActivity.dataChanged = false;
                inventoryTransactionActivity.adapter.submitList(list);
                inventoryTransactionActivity.updateTotals(list);
            }
        } else {
            inventoryTransactionActivity.adapter.submitList(list);
            inventoryTransactionActivity.updateTotals(list);
        }
        inventoryTransactionActivity.refreshState();
        Menu menu = inventoryTransactionActivity.optionsMenu;
        // The menu is null until it has been created.
        if (menu != null) {
            inventoryTransactionActivity.onPrepareOptionsMenu(menu);
        }
    }
}
