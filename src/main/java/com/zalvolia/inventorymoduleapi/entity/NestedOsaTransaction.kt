package com.zalvolia.inventorymoduleapi.entity

/**
 * An OSA transaction as the OSA sync posts and downloads it: the transaction_osa_header columns
 * with the header's detail rows nested inside it.
 */
class NestedOsaTransaction(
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
    var createdBy: String?,
    var details: List<TransactionOsaDetail>
) {
    // The header and detail id a downloaded page ends on, which the next page request starts from.
    var headerId: Long? = null
    var detailId: Long? = null
}
