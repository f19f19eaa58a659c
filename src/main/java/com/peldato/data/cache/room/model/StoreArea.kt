package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_store_area. */
data class StoreArea(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "code")
    var code: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "status")
    var status: Int = 0
)
