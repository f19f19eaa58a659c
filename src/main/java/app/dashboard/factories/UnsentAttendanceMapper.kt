package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.AttendanceRecord2
import app.di.ExpandableListItem

/**
 * Groups by groupId rather than name, so two ids that share a name form two groups.
 */
@PublishedApi
internal object UnsentAttendanceMapper : Function<Any?, Any?> {
    override fun apply(r: Any?): Any? {
        // A non-list input throws ClassCastException here.
        r as List<AttendanceRecord2>

        // The group label is the name of the first record seen with that id.
        return r
            .distinctBy { it.groupId() }
            .map { Pair(it.groupId(), it.groupName()) }
            .sortedWith(LabelComparator(0))
            .map { pair ->
                ExpandableListItem(
                    pair.second,
                    r
                        .filter { it.groupId() == pair.first }
                        .sortedWith(LabelComparator(1))
                )
            }
    }
}
