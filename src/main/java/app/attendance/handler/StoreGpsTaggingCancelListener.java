/*
 * Dialog button listener that makes the log attendance button visible again on the activity and
 * leaves all other state untouched.
 */
package app.attendance.handler;

import android.content.DialogInterface;
import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class StoreGpsTaggingCancelListener implements DialogInterface.OnClickListener {

	public final AttendanceLogActivity activity;

	public StoreGpsTaggingCancelListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Only the button's visibility changes, and no progress view is touched.
		this.activity.buttonLogAttendance.setVisibility(View.VISIBLE);
	}
}
