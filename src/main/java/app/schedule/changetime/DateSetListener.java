/*
 * Receives the day picked for the effectivity date. It stores the day on the fragment as a
 * "yyyy-MM-dd" string and shows it on the date view as "MMM dd, yyyy".
 */
package app.schedule.changetime;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import java.util.Date;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DayoffChangeDialogFragment fragment;
    public final TextView dateView;

    public DateSetListener(DayoffChangeDialogFragment fragment, TextView dateView) {
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DayoffChangeDialogFragment fragment = this.fragment;
        TextView dateView = this.dateView;
        // The picker's month is zero-based, hence month + 1. Year 2024, month 2, day 5 gives
        // "2024-03-05 " with a trailing space, which the view shows as "Mar 05, 2024" in an
        // English locale.
        String date = String.format(Locale.getDefault(), "%04d-%02d-%02d ", year, month + 1, dayOfMonth);
        // The raw string is kept as selectedDayoff. The view falls back to it when parsing returns
        // null.
        fragment.selectedDayoff = date;
        Date parsed = CommonHelpers.parseDateChecked(date, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", date, "yyyy-MM-dd");
        dateView.setText(parsed != null ? AppUtilsKt.formatTo(parsed, "MMM dd, yyyy") : date);
    }
}
