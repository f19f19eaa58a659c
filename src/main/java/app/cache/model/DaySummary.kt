package app.cache.model

/** The schedule of one day. */
data class DaySummary(
    var schedule: Int = 0,
    var startTime: String? = null,
    var workHours: String? = null,
    var modifiedDate: String? = null,
    var modifiedBy: String? = null,
    var data: String? = null
)
