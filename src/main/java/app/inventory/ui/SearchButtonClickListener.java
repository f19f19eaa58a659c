/*
 * Click listener that opens InventoryItemSearchActivity for a result. It passes the current
 * transaction, location and period ids, plus the item ids returned by getItemIdsByType.
 */
package app.inventory.ui;

import android.view.View;

import com.peldato.pplus2.inventory.activity.InventoryItemSearchActivity;
import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import app.inventory.InventoryUtils;

public final class SearchButtonClickListener implements View.OnClickListener {
    public final InventoryTransactionActivity activity;

    public SearchButtonClickListener(InventoryTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InventoryTransactionActivity inventoryTransactionActivity = this.activity;
        // Request code 1 identifies this result when it returns. The DAO query runs synchronously
        // on the click thread and filters by transaction, location, period, the not-carried flag
        // and the current transaction's inventory tab id. That tab id must be non-null, since
        // longValue is called on it. The empty string, 3 and true are passed to newIntent as they
        // stand.
        inventoryTransactionActivity.startActivityForResult(InventoryItemSearchActivity.newIntent(inventoryTransactionActivity, inventoryTransactionActivity.viewModel.transactionId, inventoryTransactionActivity.viewModel.locationId, inventoryTransactionActivity.viewModel.getLocation().getId(), "", 3, InventoryModuleDatabase.getDatabase(inventoryTransactionActivity).inventoryDao().getItemIdsByType(inventoryTransactionActivity.viewModel.transactionId, inventoryTransactionActivity.viewModel.locationId, Long.valueOf(inventoryTransactionActivity.viewModel.getLocation().getId()), InventoryUtils.isNotCarriedActive(inventoryTransactionActivity), inventoryTransactionActivity.viewModel.getCurrentTransaction().getInventoryTabId().longValue()), true), 1);
    }
}
