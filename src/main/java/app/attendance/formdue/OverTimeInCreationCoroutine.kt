package app.attendance.formdue

import com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * On a failed start, shows the error and returns, so overtimeInCoroutine never runs.
 */
suspend fun LogOvertimeViewModel.createOverTimeIn(note: String) {
    val result = overtimeRepository.start()
    if (!result.success) {
        showError(result.error.message ?: context.getString(R.string.something_went_wrong))
        return
    }
    withContext(Dispatchers.IO) {
        overtimeInCoroutine(note)
    }
    // Set only after overtimeInCoroutine has returned.
    _overtimeCreated.value = true
}
