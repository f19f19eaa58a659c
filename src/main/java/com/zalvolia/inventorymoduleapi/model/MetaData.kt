package com.zalvolia.inventorymoduleapi.model

import org.json.JSONObject

/**
 * Where an inventory download stands: the page, the last page, the rows in all and the last ids
 * sent, which the next page's query hands back to the server.
 */
class MetaData(
    var page: Int = 1,
    var lastUpdatedAt: String? = null,
    var lastSyncedAt: String? = null,
    var totalPages: Int = 1
) {
    var maxPage: Int = 1
    var count: Int = 0
    var lastId: Long = 0
    var lastDetailId: Long = 0
    var lastMapId: Long = 0
    var headerId: Long = 0
    var detailId: Long = 0
    var subdetailId: Long = 0

    /** A page with the given last page; a negative last page reports that the page ran out of memory. */
    constructor(page: Int, maxPage: Int) : this(page) {
        this.maxPage = maxPage
    }

    /** Reads the server's "metadata" object; a key it lacks keeps its default. */
    constructor(json: JSONObject) : this(json.optInt("page", 1)) {
        maxPage = json.optInt("max_page", 1)
        totalPages = maxPage
        count = json.optInt("count", 0)
        lastId = json.optLong("last_id", 0)
        lastDetailId = json.optLong("last_detail_id", 0)
        lastMapId = json.optLong("last_map_id", 0)
        headerId = json.optLong("header_id", 0)
        detailId = json.optLong("detail_id", 0)
        subdetailId = json.optLong("subdetail_id", 0)
    }
}
