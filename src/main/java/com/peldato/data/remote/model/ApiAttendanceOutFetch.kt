package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** A time-out as the server sends it; id is the server's, replaced by the local id on download. */
data class ApiAttendanceOutFetch(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "host_id")
    var hostId: Long = 0,
    @Json(name = "attendance_in_id")
    var attendanceInId: Long = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "store_id")
    var storeId: Long = 0,
    @Json(name = "comments")
    var comments: String? = null,
    @Json(name = "is_server_time")
    var isServerTime: Int = 1,
    @Json(name = "is_mocked")
    var isMocked: Int = 0,
    @Json(name = "latitude")
    var latitude: Double? = null,
    @Json(name = "longitude")
    var longitude: Double? = null,
    @Json(name = "created_date")
    var createdDate: String = "",
    @Json(name = "modified_date")
    var modifiedDate: String = "",
    @Json(name = "computed_distance")
    var computedDistance: Double = 0.0,
    @Json(name = "reason")
    var reason: Int = 0,
    @Json(name = "attendance_type")
    var attendanceType: Long = 1,
    @Json(name = "location")
    var location: String? = null
)
