package app.cache.model

/** An activity item with its store, attendance date and activity name. */
data class ActivityItemSummary(
    var storeName: String? = null,
    var attendanceDate: String? = null,
    var activityName: String? = null,
    var activityId: Long = 0,
    var attendanceInId: Long = 0,
    var activityItemId: Long = 0
)
