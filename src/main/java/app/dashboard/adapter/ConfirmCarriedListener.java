/*
 * Runs when the user confirms unchecking an item that is in use. It sets the item's carried
 * quantity to 1 and then makes a fixed series of carried-item DAO calls for this user and item.
 */
package app.dashboard.adapter;

import android.content.DialogInterface;

import app.cache.model2.SelectableItem;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class ConfirmCarriedListener implements DialogInterface.OnClickListener {
    public final NotCarriedAdapter holder;
    public final SelectableItem item;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final NotCarriedAdapter holder = this.holder;
        final SelectableItem item = this.item;

        // Set before buildRecord, which copies carriedQuantity into the new record.
        item.carriedQuantity = 1L;
        // The insert runs first, and the per-item calls that follow use the same userId and
        // item.id keys in this exact order.
        InventoryModuleDatabase.getInstance(holder.context).carriedItemDao().insert(holder.buildRecord(item));
        InventoryModuleDatabase.getInstance(holder.context).carriedItemDao().deleteForItem(holder.userId, item.id);
        InventoryModuleDatabase.getInstance(holder.context).carriedItemDao().clearPending(holder.userId, item.id);
        InventoryModuleDatabase.getInstance(holder.context).carriedItemDao().clearSynced(holder.userId, item.id);
        InventoryModuleDatabase.getInstance(holder.context).carriedItemDao().resetFlags(holder.userId, item.id);
        InventoryModuleDatabase.getInstance(holder.context).carriedItemDao().markChanged(holder.userId, item.id);
    }

    public ConfirmCarriedListener(NotCarriedAdapter vHolder, SelectableItem vItem) {
        this.holder = vHolder;
        this.item = vItem;
    }
}
