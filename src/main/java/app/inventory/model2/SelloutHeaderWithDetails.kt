/*
 * Carries a sellout transaction header together with its detail lines and two optional ids, so
 * that one JSON object holds the whole transaction.
 */
package app.inventory.model2

import com.zalvolia.inventorymoduleapi.entity.SelloutTransactionHeader
import com.google.gson.annotations.SerializedName

/**
 * The leading parameters are not properties of this class; they are passed in the same order to
 * the SelloutTransactionHeader constructor, so that order has to match it. Only details, header_id
 * and detail_id get JSON keys here. headerId and detailId may be null and default to 0 when a
 * Kotlin caller leaves them out.
 */
class SelloutHeaderWithDetails (
    id: Long,
    batchId: Long,
    transactionDate: String,
    txnCode: String,
    storeId: Long,
    channelId: Int,
    referenceCode: String?,
    remarks: String?,
    customerCode: String?,
    customerName: String?,
    salesmanCode: String?,
    salesmanId: Long,
    userId: String,
    deviceId: Long,
    sourceCode: String?,
    sourceName: String?,
    statusText: String?,
    comment: String?,
    syncStatus: Int,
    note: String?,
    totalAmount: Double?,
    taxAmount: Double?,

    @SerializedName("details")
    val selloutDetailEntities: List<SelloutDetailEntity>,

    @SerializedName("header_id")
    val headerId: Long? = 0,

    @SerializedName("detail_id")
    val detailId: Long? = 0,
) : SelloutTransactionHeader(
        id, batchId, transactionDate, txnCode, storeId, channelId, referenceCode, remarks,
        customerCode, customerName, salesmanCode, salesmanId, userId,
        deviceId, sourceCode, sourceName, statusText, comment, syncStatus, note,
        totalAmount, taxAmount
    )
