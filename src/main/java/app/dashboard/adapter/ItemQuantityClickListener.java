/*
 * Opens the item quantity screen for a transaction row. It passes the row's local id, the current
 * transaction's cycle id, the view model's location id as owner, and a null date, then waits for a
 * result under request code 2. The holder is cast to TransactionCallback to reach the activity.
 */
package app.dashboard.adapter;

import android.content.Intent;
import android.view.View;

import app.inventory.ui.TransactionCallback;
import app.cache.model2.Order;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt;

public final class ItemQuantityClickListener implements View.OnClickListener {
    public final TransactionDetailAdapter.RowClickListener holder;
    public final int position;
    public final Order item;

    public ItemQuantityClickListener(TransactionDetailAdapter.RowClickListener holder2, int i, Order order) {
        this.holder = holder2;
        this.position = i;
        this.item = order;
    }

    @Override
    public final void onClick(View view) {
        TransactionDetailAdapter.RowClickListener holder2 = this.holder;
        Order order = this.item;
        // A null holder makes the tap do nothing; a non-null one must be a TransactionCallback.
        if (holder2 != null) {
            long itemId = order.localId;
            InventoryTransactionActivity activity = ((TransactionCallback) holder2).activity;
            // getCurrentTransaction() must return a header here, because the call chain
            // dereferences it without a check.
            long cycleId = activity.viewModel.getCurrentTransaction().getCycleId();
            long ownerId = activity.viewModel.locationId;
            Intent intent = new Intent(activity, ItemQuantityActivityKt.class).putExtra("PARAM_ITEM_ID", itemId)
                    .putExtra("PARAM_CYCLE_ID", cycleId).putExtra("PARAM_DATE", (String) null).putExtra("PARAM_OWNER_ID", ownerId);
            // The result returns to the activity's onActivityResult with request code 2, which
            // tells this launch apart from others.
            activity.startActivityForResult(intent, 2);
        }
    }
}
