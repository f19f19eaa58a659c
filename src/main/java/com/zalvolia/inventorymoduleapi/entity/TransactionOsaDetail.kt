package com.zalvolia.inventorymoduleapi.entity

// A row of the inventory database, with the fields its DAOs bind and read.
class TransactionOsaDetail(
    var id: Long,
    var headerId: Long,
    var itemId: Long,
    var isConfirm: Long,
    var reasonId: Long,
    var flagId: Int,
    var previousId: Long?
) {
    // The generated DAOs read isConfirm through getIsConfirm().
    fun getIsConfirm(): Long = isConfirm
}
