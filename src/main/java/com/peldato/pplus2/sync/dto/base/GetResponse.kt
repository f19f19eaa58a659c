package com.peldato.pplus2.sync.dto.base

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// A list of the requested objects and some meta data.
@JsonClass(generateAdapter = true)
open class GetResponse<T>(
    @Json(name = "data") var data: List<T> = emptyList(),
    @Json(name = "metadata") var metadata: Metadata = Metadata()
)
