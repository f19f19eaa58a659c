package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class InventoryTabEntity(
    var id: Long,
    var name: String?,
    var status: Int,
    var version: Int
)
