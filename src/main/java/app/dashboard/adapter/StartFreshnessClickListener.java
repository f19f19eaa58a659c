/*
 * Opens the freshness transaction screen for a row. It looks up the freshness header matching the
 * current transaction's inventory type, cycle and owner. It then starts the screen with that
 * header id, the row's local id, the view model's productId as area type, and whether the
 * transaction can be edited, expecting a result under request code 3.
 */
package app.dashboard.adapter;

import android.content.Intent;
import android.view.View;

import app.inventory.ui.ReferenceSaveCallback;
import app.inventory.model2.FreshnessEntry;
import app.inventory.model2.TransactionHeader;
import app.cache.model2.Order;

import com.peldato.pplus2.inventory.activity.FreshnessTransactionActivity;
import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;

public final class StartFreshnessClickListener implements View.OnClickListener {
    public final TransactionDetailAdapter.ItemClickListener activityHolder;
    public final Order item;

    public StartFreshnessClickListener(TransactionDetailAdapter.ItemClickListener activityHolder2, Order order) {
        this.activityHolder = activityHolder2;
        this.item = order;
    }

    @Override
    public final void onClick(View view) {
        TransactionDetailAdapter.ItemClickListener activityHolder2 = this.activityHolder;
        long itemId = this.item.localId;
        // There is no null check here, so the holder must be a non-null ReferenceSaveCallback.
        InventoryTransactionActivity activity = ((ReferenceSaveCallback) activityHolder2).activity;
        InventoryTransactionViewModel viewModel = activity.viewModel;
        TransactionHeader header = viewModel.getCurrentTransaction();
        // Synchronous database lookup on the click thread.
        FreshnessEntry entry = viewModel.database.freshnessHeaderDao().findByKeys(header.getInventoryTypeId(), header.getCycleId(), header.getOwnerId());
        // With no matching freshness header, id 0 is sent in its place.
        long headerId = entry != null ? entry.getId() : 0L;
        InventoryTransactionViewModel currentViewModel = activity.viewModel;
        long areaTypeId = currentViewModel.productId;
        // The editability is read once at click time, so later changes to the view model do not
        // reach the started screen.
        boolean isEditable = currentViewModel.canBeEdited();
        Intent intent = new Intent(activity, FreshnessTransactionActivity.class).putExtra("ARG_HEADER_ID", headerId)
                .putExtra("ARG_ITEM_ID", itemId).putExtra("ARG_AREA_TYPE_ID", areaTypeId).putExtra("ARG_IS_EDITABLE", isEditable);
        activity.startActivityForResult(intent, 3);
    }
}
