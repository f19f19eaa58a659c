package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class CycleEntity(
    var id: Long,
    var moduleId: Long,
    var ownerId: Long,
    var version: Long,
    var modifiedBy: String?,
    var modifiedDatetime: String?,
    var status: Long,
    var isNew: Long
) {
    // The generated DAO reads isNew through getIsNew().
    fun getIsNew(): Long = isNew
}
