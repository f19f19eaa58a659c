/*
 * Opens a date picker for the effectivity date of a DayoffChangeDialogFragment. It starts at today
 * or at the date picked before, and it allows no day before now.
 */
package app.schedule.changetime;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import app.db.util.CommonHelpers;
import app.ui.widget.CompatDatePickerDialog;

public final class DatePickerClickListener implements View.OnClickListener {
    public final DayoffChangeDialogFragment fragment;

    public DatePickerClickListener(DayoffChangeDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DayoffChangeDialogFragment fragment = this.fragment;
        // The first opening seeds the picker from the clock's current time. Later openings use
        // selectedDayoff and a different set listener.
        TextView dateView = fragment.effectivityDateView;
        String date = fragment.selectedDayoff;
        DatePickerDialog dialog;
        if (date == null) {
            String now = fragment.session.getFirst().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Characters 0-4 give the year and 8-10 the day, so "2024-03-05T..." opens on day 5 of
            // 2024. The picker counts months from zero, which DateSetListener undoes with month +
            // 1.
            dialog = CompatDatePickerDialog.create(fragment.context, new DateSetListener(fragment, dateView), Integer.parseInt(now.substring(0, 4)),
                    CommonHelpers.parseSubstringInt(now, 5, 7, -1), Integer.parseInt(now.substring(8, 10)));
        } else {
            // selectedDayoff is written by DateSetListener as "yyyy-MM-dd ", so the same character
            // positions apply.
            dialog = CompatDatePickerDialog.create(fragment.context, new SelectedDateSetListener(fragment, dateView), Integer.parseInt(date.substring(0, 4)),
                    CommonHelpers.parseSubstringInt(fragment.selectedDayoff, 5, 7, -1), Integer.parseInt(fragment.selectedDayoff.substring(8, 10)));
        }
        // The minimum is the current instant, so earlier days cannot be picked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.show();
    }
}
