package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_promo_mapping. */
data class PromoMap(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "promo_id")
    var promoId: Long = 0,
    @Json(name = "group_id")
    var groupId: Long = 0,
    @Json(name = "store_id")
    var storeId: Long = 0,
    @Json(name = "region_id")
    var regionId: Long = 0,
    @Json(name = "store_channel_id")
    var storeChannelId: Long = 0,
    @Json(name = "channel_id")
    var channelId: Long = 0,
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
