/*
 * Handles a dialog button on AttendanceLogActivity by refreshing the location, dismissing the
 * dialog and returning the screen to its idle state, in that order.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogRestartListener implements DialogInterface.OnClickListener {
    public final AttendanceLogActivity activity;

    public AttendanceLogRestartListener(AttendanceLogActivity attendanceLogActivity) {
        this.activity = attendanceLogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AttendanceLogActivity attendanceLogActivity = this.activity;
        attendanceLogActivity.refreshLocation();
        dialogInterface.dismiss();
        // The idle state is shown only after the dialog has been dismissed.
        attendanceLogActivity.showIdleState();
    }
}
