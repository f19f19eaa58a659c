package app.attendance.notify

import com.peldato.data.cache.PplusDb

/**
 * Dates of an open attendance, for the time-out restriction of the time in / time out screen: the
 * work day a time-in counts for, and the day it is now.
 */
class AttendanceHelper(private val db: PplusDb) {

    /** The attendance date ("yyyy-MM-dd") of the time-in with this id, or null without one. */
    fun getTimeInDate(attendanceInId: Long): String? =
        db.attendanceDao().findAttendanceIn(attendanceInId)?.attendanceDate

    /** Today's date as the screen gives it, for the time-in with this id. */
    fun getCurrentDate(currentDate: String, attendanceInId: Long): String = currentDate
}
