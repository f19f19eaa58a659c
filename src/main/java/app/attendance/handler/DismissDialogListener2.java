/*
 * Backs out of a pending attendance submission from a dialog on AttendanceLogActivity: the dialog
 * is dismissed, and the log button is shown again while the progress indicator is removed.
 */
package app.attendance.handler;

import android.content.DialogInterface;
import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

import java.util.Objects;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final AttendanceLogActivity activity;

    public DismissDialogListener2(AttendanceLogActivity attendanceLogActivity) {
        this.activity = attendanceLogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AttendanceLogActivity attendanceLogActivity = this.activity;
        Objects.requireNonNull(attendanceLogActivity);
        dialogInterface.dismiss();
        // The button and the progress view are swapped back together, so the user can tap the log
        // button again.
        attendanceLogActivity.buttonLogAttendance.setVisibility(View.VISIBLE);
        attendanceLogActivity.progressLogAttendance.setVisibility(View.GONE);
    }
}
