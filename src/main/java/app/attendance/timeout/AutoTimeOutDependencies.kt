/*
 * Bundles the database, preference store, session repository and record source that an auto
 * time-out check reads from one object.
 */
package app.attendance.timeout

import app.attendance.notify.SessionRepository
import app.attendance.notify.AttendanceRecordSource
import AppPreferences.PreferenceStore
import com.peldato.data.cache.PplusDb

interface AutoTimeOutDependencies {
    val database: PplusDb

    val preferences: PreferenceStore

    val attendanceRepository: SessionRepository

    val timeOutDao: AttendanceRecordSource
}
