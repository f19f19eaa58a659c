/*
 * Orders store transaction summaries by transaction date, earliest first, using the date's natural
 * ordering.
 */
package app.dashboard.factories

import app.cache.model.StoreTransactionSummary

internal class PromoDateComparator<T> : Comparator<StoreTransactionSummary> {
    override fun compare(o1: StoreTransactionSummary, o2: StoreTransactionSummary): Int =
        compareValues(o1.transactionDate, o2.transactionDate)
}
