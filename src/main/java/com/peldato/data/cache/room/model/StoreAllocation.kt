package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_store_allocation. */
data class StoreAllocation(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "channel_id")
    var channelId: Long? = null,
    @Json(name = "store_id")
    var storeId: Long? = null,
    @Json(name = "promo_id")
    var promoId: Long = 0,
    @Json(name = "material_id")
    var materialId: Long = 0,
    @Json(name = "allocation")
    var allocation: Int? = null,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "created_date")
    var createdDate: String? = null,
    @Json(name = "created_by")
    var createdBy: String? = null,
    @Json(name = "modified_date")
    var modifiedDate: String? = null,
    @Json(name = "modified_by")
    var modifiedBy: String? = null,
    @Json(name = "version")
    var version: Int = 0
)
