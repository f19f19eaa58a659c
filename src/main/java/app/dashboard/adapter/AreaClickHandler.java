/*
 * Handles a tap on an inventory area row. When the row's type needs a reference number, it reads
 * the row's transaction header and opens the row's intent only if that header already has a
 * non-blank reference number; otherwise it shows a dialog to collect one first. When no reference
 * number is needed, the intent opens directly. The listener is cast to AreaListCallback to reach
 * the activity that starts screens and owns the dialog, and a null listener makes taps do nothing.
 */
package app.dashboard.adapter;

import android.view.WindowManager;
import androidx.appcompat.app.AlertDialog;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;


import app.ui.AppUtilsKt;
import app.inventory.ui.AreaDialogShowListener;
import app.inventory.ui.AreaListCallback;
import app.inventory.InventoryUtils;
import app.inventory.model2.TransactionHeader;
import app.cache.model2.ItemRow;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

public final class AreaClickHandler implements View.OnClickListener {
    public final InventoryAreaAdapter.AreaSelectionListener listener;
    public final ItemRow item;

    public AreaClickHandler(InventoryAreaAdapter.AreaSelectionListener listener2, ItemRow itemRow) {
        this.listener = listener2;
        this.item = itemRow;
    }

    @Override
    public final void onClick(View view) {
        InventoryAreaAdapter.AreaSelectionListener listener2 = this.listener;
        ItemRow itemRow = this.item;
        // A null listener turns the tap into a no-op. Any non-null listener must be an
        // AreaListCallback, or the cast throws ClassCastException.
        if (listener2 != null) {
            InventoryAreaListActivity activity = ((AreaListCallback) listener2).activity;
            if (InventoryUtils.isRefNumRequired(activity, itemRow.typeId)) {
                // Synchronous database read on the click thread. If no header exists for headerId,
                // nothing happens at all: neither the intent nor the dialog.
                TransactionHeader header = InventoryModuleDatabase.getInstance(activity).getTransactionHeaderDao().getItemById(itemRow.headerId);
                if (header != null) {
                    // Whitespace-only numbers count as missing, e.g. "  " trims to length 0 and
                    // falls into the dialog branch.
                    if (header.getReferenceNumber() != null && header.getReferenceNumber().trim().length() != 0) {
                        activity.startActivity(itemRow.intent);
                    } else {
                        // Ask for the reference number before the area can be opened
                        EditText text = new EditText(activity);
                        // Input is capped at 25 characters.
                        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
                        FrameLayout layout = AppUtilsKt.extendWidgetEditText(text);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Input reference number");
                        // Back and outside taps cannot dismiss the dialog, so it closes only
                        // through its buttons.
                        builder.setCancelable(false);
                        builder.setView(layout);
                        // Both buttons are created with null click listeners; the show listener
                        // set below receives the field, the activity and the row.
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.setPositiveButton(R.string.ok, null);
                        AlertDialog dialog = builder.create();
                        // Requests a visible soft keyboard when the dialog window appears, so
                        // typing can start at once.
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        dialog.setOnShowListener(new AreaDialogShowListener(activity, text, itemRow));
                        AppUtilsKt.showDialogSafely(activity, dialog);
                    }
                }
            } else {
                activity.startActivity(itemRow.intent);
            }
        }
    }
}
