package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonClass

// An OCR request row as the inventory database stores it and the sync API sends it.
@JsonClass(generateAdapter = true)
open class TransactionOcrRequestEntity(
    var id: Long = 0L,
    var userId: Long = 0L,
    var storeId: Long = 0L,
    var cycleId: Long = 0L,
    var templateId: Long = 0L,
    var month: String = "",
    var moduleCode: String = "",
    var count: Int = 0,
    var version: Long = 0L,
    var status: Int? = null
)
