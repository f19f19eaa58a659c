package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** A message of txn_message as the server sends it and as it is posted (local_id is the row id here). */
data class ApiMessage(
    @Json(name = "local_id")
    var localId: Long = 0,
    @Json(name = "id")
    var hostId: Long = 0,
    @Json(name = "to_id")
    var toId: Long = 0,
    @Json(name = "from_id")
    var fromId: Long = 0,
    @Json(name = "thread_id")
    var threadId: String = "",
    @Json(name = "message")
    var message: String = "",
    @Json(name = "is_read")
    var isRead: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "read_date")
    var readDate: String? = null,
    @Json(name = "created_date")
    var createdDate: String = ""
)
