/*
 * Takes the time picked in a TimePickerDialog and stores it as the endTime of a
 * SchedulePermanentRequestDialog in "HH:mm:ss" form. It shows the same time on that dialog's
 * end-time view in 12-hour form.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import java.util.Date;
import java.util.Locale;

public final class ShiftTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final SchedulePermanentRequestDialog shiftFragment;

    public ShiftTimeSetListener(SchedulePermanentRequestDialog shiftFragment) {
        this.shiftFragment = shiftFragment;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        SchedulePermanentRequestDialog fragment = this.shiftFragment;
        // Seconds are always zero, so 9 and 30 give "09:30:00", which is shown as "09:30 AM". The
        // raw string is shown if parsing gives null.
        String time = String.format(Locale.getDefault(), "%02d:%02d:00", hourOfDay, minute);
        fragment.endTime = time;
        TextView view = fragment.endTimeView;
        Date date = CommonHelpers.parseDateChecked(time, "time", "HH:mm:ss", "from", "hh:mm aa", "to", time, "HH:mm:ss");
        view.setText(date != null ? AppUtilsKt.formatTo(date, "hh:mm aa") : time);
    }
}
