package app.inventory.ui;

import android.os.Handler;
import android.os.Looper;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

import app.inventory.model2.TransactionHeader;
import inventorymodule.entity.TransactionLink;

/**
 * Deletes every transaction header for the activity's location and type, along with the header
 * links and link items, then refreshes on the main thread.
 */
public final class AreaListDataLoader implements Runnable {
    public final InventoryAreaListActivity activity;

    public AreaListDataLoader(InventoryAreaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InventoryAreaListActivity inventoryAreaListActivity = this.activity;
        for (TransactionHeader header : inventoryAreaListActivity.viewModel.getTransactionDao().getHeaders(inventoryAreaListActivity.getLocationId(), inventoryAreaListActivity.getTypeId())) {
            inventoryAreaListActivity.viewModel.getTransactionDao().deleteHeader(header.getId());
            // The lookup uses fields of the header object, so it still works after the header row
            // is gone.
            TransactionLink link = inventoryAreaListActivity.viewModel.getTransactionLinkDao().find(header.getTypeId(), header.getOwnerId(), header.getPeriodId());
            if (link != null) {
                inventoryAreaListActivity.viewModel.getTransactionLinkDao().delete(link.getId());
                inventoryAreaListActivity.viewModel.getLinkItemDao().deleteByLink(link.getId());
            }
        }
        // The refresh is posted to the main looper because views may only be changed there.
        new Handler(Looper.getMainLooper()).post(new AreaListRefreshTask(inventoryAreaListActivity));
    }
}
