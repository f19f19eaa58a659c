package app.activity.rules

import app.attendance.model.ActivityInfo
import com.peldato.data.cache.room.model.ActivityItemHeader

/**
 * Lookups of activity items and headers, measured against the current working-schedule time.
 */
interface ActivityDataSource {
    fun hasActivityInYear(activityId: Long, headerId: Long): Boolean
    fun hasActivityInWeek(activityId: Long, headerId: Long): Boolean
    /**
     * Returns the frequency-filtered headers followed by every header of the activity. Entries are
     * not de-duplicated.
     */
    fun getHeadersForDate(currentDate: String, activityId: Long): List<ActivityItemHeader>
    fun hasActivityItem(activityId: Long, headerId: Long): Boolean
    fun hasActivityOnDay(activityId: Long, headerId: Long): Boolean
    fun getFilteredHeadersForDate(currentDate: String, activityId: Long): List<ActivityItemHeader>
    fun hasActivityInMonth(activityId: Long, headerId: Long): Boolean
    /**
     * Returns only activities whose mandatory flag is 1.
     */
    fun getRequiredActivities(activityId: Long): List<ActivityInfo>
    fun hasActivityInQuarter(activityId: Long, headerId: Long): Boolean
    fun getAllHeaders(activityId: Long): List<ActivityItemHeader>
}
