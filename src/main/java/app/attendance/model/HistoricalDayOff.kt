package app.attendance.model

/** A past day off of app_historical_dayoff. */
data class HistoricalDayOff(
    var id: Long = 0,
    var date: String = "",
    var userId: Long = 0,
    var currentDayoff: String = "",
    var status: Int = 0,
    @get:JvmName("getIsRegular") @set:JvmName("setIsRegular")
    var isRegular: Int = 0
)
