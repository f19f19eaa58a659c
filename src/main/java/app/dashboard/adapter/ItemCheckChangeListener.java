/*
 * Flips the item's selected flag on every checkbox change and ignores the new checked state passed
 * in, so the flag tracks the box only if both start equal and every change reaches this listener.
 */
package app.dashboard.adapter;

import android.widget.CompoundButton;

import app.inventory.model.InventoryItem;

public final class ItemCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final InventoryItem item;

    public ItemCheckChangeListener(InventoryItem inventoryItem) {
        this.item = inventoryItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.item.selected ^= true;
    }
}
