package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class InventoryModeEntity(
    var id: Long,
    var description: String?,
    var mappingKey: String?,
    var inventoryTabId: Long,
    var status: Int,
    var version: Int
)
