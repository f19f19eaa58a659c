package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_material. */
data class Material(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "code")
    var code: String,
    @Json(name = "name")
    var name: String,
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
