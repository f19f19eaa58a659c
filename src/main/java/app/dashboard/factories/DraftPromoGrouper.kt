package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableListItem

object DraftPromoGrouper : Function<List<StoreTransactionSummary>, List<ExpandableListItem>> {
    override fun apply(items: List<StoreTransactionSummary>): List<ExpandableListItem> {
        // Keeps one entry per promo name, in the order each name first appears.
        val uniqueItemNames = items.distinctBy { it.promoName }

        // Groups sort stably by ascending promoRate.
        return uniqueItemNames.map { promo ->
            ExpandableListItem(
                header = promo.promoName,
                items = items.filter { it.promoName == promo.promoName }
                    .sortedWith(PromoRateAscComparator())
            )
        }
    }

}
