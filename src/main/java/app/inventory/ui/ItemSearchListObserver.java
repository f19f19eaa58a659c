/*
 * Observes the search results, submits each emitted list to the activity's adapter, and then
 * toggles between the recycler view and the empty view.
 */
package app.inventory.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

import java.util.List;

public final class ItemSearchListObserver implements Observer {
    public final InventoryItemSearchActivity activity;

    public ItemSearchListObserver(InventoryItemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        InventoryItemSearchActivity inventoryItemSearchActivity = this.activity;
        List list = (List) obj;
        // Emissions must be non-null, because isEmpty below is called with no check. The list is
        // submitted before the visibilities change.
        inventoryItemSearchActivity.adapter.submitList(list);
        // Empty results hide the list, show emptyView and return early. Otherwise the two
        // visibilities are swapped back.
        if (list.isEmpty()) {
            inventoryItemSearchActivity.binding.recyclerView.setVisibility(View.GONE);
            inventoryItemSearchActivity.binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        inventoryItemSearchActivity.binding.recyclerView.setVisibility(View.VISIBLE);
        inventoryItemSearchActivity.binding.emptyView.setVisibility(View.GONE);
    }
}
