package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class Company(
    var id: Int,
    var code: String?,
    var name: String?,
    var status: Int,
    var createdDate: String?,
    var modifiedBy: String?,
    var modifiedDate: String?,
    var version: Int
)
