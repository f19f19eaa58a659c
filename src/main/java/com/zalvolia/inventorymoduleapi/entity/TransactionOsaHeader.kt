package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class TransactionOsaHeader(
    var id: Long,
    var userId: Long?,
    var cycleId: Long?,
    var dateCreated: String?,
    var ownerId: Long,
    var deviceModifiedBy: String?,
    var deviceModifiedDatetime: String?,
    var deviceCreatedDatetime: String?,
    var version: Long,
    var moduleId: Long,
    var modifiedBy: String?,
    var modifiedDatetime: String?,
    var status: Int,
    var startLocation: String?,
    var startLatitude: Double?,
    var startLongitude: Double?,
    var endLocation: String?,
    var endLatitude: Double?,
    var endLongitude: Double?,
    var updatedBy: String?,
    var isMessageRead: Int?,
    var messageReadDatetime: String?,
    var createdBy: String?
) {
    // The generated DAO reads isMessageRead through getIsMessageRead().
    fun getIsMessageRead(): Int? = isMessageRead
}
