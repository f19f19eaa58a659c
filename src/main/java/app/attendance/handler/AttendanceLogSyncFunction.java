/*
 * Dialog button listener that calls onSyncComplete on the captured activity when any of its
 * buttons is pressed.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogSyncFunction implements DialogInterface.OnClickListener {

	/**
	 * The activity notified on each click.
	 */
	public final AttendanceLogActivity activity;

	public AttendanceLogSyncFunction(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		this.activity.onSyncComplete();
	}
}
