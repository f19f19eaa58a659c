package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ModuleEntity(
    var id: Long,
    var code: String?,
    var name: String?,
    var status: Int,
    var version: Long,
    var modifiedBy: String?,
    var modifiedDatetime: String?
)
