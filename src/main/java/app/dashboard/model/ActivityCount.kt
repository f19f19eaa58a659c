package app.dashboard.model

/**
 * One dashboard tile: a type code with its label and count. Draft tiles read the code as [id] and
 * the inventory tab as [tabId]; unsent tiles read [type] and [areaId]; scheduled activity rows use
 * [id], [storeId], [activityName] and [completed].
 */
data class ActivityCount(
    val time: Long = 0,
    val type: Int = 0,
    val label: String? = null,
    val pendingCount: Int = 0,
    val tabId: Long? = null,
    val id: Int = type,
    val storeId: Int = 0,
    val activityName: String? = null,
    val completed: Int = 0,
    val areaId: Long? = tabId,
    val groupName: String? = activityName ?: label
)
