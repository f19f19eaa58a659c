package app.activity.rules

import app.attendance.model.ActivityInfo
import app.attendance.model.ActivityEntity
import com.peldato.data.cache.room.model.ActivityItemHeader

/**
 * Activity checks driven by stored settings and recorded activity items, used before attendance
 * actions.
 */
interface ActivityRules {
    fun isFlashOn(): Boolean
    fun isPhotoWithDatetimeGps(): Boolean
    fun areAllHeadersResolved(activityItems: List<ActivityItemHeader>): Boolean
    fun areRequiredActivitiesMet(
        requiredActivities: List<ActivityInfo>,
        activityItems: List<ActivityItemHeader>
    ): Boolean
    fun isActivityDone(activityId: Long): Boolean
    fun isPerActivityFinalize(): Boolean
    /**
     * True only while the activity has no recorded items.
     */
    fun isEditable(activityInfo: ActivityEntity): Boolean
}
