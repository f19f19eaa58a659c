package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_promo. */
data class Promo(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "code")
    var code: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "type_id")
    var typeId: Long = 0,
    @Json(name = "location_id")
    var locationId: Long = 0,
    @Json(name = "mechanics")
    var mechanics: String,
    @Json(name = "start_date")
    var startDate: String,
    @Json(name = "end_date")
    var endDate: String,
    @Json(name = "photo_ref_s3_key")
    var photoRefS3Key: String? = null,
    @Json(name = "bundles")
    var bundles: Int = 0,
    @Json(name = "has_photo")
    var hasPhoto: Int = 0,
    @Json(name = "photo_count")
    var photoCount: Int = 0,
    @Json(name = "photo_source")
    var photoSource: Int = 0,
    @Json(name = "has_remarks")
    var hasRemarks: Int = 0,
    @Json(name = "remarks_label")
    var remarksLabel: String? = null,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "created_date")
    var createdDate: String,
    @Json(name = "modified_by")
    var modifiedBy: String,
    @Json(name = "modified_date")
    var modifiedDate: String,
    @Json(name = "version")
    var version: Int = 0
)
