package app.cache.model

/** A day of the work schedule. */
data class ScheduleSlot(
    var startDate: String? = null,
    var startTime: String? = null,
    var workHours: Int = 0
)
