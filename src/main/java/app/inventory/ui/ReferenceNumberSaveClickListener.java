/*
 * Save button handler for a reference number dialog. It validates the trimmed text and writes it
 * onto the view model's current transaction header. Blank text or a character outside the allowed
 * set shows a toast and keeps the dialog open. Valid text stamps the modifier and time, saves the
 * header and marks the view model as changed.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel;
import com.peldato.pplus2.migrated.R;

import app.ui.AppUtilsKt;
import app.inventory.model2.TransactionHeader;

import java.util.regex.Pattern;

public final class ReferenceNumberSaveClickListener implements View.OnClickListener {
    public final InventoryTransactionActivity activity;
    public final EditText referenceInput;
    public final DialogInterface dialog;

    public ReferenceNumberSaveClickListener(InventoryTransactionActivity inventoryTransactionActivity, EditText editText, DialogInterface dialogInterface) {
        this.activity = inventoryTransactionActivity;
        this.referenceInput = editText;
        this.dialog = dialogInterface;
    }

    @Override
    public final void onClick(View view) {
        InventoryTransactionActivity inventoryTransactionActivity = this.activity;
        EditText editText = this.referenceInput;
        DialogInterface dialogInterface = this.dialog;
        // Trimming comes first, so input of only spaces counts as blank and the saved value has no
        // outer spaces.
        String trim = editText.getText().toString().trim();
        if (trim.length() < 1) {
            AppUtilsKt.showShortToast(inventoryTransactionActivity, "Reference number cannot be blank");
        } else if (!Pattern.matches("^[a-zA-Z0-9\\ \\,\\.\\<\\>\\\\\\/\\?\\;\\:\\_\\(\\)\\{\\}\\[\\]\\+\\-\\&\\%\\$\\#\\@\\!\\=\\'\\\"]*$", trim)) {
            AppUtilsKt.showShortToast(inventoryTransactionActivity, inventoryTransactionActivity.getString(R.string.reference_number_illegal_character));
        } else {
            InventoryTransactionViewModel inventoryTransactionViewModel = inventoryTransactionActivity.viewModel;
            TransactionHeader header = inventoryTransactionViewModel.database.itemDao2().getItemById(inventoryTransactionViewModel.transactionId);
            // When no header exists for transactionId nothing is saved, but the dialog still
            // closes.
            if (header != null) {
                header.setReferenceNumber(trim);
                header.setDeviceModifiedBy(inventoryTransactionViewModel.note);
                header.setDeviceModifiedDatetime(inventoryTransactionViewModel.syncState.getFirst().format("yyyy-MM-dd HH:mm:ss"));
                inventoryTransactionViewModel.database.itemDao2().insertAndGetId(header);
                inventoryTransactionViewModel.hasChanges = true;
            }
            dialogInterface.dismiss();
        }
    }
}
