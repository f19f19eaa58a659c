/*
 * Receives the date picked for the day off, stores it in selectedDayoff as a "yyyy-MM-dd " string,
 * and shows it in the given view as "MMM dd, yyyy".
 */
package app.schedule.changetime;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

public final class SelectedDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DayoffChangeDialogFragment fragment;
    public final TextView textView;

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        DayoffChangeDialogFragment fragment = this.fragment;
        TextView textView = this.textView;
        // DatePicker months start at 0, hence the +1: a month of 2 becomes "03". The trailing
        // space stays in selectedDayoff.
        fragment.selectedDayoff = String.format(Locale.US, "%04d-%02d-%02d ", new Object[]{Integer.valueOf(i), Integer.valueOf(i2 + 1), Integer.valueOf(i3)});
        Date validateAndParseDate = CommonHelpers.parseDateChecked(fragment.selectedDayoff, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", fragment.selectedDayoff, "yyyy-MM-dd");
        // If parsing fails, the view shows the raw stored string instead.
        textView.setText(validateAndParseDate != null ? AppUtilsKt.formatTo(validateAndParseDate, "MMM dd, yyyy") : fragment.selectedDayoff);
    }

    public SelectedDateSetListener(DayoffChangeDialogFragment dayoffChangeDialogFragment, TextView textView2) {
        this.fragment = dayoffChangeDialogFragment;
        this.textView = textView2;
    }
}
