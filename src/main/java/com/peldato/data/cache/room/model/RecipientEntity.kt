package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_recipient. */
data class RecipientEntity(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "status")
    var status: Int = 0
)
