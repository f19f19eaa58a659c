/*
 * Opens SkuSummaryActivity for a clicked report header, passing the item's id as ITEM_ID and the
 * fragment's owner id as OWNER_ID.
 */
package app.inventory.compliance;

import android.content.Intent;

import app.cache.model2.ItemLocation;
import app.dashboard.adapter.HeaderAdapter;
import com.peldato.pplus2.inventory.activity.SkuSummaryActivity;
import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;

public final class SkuSelectCallback implements HeaderAdapter.HeaderClickListener {
    public final InventoryReportsFragment fragment;

    public SkuSelectCallback(InventoryReportsFragment inventoryReportsFragment) {
        this.fragment = inventoryReportsFragment;
    }

    @Override
    public final void onHeaderClick(ItemLocation itemLocation) {
        InventoryReportsFragment fragment = this.fragment;
        // ignore clicks while the report is still loading
        if (fragment.loadingScrim.getVisibility() != 0) {
            fragment.startActivity(new Intent(fragment.getContext(), SkuSummaryActivity.class).putExtra("ITEM_ID", itemLocation.id)
                    .putExtra("OWNER_ID", fragment.getOwnerId()));
        }
    }
}
