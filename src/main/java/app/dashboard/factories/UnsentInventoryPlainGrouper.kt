/*
 * Groups attendance items into sections by itemName, keeping the first item per storeId. A null
 * name gets an empty title.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.dashboard.model.AttendanceItem
import app.di.ExpandableListItem

object UnsentInventoryPlainGrouper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    override fun apply(items: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> {
        // Section order uses the stockCount of each name's first item, largest first, with null
        // counts last.
        val uniqueItemNames = items.distinctBy { it.itemName }.sortedWith(StockQuantityDescComparator())
            .map { it.itemName }

        return uniqueItemNames.map { itemName ->
            ExpandableListItem(
                title = itemName ?: "",
                items = items.filter { it.itemName == itemName }
                    .distinctBy { it.storeId }
            )
        }
    }

}
