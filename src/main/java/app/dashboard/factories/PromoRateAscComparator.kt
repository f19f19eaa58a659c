package app.dashboard.factories

import app.cache.model.StoreTransactionSummary

class PromoRateAscComparator : Comparator<StoreTransactionSummary> {
    override fun compare(o1: StoreTransactionSummary, o2: StoreTransactionSummary): Int {
        // Ascending by transactionDate, with a null date sorted first.
        return compareValues(o1.transactionDate, o2.transactionDate)
    }
}
