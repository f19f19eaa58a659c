/*
 * Handles a click on the PSM screen's out-of-stock control by offering the view model's
 * freshness-type reasons in a dialog. When out-of-stock days are enabled, it builds a custom view
 * with one radio button per reason plus a days field, and leaves checking the input to the
 * handlers that PsmReasonDialogShowListener installs once the dialog shows. Otherwise it shows a
 * plain single-choice list handled by PsmItemChooser. In both modes an empty reason list only
 * produces a toast.
 */
package app.inventory.ui;

import androidx.appcompat.app.AlertDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import com.peldato.pplus2.inventory.activity.InventoryPsmActivity;
import com.peldato.pplus2.migrated.R;
import app.ui.util.UiUtils;
import app.ui.AppUtilsKt;
import app.inventory.model2.Reason;

import java.util.List;

public final class OutOfStockReasonClickListener implements View.OnClickListener {
    public final InventoryPsmActivity activity;

    public OutOfStockReasonClickListener(InventoryPsmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        InventoryPsmActivity activity = this.activity;
        if (activity.viewModel.isOutOfStockDaysEnabled()) {
            List<Reason> reasons = activity.viewModel.getFreshnessTypes();
            if (reasons.isEmpty()) {
                AppUtilsKt.showShortToast(activity, activity.getString(R.string.no_oos_found));
            } else {
                // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE key, and a null parent
                // leaves the view unattached until setView puts it in the dialog.
                View dialogView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                        .inflate(R.layout.fragment_reason_selection, null);
                RadioGroup reasonGroup = (RadioGroup) dialogView.findViewById(R.id.rgReasons);
                EditText daysInput = (EditText) dialogView.findViewById(R.id.etDaysOOS);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.select_reason);
                builder.setView(dialogView);
                // A null listener still makes the button appear, but the real handler is swapped
                // in on show, because a plain positive-button listener would close the dialog even
                // on invalid input.
                builder.setPositiveButton(android.R.string.ok, null);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                // Registered before showing, since the dialog's buttons exist only once it is
                // shown.
                dialog.setOnShowListener(new PsmReasonDialogShowListener(activity, dialog, reasonGroup, daysInput));
                // -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height, and every button
                // shares this one params object.
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(-1, -2);
                layoutParams.setMargins(0, 20, 0, 10);
                // one radio button per reason, the reason itself kept as the tag
                for (Reason reason : reasons) {
                    RadioButton button = new RadioButton(activity);
                    button.setLayoutParams(layoutParams);
                    button.setPadding(20, 0, 0, 0);
                    button.setTextSize(20.0F);
                    button.setText(reason.getDescription());
                    button.setTag(reason);
                    reasonGroup.addView(button);
                }
                UiUtils.showDialogSafely(activity, dialog);
            }
        } else {
            List reasons = activity.viewModel.getFreshnessTypes();
            if (reasons.isEmpty()) {
                AppUtilsKt.showShortToast(activity, activity.getString(R.string.no_oos_found));
            } else {
                // Each row shows the reason's toString text.
                ArrayAdapter adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, reasons);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.select_reason);
                PsmItemChooser selectListener = new PsmItemChooser(activity, adapter);
                // Back and outside taps cannot close the dialog, so it closes only through a list
                // choice or Cancel.
                builder.setCancelable(false);
                // Item 0 starts checked, and each tap goes to PsmItemChooser.
                builder.setSingleChoiceItems(adapter, 0, selectListener);
                builder.setNegativeButton(R.string.cancel, null);
                UiUtils.showDialogSafely(activity, builder.create());
            }
        }
    }
}
