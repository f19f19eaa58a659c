/*
 * Hides the activity's timeLayout when the box is checked and shows it when unchecked; the layout
 * is not tied to the box that fired, so with several boxes attached the last change decides.
 */
package app.leave.picker;

import android.view.View;
import android.widget.CompoundButton;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

/**
 * Time visibility for date picker inputs
 * on {@link LeaveRequestActivity}
 */
public class TimeVisibilityListener
    implements CompoundButton.OnCheckedChangeListener {

  public final LeaveRequestActivity activity;

  public TimeVisibilityListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (b) {
      activity.timeLayout.setVisibility(View.GONE);
    } else {
      activity.timeLayout.setVisibility(View.VISIBLE);
    }
  }
}
