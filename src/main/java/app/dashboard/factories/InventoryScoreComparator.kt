/*
 * Sorts attendance items by value in descending order by swapping the operands, so null values
 * come last.
 */
package app.dashboard.factories

import app.dashboard.model.AttendanceItem

class InventoryScoreComparator : Comparator<AttendanceItem> {

    override fun compare(
        o1: AttendanceItem,
        o2: AttendanceItem
    ): Int {

        val t1 = o2.value
        val t2 = o1.value
        return compareValues(t1, t2)
    }
}
