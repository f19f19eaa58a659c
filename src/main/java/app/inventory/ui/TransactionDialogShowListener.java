/*
 * Once the transaction dialog is shown, its positive button's clicks go to a
 * ReferenceNumberSaveClickListener built from the activity, the input field and the dialog.
 */
package app.inventory.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public final class TransactionDialogShowListener implements DialogInterface.OnShowListener {
    public final InventoryTransactionActivity activity;

    public final EditText input;

    public TransactionDialogShowListener(final InventoryTransactionActivity activity, final EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        // The button exists only after show, hence the use of onShow; setting a listener here
        // takes the place of the default dismiss on click.
        final InventoryTransactionActivity activity = this.activity;
        final EditText input = this.input;

        ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ReferenceNumberSaveClickListener(activity, input, dialogInterface));
    }
}
