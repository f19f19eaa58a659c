package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.dashboard.model.AttendanceItem

object UnsentInventoryByItemGrouper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    /**
     * Transforms a flat list of AttendanceItem into grouped ExpandableListItem,
     * where:
     *  - Each group represents one group name, ordered by rank (highest first)
     *  - Items inside a group are distinct by item key
     */
    override fun apply(input: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> {
        val allItems = input

        // Each group is placed by the rank of its first item, since distinctBy keeps the first row
        // per name; higher ranks come first.
        val distinctGroups = allItems.distinctBy { it.groupName }
                .sortedWith(InventoryScoreComparator())
                .map { it.groupName }

        return distinctGroups.map { groupName ->

                    // Get all items for this group
                    val itemsInGroup = allItems.filter { it.groupName == groupName }
                    // Repeated item keys keep their first occurrence, and items stay in input
                    // order.
                    val distinctItems = itemsInGroup.distinctBy { it.id }

                    // Map to ExpandableListItem
                    ExpandableListItem(
                        title = groupName ?: "",
                        items = distinctItems
                    )
                }

}
}
