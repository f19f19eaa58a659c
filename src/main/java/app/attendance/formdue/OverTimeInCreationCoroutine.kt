package app.attendance.formdue

import com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * On a failed start, shows the error and returns, so OvertimeInCoroutine never runs.
 */
suspend fun LogOvertimeViewModel.createOverTimeIn(note: String) {
    val result = overtimeRepository.currentSession
    if (!result.success) {
        showError(result.error?.message ?: context.getString(R.string.something_went_wrong))
        return
    }
    withContext(Dispatchers.IO) {
        OvertimeInCoroutine(this@createOverTimeIn, note).invoke()
    }
    // Set only after overtimeInCoroutine has returned.
    _overtimeCreated.value = true
}
