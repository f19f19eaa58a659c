/*
 * Holds the item search activity for use as the SearchResultAdapter's item selection listener; it
 * declares no methods of its own.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;

import app.dashboard.adapter.SearchResultAdapter;

public final class ItemSearchCallback implements SearchResultAdapter.ItemSelectListener {
  public final InventoryItemSearchActivity activity;

  public ItemSearchCallback(InventoryItemSearchActivity activity) {
    this.activity = activity;
  }
}
