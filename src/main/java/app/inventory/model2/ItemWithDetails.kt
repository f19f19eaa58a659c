package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemWithDetails(
    var id: Long,
    var ownerId: Long,
    var transactionDate: String?,
    var total: Double,
    var status: Int,
    var modifiedBy: String?,
    var modifiedDatetime: String?,
    var moduleId: Int,
    var version: Long
)
