/*
 * Records an overtime clock-out by looking up the attendance-in on the IO dispatcher, saving the
 * paired out record through OvertimeOutCoroutine, and then posting true to overtimeSaved.
 */
package app.attendance.formdue

import com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateOverTimeOutCoroutine(private val viewModel: LogOvertimeViewModel, private val remark : String) {

    suspend fun invoke() {
        withContext(Dispatchers.IO) { viewModel.findAttendanceIn() }?.let {
            val attendanceIn = it
            withContext(Dispatchers.IO) {
                OvertimeOutCoroutine(viewModel, attendanceIn, remark).invoke()
            }

            viewModel?.overtimeSaved?.postValue(true)

        } ?: run {
            // With no attendance-in, nothing is saved or posted; only the generic error is shown.
            viewModel.showError(viewModel.app.getString(R.string.something_went_wrong))
            return
        }

    }
}
