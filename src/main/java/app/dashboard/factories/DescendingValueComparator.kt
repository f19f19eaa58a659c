/*
 * Orders attendance items by value, largest first; null values sort after all non-null ones.
 */
package app.dashboard.factories

import app.dashboard.model.AttendanceItem

internal class DescendingValueComparator<T> : Comparator<AttendanceItem> {
    override fun compare(o1: AttendanceItem, o2: AttendanceItem): Int =
        compareValues(o2.value, o1.value)
}
