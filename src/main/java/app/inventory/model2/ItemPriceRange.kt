package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemPriceRange(
    var id: Long,
    var itemId: Long,
    var minPrice: Double?,
    var maxPrice: Double?,
    var status: Int,
    var createdDate: String?,
    var createdBy: String?,
    var modifiedDate: String?,
    var modifiedBy: String?,
    var version: Long
)
