/*
 * Dialog button listener that returns the attendance log screen to its idle state through
 * showIdleState, whatever button index is passed.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogCloseListener implements DialogInterface.OnClickListener {
	/**
	 * Captured activity whose showIdleState runs on every click.
	 */
	public final AttendanceLogActivity activity;

	public AttendanceLogCloseListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.activity.showIdleState();
	}
}
