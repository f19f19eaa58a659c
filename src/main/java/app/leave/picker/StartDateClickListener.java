/*
 * Opens a date picker for the leave start date. With no start date stored it seeds the picker from
 * the current time and uses StartDatePickerListener; otherwise it opens on the stored date and
 * uses StartDateListener, and both write the pick back to startDate.
 */
package app.leave.picker;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import app.ui.widget.CompatDatePickerDialog;

import app.db.util.CommonHelpers;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

/**
 * Start date input click listener for {@link LeaveRequestActivity}
 */
public class StartDateClickListener implements View.OnClickListener {

  public final LeaveRequestActivity activity;

  public StartDateClickListener(LeaveRequestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    LeaveRequestActivity activity = this.activity;
    TextView dateView = activity.startDateText;
    String startDate = activity.startDate;
    DatePickerDialog picker;
    if (startDate == null) {
      // Only the local copy is seeded; activity.startDate stays null until a date is picked.
      startDate = activity.dateTimeProvider.now().format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

      // Fields are read by position from the yyyy-MM-dd prefix: year from 0 to 4, month through
      // CommonHelpers.parseSubstringInt on 5 to 7, day from 8 to 10.
      picker = CompatDatePickerDialog.create(
        activity,
        new StartDatePickerListener(activity, dateView),
        Integer.parseInt(startDate.substring(0, 4)),
        CommonHelpers.parseSubstringInt(startDate, 5, 7, -1),
        Integer.parseInt(startDate.substring(8, 10)));
    } else {
      picker = CompatDatePickerDialog.create(
        activity,
        new StartDateListener(activity, dateView),
        Integer.parseInt(startDate.substring(0, 4)),
        CommonHelpers.parseSubstringInt(activity.startDate, 5, 7, -1),
        Integer.parseInt(activity.startDate.substring(8, 10)));
    }
    picker.show();
  }
}
