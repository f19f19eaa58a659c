package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SyncRecord(
    var tableName: String?,
    var version: Long,
    var currentPage: Int,
    var maxPage: Int,
    var count: Int,
    var lastId: Long,
    var lastDetailId: Long
)
