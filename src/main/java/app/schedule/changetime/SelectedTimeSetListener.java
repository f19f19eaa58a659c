/*
 * The TimePickerDialog passes a 24-hour hour and minute. They are stored with zero seconds and
 * shown in 12-hour form.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.util.CommonHelpers;

import java.util.Date;
import java.util.Locale;

/**
 * Keeps the start time picked for the one-date change in selectedTime and shows it in startTime.
 */
public final class SelectedTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ChangeTimeDialogFragment timeFragment;

    public SelectedTimeSetListener(ChangeTimeDialogFragment timeFragment) {
        this.timeFragment = timeFragment;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        ChangeTimeDialogFragment fragment = this.timeFragment;
        // Hour 14 and minute 5 give "14:05:00", which is shown as "02:05 PM".
        String time = String.format(Locale.getDefault(), "%02d:%02d:00", hourOfDay, minute);
        fragment.selectedTime = time;
        TextView view = fragment.startTime;
        Date date = CommonHelpers.parseDateChecked(time, "time", "HH:mm:ss", "from", "hh:mm aa", "to", time, "HH:mm:ss");
        // If parsing fails, the raw "HH:mm:00" string is shown instead.
        view.setText(date != null ? app.util.AppUtilsKt.formatTo(date, "hh:mm aa") : time);
    }
}
