package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.StoreTransactionSummary

object DraftCompetitorPromoGrouper : Function<List<StoreTransactionSummary>, List<ExpandableListItem<StoreTransactionSummary>>> {
    /**
     * Transforms a flat list of StoreTransactionSummary into grouped ExpandableListItem,
     * where:
     *  - Each group represents one promo name
     *  - Entries inside a group are sorted by date
     */
    override fun apply(input: List<StoreTransactionSummary>): List<ExpandableListItem<StoreTransactionSummary>> {
        // Each distinct promo name rescans the full list, so the work grows with names times rows.
        val allPromo = input

        // One group per promo name, in order of first appearance; rows with equal dates keep input
        // order because sortedWith is stable.
        val distinctPromo = allPromo
            .distinctBy { it.storeName }

        // Map each distinct promo into an ExpandableListItem
        return distinctPromo
            .map { promoName ->

                // Find entries that share this promo name
                val promoNew = allPromo.filter { it.storeName == promoName.storeName }
                          .sortedWith(PromoDateComparator2())
                // Map to ExpandableListItem — show the promo name in the header
                ExpandableListItem(
                    title = promoName.storeName ?: "",
                    items = promoNew
                )
            }

    }
}
