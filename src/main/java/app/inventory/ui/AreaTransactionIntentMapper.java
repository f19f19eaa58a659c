/*
 * Fills a list of ItemRow for the area list. Each row gets its item count and an Intent that opens
 * InventoryTransactionActivity for that row. The same list object is changed in place and
 * returned, so callers get back the rows they passed in, now filled.
 */
package app.inventory.ui;

import androidx.arch.core.util.Function;

import android.content.Intent;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;

import app.cache.model2.ItemRow;

public final class AreaTransactionIntentMapper implements Function, kotlin.jvm.functions.Function1 {
    public final InventoryAreaListActivity activity;
    public final String user;

    @Override
    public final Object apply(Object tile) {
        // The input must be a List of ItemRow; an empty list comes back with nothing done.
        for (ItemRow carrier : (List<ItemRow>) tile) {
            // The count is looked up by the activity's owner id, the activity's cycle id and the
            // row's typeId, and it replaces the row's type field.
            carrier.type = InventoryModuleDatabase.getDatabase(activity).getDao18().countItems(activity.getOwnerId(), activity.getCycleId(), carrier.typeId);

            long id = carrier.headerId;
            long itemId = carrier.typeId;
            long ownerId = activity.getOwnerId();
            String name = carrier.description;

            // paramHeaderId carries the row's header id and paramInventoryTypeId its inventory type
            // (area) id.
            Intent intent = new Intent(activity, InventoryTransactionActivity.class)
                    .putExtra("paramHeaderId", id)
                    .putExtra("paramInventoryTypeId", itemId)
                    .putExtra("paramOwnerId", ownerId)
                    .putExtra("paramUser", user)
                    .putExtra("paramModuleTitle", name);
            carrier.intent = intent;
        }

        return tile;
    }

    /** Transformations.map takes a Kotlin function. */
    @Override
    public final Object invoke(Object x) {
        return apply(x);
    }

    public AreaTransactionIntentMapper(InventoryAreaListActivity activity, String user) {
        this.activity = activity;
        this.user = user;
    }
}
