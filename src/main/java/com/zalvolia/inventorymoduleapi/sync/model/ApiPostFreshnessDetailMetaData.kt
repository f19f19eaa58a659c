package com.zalvolia.inventorymoduleapi.sync.model

/**
 * The "meta_data" of a posted freshness transaction: its code, the rows read, the posted and the
 * highest transaction ids, the version and the header status. The server sends it back as is.
 */
data class ApiPostFreshnessDetailMetaData(
    var code: String,
    var page: Int,
    var id: Int,
    var lastId: Int,
    var version: Long,
    var status: Int,
)
