package com.peldato.pplus2.sync.dto

import com.squareup.moshi.JsonClass

/** The date of the last sync, posted at its end. */
@JsonClass(generateAdapter = true)
class ApiLastSyncDatePostRequest(val syncDate: String)
