package app.attendance.model

/** The synced version of one server table (app_data_version). */
data class AppDataVersion(
    var tableId: Long = 0,
    var tableName: String = "",
    var version: Int = 0
)
