package app.attendance.notify

import app.attendance.model.AttendanceOut
import app.model.Location2

/**
 * Every method may return null when no record can be built for the given attendance-in id.
 */
interface AttendanceRecordSource {
    fun findRecord(attendanceInId: Long): AttendanceOut?

    fun findRecordDefault(attendanceInId: Long): AttendanceOut?

    fun createRecord(
        attendanceInId: Long,
        taskStatus: Int,
        comment: String,
        location: Location2?,
        distance: Double
    ): AttendanceOut?

    /** A time out of the attendance, as the time in / time out screen asks for it. */
    fun createAttendanceOut(
        attendanceInId: Long,
        taskStatus: Int,
        comment: String,
        location: Location2?,
        distance: Double
    ): AttendanceOut? = createRecord(attendanceInId, taskStatus, comment, location, distance)
}
