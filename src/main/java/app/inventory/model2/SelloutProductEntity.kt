package app.inventory.model2

// A sell-out sub detail (one serial number of a detail line) as it is posted and downloaded.
class SelloutProductEntity(
    var id: Long,
    var detailId: Long,
    var serialNumber: String,
    var status: Int = 0,
    var isScan: Int = 0
)
