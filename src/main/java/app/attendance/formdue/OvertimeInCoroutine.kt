/*
 * Builds and saves an overtime clock-in record for the current employee and syncs it when online.
 * The record takes its id from the employee and its position, address and mock flag from the
 * latest location. Its time and the shift start date come from timeProvider, and the distance to
 * the employee's assigned position is stored alongside. The row is inserted through attendanceDao,
 * and the returned id is passed to syncRecord with the table name.
 */
package app.attendance.formdue

import app.attendance.model.AttendanceIn
import app.cloud.Utilities
import app.util.formatDateDefault
import com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel

class OvertimeInCoroutine(private val viewModel: LogOvertimeViewModel, private val remark : String) {

    suspend fun invoke() {
        // If employee has no value, nothing is built or saved.
        viewModel.employee.value?.let { shift ->
            val org = shift.id

            viewModel.employee.value?.let {
                // The store's reliever flag is stored as the attendance's isReliever.
                val emp = it.isReliever

                val dateFormatter = "yyyy-MM-dd"
                val time = viewModel.timeProvider.now()
                val shiftStartTime = viewModel.timeProvider.shiftStart()
                val shiftStartDate = shiftStartTime?.date?.let { Date -> Date.formatDateDefault(dateFormatter) }


                val timeString = time.format2("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val currentLocation =
                    viewModel.location.value


                // A missing location counts as not mocked and is stored as 0, while a mocked one
                // is stored as 1.
                val mockLoc = currentLocation?.isMocked ?: false
                val emp_location = viewModel.employee.value
                // Distance between the current position and the employee's assigned position
                val distance = Utilities.haversineDistance(
                    currentLocation?.latitude,
                    currentLocation?.longitude,
                    emp_location?.latitude,
                    emp_location?.longitude
                )
                val ttIn = AttendanceIn(
                    org,
                    0,
                    remark,
                    currentLocation?.address,
                    currentLocation?.latitude,
                    currentLocation?.longitude,
                    if (mockLoc) 1 else 0,
                    emp,
                    1,
                    4,
                    viewModel.dateTime.formatCurrentTime("yyyy-MM-dd"),
                    timeString,
                    shiftStartDate,
                    timeString,
                    time.isServerTime,
                    distance ?: 0.0,
                    1
                )


                // The id returned by the insert is the one syncRecord receives; when offline, only
                // the local insert happens.
                val inId =
                    viewModel.db.attendanceDao().insertAttendanceIn(ttIn)

                if (viewModel.isOnline()) {
                    viewModel.syncRecord(inId, "txn_attendance_in")

                }


            }
        }
    }
}
