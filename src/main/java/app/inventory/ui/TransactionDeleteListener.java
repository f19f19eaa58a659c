/*
 * Handles a click on a transaction row: it deletes the row's pending answers unless the row is out
 * of stock, then refreshes the activity's state.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.peldato.pplus2.migrated.R;

import java.util.List;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;
import app.ui.AppUtilsKt;
import app.inventory.adapter.ItemClickCallback;
import app.inventory.adapter.ItemViewHolder;

public final class TransactionDeleteListener implements ItemClickCallback {
    public final InventoryTransactionActivity activity;

    @Override
    public final void onItemClick(ItemViewHolder holder, int position) {
        // position must point to the same row in the adapter's current list and in
        // getPendingItems().
        boolean outOfStock = activity.adapter.getCurrentList().get(position).hasTimestamp();

        // An out-of-stock row, meaning one with a timestamp, is never deleted; only a toast is
        // shown.
        if (outOfStock) {
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.unable_to_delete_oos));
        } else {
            InventoryTransactionViewModel viewModel = activity.viewModel;
            List<Order> orders = viewModel.getPendingItems();
            // An out-of-range position deletes nothing, but the refresh steps below still run.
            if (position > -1 && position < orders.size()) {
                for (PeriodAnswer answer : orders.get(position).items) {
                    viewModel.database.inventoryDao().deleteById(answer.id);
                }
                // hasChanges is set whenever the position was in range, even if the row had no
                // answers.
                viewModel.hasChanges = true;
            }
            activity.updateFabVisibility();
            activity.dataChanged = true;
            // Reloading the items makes the list show that the answers are gone.
            activity.viewModel.sessionStore.loadItems();
        }
    }

    public TransactionDeleteListener(InventoryTransactionActivity activity) {
        this.activity = activity;
    }
}
