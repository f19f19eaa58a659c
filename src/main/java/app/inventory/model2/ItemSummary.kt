package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemSummary(
    var id: Long,
    var ownerId: Long,
    var year: Long,
    var month: Long,
    var selloutTarget: Double,
    var status: Long,
    var createdDate: String?,
    var modifiedDatetime: String?,
    var modifiedBy: String?,
    var version: Long
)
