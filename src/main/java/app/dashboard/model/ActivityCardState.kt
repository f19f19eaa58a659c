package app.dashboard.model

/** State of the dashboard's activities card for the selected store. */
data class ActivityCardState(
    val isExpanded: Boolean = false,
    val storeName: String? = null,
    val storeId: Long? = null,
    /** The running visit at that store (its time in), whose activities the card's rows open. */
    val attendanceId: Long? = null,
    val defaultStoreId: Long? = null,
    val isEditable: Boolean = false,
    val items: List<ActivityCount> = emptyList()
)
