package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** A break as the server sends it, tied to its time-in by the server's id. */
data class ApiBreakFetch(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "host_id")
    var hostId: Long = 0,
    @Json(name = "attendance_id")
    var attendanceId: Long = 0,
    @Json(name = "attendance_host_id")
    var attendanceHostId: Long = 0,
    @Json(name = "start_time")
    var startTime: String = "",
    @Json(name = "start_location")
    var startLocation: String? = null,
    @Json(name = "start_latitude")
    var startLatitude: Double? = null,
    @Json(name = "start_longitude")
    var startLongitude: Double? = null,
    @Json(name = "start_is_mocked")
    var startIsMocked: Int = 0,
    @Json(name = "start_break_reason")
    var startBreakReason: Int = 0,
    @Json(name = "start_comments")
    var startComments: String? = null,
    @Json(name = "start_is_server_time")
    var startIsServerTime: Int = 1,
    @Json(name = "end_time")
    var endTime: String? = null,
    @Json(name = "end_location")
    var endLocation: String? = null,
    @Json(name = "end_latitude")
    var endLatitude: Double? = null,
    @Json(name = "end_longitude")
    var endLongitude: Double? = null,
    @Json(name = "end_is_mocked")
    var endIsMocked: Int = 0,
    @Json(name = "end_break_reason")
    var endBreakReason: Int = 0,
    @Json(name = "end_comments")
    var endComments: String? = null,
    @Json(name = "end_is_server_time")
    var endIsServerTime: Int = 1,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "created_date")
    var createdDate: String = "",
    @Json(name = "modified_date")
    var modifiedDate: String = ""
)
