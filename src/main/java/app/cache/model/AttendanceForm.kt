package app.cache.model

/** A form transaction of a store visit, with its form and frequency names. */
data class AttendanceForm(
    var id: Long = 0,
    var formId: Long = 0,
    var transactionCode: String? = null,
    var formName: String? = null,
    var timestamp: String? = null,
    @get:JvmName("getIsFinalized") @set:JvmName("setIsFinalized")
    var isFinalized: Boolean = false,
    var forSending: Boolean = false,
    var status: Int = 0,
    var frequencyName: String? = null,
    var frequencyId: Long = 0,
    var attendanceInId: Long = 0,
    var required: Int = 0
)
