package app.cache.model

/** An itinerary entry with what became of it. */
data class AttendanceSummary(
    var id: Long = 0,
    var storeId: Long = 0,
    var storeName: String? = null,
    var timestamp: String? = null,
    var agenda: String? = null,
    var visited: Boolean = false,
    var planned: Boolean = false,
    var missed: Boolean = false,
    var cancelled: Boolean = false,
    var cancelRemarks: String? = null,
    var attendanceId: Long = 0,
    var attendanceDate: String? = null
)
