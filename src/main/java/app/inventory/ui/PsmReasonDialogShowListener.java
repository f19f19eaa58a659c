/*
 * Installs the real button handlers on the PSM reason dialog once it is shown, passing along the
 * activity, the radio group that holds the reason buttons, and the days field.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;

/**
 * Counterpart for the PSM screen. Once the dialog shows, buttons -1 and -2 get
 * PsmReasonConfirmClickListener and PsmReasonCancelClickListener, which keep the validation.
 */
public final class PsmReasonDialogShowListener implements DialogInterface.OnShowListener {
    public final InventoryPsmActivity activity;
    /**
     * Kept because getButton is called on it and both handlers receive it.
     */
    public final AlertDialog dialog;

    public final RadioGroup reasonGroup;

    public final EditText daysInput;

    public PsmReasonDialogShowListener(InventoryPsmActivity activity, AlertDialog dialog, RadioGroup reasonGroup, EditText daysInput) {
        this.activity = activity;
        this.dialog = dialog;
        this.reasonGroup = reasonGroup;
        this.daysInput = daysInput;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // getButton returns the button views only after the dialog is shown, so this work has to
        // run in onShow.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new PsmReasonConfirmClickListener(this.activity, this.reasonGroup, this.daysInput, this.dialog));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new PsmReasonCancelClickListener(this.dialog));
    }
}
