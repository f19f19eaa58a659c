package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** An activity item detail as the server sends and takes it. */
data class ApiActivityItemDetail(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "header_id")
    var headerId: Long = 0,
    @Json(name = "activity_field_mapping_id")
    var activityFieldMappingId: Long? = null,
    @Json(name = "s3_path")
    var s3Path: String? = null,
    @Json(name = "answer")
    var answer: String? = null,
    @Json(name = "new_entry")
    var newEntry: Int = 0
)
