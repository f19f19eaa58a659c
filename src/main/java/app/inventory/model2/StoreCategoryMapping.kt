package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class StoreCategoryMapping {
    var id: Long = 0L
    var ownerId: Long? = null
    var channelId: Long? = null
    var categoryId: Long = 0L
    var effectivityDate: String = ""
    var status: Int = 0
    var version: Long = 0L
}
