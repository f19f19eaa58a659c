/*
 * Opens a 12-hour TimePickerDialog for the leave start time, seeded from startTime or from the
 * current time when it is still null.
 */
package app.leave.picker;

import android.app.TimePickerDialog;
import android.view.View;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

public final class StartTimeClickListener
    implements View.OnClickListener {

  public final LeaveRequestActivity activity;

  public StartTimeClickListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    LeaveRequestActivity activity = this.activity;
    if (activity.startTime == null) {
      activity.startTime = activity.dateTimeProvider.now().format("HH:mm:ss");
    }
    // Hours come from characters 0 to 2 and minutes from 3 to 5 of the HH:mm:ss seed, so 08:15:40
    // opens at 8 and 15.
    TimePickerDialog timePicker = new TimePickerDialog(
        activity,
        new StartTimeListener(activity),
        Integer.parseInt(activity.startTime.substring(0, 2)),
        Integer.parseInt(activity.startTime.substring(3, 5)),
        false);
    timePicker.setOnCancelListener(new StartTimeCancelListener(activity));
    timePicker.show();
  }
}
