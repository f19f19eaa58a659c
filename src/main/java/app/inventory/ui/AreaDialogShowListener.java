/*
 * Wires the area dialog's positive button once the dialog is shown. Clicks go to a
 * ReferenceNumberSaveListener instead of the default dismiss-on-click. That listener gets the
 * activity, the text input, the item row and the dialog itself.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.cache.model2.ItemRow;

import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;

public final class AreaDialogShowListener implements DialogInterface.OnShowListener {
    public final InventoryAreaListActivity activity;
    public final EditText input;
    public final ItemRow item;

    public AreaDialogShowListener(final InventoryAreaListActivity activity, final EditText input, final ItemRow item) {
        this.activity = activity;
        this.input = input;
        this.item = item;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // AlertDialog.getButton returns a button only after the dialog is shown, which is why the
        // listener is set in onShow rather than when the dialog is built.
        final InventoryAreaListActivity activity = this.activity;
        final EditText input = this.input;
        final ItemRow item = this.item;

        ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ReferenceNumberSaveListener(activity, input, item, dialogInterface));
    }
}
