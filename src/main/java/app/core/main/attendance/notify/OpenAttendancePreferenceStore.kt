package app.core.main.attendance.notify

import com.peldato.data.cache.PplusDb

/** The due forms screen's check: the latest time in has no time out yet. */
class OpenAttendancePreferenceStore(private val db: PplusDb) : AttendancePreferenceStore {
    override fun hasDraft(): Boolean {
        val attendance = db.attendanceDao().getLatestAttendanceIn() ?: return false
        return db.attendanceDao().getTimeOut(attendance.id) == null
    }
}
