/*
 * Each loop pass makes synchronous DAO lookups and deletes through the activity's inventoryDb, so
 * the task is meant to run off the main thread. Control returns to the UI only through the posted
 * AreaListRefreshTask, which is queued after every deletion has been issued.
 */
package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import app.inventory.model2.TransactionHeader;
import app.inventory.model2.FreshnessEntry;

/**
 * Deletes the freshness header of every area header of the activity's cycle and owner, with its
 * details, then refreshes on the main thread.
 */
public final class AreaListDataLoader implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListDataLoader(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        for (TransactionHeader header : inventoryAreaListActivity.inventoryDb.getTransactionHeaderDao().getItemsByOwner(inventoryAreaListActivity.getCycleId(), inventoryAreaListActivity.getOwnerId())) {
            // The lookup matches on the header's type, cycle and owner. A null result means
            // nothing is stored for that header, so it is skipped.
            FreshnessEntry link = inventoryAreaListActivity.inventoryDb.getFreshnessEntryDao().findByKeys(header.getTypeId(), header.getCycleId(), header.getOwnerId());
            if (link != null) {
                inventoryAreaListActivity.inventoryDb.getFreshnessEntryDao().deleteById(link.getId());
                inventoryAreaListActivity.inventoryDb.getFreshnessTransactionDao().deleteDetailsByHeader(link.getId());
            }
        }
        // A new Handler bound to the main looper is made on each run, so posting works from any
        // thread, even one with no looper of its own.
        new Handler(Looper.getMainLooper()).post(new AreaListRefreshTask(inventoryAreaListActivity));
    }
}
