package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.ActivityItem

/**
 * Builds one group per distinct activity title, holding the activities
 * that share its date, with the entry count in the header.
 */
object DraftActivitiesGrouper : Function<List<ActivityItem>, List<ExpandableListItem<ActivityItem>>> {

    override fun apply(input: List<ActivityItem>): List<ExpandableListItem<ActivityItem>> {
        val activities = input

        // Group order follows the first appearance of each title. The count in the header is the
        // size of the same list shown under it, so they always agree.
        return activities.distinctBy( { it.activityName } ).map { activityItem ->
                    // Find entries that share this date
                    val numOfActivityItem = activities.filter { it.attendanceInId == activityItem.attendanceInId }

                    // Map to ExpandableListItem — show title + count in the header
                    ExpandableListItem(
                        title = "${activityItem.activityName} (${numOfActivityItem.size})",
                        items = numOfActivityItem
                    )
                }

    }
}
