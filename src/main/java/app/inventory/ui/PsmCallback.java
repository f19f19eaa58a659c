/*
 * Holds the InventoryPsmActivity for use as the PsmAdapter's focus listener; it declares no
 * methods of its own.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

import app.dashboard.adapter.PsmAdapter;

public final class PsmCallback implements PsmAdapter.PsmFocusListener {
  public final InventoryPsmActivity activity;

  public PsmCallback(InventoryPsmActivity activity) {
    this.activity = activity;
  }
}
