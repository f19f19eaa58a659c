package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemSummary {
    var id: Long = 0L
    var ownerId: Long = 0L
    var year: Long = 0L
    var month: Long = 0L
    var selloutTarget: Double = 0.0
    var status: Long = 0L
    var createdDate: String? = null
    var modifiedDatetime: String? = null
    var modifiedBy: String? = null
    var version: Long = 0L
}
