package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SyncRecord {
    var tableName: String? = null
    var version: Long = 0L
    var currentPage: Long = 0L
    var maxPage: Long = 0L
    var count: Long = 0L
    var lastId: Long = 0L
    var lastDetailId: Long = 0L
}
