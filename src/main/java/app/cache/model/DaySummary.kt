package app.cache.model

/** The schedule of one day. */
data class DaySummary(
    var schedule: Int = 0,
    var startTime: String? = null,
    var workHours: String? = null,
    var modifiedDate: String? = null,
    var modifiedBy: String? = null
) {
    /** The start time ("HH:mm:ss") under the name the schedule dialogs read it by (CommonHelpers.getCheckedData). */
    val data: String?
        get() = startTime

    /** 1 for a day off, 2 for a day on approved leave, 0 for a working day. */
    val dayType: Int?
        get() = schedule

    val type: Int?
        get() = schedule

    /** The scheduled work hours, "HH:mm:ss". */
    val time: String?
        get() = workHours

    val endTime: String?
        get() = workHours

    val span: String?
        get() = workHours

    val approver: String?
        get() = modifiedBy

    /** The work hours the change-time dialogs turn into a duration (getDurationSeconds). */
    val scheduleId: String?
        get() = workHours

    val shiftId: String?
        get() = workHours
}
