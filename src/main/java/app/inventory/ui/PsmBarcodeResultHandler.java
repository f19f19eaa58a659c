/*
 * Receives the result of a barcode-scanning activity on the PSM screen. On success with a
 * non-empty "BAR_CODE" extra, it walks the transaction headers that match the view model's
 * selected group code, location and device id. It stops at the first header for which the DAO's
 * setName call with the scanned code returns true. A match puts the code into the serial filter;
 * if nothing matches, a toast says no serial code was found.
 */
package app.inventory.ui;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;
import com.peldato.pplus2.migrated.R;
import app.ui.AppUtilsKt;
import app.inventory.dao.InventoryDao;
import app.inventory.model2.TransactionHeader;

import java.util.Iterator;

public final class PsmBarcodeResultHandler implements ActivityResultCallback {
    public final InventoryPsmActivity activity;

    public PsmBarcodeResultHandler(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        InventoryPsmActivity activity = this.activity;
        ActivityResult activityResult = (ActivityResult) result;
        // -1 is Activity.RESULT_OK, so a cancelled scan returns with no message.
        if (activityResult.getResultCode() == -1) {
            String barcode = activityResult.getData().getStringExtra("BAR_CODE");
            if (barcode != null && barcode.length() > 0) {
                PsmViewModel viewModel = activity.viewModel;
                InventoryDao dao = viewModel.inventoryDatabase.inventoryDao();
                Iterator<TransactionHeader> iterator = dao.findHeadersByName(viewModel.selectedGroupCode, viewModel.selectedLocationId, viewModel.deviceId).iterator();
                // look for the scanned serial in any of the matching transactions
                boolean found = false;
                while (iterator.hasNext()) {
                    if (dao.setName(iterator.next().getId(), barcode)) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    // Setting the filter is the only effect of a match, and the return skips the
                    // toast below.
                    activity.viewModel.selectionManager.serialFilter.setValue(barcode);
                    return;
                }
                AppUtilsKt.showShortToast(activity, activity.getString(R.string.no_serial_code_found));
            }
        }
    }
}
