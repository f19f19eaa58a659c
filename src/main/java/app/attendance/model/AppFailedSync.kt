package app.attendance.model

/** Where a paged table sync stopped (app_failed_sync). */
data class AppFailedSync(
    var tableName: String = "",
    var version: Long = 0,
    var currentPage: Int = 0,
    var maxPage: Int = 0,
    var lastId: Long = 0,
    var lastDetailId: Long = 0,
    var count: Int = 0
)
