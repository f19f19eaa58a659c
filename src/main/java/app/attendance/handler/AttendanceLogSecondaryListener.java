/*
 * Dialog button listener that calls attemptAttendance on the captured activity. It reads neither
 * the dialog nor the button index.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogSecondaryListener implements DialogInterface.OnClickListener {

	/**
	 * The activity whose attempt each click starts.
	 */
	public final AttendanceLogActivity activity;

	public AttendanceLogSecondaryListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.activity.attemptAttendance();
	}
}
