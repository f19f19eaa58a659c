package com.peldato.pplus2.sync.dto.base

import com.squareup.moshi.Json

/**
 * Where a page stands in a paged download: its number, the last page, the last ids sent and the
 * rows in all.
 */
class Metadata(
    @Json(name = "page") var page: Int = 1,
    @Json(name = "max_page") var maxPage: Int = 1,
    @Json(name = "last_id") var lastId: Int = 0,
    @Json(name = "last_detail_id") var lastDetailId: Int = 0,
    @Json(name = "count") var count: Int = 0
)
