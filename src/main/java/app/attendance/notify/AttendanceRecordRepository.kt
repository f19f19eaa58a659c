/*
 * Builds AttendanceOut time-out records for an existing time-in entry, filling in the store,
 * scheduled times, location and a mock flag. The three public methods all go through buildRecord.
 * They differ in the action code they pass (3, 0 or 1), and only createRecord passes in its own
 * status, comment, location and distance.
 */
package app.attendance.notify

import android.content.Context
import app.attendance.model.AttendanceOut
import app.model.Location2
import app.util.formatTo
import app.attendance.contract.PageController as TimeProvider
import app.cloud.LocationProvider
import com.peldato.data.cache.PplusDb

class AttendanceRecordRepository(
    private val context: Context,
    db: PplusDb,
    private val timeProvider: TimeProvider
) : AttendanceRecordSource {

    private val attendanceDao = db.attendanceDao()

    /**
     * Defaults are evaluated on each call that omits them, so taskStatus is read as a fresh DAO
     * count and location falls back to a current-location lookup.
     */
    private fun buildRecord(
        attendanceInId: Long,
        taskStatus: Int = attendanceDao.getCount(),
        comment: String = "",
        location: Location2? = null,
        distance: Double = 0.0,
        baseDate: String? = null,
        action: Int = 1
    ): AttendanceOut? {

        val log = attendanceDao.getAttendanceIn(attendanceInId)

        // Returns null for an unknown time-in id before any time or location lookup runs.
        log ?: return null

        val first = timeProvider.first
        val last = timeProvider.last
        // This is null when the provider has no last entry or that entry has no date.
        val scheduledInAt = last?.date?.let { it.formatTo("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") }
        val scheduledOutAt = first.format2("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val locObj = location ?: LocationProvider.getCurrentLocation(context)

        // With no location, the address and coordinates stay null, and the mock flag is 1 only
        // when isMocked is exactly true.
        return AttendanceOut(
            log.storeId,
            attendanceInId,
            taskStatus,
            comment.trim(),
            locObj?.address,
            locObj?.latitude,
            locObj?.longitude,
            if (locObj?.isMocked == true) 1 else 0,
            action,
            scheduledOutAt,
            scheduledInAt,
            scheduledOutAt,
            first.isServerTime,
            distance,
            1
        )
    }

    override fun findRecord(attendanceInId: Long): AttendanceOut? = buildRecord(attendanceInId, action = 3)

    override fun findRecordDefault(attendanceInId: Long): AttendanceOut? = buildRecord(attendanceInId, action = 0)

    override fun createRecord(
        attendanceInId: Long,
        taskStatus: Int,
        comment: String,
        location: Location2?,
        distance: Double
    ): AttendanceOut? = buildRecord(
        attendanceInId = attendanceInId,
        taskStatus = taskStatus,
        comment = comment,
        location = location,
        distance = distance,
        action = 1
    )
}
