package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of txn_promo_detail. */
data class PromoTransactionDetail(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "host_id")
    var hostId: Long = 0,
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
    var remarks: String? = null,
    @Json(name = "has_update")
    var hasUpdate: Int = 0,
    @Json(name = "new_entry")
    var newEntry: Int = 0
)
