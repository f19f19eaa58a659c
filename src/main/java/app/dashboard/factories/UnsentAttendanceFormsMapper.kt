package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.AttendanceForm2
import app.di.ExpandableListItem

/**
 * Group names must be non-null, or the !! below throws.
 */
@PublishedApi
internal object UnsentAttendanceFormsMapper : Function<Any?, Any?> {
    override fun apply(r: Any?): Any? {
        r as List<AttendanceForm2>

        // Groups are ordered with DetailComparator(0), and items within each group with
        // DetailComparator(1).
        return r
            .distinctBy { it.groupName() }
            .sortedWith(DetailComparator(0))
            .map {
                ExpandableListItem(
                    it.groupName()!!,
                    r
                        .filter { form -> form.groupName() == it.groupName() }
                        .sortedWith(DetailComparator(1))
                )
            }
    }
}
