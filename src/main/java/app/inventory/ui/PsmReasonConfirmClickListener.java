/*
 * Confirm button handler for a reason dialog. It checks its inputs in order and shows a toast at
 * the first failure, which leaves the dialog open. A reason button must be checked and the days
 * field must hold a number above zero. Quantities are then saved through the view model and the
 * dialog closes.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;

import app.ui.AppUtilsKt;
import app.cache.model2.InventoryEntry;
import app.inventory.model2.Reason;

import java.util.List;

public final class PsmReasonConfirmClickListener implements View.OnClickListener {
    public final InventoryPsmActivity activity;
    public final RadioGroup reasonGroup;
    public final EditText daysOosInput;
    public final AlertDialog dialog;

    public PsmReasonConfirmClickListener(InventoryPsmActivity inventoryPsmActivity, RadioGroup radioGroup, EditText editText, AlertDialog dialog) {
        this.activity = inventoryPsmActivity;
        this.reasonGroup = radioGroup;
        this.daysOosInput = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        InventoryPsmActivity inventoryPsmActivity = this.activity;
        RadioGroup radioGroup = this.reasonGroup;
        EditText editText = this.daysOosInput;
        AlertDialog dialog = this.dialog;
        // With no button checked the id is -1, findViewById finds nothing and radioButton is null,
        // so the first branch fires.
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        if (radioButton == null || !radioButton.isChecked()) {
            AppUtilsKt.showShortToast(inventoryPsmActivity, "Reason is required.");
        } else if (editText.getText().toString().isEmpty()) {
            AppUtilsKt.showShortToast(inventoryPsmActivity, "Days OOS is required.");
        } else if (Long.parseLong(editText.getText().toString()) <= 0) {
            AppUtilsKt.showShortToast(inventoryPsmActivity, "Days OOS should be greater than zero.");
        } else {
            List<InventoryEntry> entries = inventoryPsmActivity.helper.getCurrentList();
            // The first listed entry's item id is used; with an empty list the view model's area
            // id is passed instead.
            long inventoryHdrId = entries.size() > 0 ? entries.get(0).itemId : inventoryPsmActivity.viewModel.getAreaId();
            PsmViewModel psmViewModel = inventoryPsmActivity.viewModel;
            // The Reason is read from the button's tag, so each option button must carry one.
            Reason reason = (Reason) radioButton.getTag();
            psmViewModel.saveQuantities(inventoryHdrId, reason, Long.parseLong(editText.getText().toString()));
            dialog.dismiss();
        }
    }
}
