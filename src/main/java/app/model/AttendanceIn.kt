/*
 * Immutable attendance check-in record; every property is a val, so changes need copy().
 */
package app.model

/**
 * Comments, location, coordinates and deviationReasonId are nullable, while computedDistance is
 * always present and dates are strings.
 */
data class AttendanceIn(
    val id: Long,
    val hostId: Long,
    val storeId: Long,
    val reasonId: Int,
    val deviationReasonId: Int?,
    val comments: String?,
    val attendanceType: Long,
    val location: String?,
    val latitude: Double?,
    val longitude: Double?,
    val isMocked: Boolean,
    val isReliever: Boolean,
    val isOvertime: Boolean,
    val status: Int,
    val createdDate: String,
    val modifiedDate: String,
    val isServerTime: Boolean,
    val computedDistance: Double,
    val attendanceDate: String
)
