package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_frequency. */
data class FrequencyEntity(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "code")
    var code: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "version")
    var version: Long = 0,
    @Json(name = "created_date")
    var createdDate: String,
    @Json(name = "modified_date")
    var modifiedDate: String
) {
    /** The code under the name the activity details screen reads it by (DAILY, WEEKLY ...). */
    val frequency: String get() = code
}
