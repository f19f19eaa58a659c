package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** A promo transaction detail as posted to the server; local_id is the row id here. */
data class ApiPostPromoTransactionDetail(
    @Json(name = "local_id")
    var localId: Long = 0,
    @Json(name = "header_id")
    var headerId: Long = 0,
    @Json(name = "promo_id")
    var promoId: Long = 0,
    @Json(name = "bundles")
    var bundles: Int? = null,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "date_executed")
    var dateExecuted: String? = null,
    @Json(name = "reason_id")
    var reasonId: Long? = null,
    @Json(name = "remarks")
    var remarks: String? = null
)
