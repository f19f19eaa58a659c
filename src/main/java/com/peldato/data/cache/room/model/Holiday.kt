package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_holiday: a holiday on [date] (yyyy-MM-dd), which the timesheet marks H. */
data class Holiday(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "date")
    var date: String,
    @Json(name = "userId")
    var userId: Long = 0,
    @Json(name = "modified_date")
    var modifiedDate: String
)
