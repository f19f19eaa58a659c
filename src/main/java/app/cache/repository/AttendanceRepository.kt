/*
 * Loads one attendance record by id through the holder's activityQueries and maps it to
 * AttendanceIn, or returns null when no row matches.
 */
package app.cache.repository

import app.cache.attendance.ActivityDaoHolder as AttendanceDaoHolder
import app.model.AttendanceIn

class AttendanceRepository(
    val attendanceCache: AttendanceDaoHolder
) {
    /** The holder, as the forms use case names it. */
    val cache: AttendanceDaoHolder
        get() = attendanceCache

    suspend fun getAttendance(attendanceId: Long) : AttendanceIn? = attendanceCache
        .activityQueries
        .selectAttendanceById(attendanceId)
        ?.let {

            // Each flag column becomes true only when it equals 1, so 0 or any other value reads
            // as false. The reason column fills reasonId, and every other field is copied by name.
            with(it) { AttendanceIn(
                id=id,
                hostId = hostId,
                storeId = storeId,
                reasonId = reason,
                deviationReasonId = deviationReasonId,
                comments = comments,
                attendanceType =  attendanceType ,
                location =  location,
                latitude=latitude,
                longitude = longitude,
                isMocked = isMocked == 1,
                isReliever = isReliever == 1,
                isOvertime = isOvertime == 1,
                status = status,
                createdDate = createdDate,
                modifiedDate = modifiedDate,
                isServerTime = isServerTime == 1,
                computedDistance=computedDistance,
                attendanceDate=attendanceDate,
              )
            }

        }


}
