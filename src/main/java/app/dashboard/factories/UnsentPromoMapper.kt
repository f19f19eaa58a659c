/*
 * Groups transaction summaries by store name, sorting each group by transaction date.
 */
package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableListItem

@PublishedApi
internal object UnsentPromoMapper : Function<List<StoreTransactionSummary>, List<ExpandableListItem<StoreTransactionSummary>>> {
    override fun apply(r: List<StoreTransactionSummary>): List<ExpandableListItem<StoreTransactionSummary>> {
        r as List<StoreTransactionSummary>

        // Groups keep the order in which each store name first appears, and a null name gives an
        // empty label.
        return r
            .distinctBy { it.storeName }
            .map { s -> ExpandableListItem(s.storeName ?: "", r.filter { it.storeName == s.storeName }.sortedWith(PromoDateComparator<StoreTransactionSummary>())) }
    }
}
