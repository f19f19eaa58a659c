package app.dashboard.factories

import app.cache.model2.InventoryEntry as AttendanceItem

/**
 * Comparator used to sort attendance items by rank.
 *
 * Sorting behavior:
 * - Descending order based on item rank.
 * - Items with higher rank values appear first.
 */
class InventoryRankComparator<T> : Comparator<AttendanceItem> {

    /**
     * Compares two attendance items by their rank value.
     *
     * Sorting logic:
     *
     * ```
     * compareValues(rightItem.rank, leftItem.rank)
     * ```
     *
     * This produces descending order:
     * higher rank → appears earlier in the list.
     *
     * @param first Left-side item in comparison.
     * @param second Right-side item in comparison.
     * @return Integer indicating relative order:
     * - Negative → first comes before second
     * - Zero → equal rank
     * - Positive → first comes after second
     */
    override fun compare(
        first: AttendanceItem,
        second: AttendanceItem
    ): Int {

        // Arguments are swapped to give descending rank. Equal ranks return 0, so a stable sort
        // keeps their input order; if rank can be null, nulls sort last.
        return compareValues(
            second.rank,
            first.rank
        )
    }
}
