/*
 * Declares the injection entry point used for AttendanceFormsFragment fields.
 */
package app.attendance.forms.actions;

import com.peldato.pplus2.attendance.forms.AttendanceFormsFragment;

public interface AttendanceFormsInjector {
    void injectAttendanceForms(AttendanceFormsFragment fragment);
}
