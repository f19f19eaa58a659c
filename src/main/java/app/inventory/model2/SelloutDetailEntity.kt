package app.inventory.model2

/**
 * A sell-out detail line as it is posted and downloaded: the transaction_sellout_detail columns
 * with the line's serial numbers (sub details) and labels nested inside it.
 */
class SelloutDetailEntity(
    id: Long,
    headerId: Long,
    itemId: Long,
    itemSrp: Double,
    adjustedPrice: Double?,
    quantity: Long,
    totalPrice: Double,
    adjustedTotalPrice: Double?,
    scheme: Int?,
    schemeValue: Double?,
    var subDetails: List<SelloutProductEntity>,
    var labels: List<SelloutLotEntity>
) : SelloutDetail() {
    init {
        this.id = id
        this.headerId = headerId
        this.itemId = itemId
        this.itemSrp = itemSrp
        this.adjustedPrice = adjustedPrice
        this.quantity = quantity
        this.totalPrice = totalPrice
        this.adjustedTotalPrice = adjustedTotalPrice
        this.scheme = scheme
        this.schemeValue = schemeValue
    }
}
