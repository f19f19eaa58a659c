/*
 * Function that restarts the view attendance screen by finishing it and starting a new one from
 * its own intent. Its argument is ignored.
 */
package app.attendance.handler;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity;

public final class ViewAttendanceRestartFunction implements Function1<Object, Object> {
	public final ViewAttendanceActivity activity;

	public ViewAttendanceRestartFunction(ViewAttendanceActivity viewAttendanceActivity) {
		this.activity = viewAttendanceActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		Activity activity = this.activity;
		activity.finish();
		// The same intent, extras included, is reused, so the new screen opens with the same
		// inputs.
		activity.startActivity(activity.getIntent());
		return null;
	}
}
