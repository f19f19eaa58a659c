package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** A planned store visit of txn_itinerary as the server sends it and as it is posted (local_id is the row id here). */
data class ApiItinerary(
    @Json(name = "local_id")
    var localId: Long = 0,
    @Json(name = "id")
    var hostId: Long = 0,
    @Json(name = "store_id")
    var storeId: Long = 0,
    @Json(name = "agenda")
    var agenda: String = "",
    @Json(name = "start_date")
    var startDate: String = "",
    @Json(name = "cancel_reason_id")
    var cancelReasonId: Long? = null,
    @Json(name = "remarks")
    var remarks: String? = null,
    @Json(name = "cancel_remarks")
    var cancelRemarks: String? = null,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "created_date")
    var createdDate: String = "",
    @Json(name = "modified_date")
    var modifiedDate: String = ""
)
