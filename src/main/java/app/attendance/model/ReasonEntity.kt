package app.attendance.model

/** A reason of app_reason. */
data class ReasonEntity(
    var id: Long = 0,
    var description: String = "",
    var code: String = "",
    var type: Int = 0,
    var status: Int = 0,
    var createdDate: String = ""
)
