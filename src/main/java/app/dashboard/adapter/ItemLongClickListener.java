/*
 * Handles a long press on a search result. When the host allows multi-select and the item is not
 * already in checked mode, it reloads the activity's items in multi-select mode around the pressed
 * item id, shows the filter button and refreshes the adapter. The listener is cast to
 * ItemSearchCallback to reach the activity.
 */
package app.dashboard.adapter;

import android.view.View;

import app.inventory.ui.ItemSearchCallback;
import app.inventory.model.InventoryItem;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SearchResultAdapter.ItemSelectListener listener;
    public final InventoryItem item;

    public ItemLongClickListener(SearchResultAdapter.ItemSelectListener itemSelectListener, InventoryItem inventoryItem) {
        this.listener = itemSelectListener;
        this.item = inventoryItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        SearchResultAdapter.ItemSelectListener itemSelectListener = this.listener;
        InventoryItem inventoryItem = this.item;
        if (itemSelectListener == null) {
            // Every path returns true, which consumes the long press so no regular click follows
            // it.
            return true;
        }
        boolean checked = inventoryItem.checked;
        long itemId = inventoryItem.itemId;
        InventoryItemSearchActivity activity = ((ItemSearchCallback) itemSelectListener).activity;
        // A long click starts multi-select mode when the caller allows it
        if (activity.getIntent().getBooleanExtra("PARAM_MULTI_SELECT_ENABLED", true) && !checked) {
            activity.loadItems(true, itemId);
            activity.binding.filterButton.show();
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
