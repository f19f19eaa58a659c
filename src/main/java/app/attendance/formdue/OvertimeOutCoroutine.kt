/*
 * Builds and saves an overtime clock-out record paired with a given attendance-in, then syncs it
 * when online. The time and shift start date come from timeProvider, and the position, address and
 * mock flag come from the latest location. The distance to the employee's assigned position comes
 * from haversineDistance, falling back to 0.0 when it is null. The row is written through
 * insertAttendanceOut, and its id goes to syncRecord; CreateOverTimeOutCoroutine supplies
 * attendanceIn after looking it up.
 */
package app.attendance.formdue

import app.attendance.model.AttendanceIn
import app.attendance.model.AttendanceOut
import app.cloud.Utilities
import app.util.formatDateDefault
import com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel

class OvertimeOutCoroutine(private val viewModel: LogOvertimeViewModel,private val attendanceIn: AttendanceIn, private val remark : String) {
    suspend fun invoke(){
        val dateFormatter =  "yyyy-MM-dd"

        val time = viewModel.timeProvider.now()
        val shiftStartTime = viewModel.timeProvider.shiftStart()
        // This is null when there is no shift start, so the record then carries no shift date.
        val shiftStartDate = shiftStartTime?.date?.let { Date -> Date.formatDateDefault(dateFormatter) }


        // The same timestamp string fills two fields of the record.
        val timeString =
            time.format2("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val currentLocation =
           viewModel.location.value

        val mockLoc = currentLocation?.isMocked ?: false
        val emp_location = viewModel.employee.value
        // Distance between the current position and the employee's assigned position
        val distance = Utilities.haversineDistance(
            currentLocation?.latitude,
            currentLocation?.longitude,
            emp_location?.latitude,
            emp_location?.longitude
        )
        // The store and the attendance-in id come from the matched attendance-in record rather than
        // the current store, so the out record pairs with that in record.
        val ttout = AttendanceOut(
            attendanceIn.storeId,
            attendanceIn.id,
            0,
            remark,
            currentLocation?.address,
            currentLocation?.latitude,
            currentLocation?.longitude,
            if (mockLoc) 1 else 0,
            1,
            timeString,
            shiftStartDate,
            timeString,
            time.isServerTime,
            distance ?: 0.0,
            1
        )


        // Despite its name, this holds the id of the new out row.
        val inId =
            viewModel.db.attendanceDao().insertAttendanceOut(ttout)

        if (viewModel.isOnline()) {
            viewModel.syncRecord(inId, "txn_attendance_out")

        }
    }
}
