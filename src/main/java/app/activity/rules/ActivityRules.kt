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

    // The activity screens' names for the checks above: items all finalized (status 2 or 3) are
    // finalized and locked; adding after finalizing goes with per-activity finalize; an item
    // saves without its form while the activity has no recorded items; watermark and flash.
    fun isFinalized(activityItems: List<ActivityItemHeader>): Boolean = areAllHeadersResolved(activityItems)

    fun isLocked(activityItems: List<ActivityItemHeader>): Boolean = areAllHeadersResolved(activityItems)

    fun canAddAfterFinalize(): Boolean = isPerActivityFinalize()

    fun canSaveDirectly(activityInfo: ActivityEntity): Boolean = isEditable(activityInfo)

    fun isWatermarkEnabled(): Boolean = isPhotoWithDatetimeGps()

    fun isFlashRequired(): Boolean = isFlashOn()
}
