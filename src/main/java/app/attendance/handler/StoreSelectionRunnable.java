/*
 * Task that applies the store id from the intent's "store" extra to the activity, defaulting to
 * -1, and then re-runs the SIM and location check.
 */
package app.attendance.handler;

import android.content.Intent;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class StoreSelectionRunnable implements Runnable {
	public final AttendanceLogActivity activity;
	public final Intent intent;

	public StoreSelectionRunnable(AttendanceLogActivity attendanceLogActivity, Intent intent) {
		this.activity = attendanceLogActivity;
		this.intent = intent;
	}

	@Override // java.lang.Runnable
	public final void run() {
		AttendanceLogActivity activity = this.activity;
		Intent intent = this.intent;
		activity.selectStore(intent.getLongExtra("store", -1L));
		// Runs after selectStore, so the check runs with the new store already selected.
		activity.checkSimAndLocate();
	}
}
