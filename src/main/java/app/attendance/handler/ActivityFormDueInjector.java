/*
 * Interface with a single inject method that takes an ActivityFormDueActivity.
 */
package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.ActivityFormDueActivity;

public interface ActivityFormDueInjector {
	void inject(ActivityFormDueActivity activityFormDueActivity);
}
