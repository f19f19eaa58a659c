/*
 * Declares lookups that report whether an item already exists for an activity and header, either
 * at all or within the day, week, month, quarter or year of a current time. It also declares
 * lookups that list item headers for an id, optionally narrowed to a date. The default members add
 * other names for these lookups and pass their arguments through unchanged. How "current" is
 * decided is left to the implementation.
 */
package app.activity.rules

import app.attendance.model.ActivityInfo
import com.peldato.data.cache.room.model.ActivityItemHeader

interface ActivityDataSource {
    /**
     * True when an item for this activity and header exists within the year of the
     * implementation's current time.
     */
    fun hasActivityInYear(activityId: Long, headerId: Long): Boolean
    fun hasActivityInWeek(activityId: Long, headerId: Long): Boolean
    fun getHeadersForDate(currentDate: String, activityId: Long): List<ActivityItemHeader>
    fun hasActivityItem(activityId: Long, headerId: Long): Boolean
    fun hasActivityOnDay(activityId: Long, headerId: Long): Boolean
    fun getFilteredHeadersForDate(currentDate: String, activityId: Long): List<ActivityItemHeader>
    fun hasActivityInMonth(activityId: Long, headerId: Long): Boolean
    /**
     * Only the activities marked as required for the given id.
     */
    fun getRequiredActivities(activityId: Long): List<ActivityInfo>
    fun hasActivityInQuarter(activityId: Long, headerId: Long): Boolean
    fun getAllHeaders(activityId: Long): List<ActivityItemHeader>

    // The activity list's names. Their id is the attendance-in id the queries above take.
    fun findByAttendance(attendanceId: Long): List<ActivityItemHeader> = getAllHeaders(attendanceId)

    /**
     * In ActivityDataSourceImpl this differs from getHeaders only in the second list it appends:
     * getHeadersByActivity here, getHeadersForMap there.
     */
    fun findByDate(currentDate: String, attendanceId: Long): List<ActivityItemHeader> =
        getHeadersForDate(currentDate, attendanceId)

    fun getHeaders(currentDate: String, attendanceId: Long): List<ActivityItemHeader> =
        getFilteredHeadersForDate(currentDate, attendanceId)

    /** Items of the other visits to the same store on the attendance's day. */
    fun findRelatedByAttendance(attendanceId: Long): List<ActivityItemHeader>
}
