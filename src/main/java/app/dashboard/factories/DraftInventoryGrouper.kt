package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.dashboard.model.AttendanceItem

object DraftInventoryGrouper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    /**
     * Transforms a flat list of AttendanceItem into grouped ExpandableListItem,
     * where:
     *  - Each group represents one group name
     *  - Items inside a group are distinct by item key and sorted
     */
    override fun apply(input: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> {
        val allItems = input

        // Groups are ordered alphabetically by group name, one per distinct name.
        val distinctGroups = allItems.distinctBy {  it.groupName }
                .sortedWith(compareBy {  it.groupName })
                .map { it.groupName }

        return distinctGroups.map {
                    val groupName = it

                    // Get all items for this group
                    val itemsInGroup = allItems.filter { it.groupName == groupName }
                    // The first item per item key is kept, then items are sorted by key; for
                    // example keys B, A, B give A, B.
                    val distinctItems = itemsInGroup.distinctBy { it.id }
                    val sortedItems = distinctItems.sortedWith(compareBy { it.id })

                    // Map to ExpandableListItem
                    ExpandableListItem(
                        title = groupName ?: "",
                        items = sortedItems
                    )
                }

}
}
