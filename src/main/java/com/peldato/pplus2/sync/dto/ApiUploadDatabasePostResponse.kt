package com.peldato.pplus2.sync.dto

import com.squareup.moshi.Json

/** The server's record of an uploaded database. */
class ApiUploadDatabasePostResponse(
    @Json(name = "s3_link") var s3Link: String? = null
)
