/*
 * Dialog button listener that discards the pending attendance, closes the dialog and resets the
 * screen to idle.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogDiscardListener implements DialogInterface.OnClickListener {
	public final AttendanceLogActivity activity;

	public AttendanceLogDiscardListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		AttendanceLogActivity activity = this.activity;
		// The discard runs before the dialog is dismissed, and showIdleState runs last, after
		// both.
		activity.discardAttendance();
		dialogInterface.dismiss();
		activity.showIdleState();
	}
}
