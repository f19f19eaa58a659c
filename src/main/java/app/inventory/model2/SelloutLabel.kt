package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SelloutLabel(
    var id: Long,
    var detailId: Long,
    var fieldId: Long,
    var value: String?
)
