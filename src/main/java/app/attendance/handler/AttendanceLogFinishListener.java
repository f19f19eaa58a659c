/*
 * Dialog button listener that calls submitTimeIn on the captured activity and ignores the dialog
 * and the button index.
 */
package app.attendance.handler;

import android.content.DialogInterface;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogFinishListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose time-in submission each click triggers.
     */
    public final AttendanceLogActivity activity;

    public AttendanceLogFinishListener(AttendanceLogActivity attendanceLogActivity) {
        this.activity = attendanceLogActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.submitTimeIn();
    }
}
