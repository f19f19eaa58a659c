package app.cache.model

/** A transaction with the store it was made at. */
data class StoreTransactionSummary(
    var storeName: String? = null,
    var storeId: Long = 0,
    var transactionDate: String? = null,
    var transactionId: Long = 0
)
