package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of txn_last_change_password. */
data class LastChangePassword(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "change_date")
    var changeDate: String,
    @Json(name = "new_entry")
    var newEntry: Int = 0
)
