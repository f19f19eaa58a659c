/*
 * Observer for a Location2 value that hides the store progress view and then either hides the
 * store name or shows the store's label.
 */
package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

import app.model.Location2;

public final class AttendanceRecordObserver implements r1.v.h0 {
	public final AttendanceLogActivity activity;

	public AttendanceRecordObserver(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // r1.v.h0
	public final void a(Object obj) {
		AttendanceLogActivity activity = this.activity;
		Location2 location = (Location2) obj;
		// 8 is View.GONE and 0 is View.VISIBLE. The progress view is hidden whether or not a
		// location arrived.
		activity.storeProgressView.setVisibility(8);
		if (location == null) {
			activity.storeNameView.setVisibility(8);
		} else {
			activity.storeNameView.setVisibility(0);
			// Falls back to code and name when there is no display name.
			if ((activity.storeName = location.displayName) == null) {
				// For example, with code "S01" and name "Main", storeName becomes "S01 Main".
				activity.storeName = location.code + " " + location.name;
			}
			activity.storeNameView.setText(activity.storeName);
		}
	}
}
