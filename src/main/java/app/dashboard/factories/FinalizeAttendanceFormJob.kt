package app.dashboard.factories

import android.content.Context
import app.ui.showShortToast
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel
import com.peldato.pplus2.migrated.R

/**
 * Hands a single attendance form to the form use case, then shows that it was finalized.
 */
public suspend fun finalizeAttendanceFormJob(
    model: DraftDataViewModel,
    attendanceFormId: String,
    context: Context) {
    model.attendanceFormUseCase.deleteForm(attendanceFormId)
    // The toast appears only if deleteForm returns; if it throws, no toast is shown.
    context.showShortToast(context.getString(R.string.form_single_finalized))
}
