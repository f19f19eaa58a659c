/*
 * Opens a 12-hour TimePickerDialog for the leave end time, seeded from the stored endTime or, when
 * none is set yet, from the current time.
 */
package app.leave.picker;

import android.app.TimePickerDialog;
import android.view.View;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

public final class EndTimeClickListener
    implements View.OnClickListener {

  public final LeaveRequestActivity activity;

  public EndTimeClickListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    LeaveRequestActivity activity = this.activity;
    if (activity.endTime == null) {
      activity.endTime = activity.dateTimeProvider.now().format("HH:mm:ss");
    }
    // The seed is read by position, hours at 0 to 2 and minutes at 3 to 5, so 14:37:05 opens the
    // picker at 14 and 37.
    TimePickerDialog timePicker = new TimePickerDialog(
        activity,
        new EndTimeListener(activity),
        Integer.parseInt(activity.endTime.substring(0, 2)),
        Integer.parseInt(activity.endTime.substring(3, 5)),
        false);
    timePicker.setOnCancelListener(new EndTimeCancelListener(activity));
    timePicker.show();
  }
}
