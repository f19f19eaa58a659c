package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class DataVersion {
    var tableName: String? = null
    var version: Long = 0L
}
