/*
 * Time-set callback that stores the chosen start time as HH:mm:00 on the activity and shows it in
 * startTimeText in 12-hour form.
 */
package app.leave.picker;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.db.util.CommonHelpers;

import app.util.AppUtilsKt;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

import java.util.Date;
import java.util.Locale;

public final class StartTimeListener
    implements TimePickerDialog.OnTimeSetListener {

  public final LeaveRequestActivity activity;

  public StartTimeListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
    LeaveRequestActivity activity = this.activity;

    // Seconds are fixed at 00; hour 17 and minute 0 give 17:00:00, which StartTimeClickListener
    // slices by position on the next open.
    String time = String.format(
        Locale.getDefault(),
        "%02d:%02d:00",
        hour,
        minute);

    activity.startTime = time;
    TextView timeView = activity.startTimeText;
    Date parsed = CommonHelpers.parseDate(time, "time", "HH:mm:ss", "from", "hh:mm aa", "to", time, "HH:mm:ss");
    // Shows hh:mm aa, such as 05:00 PM, or the raw string when parsing yields null.
    timeView.setText(parsed != null ? AppUtilsKt.formatTo(parsed, "hh:mm aa") : time);
  }
}
