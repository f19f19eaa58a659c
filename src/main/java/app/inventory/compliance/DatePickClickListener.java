/*
 * Opens a period chooser for the inventory reports fragment when its view is clicked, and does
 * nothing while the fragment has no cycles. The PARAM_IS_DAILY argument, true when absent, selects
 * the path. One path shows a date picker whose chosen date ReportDateSetListener resolves to a
 * cycle. The other shows a list of cycle descriptions whose clicked row ReportPeriodClickListener
 * applies by index.
 */
package app.inventory.compliance;

import androidx.appcompat.app.AlertDialog;

import android.app.DatePickerDialog;
import android.view.View;


import app.ui.AppUtilsKt;
import app.ui.widget.CompatDatePickerDialog;
import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;

import java.util.Calendar;

public final class DatePickClickListener implements View.OnClickListener {
    public final InventoryReportsFragment fragment;

    public DatePickClickListener(InventoryReportsFragment inventoryReportsFragment) {
        this.fragment = inventoryReportsFragment;
    }

    @Override
    public final void onClick(View view) {
        InventoryReportsFragment fragment = this.fragment;
        if (fragment.cycles.size() > 0) {
            if (fragment.requireArguments().getBoolean("PARAM_IS_DAILY", true)) {
                // daily reports pick a date up to today
                Calendar instance = Calendar.getInstance();
                // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on today; MONTH is zero-based, which is what the picker expects.
                DatePickerDialog dialog = CompatDatePickerDialog.create(fragment.getContext(), new ReportDateSetListener(fragment),
                        instance.get(1), instance.get(2), instance.get(5));
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
            } else {
                // other reports pick one of the known periods
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
                builder.setTitle("Select Period");
                // Names are filled in cycle order, so the index the dialog reports on a click is
                // also the index into fragment.cycles.
                String[] periodNames = new String[fragment.cycles.size()];
                for (int index = 0; fragment.cycles.size() > index; index++) {
                    periodNames[index] = fragment.cycles.get(index).getDescription();
                }
                ReportDismissListener dismissListener = ReportDismissListener.INSTANCE;
                ReportPeriodClickListener periodListener = new ReportPeriodClickListener(fragment, periodNames);
                builder.setNegativeButton("cancel", dismissListener);
                builder.setItems(periodNames, periodListener);
                AppUtilsKt.showDialogSafely(fragment, builder.create());
            }
        }
    }
}
