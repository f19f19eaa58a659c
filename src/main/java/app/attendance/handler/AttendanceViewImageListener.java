/*
 * View click listener that opens store selection on the captured AttendanceLogActivity by calling
 * openStoreSelection.
 */
package app.attendance.handler;

import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceViewImageListener implements View.OnClickListener {
	public final AttendanceLogActivity activity;

	public AttendanceViewImageListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		// The clicked view is not read.
		this.activity.openStoreSelection();
	}
}
