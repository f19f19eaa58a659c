/*
 * Date-set handler used when the effectivity date picker opens with no date chosen yet; it stores
 * the picked date on the request dialog and shows it in display form.
 */
package app.schedule.changetime;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.db.util.CommonHelpers;

import java.util.Date;
import java.util.Locale;

public final class DefaultDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SchedulePermanentRequestDialog dialog;
    public final TextView dateView;

    public DefaultDateSetListener(SchedulePermanentRequestDialog dialog, TextView dateView) {
        this.dialog = dialog;
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        TextView target = this.dateView;
        // DatePicker months count from zero, so one is added: month 0 becomes "01", giving a
        // yyyy-MM-dd string such as 0001-01-05 padded to four year digits.
        String selectedDate = String.format(Locale.getDefault(), "%04d-%02d-%02d", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth));
        // Stored in yyyy-MM-dd because OpenDatePickerClickListener later reads the year, month and
        // day from fixed character positions.
        requestDialog.effectivityDate = selectedDate;
        Date parsed = CommonHelpers.parseDateChecked(selectedDate, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", selectedDate, "yyyy-MM-dd");
        // Shown as "MMM dd, yyyy" when parsing succeeds; if it returns null, the raw yyyy-MM-dd
        // text is shown instead.
        target.setText(parsed != null?app.util.AppUtilsKt.formatTo(parsed, "MMM dd, yyyy"):selectedDate);
    }
}
