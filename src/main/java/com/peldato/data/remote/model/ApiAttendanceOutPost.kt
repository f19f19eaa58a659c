package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** A time-out as posted to the server; local_id is the row id here. */
data class ApiAttendanceOutPost(
    @Json(name = "local_id")
    val localId: Long,
    @Json(name = "host_id")
    val hostId: Long,
    @Json(name = "store_id")
    val storeId: Long,
    @Json(name = "attendance_in_id")
    val attendanceInId: Long,
    @Json(name = "reason")
    val reason: Int,
    @Json(name = "comments")
    val comments: String?,
    @Json(name = "attendance_type")
    val attendanceType: Long,
    @Json(name = "location")
    val location: String?,
    @Json(name = "latitude")
    val latitude: Double?,
    @Json(name = "longitude")
    val longitude: Double?,
    @Json(name = "is_mocked")
    val isMocked: Int,
    @Json(name = "status")
    val status: Int,
    @Json(name = "created_date")
    val createdDate: String?,
    @Json(name = "device_server_created_date")
    val deviceServerCreatedDate: String?,
    @Json(name = "modified_date")
    val modifiedDate: String?,
    @Json(name = "is_server_time")
    val isServerTime: Int,
    @Json(name = "computed_distance")
    val computedDistance: Double
)
