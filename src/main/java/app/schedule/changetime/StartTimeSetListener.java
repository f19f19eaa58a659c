/*
 * Time-set handler for the start time: it stores the picked time as HH:mm:ss on the request dialog
 * and shows it in 12-hour form.
 */
package app.schedule.changetime;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.util.CommonHelpers;

import java.util.Date;
import java.util.Locale;

public final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final SchedulePermanentRequestDialog dialog;

    public StartTimeSetListener(SchedulePermanentRequestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SchedulePermanentRequestDialog requestDialog = this.dialog;
        Object[] formatArgs = new Object[]{Integer.valueOf(hourOfDay), Integer.valueOf(minute)};
        // Seconds are always written as 00; hour 14, minute 5 gives "14:05:00".
        String selectedTime = String.format(Locale.getDefault(), "%02d:%02d:00", formatArgs);
        // Stored in 24-hour form because OpenTimePickerClickListener reads the hour and minute
        // back by character position.
        requestDialog.startTime = selectedTime;
        TextView timeView = requestDialog.startTimeView;
        Date parsed = CommonHelpers.parseDateChecked(selectedTime, "time", "HH:mm:ss", "from", "hh:mm aa", "to", selectedTime, "HH:mm:ss");
        // The view gets "hh:mm aa", e.g. "02:05 PM", which the duration watcher parses; if parsing
        // returns null, the 24-hour string is shown instead.
        timeView.setText(parsed != null ? app.util.AppUtilsKt.formatTo(parsed, "hh:mm aa") : selectedTime);
    }
}
