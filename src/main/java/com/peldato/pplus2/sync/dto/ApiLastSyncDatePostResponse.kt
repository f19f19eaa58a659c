package com.peldato.pplus2.sync.dto

import com.squareup.moshi.Json

/** The server's record of the last sync date. */
class ApiLastSyncDatePostResponse(
    @Json(name = "sync_date") var syncDate: String? = null
)
