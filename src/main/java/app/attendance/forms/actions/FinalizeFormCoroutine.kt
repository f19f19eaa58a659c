package app.attendance.forms.actions

import com.peldato.pplus2.attendance.forms.AttendanceFormsViewModel

/**
 * Finalizes a single form, then reloads the forms.
 */
suspend fun AttendanceFormsViewModel.finalizeForm(formId: String, reloadToken: Long) {
    finalizeSubmissionUseCase(formId)
    // Reload waits for finalization so the list shows the form's new state.
    reload(reloadToken)
}
