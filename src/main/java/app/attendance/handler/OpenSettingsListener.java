/*
 * Dialog button listener that opens the system Settings screen from the attendance log activity.
 */
package app.attendance.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
	public final AttendanceLogActivity activity;

	public OpenSettingsListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		Activity activity = this.activity;
		// The action string is the value of Settings.ACTION_SETTINGS. Because the activity is not
		// finished, the log screen stays in the back stack beneath Settings.
		activity.startActivity(new Intent("android.settings.SETTINGS"));
	}
}
