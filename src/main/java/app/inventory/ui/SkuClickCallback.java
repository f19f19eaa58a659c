/*
 * Header click handler for the reports screen that opens SkuSummaryActivity with the clicked
 * item's id and the store id.
 */
package app.inventory.ui;

import android.content.Intent;
import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.peldato.pplus2.inventory.activity.SkuSummaryActivity;

import app.dashboard.adapter.HeaderAdapter;
import app.cache.model2.ItemLocation;

public final class SkuClickCallback implements HeaderAdapter.HeaderClickListener {
  public final InventoryReportsActivity activity;

  public SkuClickCallback(InventoryReportsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHeaderClick(ItemLocation item) {
    // Clicks are ignored while the loading scrim is visible.
    if (activity.loadingScrim.getVisibility() != View.VISIBLE) {
      // The intent is built on the application context and carries the ids under the ITEM_ID and
      // OWNER_ID extras.
      activity.startActivity(
          new Intent(
                  activity.getApplicationContext(), SkuSummaryActivity.class)
              .putExtra("ITEM_ID", item.id)
              .putExtra("OWNER_ID", activity.getStoreId()));
    }
  }
}
