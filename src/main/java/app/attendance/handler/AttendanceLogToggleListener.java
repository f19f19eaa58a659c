/*
 * Continues attendance logging after the user confirms a dialog on AttendanceLogActivity: the
 * dialog is dismissed first, then one of two submission paths runs.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

import java.util.Objects;

public final class AttendanceLogToggleListener implements DialogInterface.OnClickListener {
    public final AttendanceLogActivity activity;

    public AttendanceLogToggleListener(AttendanceLogActivity attendanceLogActivity) {
        this.activity = attendanceLogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AttendanceLogActivity attendanceLogActivity = this.activity;
        Objects.requireNonNull(attendanceLogActivity);
        dialogInterface.dismiss();
        // With face recognition enabled, that step is launched; otherwise the activity checks for
        // a mock location and then submits.
        if (attendanceLogActivity.getFaceRecognitionEnabled()) {
            attendanceLogActivity.launchFaceRecognition();
        } else {
            attendanceLogActivity.checkMockLocationThenSubmit();
        }
    }
}
