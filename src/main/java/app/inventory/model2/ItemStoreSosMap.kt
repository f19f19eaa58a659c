package app.inventory.model2

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemStoreSosMap {
    var id: Long = 0L
    var itemId: Long = 0L
    var storeId: Long = 0L
    var startDate: String? = null
    var endDate: String? = null
    var regionId: Long = 0L
    var storeChannelId: Long = 0L
    var channelId: Long = 0L
    var version: Long = 0L
    var moduleId: Long = 0L
    var modifiedBy: String? = null
    var modifiedDatetime: String? = null
    var status: Long = 0L
}
