package app.leave.picker;

import android.content.DialogInterface;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

public final class EndTimeCancelListener
    implements DialogInterface.OnCancelListener {

  public final LeaveRequestActivity activity;

  public EndTimeCancelListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // Clears the time seeded on open, so the next open starts from the current time again.
    // A time picked earlier is shown in the text view and stays.
    if (activity.endTimeText.getText().length() > 0) {
      return;
    }
    activity.endTime = null;
  }
}
