/*
 * Sorts inventory items by store name in descending order by swapping the operands, so null names
 * come last.
 */
package app.dashboard.factories

import app.cache.model.InventoryItem

class InventoryComparator : Comparator<InventoryItem> {

    override fun compare(
        o1: InventoryItem,
        o2: InventoryItem
    ): Int {

        val t1 = o2.storeName
        val t2 = o1.storeName
        return compareValues(t1, t2)
    }
}
