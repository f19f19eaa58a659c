package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SelloutLabel {
    var id: Long = 0L
    var detailId: Long = 0L
    var fieldId: Long = 0L
    var value: String? = null
}
