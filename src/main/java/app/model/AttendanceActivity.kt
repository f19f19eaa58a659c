/*
 * Mutable activity entry; finalStatus and transactionId are nullable, and the required flag is a
 * Boolean rather than Activity's Int.
 */
package app.model

data class AttendanceActivity(
    var activityId: Long,
    var activityName: String,
    var activityCode: String,
    var activityRequired: Boolean,
    var activityOrder: Int,
    var finalStatus: Int?,
    var transactionId: Long?,
    var isFinalized: Boolean,
    var transactionStatus: Int,
    var frequencyId: Long,
)
