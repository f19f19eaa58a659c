/*
 * Takes the result of a barcode scan and stores the BAR_CODE extra as the name of the current
 * transaction; when that succeeds, the code is shown.
 */
package app.inventory.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import android.app.Activity;
import android.content.Intent;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;

public final class TransactionScanResultHandler implements ActivityResultCallback {
    public final InventoryTransactionActivity activity;

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        // Any result other than RESULT_OK, such as a cancelled scan, is ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String serialCode = data.getStringExtra("BAR_CODE");
            // A null or empty code changes nothing.
            if (serialCode != null && serialCode.length() > 0) {
                InventoryTransactionViewModel viewModel = activity.viewModel;
                // When setName returns false, the code was not applied and the user gets the no
                // serial code found toast instead.
                if (viewModel.database.inventoryDao().setName(viewModel.transactionId, serialCode)) {
                    // setValue is used because activity result callbacks are delivered on the main
                    // thread.
                    activity.viewModel.sessionStore.serialCodeText.setValue(serialCode);
                } else {
                    AppUtilsKt.showShortToast(activity, activity.getString(R.string.no_serial_code_found));
                }
            }
        }
    }

    public TransactionScanResultHandler(InventoryTransactionActivity activity) {
        this.activity = activity;
    }
}
