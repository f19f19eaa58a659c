/*
 * Groups attendance items into expandable sections by itemName, each keeping the first item seen
 * for every storeId. Section order comes from ByFieldComparator built with 0, and the order within
 * a section from one built with 1.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.dashboard.model.AttendanceItem
import app.di.ExpandableListItem
import unnamed.ByFieldComparator

object UnsentInventoryRankedGrouper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    override fun apply(items: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> {
        // ByFieldComparator<AttendanceItem>(0) ranks only the first item seen for each name.
        val uniqueItemNames = items.distinctBy { it.itemName }.sortedWith(ByFieldComparator<AttendanceItem>(0))
            .map { it.itemName }

        // A null itemName forms one section titled with an empty string, because both distinctBy
        // and == match nulls.
        return uniqueItemNames.map { itemName ->
            ExpandableListItem(
                title = itemName ?: "",
                items = items.filter { it.itemName == itemName }
                    .distinctBy { it.storeId }.sortedWith(ByFieldComparator<AttendanceItem>(1))
            )
        }
    }

}
