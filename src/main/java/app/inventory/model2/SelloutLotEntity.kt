package app.inventory.model2

// A sell-out label of a detail line (the label field and its value) as it is posted.
class SelloutLotEntity(
    var id: Long,
    var detailId: Long,
    var lotId: Long,
    var lotNumber: String?
)
