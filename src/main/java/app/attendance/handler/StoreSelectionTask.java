/*
 * Task that selects the store given by the intent's "store" extra on the activity, using -1 when
 * the extra is absent. Unlike StoreSelectionRunnable, it does not call checkSimAndLocate.
 */
package app.attendance.handler;

import android.content.Intent;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class StoreSelectionTask implements Runnable {
	public final AttendanceLogActivity activity;
	public final Intent intent;

	@Override 
	public final void run() {
		AttendanceLogActivity activity = this.activity;
		Intent intent = this.intent;
		activity.selectStore(intent.getLongExtra("store", -1L));
	}

	public StoreSelectionTask(AttendanceLogActivity attendanceLogActivity, Intent intent) {
		this.activity = attendanceLogActivity;
		this.intent = intent;
	}
}
