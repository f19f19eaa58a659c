package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class CycleEntity {
    var id: Long = 0L
    var moduleId: Long = 0L
    var ownerId: Long = 0L
    var version: Long = 0L
    var modifiedBy: String? = null
    var modifiedDatetime: String? = null
    var status: Long = 0L
    var isNew: Long = 0L
}
