package app.attendance.model

/** A day-off change request of txn_dayoff_request. */
data class DayOffRequest(
    var id: Long = 0,
    var hostId: Long = 0,
    var currentDayoffId: Long = 0,
    var currentDayoff: String = "",
    var proposedDayoff: String = "",
    var reason: Int = 0,
    var remarks: String? = null,
    var status: Int = 0,
    var approvedBy: String? = null,
    var approvalRemarks: String? = null,
    var effectivityDate: String? = null,
    var createdDate: String = "",
    var modifiedDate: String? = null,
    var postedDate: String? = null,
    var newEntry: Int = 0
)
