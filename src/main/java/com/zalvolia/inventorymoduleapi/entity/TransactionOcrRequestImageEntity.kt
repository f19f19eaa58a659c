package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonClass

// An image of an OCR request as the inventory database stores it and the sync API sends it.
@JsonClass(generateAdapter = true)
data class TransactionOcrRequestImageEntity(
    var id: Long = 0L,
    var headerId: Long = 0L,
    var s3Key: String? = null,
    var filename: String = "",
    var createdDate: String = "",
    var version: Long = 0L,
    var resultStatus: Int? = null,
    var imageStatus: Int? = null,
    var status: Int? = null
)
