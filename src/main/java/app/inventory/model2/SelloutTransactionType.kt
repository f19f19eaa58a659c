package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SelloutTransactionType(
    var id: Long,
    var code: String?,
    var description: String?,
    var status: Int,
    var version: Long
)
