package app.attendance.model

/** A schedule slot of app_schedule, or a day off of app_dayoff (currentDayoff). */
data class AttendanceItem(
    var id: Long = 0,
    var effectivityDate: String = "",
    var startTime: String = "",
    var workHours: String = "",
    var userId: Long = 0,
    var status: Int = 0,
    var createdDate: String = "",
    var modifiedDate: String = "",
    var modifiedBy: String? = null,
    @get:JvmName("getIsRegular") @set:JvmName("setIsRegular")
    var isRegular: Int = 0,
    var currentDayoff: String? = null
)
