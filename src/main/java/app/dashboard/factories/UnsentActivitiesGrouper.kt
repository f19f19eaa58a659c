/*
 * Groups unsent activity summaries into one expandable section per activity name, titled with that
 * name or empty text when it is null. Sections keep the order in which each name first appears in
 * the input, and the entries in each are sorted by attendance date through ActivityComparator.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.ActivityItemSummary

object UnsentActivitiesGrouper : Function<List<ActivityItemSummary>, List<ExpandableListItem<ActivityItemSummary>>> {

    override fun apply(input: List<ActivityItemSummary>): List<ExpandableListItem<ActivityItemSummary>> {
        val allActivities = input

        // Keeps the first summary for each name, so all null names fall into one shared group.
        val distinctTitles = allActivities.distinctBy { it.activityName }

        return distinctTitles
            .map { activityTitle ->

                // Find entries that share this title
                val sectionEntries = allActivities
                    .filter { it.activityName == activityTitle.activityName }
                    .sortedWith(ActivityComparator())

                // Map to ExpandableListItem — show the title in the header
                ExpandableListItem(
                    title = activityTitle.activityName ?: "",
                    items = sectionEntries
                )
            }
    }
}
