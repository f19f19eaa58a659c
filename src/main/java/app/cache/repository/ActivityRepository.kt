/*
 * Reads activity data for an employee from the attendance activity cache, turning its query rows
 * into model objects and yes-or-no checks. Every method casts the injected ActivityCache to
 * AttendanceActivityCacheImpl, then uses its activityQueries, its formatDate for any Date argument
 * and its adapter for mapping rows. The methods keep no state between calls and can be called in
 * any order; getRequiredFields only forwards to listFieldValues.
 */
package app.cache.repository

import app.cache.attendance.AttendanceActivityCacheImpl
import app.cache.port.ActivityCache
import app.model.ActivityField as ActivityFieldInfo
import app.attendance.model.ActivityInfo
import app.model.AttendanceActivity
import java.util.Date

class ActivityRepository(
    val activityCache: ActivityCache,
) {
    /** The cache, as the attendance use cases name it. */
    val cache: ActivityCache
        get() = activityCache

    /**
     * Returns null when selectById finds no row; otherwise it copies the row into ActivityInfo by
     * position, so these eleven arguments must stay in the order of ActivityInfo's constructor
     * parameters.
     */
    suspend fun getActivity(activityId: Long): ActivityInfo? {
        val item = (activityCache as AttendanceActivityCacheImpl).activityQueries.selectById(activityId)
        return item?.let {
            with(it) {
                ActivityInfo(id, activityCode, activityName, order, isRequired, startDate, endDate, frequencyId, status, createdDate, modifiedDate)
            }
        }
    }

    suspend fun getActivityTotalBetween(employeeId: Long, activityId: Long, startDate: Date, endDate: Date): AttendanceActivity? {

        val cache = (activityCache as AttendanceActivityCacheImpl)

        // Both bounds are put in the cache's date form before the query, and the query's result,
        // possibly null, is returned as is.
        val start = cache.formatDate(startDate)
        val end   = cache.formatDate(endDate)
        return  cache.activityQueries.selectTotalBetween(
            employeeId, activityId,
            start, end
        )
    }

    /**
     * Formats the single day with formatDate, passes attendanceId through even when null, and maps
     * each row with the adapter's mapActivityItem; no rows give an empty list.
     */
    suspend fun listActivitiesByDate(employeeId: Long, date: Date, attendanceId: Long?): List<AttendanceActivity> =
        (activityCache as AttendanceActivityCacheImpl).let {
            it.activityQueries
                .selectByDate(employeeId, it.formatDate(date), attendanceId )
                .map { item -> it.adapter.mapActivityItem(item) }
        }


    /**
     * Forwards to loadPendingActivities, with employeeId as its first argument and attendanceId as
     * the filter.
     */
    suspend fun listActivities(employeeId: Long, attendanceId: Long?): List<AttendanceActivity> =
        (activityCache as AttendanceActivityCacheImpl).loadPendingActivities(employeeId, attendanceId)


    suspend fun listFieldValues(employeeId: Long, attendanceId: Long?): List<ActivityFieldInfo> =
        (activityCache as AttendanceActivityCacheImpl).activityQueries
            .selectFieldValues(employeeId, attendanceId )
            .map { ActivityFieldMapEntry ->
                ActivityFieldInfo(
                    activityId = ActivityFieldMapEntry.activityId,
                    activityName = ActivityFieldMapEntry.activityName,
                    activityFieldMappingId = ActivityFieldMapEntry.fieldId,
                    activityFieldName = ActivityFieldMapEntry.fieldName
                )
            }


    suspend fun hasFieldMaps(employeeId: Long): Boolean {

        (activityCache as AttendanceActivityCacheImpl).run {
           // This return exits hasFieldMaps from inside run. The result is true as soon as any row
           // has a non-null fieldValue, and false for no rows or for all-null values.
           return  activityQueries.selectFieldMaps(employeeId).any { it.fieldValue != null }

        }
    }

    /**
     * The range checks below share one pattern: both Dates are formatted with formatDate and
     * passed after the two ids, and the query's Boolean is returned unchanged.
     */
    suspend fun hasAttendanceBetween(employeeId: Long, activityId:  Long, startDate: Date, endDate: Date): Boolean =
        (activityCache as AttendanceActivityCacheImpl).let {
            it.activityQueries.hasAttendanceBetween(
                employeeId, activityId, it.formatDate(startDate), it.formatDate(endDate)
            )
        }


    suspend fun hasAbsencesBetween(employeeId: Long, activityId:  Long, startDate: Date, endDate: Date): Boolean =
        (activityCache as AttendanceActivityCacheImpl).let {
            it.activityQueries.hasAbsencesBetween(
                employeeId, activityId, it.formatDate(startDate), it.formatDate(endDate)
            )
        }


    /**
     * Same steps as the range checks, but for one formatted day.
     */
    suspend fun hasAttendanceOn(employeeId: Long, activityId:  Long, date: Date): Boolean =
        (activityCache as AttendanceActivityCacheImpl).let {
            it.activityQueries.hasAttendanceOn(
                employeeId, activityId, it.formatDate(date)
            )
        }


    suspend fun hasLeavesBetween(employeeId: Long, activityId:  Long, startDate: Date, endDate: Date): Boolean =
        (activityCache as AttendanceActivityCacheImpl).let {
            it.activityQueries.hasLeavesBetween(
                employeeId, activityId, it.formatDate(startDate), it.formatDate(endDate)
            )
        }

    suspend fun hasOvertimeBetween(employeeId: Long, activityId:  Long, startDate: Date, endDate: Date): Boolean =
        (activityCache as AttendanceActivityCacheImpl).let {
            it.activityQueries.hasOvertimeBetween(
                employeeId, activityId, it.formatDate(startDate), it.formatDate(endDate)
            )
        }

    suspend fun hasShiftsBetween(employeeId: Long, activityId:  Long, startDate: Date, endDate: Date): Boolean =
        (activityCache as AttendanceActivityCacheImpl).let {
            it.activityQueries.hasShiftsBetween(
                employeeId, activityId, it.formatDate(startDate), it.formatDate(endDate)
            )
        }

    /** The required-fields check's name for listFieldValues. */
    suspend fun getRequiredFields(userId: Long, activityLocalId: Long?): List<ActivityFieldInfo> =
        listFieldValues(userId, activityLocalId)
}
