/*
 * Opens the freshness transaction screen when a PSM list item is clicked. It passes the clicked
 * area type, plus a header id, an item id and an editable flag read from the view model.
 */
package app.inventory.ui;

import android.content.Intent;

import com.peldato.pplus2.inventory.activity.FreshnessTransactionActivity;
import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import app.dashboard.adapter.PsmAdapter;

public final class FreshnessTransactionLauncher implements PsmAdapter.PsmItemClickListener {
    public final InventoryPsmActivity activity;

    public FreshnessTransactionLauncher(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(long areaTypeId) {
        long headerId = activity.viewModel.getQuantity(areaTypeId);
        long itemId = activity.viewModel.getAreaId();
        boolean editable = activity.viewModel.hasNextItem();
        Intent intent = new Intent(activity, FreshnessTransactionActivity.class)
                .putExtra("ARG_HEADER_ID", headerId)
                .putExtra("ARG_ITEM_ID", itemId)
                .putExtra("ARG_AREA_TYPE_ID", areaTypeId)
                .putExtra("ARG_IS_EDITABLE", editable);
        // The result comes back to the PSM activity's onActivityResult with request code 104,
        // which is how it tells this screen's result apart.
        activity.startActivityForResult(intent, 104);
    }
}
