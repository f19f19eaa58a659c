/*
 * Takes the time picked in a TimePickerDialog and stores it on the ChangeTimeDialogFragment in
 * "HH:mm:ss" form. It shows the same time on the fragment's end-time view in 12-hour form.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import java.util.Date;
import java.util.Locale;

public final class ScheduleTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ChangeTimeDialogFragment timeFragment;

    public ScheduleTimeSetListener(ChangeTimeDialogFragment timeFragment) {
        this.timeFragment = timeFragment;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        ChangeTimeDialogFragment fragment = this.timeFragment;
        // Seconds are always zero, so 14 and 5 give "14:05:00", which is shown as "02:05 PM".
        String time = String.format(Locale.getDefault(), "%02d:%02d:00", hourOfDay, minute);
        // The raw 24-hour string is kept in selectedDate, and the view falls back to it if parsing
        // gives null.
        fragment.selectedDate = time;
        TextView view = fragment.endTime;
        Date date = CommonHelpers.parseDateChecked(time, "time", "HH:mm:ss", "from", "hh:mm aa", "to", time, "HH:mm:ss");
        view.setText(date != null ? AppUtilsKt.formatTo(date, "hh:mm aa") : time);
    }
}
