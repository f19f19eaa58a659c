package app.attendance.model

/** A schedule slot of app_schedule. */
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
    var isRegular: Int = 0
)
