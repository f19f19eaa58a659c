/*
 * Binds a SearchResultAdapter item action listener to the InventoryItemSearchActivity passed at
 * construction, which it keeps in a public final field.
 */
package app.inventory.ui;

import app.dashboard.adapter.SearchResultAdapter;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

public final class ItemSearchAdapterListener implements SearchResultAdapter.ItemActionListener {
    public final InventoryItemSearchActivity activity;

    public ItemSearchAdapterListener(InventoryItemSearchActivity activity) {
        this.activity = activity;
    }
}
