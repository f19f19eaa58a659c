/*
 * Time-picker callback for the end time: the picked 24-hour hour and minute become an HH:mm:00
 * string kept in selectedEndTime, and the view shows it in 12-hour form. For example, 21 and 5
 * give 21:05:00 and 09:05 PM.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.util.CommonHelpers;
import app.util.AppUtilsKt;

import java.util.Date;
import java.util.Locale;

public final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ChangeTimeDialog fragment;

    public EndTimeSetListener(ChangeTimeDialog changeTimeDialog) {
        this.fragment = changeTimeDialog;
    }

    @Override // android.app.TimePickerDialog.OnTimeSetListener
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        ChangeTimeDialog fragment = this.fragment;
        // Locale.getDefault decides the digits used, and the seconds are fixed at zero.
        String format = String.format(Locale.getDefault(), "%02d:%02d:00", Integer.valueOf(hourOfDay), Integer.valueOf(minute));
        fragment.selectedEndTime = format;
        TextView endTimeView = fragment.endTimeView;
        Date date = CommonHelpers.parseDateChecked(format, "time", "HH:mm:ss", "from", "hh:mm aa", "to", format, "HH:mm:ss");
        // If the string does not parse back, the 24-hour text is shown unchanged.
        endTimeView.setText(date != null ? AppUtilsKt.formatTo(date, "hh:mm aa") : format);
    }
}
