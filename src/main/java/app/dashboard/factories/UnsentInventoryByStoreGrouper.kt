package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.InventoryItem

object UnsentInventoryByStoreGrouper : Function<List<InventoryItem>, List<ExpandableListItem<InventoryItem>>> {
    /**
     * Transforms a flat list of InventoryItem into grouped ExpandableListItem,
     * where:
     *  - Each group represents one store, stores in descending name order
     *  - InventoryItems inside a store are distinct by item key
     *  - A missing store name is shown as "Unknown Store"
     */
    override fun apply(input: List<InventoryItem>): List<ExpandableListItem<InventoryItem>> {
        // Within a store, the first item per item key is kept and items stay in input order.
        val allItems = input

        // InventoryComparator orders stores by descending name and puts a null store last; that
        // null group is then labelled "Unknown Store".
        val distinctStores = allItems
            .distinctBy { it.storeName }
            .sortedWith(InventoryComparator())
            .map { it.storeName }
        // Map each distinct store into an ExpandableListItem
        return distinctStores.map { store ->
                    // Find entries that share this store
                    val storeItem = allItems
                        .filter { it.storeName == store }
                        .distinctBy { it.itemKey }

                    // Map to ExpandableListItem
                    ExpandableListItem(
                        title = store ?: "Unknown Store",
                        items = storeItem
                    )
                }

}
}
