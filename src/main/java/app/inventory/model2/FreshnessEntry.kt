package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
open class FreshnessEntry(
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
) {
    // The names the freshness header DAO uses for the same values: the transaction code it matches
    // downloaded rows on, the sync version and the active status.
    var referenceId: String
        get() = transactionCode.orEmpty()
        set(value) { transactionCode = value }
    val code: String
        get() = transactionCode.orEmpty()
    var syncedDate: Long
        get() = version
        set(value) { version = value }
    // InventoryFinalizer's names for the modifier columns.
    var deviceModifiedBy: String?
        get() = modifiedBy
        set(value) { modifiedBy = value }
    var deviceModifiedDatetime: String?
        get() = modifiedDate
        set(value) { modifiedDate = value }
    var isActive: Int
        get() = status
        set(value) { status = value }

    /** The server's id of a downloaded row; it has no column. */
    var serverId: Long = 0
}
