/*
 * Groups attendance items into expandable sections by itemName. A null name gets an empty title.
 * Each section keeps only the first item seen for every storeId.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.dashboard.model.AttendanceItem
import app.di.ExpandableListItem

object UnsentInventoryGrouper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    override fun apply(items: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> {
        // Sections are ordered by the stockCount of the first item seen for each name, largest
        // first, not by any per-name total.
        val uniqueItemNames = items.distinctBy { it.itemName }.sortedWith(StockCountDescComparator())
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
