/*
 * Holds one price survey transaction for sync: its code, store, cycle, module, status and version,
 * its start and end places with coordinates, device and server audit stamps, and its detail rows
 * as entities. Gson maps each property to the snake_case key in its @SerializedName, so store_id
 * fills ownerId. Only id, transactionCode, status and version can be reassigned after
 * construction. headerId and detailId become 0 when a caller leaves them out.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyDetailEntity
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class. Equality and copy() cover only the constructor
 * properties, including the whole details list, so recordId is left out of both.
 */
@JsonClass(generateAdapter = true)
data class ApiPriceSurveyTransactionData(
    @SerializedName("id")
    var id: Long,
    @SerializedName("transaction_code")
    var transactionCode: String,
    @SerializedName("user_id")
    val userId: Long?,
    @SerializedName("cycle_id")
    val cycleId: Long?,
    @SerializedName("store_id")
    val ownerId: Long,
    @SerializedName("device_modified_by")
    val deviceModifiedBy: String?,
    @SerializedName("device_modified_date")
    val deviceModifiedDatetime: String?,
    @SerializedName("device_created_date")
    val deviceCreatedTime: String?,
    @SerializedName("modified_by")
    val modifiedBy: String?,
    @SerializedName("modified_date")
    val modifiedDatetime: String?,
    @SerializedName("module_id")
    val moduleId: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("version")
    var version: Long,
    @SerializedName("start_location")
    val startLocation: String?,
    @SerializedName("start_latitude")
    val startLatitude: Double?,
    @SerializedName("start_longitude")
    val startLongitude: Double?,
    @SerializedName("end_location")
    val endLocation: String?,
    @SerializedName("end_latitude")
    val endLatitude: Double?,
    @SerializedName("end_longitude")
    val endLongitude: Double?,
    @SerializedName("updated_by")
    val updatedBy: String?,
    @SerializedName("message_read")
    val messageRead: Int?,
    @SerializedName("message_read_datetime")
    val messageReadDatetime: String?,
    @SerializedName("created_by")
    val createdBy: String?,
    @SerializedName("details")
    val details: List<TransactionPriceSurveyDetailEntity>,
    @SerializedName("header_id")
    val headerId: Long? = 0,
    @SerializedName("detail_id")
    val detailId: Long? = 0,
) {
    /** The name the generated adapter writes "id" from. */
    val recordId: Long get() = id
}
