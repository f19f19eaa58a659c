package app.leave.picker;

import android.content.DialogInterface;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

public final class StartTimeCancelListener
    implements DialogInterface.OnCancelListener {

  public final LeaveRequestActivity activity;

  public StartTimeCancelListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    // Clears the time seeded on open, so the next open starts from the current time again.
    // A time picked earlier is shown in the text view and stays.
    if (activity.startTimeText.getText().length() > 0) {
      return;
    }
    activity.startTime = null;
  }
}
