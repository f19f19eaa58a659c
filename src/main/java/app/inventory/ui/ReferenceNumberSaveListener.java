/*
 * Saves a reference number typed into a dialog, then opens the screen for the chosen row. The
 * trimmed text must be non-empty and contain only allowed characters. On success, the row's
 * transaction header is loaded, updated and bound through the transaction DAO, the row's intent is
 * started, and the dialog is closed.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import app.cache.model2.ItemRow;
import app.ui.AppUtilsKt;
import app.inventory.model2.TransactionHeader;

import java.util.regex.Pattern;

public final class ReferenceNumberSaveListener implements View.OnClickListener {
    public final InventoryAreaListActivity activity;
    public final EditText referenceInput;

    public final ItemRow item;

    public final DialogInterface dialog;

    public ReferenceNumberSaveListener(InventoryAreaListActivity activity, EditText referenceInput, ItemRow item, DialogInterface dialog) {
        this.activity = activity;
        this.referenceInput = referenceInput;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InventoryAreaListActivity activity = this.activity;
        String referenceNumber = this.referenceInput.getText().toString().trim();
        // Because the text is trimmed first, an entry of only spaces counts as blank.
        if (referenceNumber.length() < 1) {
            AppUtilsKt.showShortToast(activity, "Reference number cannot be blank");
        } else if (!Pattern.matches("^[a-zA-Z0-9\\ \\,\\.\\<\\>\\\\\\/\\?\\;\\:\\_\\(\\)\\{\\}\\[\\]\\+\\-\\&\\%\\$\\#\\@\\!\\=\\'\\\"]*$",
                referenceNumber)) {
            AppUtilsKt.showShortToast(activity, activity.getString(R.string.reference_number_illegal_character));
        } else {
            TransactionHeader header = InventoryModuleDatabase.getInstance(activity).getTransactionHeaderDao().getItemById(this.item.headerId);
            header.setReferenceNumber(referenceNumber);
            InventoryModuleDatabase.getInstance(activity).transactionDao().bind(header);
            // The header is written before the next screen starts, and the dialog is dismissed
            // only after a successful save.
            activity.startActivity(this.item.intent);
            this.dialog.dismiss();
        }
    }
}
