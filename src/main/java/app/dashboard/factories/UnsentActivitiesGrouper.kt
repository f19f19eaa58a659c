package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.ActivityItemSummary

object UnsentActivitiesGrouper : Function<List<ActivityItemSummary>, List<ExpandableListItem>> {

    override fun apply(input: List<ActivityItemSummary>): List<ExpandableListItem> {
        val allActivities = input

        // Keeps the first row per title, and group order follows first appearance because the
        // groups are never sorted. Empty input gives an empty list.
        val distinctTitles = allActivities.distinctBy { it.title() }

        return distinctTitles
            .map { activityTitle ->

                // Find entries that share this title
                val sectionEntries = allActivities
                    .filter { it.title() == activityTitle.title() }
                    .sortedWith(ActivityComparator())

                // Map to ExpandableListItem — show the title in the header
                ExpandableListItem(
                    itemDesc = activityTitle.title(),
                    inventories = sectionEntries
                )
            }
    }
}
