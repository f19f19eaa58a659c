package app.attendance.forms.actions

import com.peldato.pplus2.attendance.forms.AttendanceFormsViewModel

/**
 * Finalizes all forms of the attendance, then reloads the forms.
 */
suspend fun AttendanceFormsViewModel.finalizeForms(attendanceId: Long) {
    finalizeFormsUseCase.updateTimestamp(attendanceId)
    // Reload waits for finalization so the list shows every finalized form.
    reload(attendanceId)
}
