package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_form_mapping_v2. */
data class FormMap(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "form_id")
    var formId: Long = 0,
    @Json(name = "row_number")
    var rowNumber: Int = 0,
    @Json(name = "row_status")
    var rowStatus: Int = 0,
    @Json(name = "is_required")
    @get:JvmName("getIsRequired") @set:JvmName("setIsRequired")
    var isRequired: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "user_type_id")
    var userTypeId: Long? = null,
    @Json(name = "store_channel_id")
    var storeChannelId: Long? = null,
    @Json(name = "channel_id")
    var channelId: Long? = null,
    @Json(name = "region_id")
    var regionId: Long? = null,
    @Json(name = "store_id")
    var storeId: Long? = null
)
