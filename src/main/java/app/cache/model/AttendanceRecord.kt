package app.cache.model

/** A break of a day, with its times. */
data class AttendanceRecord(
    var timeInAm: Long = 0,
    var timeOutAm: Long? = null,
    var timeInPm: Long? = null,
    var timeOutPm: Long? = null,
    var id: Long = 0,
    var breaks: String = "",
    var slotNo: Int = 0,
    var isSynced: Int = 0,
    var items: List<Any> = emptyList()
)
