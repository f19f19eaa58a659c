package com.zalvolia.inventorymoduleapi.entity

import com.google.gson.annotations.SerializedName

// A row of the inventory database, with the fields its DAOs bind and read.
class Company(
    var id: Int,
    var code: String?,
    var name: String?,
    var status: Int,
    @SerializedName("created_date") var createdDate: String?,
    @SerializedName("modified_by") var modifiedBy: String?,
    @SerializedName("modified_date") var modifiedDate: String?,
    var version: Int
)
