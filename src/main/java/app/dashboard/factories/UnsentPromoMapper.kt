package app.dashboard.factories

import androidx.arch.core.util.Function
import app.cache.model.StoreTransactionSummary
import app.di.ExpandableListItem

/**
 * Groups keep the order in which their names first appear, because only the items are sorted.
 */
@PublishedApi
internal object UnsentPromoMapper : Function<Any?, Any?> {
    override fun apply(r: Any?): Any? {
        r as List<StoreTransactionSummary>

        return r
            .distinctBy { it.groupName() }
            .map { s -> ExpandableListItem(s.groupName(), r.filter { it.groupName() == s.groupName() }.sortedWith(PromoDateComparator<StoreTransactionSummary>())) }
    }
}
