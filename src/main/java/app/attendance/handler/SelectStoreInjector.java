/*
 * Interface with a single inject method that takes a SelectStoreActivity.
 */
package app.attendance.handler;

import com.peldato.pplus2.attendance.activity.SelectStoreActivity;

public interface SelectStoreInjector {

	void inject(SelectStoreActivity selectStoreActivity);
}
