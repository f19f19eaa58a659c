package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableListItem

object UnsentPromoGrouper : Function<List<StoreTransactionSummary>, List<ExpandableListItem>> {
    override fun apply(items: List<StoreTransactionSummary>): List<ExpandableListItem> {
        // Headers keep the order in which each promo name first appears.
        val uniqueItemNames = items.distinctBy { it.promoName }

        // Groups are sorted stably, so equal rates keep their input order.
        return uniqueItemNames.map { promo ->
            ExpandableListItem(
                header = promo.promoName,
                items = items.filter { it.promoName == promo.promoName }
                    .sortedWith(PromoRateOrderComparator())
            )
        }
    }

}
