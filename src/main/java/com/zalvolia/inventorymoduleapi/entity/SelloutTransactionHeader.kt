package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonClass

// A sellout header row as the inventory database stores it and the sync API sends it.
@JsonClass(generateAdapter = true)
open class SelloutTransactionHeader(
    var id: Long = 0L,
    var hostId: Long = 0L,
    var ownerId: Long = 0L,
    var transactionDate: String = "",
    var txnCode: String = "",
    var txnType: Long = 0L,
    var status: Int = 0,
    var deviceModifiedBy: String? = null,
    var deviceModifiedDateTime: String? = null,
    var deviceCreatedTime: String? = null,
    var modifiedBy: String? = null,
    var modifiedDateTime: String? = null,
    var moduleId: Long = 0L,
    var userId: String = "",
    var version: Long = 0L,
    var buyerName: String? = null,
    var contactNumber: String? = null,
    var remarks: String? = null,
    var s3KeyOr: String? = null,
    var imageStatus: Int = 0,
    var location: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null
) {
    // The header as a subclass that carries its details builds it, with no owner yet.
    constructor(
        id: Long, hostId: Long, transactionDate: String, txnCode: String, txnType: Long, status: Int,
        deviceModifiedBy: String?, deviceModifiedDateTime: String?, deviceCreatedTime: String?,
        modifiedBy: String?, modifiedDateTime: String?, moduleId: Long, userId: String, version: Long,
        buyerName: String?, contactNumber: String?, remarks: String?, s3KeyOr: String?, imageStatus: Int,
        location: String?, latitude: Double?, longitude: Double?
    ) : this(
        id, hostId, 0L, transactionDate, txnCode, txnType, status, deviceModifiedBy, deviceModifiedDateTime,
        deviceCreatedTime, modifiedBy, modifiedDateTime, moduleId, userId, version, buyerName, contactNumber,
        remarks, s3KeyOr, imageStatus, location, latitude, longitude
    )

    // The DAO reads the txn_type_id, device_modified_datetime and device_created_datetime columns under these names.
    fun getTxnTypeId(): Long = txnType

    fun getDeviceModifiedDatetime(): String? = deviceModifiedDateTime

    fun getDeviceCreatedDatetime(): String? = deviceCreatedTime
}
