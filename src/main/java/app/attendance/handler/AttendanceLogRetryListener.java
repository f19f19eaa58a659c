/*
 * Dialog button listener that calls submitTimeOut on the activity, the same call
 * AttendanceLogCameraListener makes.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogRetryListener implements DialogInterface.OnClickListener {

	/**
	 * Captured activity on which every click submits.
	 */
	public final AttendanceLogActivity activity;

	public AttendanceLogRetryListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.activity.submitTimeOut();
	}
}
