package app.cache.model

/** A day's time in and out at a store, with its breaks and their times. */
data class AttendanceRecord(
    var timeInAm: Long = 0,
    var timeOutAm: Long? = null,
    var timeInPm: Long? = null,
    var timeOutPm: Long? = null,
    var id: Long = 0,
    var breaks: String? = "",
    var slotNo: Int = 0,
    var isSynced: Int = 0,
    var items: List<Any> = emptyList(),
    var inId: Long = 0,
    var outId: Long? = null,
    var attendanceDate: String? = null,
    var timeIn: String? = null,
    var timeOut: String? = null,
    var storeId: Long = 0,
    var timeoutStatus: Int = 0,
    @get:JvmName("getIsOvertime") @set:JvmName("setIsOvertime")
    var isOvertime: Int = 0
) {
    fun setOvertime(isOvertime: Int) {
        this.isOvertime = isOvertime
    }

    /** The time-in this record opens with (the time in / time out screen's name). */
    val attendanceId: Long get() = inId

    /** The auto time-out check's names: 1 for an overtime session, and the time-out if there is one. */
    val type: Int get() = isOvertime

    /** The auto time-out screen's name for the same flag. */
    val status: Int get() = isOvertime

    val endTime: String? get() = timeOut

    /** The itinerary details page's name: 0 when the time-out has no status (restricted). */
    val access: Int get() = timeoutStatus

    companion object {
        /** Rows are the same attendance when their ids match. */
        @JvmField
        val DIFF_CALLBACK = object : androidx.recyclerview.widget.DiffUtil.ItemCallback<AttendanceRecord>() {
            override fun areItemsTheSame(oldItem: AttendanceRecord, newItem: AttendanceRecord) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AttendanceRecord, newItem: AttendanceRecord) = oldItem == newItem
        }
    }
}
