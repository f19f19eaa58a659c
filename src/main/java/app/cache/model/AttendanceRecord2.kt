package app.cache.model

/** A time in and out at a store. */
data class AttendanceRecord2(
    var inId: Long = 0,
    var inTimestamp: String? = null,
    var outTimestamp: String? = null,
    @get:JvmName("getIsOvertime") @set:JvmName("setIsOvertime")
    var isOvertime: Boolean = false,
    var storeId: Long = 0,
    var storeName: String? = null
)
