package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_promo_item_mapping. */
data class PromoItemMap(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "promo_id")
    var promoId: Long = 0,
    @Json(name = "type")
    var type: Int = 0,
    @Json(name = "reference_id")
    var referenceId: Long = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "created_date")
    var createdDate: String,
    @Json(name = "modified_by")
    var modifiedBy: String,
    @Json(name = "modified_date")
    var modifiedDate: String,
    @Json(name = "version")
    var version: Int = 0
)
