package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class FreshnessEntry(
    var id: Long,
    var transactionCode: String?,
    var transactionDate: String?,
    var userId: Long,
    var inventoryAreaId: Long,
    var storeId: Long,
    var inventoryCutoffCycleId: Long,
    var cycleId: Long,
    var startLocation: String?,
    var endLocation: String?,
    var startLatitude: Double?,
    var startLongitude: Double?,
    var endLatitude: Double?,
    var endLongitude: Double?,
    var status: Int,
    var modifiedDate: String?,
    var createdDate: String?,
    var modifiedBy: String?,
    var version: Long
)
