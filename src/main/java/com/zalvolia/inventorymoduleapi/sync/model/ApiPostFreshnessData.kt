package com.zalvolia.inventorymoduleapi.sync.model

import com.squareup.moshi.JsonClass

/**
 * One freshness detail row as posted, in the field order of its Moshi adapter.
 */
@JsonClass(generateAdapter = true)
data class ApiPostFreshnessData(
    var id: Long,
    var headerId: Long,
    var itemId: Long,
    var lotNo: String?,
    var expiryDate: String?,
    var expiryLabel: String?,
    var uomId: Long,
    var quantity: Double,
    var isNew: Int? = null,
    var status: Int,
    var modifiedDate: String?,
    var createdDate: String?,
    var modifiedBy: String?,
    var version: Long,
)
