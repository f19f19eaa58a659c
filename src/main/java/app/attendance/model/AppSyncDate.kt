package app.attendance.model

/** The time of a sync (app_sync_date). */
data class AppSyncDate(
    var id: Long = 0,
    var syncDate: String = ""
)
