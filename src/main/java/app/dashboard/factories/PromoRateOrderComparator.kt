package app.dashboard.factories

import app.cache.model.StoreTransactionSummary

class PromoRateOrderComparator : Comparator<StoreTransactionSummary> {
    override fun compare(o1: StoreTransactionSummary, o2: StoreTransactionSummary): Int {
        // Same ordering as PromoRateAscComparator: ascending by date, with null dates first.
        return compareValues(o1.transactionDate, o2.transactionDate)
    }
}
