package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class AutoCorrectMapEntity(
    var id: Long,
    var charReference: String?,
    var convertTo: String?,
    var status: Int,
    var version: Int
)
