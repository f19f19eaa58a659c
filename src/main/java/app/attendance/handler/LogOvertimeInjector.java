/*
 * Interface with a single inject method that takes a LogOvertimeActivity.
 */
package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.LogOvertimeActivity;

public interface LogOvertimeInjector {
	void inject(LogOvertimeActivity logOvertimeActivity);
}
