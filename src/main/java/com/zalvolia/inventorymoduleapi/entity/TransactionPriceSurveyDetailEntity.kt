package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonClass

// A price survey detail row as the inventory database stores it and the sync API sends it.
@JsonClass(generateAdapter = true)
data class TransactionPriceSurveyDetailEntity(
    var id: Long = 0L,
    var headerId: Long = 0L,
    var itemId: Long = 0L,
    var uomId: Long = 0L,
    var price: Double? = null,
    var status: Int = 0
)
