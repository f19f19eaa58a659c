package app.dashboard.factories

import app.attendance.AttendanceItem

class InventoryScoreComparator : Comparator<AttendanceItem> {

    override fun compare(
        o1: AttendanceItem,
        o2: AttendanceItem
    ): Int {

        // Swapped operands give descending rank, so higher ranks sort first.
        val t1 = o2.rank
        val t2 = o1.rank
        return compareValues(t1, t2)
    }
}
