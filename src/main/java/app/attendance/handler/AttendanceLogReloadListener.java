/*
 * View click listener that calls checkSimAndLocate on the captured AttendanceLogActivity and
 * ignores the clicked view.
 */
package app.attendance.handler;

import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity;

public final class AttendanceLogReloadListener implements View.OnClickListener {
    /**
     * Captured activity on which every click runs the check.
     */
    public final AttendanceLogActivity activity;

    public AttendanceLogReloadListener(AttendanceLogActivity attendanceLogActivity) {
        this.activity = attendanceLogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.checkSimAndLocate();
    }
}
