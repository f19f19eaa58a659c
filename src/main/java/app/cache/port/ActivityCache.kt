package app.cache.port

import app.model.AttendanceActivity
import app.model.Timestamp

/**
 * Declares the members the use cases call; ActivityRepository needs an AttendanceActivityCacheImpl here, and any other
 * type throws on the cast.
 */
interface ActivityCache {
    suspend fun finalizeActivities(activityId: Long, timestamp: Timestamp?)

    suspend fun loadPendingActivities(activityId: Long, filterId: Long?): List<AttendanceActivity>
}
