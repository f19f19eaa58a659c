/*
 * Dialog button listener that returns the selected store id to the calling screen as a successful
 * result and then closes the attendance log.
 */
package app.attendance.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class RedirectStoreResultListener implements DialogInterface.OnClickListener {
	public final AttendanceLogActivity activity;

	public RedirectStoreResultListener(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int i) {
		AttendanceLogActivity activity = this.activity;
		Intent intent = new Intent();
		// The key REDIRECT_STORE_GPS must match the key the caller reads from the result intent.
		intent.putExtra("REDIRECT_STORE_GPS", activity.getSelectedStoreId());
		// The caller receives the REDIRECT_STORE_GPS value from this screen before it closes.
		activity.setResult(Activity.RESULT_OK, intent);
		// finish comes after setResult, so this close delivers the result.
		activity.finish();
	}
}
