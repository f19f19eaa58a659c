/*
 * Handles a tap on a search result. In multi-select mode (item checked), the tap clicks the row's
 * checkbox, and that flows through ItemCheckChangeListener to flip the item's selected flag.
 * Outside that mode, the tap finishes the activity with the single item id as an OK result. The
 * listener is cast to ItemSearchAdapterListener to reach the activity.
 */
package app.dashboard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.inventory.ui.ItemSearchAdapterListener;
import app.inventory.model.InventoryItem;

import java.util.Objects;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final MultiSelectViewHolder holder;
    public final InventoryItem item;
    public final SearchResultAdapter.ItemActionListener listener;

    public ItemSelectClickListener(MultiSelectViewHolder multiSelectViewHolder, InventoryItem inventoryItem, SearchResultAdapter.ItemActionListener itemActionListener) {
        this.holder = multiSelectViewHolder;
        this.item = inventoryItem;
        this.listener = itemActionListener;
    }

    @Override
    public final void onClick(View view) {
        MultiSelectViewHolder multiSelectViewHolder = this.holder;
        InventoryItem inventoryItem = this.item;
        SearchResultAdapter.ItemActionListener itemActionListener = this.listener;
        // Fails fast with NullPointerException if no holder was given.
        Objects.requireNonNull(multiSelectViewHolder);
        if (inventoryItem.checked) {
            // performClick fires the checkbox's change listener just as a user tap would.
            multiSelectViewHolder.checkBox.performClick();
        }
        if (itemActionListener != null) {
            Activity activity = ((ItemSearchAdapterListener) itemActionListener).activity;
            // Outside multi-select mode a click returns the single item right away
            if (!inventoryItem.checked) {
                long[] ids = {inventoryItem.itemId};
                // The array holds exactly one id, e.g. itemId 42 gives [42], under the
                // "InventoryItemSearchActivity.RESULT" key.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("InventoryItemSearchActivity.RESULT", ids));
                activity.finish();
            }
        }
    }
}
