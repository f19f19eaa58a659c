package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class FreshnessDetail {
    var id: Long = 0L
    var headerId: Long = 0L
    var itemId: Long = 0L
    var lotNo: String? = null
    var expiryDate: String? = null
    var expiryLabel: String? = null
    var uomId: Long = 0L
    var quantity: Double? = null
    var isNew: String? = null
    var status: Long = 0L
    var modifiedDate: String? = null
    var createdDate: String? = null
    var modifiedBy: String? = null
    var version: Long = 0L
}
