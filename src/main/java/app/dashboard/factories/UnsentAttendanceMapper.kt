/*
 * Groups attendance records into expandable list items keyed by store id and labelled with store
 * name.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.AttendanceRecord2
import app.di.ExpandableListItem
import unnamed.LabelComparator

@PublishedApi
internal object UnsentAttendanceMapper : Function<List<AttendanceRecord2>, List<ExpandableListItem<AttendanceRecord2>>> {
    override fun apply(r: List<AttendanceRecord2>): List<ExpandableListItem<AttendanceRecord2>> {
        r as List<AttendanceRecord2>

        // The first record for each store id supplies the label, and a null name becomes an empty
        // label; matching on id keeps two stores with one name apart.
        return r
            .distinctBy { it.storeId }
            .map { Pair(it.storeId, it.storeName) }
            .sortedWith(LabelComparator(0))
            .map { pair ->
                ExpandableListItem(
                    pair.second ?: "",
                    r
                        .filter { it.storeId == pair.first }
                        .sortedWith(LabelComparator(1))
                )
            }
    }
}
