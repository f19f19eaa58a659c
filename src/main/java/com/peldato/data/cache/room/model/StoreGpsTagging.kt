/*
 * Holds one store GPS tagging record that a Moshi-generated adapter reads from and writes to JSON;
 * coordinates and location may be null, while remarks and both dates are required.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreGpsTagging @JvmOverloads constructor(
    @Json(name = "id")
    var id : Long = 0,
    @Json(name = "local_id")
    var hostId: Long = 0,
    @Json(name = "user_id")
    var userId : Long = 0,
    @Json(name = "store_id")
    var storeId : Long = 0,
    @Json(name = "latitude")
    var latitude: Double?,
    @Json(name = "longitude")
    var longitude: Double?,
    @Json(name = "location")
    var location: String?,
    @Json(name = "store_area_id")
    var storeAreaId : Long = 0,
    @Json(name = "remarks")
    var remarks: String,
    @Json(name = "status")
    var status: Int = 1,
    @Json(name = "created_date")
    var createdDate: String,
    @Json(name = "modified_date")
    var modifiedDate: String,
    @Json(name = "is_mocked")
    @get:JvmName("getIsMocked") @set:JvmName("setIsMocked")
    var isMocked: Int = 0,
    @Json(name = "is_server_time")
    @get:JvmName("getIsServerTime") @set:JvmName("setIsServerTime")
    var isServerTime: Int = 0,
    var newEntry: Int = 0
)
