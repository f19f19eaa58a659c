/*
 * Groups attendance items by store name. It makes one ExpandableListItem per distinct
 * fragmentName, in first-seen order, titled by that name (empty when null). Each group holds that
 * store's items with repeated ids dropped, keeping the first.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.dashboard.model.AttendanceItem
import app.di.ExpandableListItem

/** One group per store, its near-expiry drafts (one a cycle). */
object DraftNearExpiryGrouper : Function<List<AttendanceItem>, List<ExpandableListItem<AttendanceItem>>> {
    /**
     * Items whose fragmentName is null form one group titled "", because filter compares names
     * with ==.
     */
    override fun apply(items: List<AttendanceItem>): List<ExpandableListItem<AttendanceItem>> =
        items.distinctBy { it.fragmentName }.map { store ->
            ExpandableListItem(
                title = store.fragmentName ?: "",
                items = items.filter { it.fragmentName == store.fragmentName }.distinctBy { it.id }
            )
        }
}
