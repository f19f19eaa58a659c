/*
 * Mutable attendance form entry, pairing form settings with an optional transaction's id and code
 * plus answer and finalize state.
 */
package app.model

/**
 * The location flags stay Int while formRequired is a Boolean.
 */
data class AttendanceForm(
    var formId: Long,
    var formName: String,
    var formCode: String,
    var formRequired: Boolean,
    var transactionId: Long?,
    var transactionCode: String?,
    var isRequiredAnswered: Boolean,
    var isFinalized: Boolean,
    var transactionStatus: Int,
    var frequencyId: Long,
    var formSequence: Int,
    var isLocationRequired: Int,
    var locationSaveTag: Int,
) {
    /** The finalize check's name for formRequired. */
    val isRequired: Boolean get() = formRequired
}
