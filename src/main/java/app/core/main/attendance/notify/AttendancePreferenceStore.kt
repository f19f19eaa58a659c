package app.core.main.attendance.notify

/** Whether the user has an open attendance (timed in and not yet out) to log due activities on. */
interface AttendancePreferenceStore {
    fun hasDraft(): Boolean
}
