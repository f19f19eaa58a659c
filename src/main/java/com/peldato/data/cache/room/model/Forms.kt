package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of app_form. */
data class Forms(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "code")
    var code: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "with_approval")
    var withApproval: Int = 0,
    @Json(name = "is_required")
    @get:JvmName("getIsRequired") @set:JvmName("setIsRequired")
    var isRequired: Int = 0,
    @Json(name = "start_date")
    var startDate: String? = null,
    @Json(name = "end_date")
    var endDate: String? = null,
    @Json(name = "frequency_id")
    var frequencyId: Long = 0,
    @Json(name = "sequence")
    var sequence: Int? = null,
    @Json(name = "is_location_required")
    @get:JvmName("getIsLocationRequired") @set:JvmName("setIsLocationRequired")
    var isLocationRequired: Int = 0,
    @Json(name = "location_save_tag")
    var locationSaveTag: Int = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "modified_date")
    var modifiedDate: String? = null
) {
    /** with_approval as the form screen names it: 0 lets the system approve an entry made at attendance. */
    val ownerType: Int
        get() = withApproval

    /** location_save_tag as the form screen names it: 1 keeps the location of the first save, 2 of every save. */
    val locationMode: Int
        get() = locationSaveTag

    /** The forms download's name for modified_date. */
    var updatedDate: String?
        get() = modifiedDate
        set(value) {
            modifiedDate = value
        }
}
