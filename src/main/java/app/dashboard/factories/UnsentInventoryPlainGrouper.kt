package app.dashboard.factories

import androidx.arch.core.util.Function
import app.dashboard.model.AttendanceItem
import app.di.ExpandableListItem

object UnsentInventoryPlainGrouper : Function<List<AttendanceItem>, List<ExpandableListItem>> {
    override fun apply(items: List<AttendanceItem>): List<ExpandableListItem> {
        // Header order follows descending stockCount of the first item per name.
        val uniqueItemNames = items.distinctBy { it.itemName }.sortedWith(StockQuantityDescComparator())
            .map { it.itemName }

        // Within each group, the first item for each store wins.
        return uniqueItemNames.map { itemName ->
            ExpandableListItem(
                header = itemName,
                items = items.filter { it.itemName == itemName }
                    .distinctBy { it.storeId }
            )
        }
    }

}
