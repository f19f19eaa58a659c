/*
 * Once the transaction screen's reason dialog is shown, gives its positive button a
 * ReasonSubmitListener and its negative button a DialogDismissClickListener. The
 * ReasonSubmitListener checks the chosen reason and days before confirming.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

public final class ReasonDialogShowListener implements DialogInterface.OnShowListener {
    public final InventoryTransactionActivity activity;
    public final AlertDialog dialog;

    public final RadioGroup reasonGroup;

    public final EditText daysInput;

    /**
     * Index, in the activity adapter's current list, of the row the reason is for, and read only
     * when a submit succeeds.
     */
    public final int position;

    public ReasonDialogShowListener(InventoryTransactionActivity activity, AlertDialog dialog, RadioGroup reasonGroup, EditText daysInput, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.reasonGroup = reasonGroup;
        this.daysInput = daysInput;
        this.position = position;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // replace the default button handlers so the dialog stays open on invalid input
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ReasonSubmitListener(this.activity, this.reasonGroup, this.daysInput, this.position, this.dialog));
        // Both handlers are set here because the dialog's buttons exist only after it is shown.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogDismissClickListener(this.dialog));
    }
}
