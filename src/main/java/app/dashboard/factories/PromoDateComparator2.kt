/*
 * Sorts store transaction summaries by transaction date in ascending order; compareValues puts
 * null dates first.
 */
package app.dashboard.factories

import app.cache.model.StoreTransactionSummary

class PromoDateComparator2 : Comparator<StoreTransactionSummary> {
    override fun compare(o1: StoreTransactionSummary, o2: StoreTransactionSummary): Int {
        return compareValues(o1.transactionDate, o2.transactionDate)
    }

}
