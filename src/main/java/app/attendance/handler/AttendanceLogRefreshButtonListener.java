/*
 * View click listener that starts photo capture on the captured AttendanceLogActivity through
 * capturePhoto.
 */
package app.attendance.handler;

import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogRefreshButtonListener implements View.OnClickListener {
	public final AttendanceLogActivity activity;

	public AttendanceLogRefreshButtonListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// The clicked view is not read.
		this.activity.capturePhoto();
	}
}
