package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of txn_pop_detail. */
data class PopTransactionDetail(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "host_id")
    var hostId: Long = 0,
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
    @Json(name = "reference_no")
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
    var reasonId: Long? = null,
    @Json(name = "new_entry")
    var newEntry: Int = 0,
    @Json(name = "has_update")
    var hasUpdate: Int = 0
)
