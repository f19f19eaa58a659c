/*
 * Groups attendance forms into expandable list items, one per distinct store name, each holding
 * every form with that name.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.AttendanceForm2
import app.di.ExpandableListItem
import unnamed.DetailComparator

@PublishedApi
internal object UnsentAttendanceFormsMapper : Function<List<AttendanceForm2>, List<ExpandableListItem<AttendanceForm2>>> {
    override fun apply(r: List<AttendanceForm2>): List<ExpandableListItem<AttendanceForm2>> {
        r as List<AttendanceForm2>

        // Groups are ordered with DetailComparator<AttendanceForm2>(0), and items within each group with
        // DetailComparator<AttendanceForm2>(1).
        return r
            .distinctBy { it.storeName }
            .sortedWith(DetailComparator<AttendanceForm2>(0))
            .map {
                // The store name must be non-null, since the double-bang throws otherwise; for
                // forms named A, B, A, group A gets two forms and B one.
                ExpandableListItem(
                    it.storeName!!,
                    r
                        .filter { form -> form.storeName == it.storeName }
                        .sortedWith(DetailComparator<AttendanceForm2>(1))
                )
            }
    }
}
