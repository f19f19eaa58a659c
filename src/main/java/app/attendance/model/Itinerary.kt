package app.attendance.model

/** A planned store visit of txn_itinerary. */
data class Itinerary(
    var id: Long = 0,
    var hostId: Long = 0,
    var storeId: Long = 0,
    var agenda: String = "",
    var startDate: String = "",
    var cancelReasonId: Long? = null,
    var remarks: String? = null,
    var cancelRemarks: String? = null,
    var status: Int = 0,
    var createdDate: String = "",
    var modifiedDate: String = "",
    var newEntry: Int = 0
)
