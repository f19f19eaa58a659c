/*
 * Interface with a single inject method that takes a ViewAttendanceActivity.
 */
package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity;

public interface ViewAttendanceInjector {
	void inject(ViewAttendanceActivity viewAttendanceActivity);
}
