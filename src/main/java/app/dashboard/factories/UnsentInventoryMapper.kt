/*
 * Groups attendance items by group name into expandable list items, dropping repeated ids within a
 * group.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.dashboard.model.AttendanceItem
import app.di.ExpandableListItem

@PublishedApi
internal object UnsentInventoryMapper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    override fun apply(r: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> {
        r as List<AttendanceItem>
        // Group order follows the value of each name's first item, highest first: first items
        // valued 3 and 7 put the 7 group first.
        return r
            .distinctBy { it.groupName }
            .sortedWith(DescendingValueComparator<AttendanceItem>())
            .map { it.groupName }
            .map { s -> ExpandableListItem(
                s ?: "",
                r
                    .filter { it.groupName == s }
                    .distinctBy { it.id }
            ) }
    }
}
