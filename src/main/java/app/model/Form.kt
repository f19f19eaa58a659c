/*
 * Mutable form definition whose approval and required flags are Int values.
 */
package app.model

/**
 * The dates, sequence and modifiedDate are nullable.
 */
data class Form(
    var id: Long,
    var code: String,
    var name: String,
    var withApproval: Int,
    var isRequired: Int,
    var startDate: String?,
    var endDate: String?,
    var frequencyId: Long,
    var sequence: Int?,
    var status: Int,
    var modifiedDate: String?
)
