package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class Channel {
    var id: Long = 0L
    var code: String? = null
    var name: String? = null
    var status: Long = 0L
    var version: Long = 0L
}
