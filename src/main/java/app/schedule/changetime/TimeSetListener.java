package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.util.CommonHelpers;

import java.util.Date;
import java.util.Locale;

/**
 * Receives the time chosen in a TimePickerDialog and writes it to the change-time dialog's start
 * time. Setting that text fires the dialog's watcher, which recomputes the work duration.
 */
public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ChangeTimeDialog dialog;

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        ChangeTimeDialog changeTimeDialog = this.dialog;
        // Zero-padded 24-hour form with seconds fixed at zero; hour 21 and minute 5 give
        // "21:05:00".
        String strFormat = String.format(Locale.getDefault(), "%02d:%02d:00", Integer.valueOf(hourOfDay), Integer.valueOf(minute));
        changeTimeDialog.selectedTime = strFormat;
        TextView textView = changeTimeDialog.startTimeView;
        Date date = CommonHelpers.parseDateChecked(strFormat, "time", "HH:mm:ss", "from", "hh:mm aa", "to", strFormat, "HH:mm:ss");
        // Shows the 12-hour form, such as "09:05 PM" for "21:05:00", and falls back to the 24-hour
        // string when parsing fails.
        textView.setText(date != null ? app.util.AppUtilsKt.formatTo(date, "hh:mm aa") : strFormat);
    }

    public TimeSetListener(ChangeTimeDialog dialog) {
        this.dialog = dialog;
    }
}
