package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's form of PostPopTransactionDetail, as its adapter reads and writes it. */
data class ApiPostPopTransactionDetail(
    @Json(name = "local_id")
    var localId: Long = 0,
    @Json(name = "header_id")
    var headerId: Long = 0,
    @Json(name = "promo_id")
    var promoId: Long = 0,
    @Json(name = "material_id")
    var materialId: Long = 0,
    @Json(name = "allocation")
    var allocation: Int? = null,
    @Json(name = "type")
    var type: Int? = null,
    @Json(name = "reference_number")
    var referenceNo: String? = null,
    @Json(name = "quantity")
    var quantity: Int? = null,
    @Json(name = "date")
    var date: String? = null,
    @Json(name = "remarks")
    var remarks: String? = null,
    @Json(name = "received_by")
    var receivedBy: String? = null,
    @Json(name = "reason_id")
    var reasonId: Long? = null
)
