package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class InventoryAreaUomMapEntity {
    var id: Long = 0L
    var typeId: Long = 0L
    var uomId: Long = 0L
    var status: Long = 0L
    var modifiedBy: String? = null
    var modifiedDatetime: String? = null
    var version: Long = 0L
}
