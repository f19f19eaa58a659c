package app.dashboard.factories

import app.cache.model.ActivityItemSummary

/**
 * Comparator for sorting ActivityItemSummary instances.
 *
 * Provides comparison logic based on the sort key
 * provided by each ActivityItemSummary.
 */
class ActivityComparator : Comparator<ActivityItemSummary> {
    override fun compare(o1: ActivityItemSummary, o2: ActivityItemSummary): Int {
        // Ascending by sortKey; ties return 0, so a stable sort such as sortedWith keeps their
        // input order.
        return compareValues(o1.attendanceDate, o2.attendanceDate)
    }
}
