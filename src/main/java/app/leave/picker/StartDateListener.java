/*
 * Date-set callback that saves the picked day to LeaveRequestActivity.startDate as yyyy-MM-dd and
 * shows it as MMM dd, yyyy in the given view.
 */
package app.leave.picker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import app.db.util.CommonHelpers;

import app.util.AppUtilsKt;

import com.peldato.pplus2.leave.activity.LeaveRequestActivity;

import java.util.Date;
import java.util.Locale;

public final class StartDateListener
    implements DatePickerDialog.OnDateSetListener {

  public final LeaveRequestActivity activity;

  public final TextView dateView;

  public StartDateListener(LeaveRequestActivity activity, TextView dateView) {
    this.activity = activity;
    this.dateView = dateView;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    LeaveRequestActivity activity = this.activity;
    TextView dateView = this.dateView;

    // The picker month is zero-based, so month 0 and day 9 are written as 01 and 09; fixed widths
    // keep the text sortable as a string.
    String date = String.format(
        Locale.getDefault(),
        "%04d-%02d-%02d",
        year,
        month + 1,
        dayOfMonth);

    activity.startDate = date;
    // If CommonHelpers.parseDate returns null, the view shows the stored yyyy-MM-dd text.
    Date parsed = CommonHelpers.parseDate(date, "time", "yyyy-MM-dd", "from", "MMM dd, yyyy", "to", date, "yyyy-MM-dd");
    dateView.setText(parsed != null ? AppUtilsKt.formatTo(parsed, "MMM dd, yyyy") : date);
  }
}
