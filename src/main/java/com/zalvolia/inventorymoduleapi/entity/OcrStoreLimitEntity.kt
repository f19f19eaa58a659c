package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonClass

// How many OCR requests a store may make with one template, as the inventory database stores it.
@JsonClass(generateAdapter = true)
data class OcrStoreLimitEntity(
    var id: Long = 0L,
    var channelId: Long? = null,
    var storeId: Long? = null,
    var templateId: Long = 0L,
    var limit: Int = 0,
    var startDate: String = "",
    var status: Int = 0,
    var version: Int = 0
)
