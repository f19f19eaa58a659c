package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class OcrApiEntity(
    var id: Long,
    var code: String?,
    var name: String?,
    var status: Int,
    var version: Int
)
