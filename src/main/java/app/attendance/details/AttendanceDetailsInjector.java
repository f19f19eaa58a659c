/*
 * Interface with a single inject method that takes an AttendanceDetailsFragment.
 */
package app.attendance.details;

import com.peldato.pplus2.attendance.fragment.AttendanceDetailsFragment;

public interface AttendanceDetailsInjector {
	void inject(AttendanceDetailsFragment attendanceDetailsFragment);
}
