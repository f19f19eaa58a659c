/*
 * Handles confirmation in the transaction screen's dialog. After dismissing the dialog, action 1
 * rolls back the latest entry for the view model's location, and action 5 removes item data only
 * when the view model reports changes. Any other action touches no data. Every path then sets
 * RESULT_OK with an empty intent and finishes the activity.
 */
package app.inventory.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class TransactionConfirmListener implements DialogInterface.OnClickListener {
    public final InventoryTransactionActivity activity;
    public final int actionType;

    public TransactionConfirmListener(InventoryTransactionActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        InventoryTransactionActivity activity = this.activity;
        int actionType = this.actionType;
        dialogInterface.dismiss();
        if (actionType != 1) {
            // Example: actionType 5 with hasChanges false skips removeItemData but still returns
            // RESULT_OK.
            if (actionType == 5 && activity.viewModel.hasChanges) {
                InventoryTransactionViewModel viewModel = activity.viewModel;
                InventoryModuleDatabase.getInstance(viewModel.application).transactionDao()
                        .removeItemData(viewModel.application, viewModel.getLatestTransactionId(), viewModel.locationId);
            }
        } else {
            InventoryTransactionViewModel viewModel = activity.viewModel;
            // The latest transaction id is read from the view model at click time.
            InventoryModuleDatabase.getInstance(viewModel.application).transactionDao()
                    .rollbackEntry(viewModel.getLatestTransactionId(), viewModel.locationId);
        }
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
