package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
open class SelloutDetail {
    var id: Long = 0L
    var headerId: Long = 0L
    var itemId: Long = 0L
    var itemSrp: Double = 0.0
    var adjustedPrice: Double? = null
    var quantity: Long = 0L
    var totalPrice: Double = 0.0
    var adjustedTotalPrice: Double? = null
    var scheme: Int? = null
    var schemeValue: Double? = null
    var sellout: String? = null
}
