package app.cache.model

/** An activity item of a store visit, with its activity and frequency names. */
data class ActivityItem(
    var activityItemId: Long = 0,
    var activityId: Long = 0,
    var activityName: String? = null,
    var frequencyName: String? = null,
    var frequencyId: Long = 0,
    var attendanceInId: Long = 0,
    var required: Int = 0
)
