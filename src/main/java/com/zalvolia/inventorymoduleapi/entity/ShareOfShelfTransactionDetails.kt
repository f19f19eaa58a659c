package com.zalvolia.inventorymoduleapi.entity

// A share-of-shelf detail row (transaction_share_of_shelf_details): one item's facings and share.
data class ShareOfShelfTransactionDetails(
    var id: Long,
    var headerId: Long,
    var itemId: Long,
    var facing: Long,
    var quantity: Double?
) {
    constructor(headerId: Long, itemId: Long, facing: Long, quantity: Double?) : this(0L, headerId, itemId, facing, quantity)

    // ShareOfShelfTransactionDao3's names for facing and quantity.
    fun getFacingsId(): Long = facing

    fun getCount(): Double? = quantity

    fun setCount(count: Double?) {
        quantity = count
    }
}
