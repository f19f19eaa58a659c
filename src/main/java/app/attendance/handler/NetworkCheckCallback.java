/*
 * Receives the network check result for the attendance log screen. When the network is available
 * it hands off to handleNetworkAvailable. Otherwise it shows a non-cancelable error dialog and
 * restores the log button.
 */
package app.attendance.handler;

import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;
import com.peldato.pplus2.migrated.R;

import app.cloud.NetworkStatusCallback;
import app.ui.AppUtilsKt;

public final class NetworkCheckCallback implements NetworkStatusCallback {
	public final AttendanceLogActivity activity;

	public NetworkCheckCallback(AttendanceLogActivity attendanceLogActivity) {
		this.activity = attendanceLogActivity;
	}

	@Override // app.cloud.NetworkStatusCallback
	public final void onNetworkChecked(boolean available) {
		AttendanceLogActivity activity = this.activity;
		if (available) {
			activity.handleNetworkAvailable();
		} else {
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
			String title = activity.getString(R.string.error);
			builder.setTitle(title);
			String message = activity.getString(R.string.error_sim_network_required);
			builder.setMessage(message);
			builder.setPositiveButton(activity.getString(R.string.ok), NoOpDialogListener.INSTANCE);
			// Because the dialog is not cancelable, back presses and outside taps do not close it.
			builder.setCancelable(false);
			// Stored on the activity before it is shown, so the activity holds a reference to the
			// dialog on screen.
			activity.setActiveDialog(builder.create());
			AppUtilsKt.showDialogSafely(activity, activity.getActiveDialog());
			// The button comes back and the progress view is hidden so the user can try again
			// after the error.
			activity.buttonLogAttendance.setVisibility(View.VISIBLE);
			activity.progressLogAttendance.setVisibility(View.GONE);
		}
	}
}
