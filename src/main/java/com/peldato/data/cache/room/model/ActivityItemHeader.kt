package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of txn_activity_item. */
data class ActivityItemHeader(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "host_id")
    var hostId: Long = 0,
    @Json(name = "attendance_in_id")
    var attendanceInId: Long = 0,
    @Json(name = "activity_id")
    var activityId: Long = 0,
    @Json(name = "location")
    var location: String? = null,
    @Json(name = "latitude")
    var latitude: Double? = null,
    @Json(name = "longitude")
    var longitude: Double? = null,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "new_entry")
    var newEntry: Int = 0,
    @Json(name = "created_date")
    var createdDate: String,
    @Json(name = "modified_date")
    var modifiedDate: String
) {
    /** The answers of the item, loaded with it; not a column. */
    var fieldValues: List<app.domain.model.ActivityFieldValue> = emptyList()

    /** The name the activity rules read created_date by. */
    val createdAt: String get() = createdDate

    // The names the activity screens read the row by.
    val serverId: Long get() = hostId
    val address: String? get() = location
    val syncStatus: Int get() = newEntry
    var updatedAt: String
        get() = modifiedDate
        set(value) { modifiedDate = value }
    val fields: List<app.domain.model.ActivityFieldValue> get() = fieldValues
}
