package app.domain.model

/** An activity item of txn_activity_item: where an activity stands for a visit. */
data class ActivityState(
    var id: Long = 0,
    var hostId: Long = 0,
    var attendanceInId: Long = 0,
    var activityId: Long = 0,
    var location: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var status: Int = 0,
    var newEntry: Int = 0,
    var createdDate: String? = null,
    var modifiedDate: String? = null
) {
    /** The names the activity details screen reads the item by (its ActivityItem). */
    val serverId: Long get() = hostId
    val address: String? get() = location
    val syncStatus: Int get() = newEntry
    val createdAt: String? get() = createdDate
    val updatedAt: String? get() = modifiedDate
}
