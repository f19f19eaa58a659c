package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of txn_last_change_password. */
data class LastChangePassword(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "change_date")
    var changeDate: String,
    /** 1 while the change waits to be posted: the sync reads the rows with new_entry = 1. */
    @Json(name = "new_entry")
    var newEntry: Int = 1
)
