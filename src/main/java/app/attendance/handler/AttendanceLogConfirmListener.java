/*
 * Dialog button listener that closes its dialog and then asks the captured activity to confirm the
 * attendance.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogConfirmListener implements DialogInterface.OnClickListener {
	public final AttendanceLogActivity activity;

	public AttendanceLogConfirmListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		AttendanceLogActivity activity = this.activity;
		// The dismiss comes first, so the dialog is gone before confirmAttendance starts its work.
		dialogInterface.dismiss();
		activity.confirmAttendance();
	}
}
