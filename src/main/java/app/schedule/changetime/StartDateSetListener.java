/*
 * Date-set handler used when an effectivity date is already stored; it behaves like
 * DefaultDateSetListener, saving the picked date and showing it in display form.
 */
package app.schedule.changetime;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.db.util.CommonHelpers;

import java.util.Date;
import java.util.Locale;

public final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SchedulePermanentRequestDialog dialog;
    public final TextView dateView;

    public StartDateSetListener(SchedulePermanentRequestDialog dialog, TextView dateView) {
        this.dialog = dialog;
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        TextView target = this.dateView;
        // DatePicker months count from zero, so one is added: month 11 becomes "12" in the
        // yyyy-MM-dd string.
        String selectedDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)});
        // Overwrites the stored date, so the next opening of the picker starts from this pick.
        requestDialog.effectivityDate = selectedDate;
        Date parsed = CommonHelpers.parseDateChecked(selectedDate, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", selectedDate, "yyyy-MM-dd");
        // Shown as "MMM dd, yyyy" when parsing succeeds; if it returns null, the raw yyyy-MM-dd
        // text is shown instead.
        target.setText(parsed != null ? app.util.AppUtilsKt.formatTo(parsed, "MMM dd, yyyy") : selectedDate);
    }
}
