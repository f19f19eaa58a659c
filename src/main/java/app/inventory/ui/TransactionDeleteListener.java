package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.peldato.pplus2.migrated.R;

import java.util.List;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;
import app.ui.AppUtilsKt;

public final class TransactionDeleteListener implements ItemAdapter.OnItemDeleteListener {
    public final InventoryTransactionActivity activity;

    @Override
    public final void onItemDelete(ItemAdapter.ItemViewHolder holder, int position) {
        // Out-of-stock rows cannot be deleted. The flag is read from the adapter's current list at
        // position.
        boolean outOfStock = activity.adapter.itemDiffer.f.get(position).isOutOfStock();

        if (outOfStock) {
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.unable_to_delete_oos));
        } else {
            InventoryTransactionViewModel viewModel = activity.viewModel;
            List<Order> orders = viewModel.getOrders();
            // An out-of-range position deletes nothing but still refreshes the FAB, dataChanged
            // and the session store.
            if (position > -1 && position < orders.size()) {
                for (PeriodAnswer answer : orders.get(position).answers) {
                    // Every answer of the order is deleted by id, one call each.
                    viewModel.database.getTransactionDao().deleteById(answer.id);
                }
                viewModel.modified = true;
            }
            activity.updateFabVisibility();
            activity.dataChanged = true;
            activity.viewModel.sessionStore.notifyChanged();
        }
    }

    public TransactionDeleteListener(InventoryTransactionActivity activity) {
        this.activity = activity;
    }
}
