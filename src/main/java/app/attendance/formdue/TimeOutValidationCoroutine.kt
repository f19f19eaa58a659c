/*
 * Picks the time-out check for the current attendance. An overtime attendance goes to
 * validateOvertimeOut, which ignores showError, and any other goes to validateAttendanceOut. Both
 * run on Dispatchers.IO.
 */
package app.attendance.formdue

import com.peldato.pplus2.attendance.viewmodel.AttendanceMainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AttendanceMainViewModel.validateTimeOut(showError: Boolean) {
    // When no attendance is found, nothing is validated and no UI state changes.
    val attendance = findAttendance(null) ?: return
    // type 1 is an overtime attendance
    if (attendance.isOvertime == 1) {
        withContext(Dispatchers.IO) {
            validateOvertimeOut(attendance.storeId)
        }
    } else {
        withContext(Dispatchers.IO) {
            validateAttendanceOut(attendance.storeId, showError)
        }
    }
}
