/*
 * Also orders attendance items by stockCount, largest first, with null counts sorted after all
 * others.
 */
package app.dashboard.factories

import app.dashboard.model.AttendanceItem

class StockQuantityDescComparator : Comparator<AttendanceItem> {
    override fun compare(o1: AttendanceItem, o2: AttendanceItem): Int {
        return compareValues(o2.stockCount, o1.stockCount)
    }
}
