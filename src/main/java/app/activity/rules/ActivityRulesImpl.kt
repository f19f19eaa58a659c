/*
 * Derives activity-screen rules from settings and item headers. The flag methods read integer
 * settings, and each supplies its own default. areAllHeadersResolved calls a non-empty list
 * resolved when every status is 2 or 3. areRequiredActivitiesMet works out which required
 * activities are still due, using the data source's existence checks against scheduleValidator's
 * time, and passes only when the items cover them all.
 */
package app.activity.rules

import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.attendance.state.FrequencyType
import app.attendance.model.ActivityInfo
import app.attendance.model.ActivityEntity
import app.util.endOfMonth
import app.util.endOfQuarter
import app.util.endOfWeek
import app.util.endOfYear
import app.util.isOnSameDay
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.ActivityItemHeader

class ActivityRulesImpl(
    database: PplusDb,
    private val timeProvider: PageController,
    private val dataSource: ActivityDataSource,
    private val scheduleValidator: WorkScheduleProvider
) : ActivityRules {

    private val attendanceDao = database.attendanceDao()
    private val activityDao = database.activityDao()
    private val frequencyDao = database.frequencyDao()
    private val settingsDao = database.settingDao()

    override fun isFlashOn(): Boolean {
        // A default of 1 is passed, and any non-zero value counts as on. The same holds for the
        // photo setting below.
        return settingsDao.getSettingInt("ACTIVITY_FLASH_ON", 1) != 0
    }

    override fun isPhotoWithDatetimeGps(): Boolean {
        return settingsDao.getSettingInt("ACTIVITY_PHOTO_WITH_DATETIME_GPS", 1) != 0
    }

    override fun areAllHeadersResolved(activityItems: List<ActivityItemHeader>): Boolean {
        // An empty list is never resolved, so an activity with no items is neither finalized nor
        // locked. For example, statuses [2, 3] give true and [2, 1] give false.
        if (activityItems.isEmpty()) return false
        return activityItems.none { it.status != 3 && it.status != 2 }
    }

    override fun areRequiredActivitiesMet(
        requiredActivities: List<ActivityInfo>,
        activityItems: List<ActivityItemHeader>
    ): Boolean {
        // With the module setting at 0, the default, requirements never block.
        val isActivityEnabled = settingsDao.getSettingInt("ACTIVITY_MODULE", 0)
        if (isActivityEnabled == 0) return true

        if (requiredActivities.isEmpty()) return true

        // Once every item is resolved, the due check is skipped entirely.
        if (areAllHeadersResolved(activityItems)) return true

        if (requiredActivities.isEmpty()) return true

        // If activities are required but no items exist, the check fails.
        return if (activityItems.isNotEmpty()) {
            val referenceDate = scheduleValidator.getTimeInLimit()
            // Every existence check below uses the first item's attendanceInId as its header id.
            val headerId = activityItems[0].attendanceInId
            val currentDate = scheduleValidator.getTimeInLimit()

            // Required activities that are due in their current frequency period
            val dueActivityIds = frequencyDao.getAll()
                .map { frequency ->
                    val filteredRequired = requiredActivities.filter { it.frequencyId == frequency.id }
                    // An activity is due for its frequency only if this filter keeps it. Weekly
                    // and longer periods keep it only on the last day of the period, and only when
                    // no item exists yet in that period.
                    filteredRequired.filter { activity ->
                        val weekStartDay = settingsDao.getSettingString("START_OF_THE_WEEK", "-1")
                        when (frequency.code) {
                            // A one-time activity is due only while it has no item at all.
                            FrequencyType.ONETIME.code -> !dataSource.hasActivityItem(
                                activity.id, headerId
                            )

                            // A daily activity is due whenever no item exists for the current day,
                            // whatever that day is.
                            FrequencyType.DAILY.code -> !dataSource.hasActivityOnDay(
                                activity.id, headerId
                            )

                            FrequencyType.WEEKLY.code -> !dataSource.hasActivityInWeek(
                                activity.id, headerId
                            ) && isOnSameDay(currentDate, endOfWeek(referenceDate, weekStartDay))

                            FrequencyType.MONTHLY.code -> !dataSource.hasActivityInMonth(
                                activity.id, headerId
                            ) && isOnSameDay(currentDate, endOfMonth(referenceDate))

                            FrequencyType.QUARTERLY.code -> !dataSource.hasActivityInQuarter(
                                activity.id, headerId
                            ) && isOnSameDay(currentDate, endOfQuarter(referenceDate))

                            FrequencyType.YEARLY.code -> !dataSource.hasActivityInYear(
                                activity.id, headerId
                            ) && isOnSameDay(currentDate, endOfYear(referenceDate))

                            else -> false
                        }
                    }
                }
                .flatten()
                .map { it.id }
            // Every due id must appear among the items' activity ids; duplicates are ignored. For
            // example, due [5, 7] against items [5, 5] gives false. With nothing due, the result
            // is true.
            activityItems.map { it.activityId }.containsAll(dueActivityIds)
        } else false
    }

    override fun isActivityDone(activityId: Long): Boolean {
        return activityDao.isActivityDone(activityId)
    }

    override fun isPerActivityFinalize(): Boolean {
        // Unlike the flash and photo flags, only a value of exactly 1 enables this; 2 disables it.
        return settingsDao.getSettingInt("PER_ACTIVITY_FINALIZE", 1) == 1
    }

    override fun isEditable(activityInfo: ActivityEntity): Boolean {
        // Editable only while the activity has no recorded items.
        return activityDao.hasItems(activityInfo.id).not()
    }
}
