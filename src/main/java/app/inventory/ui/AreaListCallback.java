/*
 * Holds the inventory area list activity so the area adapter can be given it as its area selection
 * listener.
 */
package app.inventory.ui;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import app.dashboard.adapter.InventoryAreaAdapter;

public final class AreaListCallback implements InventoryAreaAdapter.AreaSelectionListener {
    public final InventoryAreaListActivity activity;

    public AreaListCallback(InventoryAreaListActivity activity) {
        this.activity = activity;
    }
}
