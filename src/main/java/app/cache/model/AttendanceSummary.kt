package app.cache.model

/** An itinerary entry with what became of it. */
data class AttendanceSummary(
    var id: Long = 0,
    var storeId: Long = 0,
    var storeName: String? = null,
    var timestamp: String? = null,
    var agenda: String? = null,
    var isVisited: Boolean = false,
    var isScheduled: Boolean = false,
    var isMissed: Boolean = false,
    var isCancelled: Boolean = false,
    var cancelRemarks: String? = null,
    var attendanceId: Long = 0,
    var attendanceDate: String? = null
)
