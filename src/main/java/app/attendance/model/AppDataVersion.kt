package app.attendance.model

import com.squareup.moshi.Json

/** The synced version of one server table (app_data_version); status says how to sync it (1 download, 2 database). */
data class AppDataVersion(
    @Json(name = "table_id") var tableId: Long = 0,
    @Json(name = "table_name") var tableName: String = "",
    @Json(name = "version") var version: Long = 0,
    @Json(name = "status") var status: Int = 0
)
