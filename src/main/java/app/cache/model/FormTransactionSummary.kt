package app.cache.model

/** A form transaction in a list. */
data class FormTransactionSummary(
    var id: Long = 0,
    var formId: Long = 0,
    var transactionCode: String? = null,
    var formName: String? = null,
    var timestamp: String? = null,
    @get:JvmName("getIsFinalized") @set:JvmName("setIsFinalized")
    var isFinalized: Boolean = false,
    var forSending: Boolean = false,
    var status: Int = 0
)
