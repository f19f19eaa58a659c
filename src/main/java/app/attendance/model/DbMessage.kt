package app.attendance.model

/** A message recipient of app_recipient. */
data class DbMessage(
    var id: Long = 0,
    var name: String? = null,
    var status: Int = 0
)
