package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

import kotlin.jvm.functions.Function1;

/**
 * Runs when the attendance changes under the time in / time out screen (an automatic time-out):
 * the screen restarts, so it reloads the open record.
 */
public final class AttendanceLifecycleCallback implements Function1<Object, Object> {
	public final AttendanceLogActivity activity;

	public AttendanceLifecycleCallback(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		this.activity.restartActivity();
		return null;
	}
}
