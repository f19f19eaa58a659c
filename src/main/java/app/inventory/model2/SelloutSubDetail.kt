package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class SelloutSubDetail {
    var id: Long = 0L
    var detailId: Long = 0L
    var sellout: String? = null
    var status: Long = 0L
    var isScan: Long = 0L
}
