package com.zalvolia.inventorymoduleapi.entity

import com.google.gson.annotations.SerializedName

// A row of the inventory database, with the fields its DAOs bind and read.
class InventoryModeEntity(
    var id: Long,
    var description: String?,
    @SerializedName("mapping_key") var mappingKey: String?,
    @SerializedName("inventory_tab_id") var inventoryTabId: Long,
    var status: Int,
    var version: Int
)
