/*
 * Groups store transaction summaries by storeName. It makes one ExpandableListItem per distinct
 * name, in first-seen order, titled by that name (empty when null). Each group holds that store's
 * rows sorted with PromoDateComparator2, with duplicates kept.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableListItem

/** One group per store, its POP drafts by date. */
object DraftPopGrouper : Function<List<StoreTransactionSummary>, List<ExpandableListItem<StoreTransactionSummary>>> {
    /**
     * Summaries whose storeName is null fall into one group titled "", since filter compares names
     * with ==.
     */
    override fun apply(items: List<StoreTransactionSummary>): List<ExpandableListItem<StoreTransactionSummary>> =
        items.distinctBy { it.storeName }.map { store ->
            ExpandableListItem(
                title = store.storeName ?: "",
                items = items.filter { it.storeName == store.storeName }.sortedWith(PromoDateComparator2())
            )
        }
}
