/*
 * Checks the reason dialog on the transaction screen. When the input is valid, it confirms the
 * transaction for the row at the stored position with the chosen reason and days out of stock,
 * then closes the dialog.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;
import app.ui.AppUtilsKt;
import app.inventory.model2.Reason;

public final class ReasonSubmitListener implements View.OnClickListener {
    public final InventoryTransactionActivity activity;

    public final RadioGroup reasonGroup;

    public final EditText daysInput;

    public final int position;

    public final AlertDialog dialog;

    public ReasonSubmitListener(InventoryTransactionActivity activity, RadioGroup reasonGroup, EditText daysInput, int position, AlertDialog dialog) {
        this.activity = activity;
        this.reasonGroup = reasonGroup;
        this.daysInput = daysInput;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InventoryTransactionActivity activity = this.activity;
        // With nothing checked, getCheckedRadioButtonId gives -1, findViewById finds no view, and
        // the reason toast is shown.
        RadioButton button = (RadioButton) this.reasonGroup.findViewById(this.reasonGroup.getCheckedRadioButtonId());
        if (button != null && button.isChecked()) {
            if (this.daysInput.getText().toString().isEmpty()) {
                AppUtilsKt.showShortToast(activity, "Days OOS is required.");
            } else if (Long.parseLong(this.daysInput.getText().toString()) <= 0L) {
                AppUtilsKt.showShortToast(activity, "Days OOS should be greater than zero.");
            } else {
                // The tag holds the Reason stored when the radio button was built, and the row is
                // looked up at click time, so the position must still be valid then.
                activity.confirmTransaction((Reason) button.getTag(), activity.adapter.getCurrentList().get(this.position), true,
                        Long.parseLong(this.daysInput.getText().toString()));
                // The dialog is dismissed only on success, so any failed check leaves it open for
                // correction.
                this.dialog.dismiss();
            }
        } else {
            AppUtilsKt.showShortToast(activity, "Reason is required.");
        }
    }
}
