/*
 * Interface with a single inject method that takes an AttendanceLogActivity.
 */
package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public interface AttendanceLogInjector {
	void inject(AttendanceLogActivity attendanceLogActivity);
}
