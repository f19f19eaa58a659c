package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class OcrMapEntity {
    var id: Long = 0L
    var channelId: Long? = null
    var storeId: Long? = null
    var status: Int = 0
    var version: Long = 0L
}
