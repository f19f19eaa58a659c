/*
 * Groups store transaction summaries into expandable sections by storeName, one per distinct name,
 * each holding that name's summaries ordered by date with null dates first.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableListItem

object DraftPromoGrouper : Function<List<StoreTransactionSummary>, List<ExpandableListItem<StoreTransactionSummary>>> {
    override fun apply(items: List<StoreTransactionSummary>): List<ExpandableListItem<StoreTransactionSummary>> {
        // Keeps the first summary for each storeName, so sections follow first appearance; a null
        // name makes one section with an empty title.
        val uniqueItemNames = items.distinctBy { it.storeName }

        // Groups sort stably by ascending transactionDate.
        return uniqueItemNames.map { promo ->
            ExpandableListItem(
                title = promo.storeName ?: "",
                items = items.filter { it.storeName == promo.storeName }
                    .sortedWith(PromoRateAscComparator())
            )
        }
    }

}
