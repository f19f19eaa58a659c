package app.cache.model

/** A day of the work schedule. */
data class ScheduleSlot(
    var startDate: String? = null,
    var startTime: String? = null,
    var workHours: Int = 0
) {
    // The names the schedule's readers use: startDate is the schedule's effectivity_date, and
    // workHours the length of the shift in seconds.
    val effectivityDate: String? get() = startDate
    val offset: Int get() = workHours
    val durationSeconds: Int get() = workHours

    // The time in / time out screen's names: the shift's start ("HH:mm:ss") and length in seconds.
    val timeIn: String get() = startTime.orEmpty()
    val hours: Int get() = workHours

    // The auto time-out scheduler's names: the slot's start time and the seconds after it.
    val time: String? get() = startTime
    val offsetSeconds: Int get() = workHours
}
