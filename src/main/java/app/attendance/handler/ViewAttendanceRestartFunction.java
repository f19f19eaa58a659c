package app.attendance.handler;

import android.app.Activity;

import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity;

public final class ViewAttendanceRestartFunction implements h1.w.b.l {
	public final ViewAttendanceActivity activity;

	public ViewAttendanceRestartFunction(ViewAttendanceActivity viewAttendanceActivity) {
		this.activity = viewAttendanceActivity;
	}

	@Override // h1.w.b.l
	public final Object l(Object obj) {
		Activity activity = this.activity;
		// Restarts the screen with its original intent. finish only schedules teardown, so
		// startActivity still works after it.
		activity.finish();
		activity.startActivity(activity.getIntent());
		return null;
	}
}
