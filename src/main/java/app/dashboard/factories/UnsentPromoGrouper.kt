/*
 * Groups store transaction summaries into expandable sections by storeName, in first-appearance
 * order. Each section's summaries are sorted by transactionDate with PromoRateOrderComparator,
 * which puts null dates first.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableListItem

object UnsentPromoGrouper : Function<List<StoreTransactionSummary>, List<ExpandableListItem<StoreTransactionSummary>>> {
    override fun apply(items: List<StoreTransactionSummary>): List<ExpandableListItem<StoreTransactionSummary>> {
        // A null storeName yields a single section with an empty title. Summaries within a section
        // are all kept, none deduplicated.
        val uniqueItemNames = items.distinctBy { it.storeName }

        // Groups are sorted stably, so equal dates keep their input order.
        return uniqueItemNames.map { promo ->
            ExpandableListItem(
                title = promo.storeName ?: "",
                items = items.filter { it.storeName == promo.storeName }
                    .sortedWith(PromoRateOrderComparator())
            )
        }
    }

}
