/*
 * Groups attendance items by itemName into expandable sections holding one item per storeId.
 * Section and item order come from DescriptorOrderComparator built with 0 and with 1.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.dashboard.model.AttendanceItem
import app.di.ExpandableListItem
import unnamed.DescriptorOrderComparator

object UnsentInventorySortedGrouper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    override fun apply(items: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> {
        val uniqueItemNames = items.distinctBy { it.itemName }.sortedWith(DescriptorOrderComparator(0))
            .map { it.itemName }

        // Deduplication by storeId runs before sorting, so input order, not the comparator,
        // decides which item of a store survives.
        return uniqueItemNames.map { itemName ->
            ExpandableListItem(
                title = itemName ?: "",
                items = items.filter { it.itemName == itemName }
                    .distinctBy { it.storeId }.sortedWith(DescriptorOrderComparator(1))
            )
        }
    }

}
