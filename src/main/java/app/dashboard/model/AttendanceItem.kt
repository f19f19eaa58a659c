package app.dashboard.model

/**
 * A draft or unsent transaction row shown on the dashboard lists. Activity rows fill id, store,
 * cycle (attendanceId) and names; inventory rows fill transaction, task, cycle and owner.
 */
data class AttendanceItem(
    var id: Long? = null,
    var transactionId: Long? = null,
    var taskId: Long? = null,
    var cycleId: Long? = null,
    var ownerId: Long? = null,
    var ownerName: String? = null,
    var cycleDescription: String? = null,
    var cycleLabel: String? = null,
    var storeId: Long? = null,
    var name: String? = null,
    var inventoryTypeId: Long? = null,
    var fragmentName: String? = null,
    var attendanceId: Long? = null,
    var timeStamp: String? = null,
    var value: Int? = null,
    var stockCount: Int? = null,
    var itemId: Long? = null,
    var itemName: String? = null,
    var areaId: Long? = null,
    var groupName: String? = null,
    var date: String? = null,
    var salesmanName: String? = null,
    var deviceCreatedDatetime: String? = null,
    var deviceModifiedBy: String? = null,
    var modifiedBy: String? = null
)
