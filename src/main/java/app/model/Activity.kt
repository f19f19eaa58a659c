/*
 * Holds one activity record as a mutable data class.
 */
package app.model

/**
 * Only startDate and endDate may be null.
 */
data class Activity(
    var id: Long,
    var activityCode: String,
    var activityName: String,
    var order: Int,
    var isRequired: Int,
    var startDate: String?,
    var endDate: String?,
    var frequencyId: Long,
    var status: Int,
    var createdDate: String,
    var modifiedDate: String
)
