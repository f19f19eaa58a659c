/*
 * Holds one row of txn_manual_overtime, and Moshi maps each property to its snake_case JSON key.
 * The three read-only properties at the end return the approved duration, the night differential
 * and the approver under shorter names, so they always follow those fields.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of txn_manual_overtime. */
data class Overtime(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "date")
    var date: String,
    @Json(name = "attendance_in_id")
    var attendanceInId: Long = 0,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "approved_ot_duration")
    var approvedOtDuration: String? = null,
    @Json(name = "approved_night_differential")
    var approvedNightDifferential: String? = null,
    @Json(name = "remarks")
    var remarks: String? = null,
    @Json(name = "approved_by")
    var approvedBy: String? = null,
    @Json(name = "created_date")
    var createdDate: String,
    @Json(name = "modified_date")
    var modifiedDate: String,
    @Json(name = "modified_by")
    var modifiedBy: String? = null
) {
    /** The attendance details page's names for the approved figures. */
    val duration: String? get() = approvedOtDuration

    val nightDif: String? get() = approvedNightDifferential

    /**
     * Null when approved_by is absent, since that field defaults to null.
     */
    val approver: String? get() = approvedBy
}
