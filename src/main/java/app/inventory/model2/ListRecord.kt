package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ListRecord {
    var id: Long = 0L
    var regionId: Long = 0L
    var storeChannelId: Long = 0L
    var channelId: Long = 0L
    var storeId: Long = 0L
    var brandId: Long = 0L
    var categoryId: Long = 0L
    var itemId: Long = 0L
    var startDatetime: String? = null
    var endDatetime: String? = null
    var scheme: Long = 0L
    var value: Double = 0.0
    var version: Long = 0L
    var createdDate: String? = null
    var modifiedDate: String? = null
}
