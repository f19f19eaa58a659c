package com.zalvolia.inventorymoduleapi.entity

// A price survey header row (transaction_price_survey_header), in the column order, under the names
// its DAO uses.
data class TransactionPriceSurveyHeaderEntity(
    var _id: Long = 0L,
    var transactionCode: String? = null,
    var storeId: Long? = null,
    var cycleId: Long? = null,
    var deviceCreatedBy: Long = 0L,
    var deviceCreatedDatetime: String? = null,
    var createdDatetime: String? = null,
    var serverCreatedDatetime: String? = null,
    var syncId: Long = 0L,
    var createdBy: Long = 0L,
    var lastModifiedBy: String? = null,
    var lastModifiedDatetime: String? = null,
    var status: Int = 0,
    var startLocation: String? = null,
    var startLatitude: Double? = null,
    var startLongitude: Double? = null,
    var endLocation: String? = null,
    var endLatitude: Double? = null,
    var endLongitude: Double? = null,
    var closedBy: String? = null,
    var voidedBy: Int? = null,
    var voidedDatetime: String? = null,
    var lateBy: String? = null
) {
    // The names the price survey upload (PriceSurveyTransactionSync) reads the key and code by.
    val id: Long
        get() = _id
    val code: String
        get() = transactionCode.orEmpty()
    /** The store (owner_id): deviceCreatedBy in the column order, as the header is made and synced. */
    val ownerId: Long
        get() = deviceCreatedBy
}
