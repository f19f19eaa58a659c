package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's form of PostCompetitorPromoTransactionDetail, as its adapter reads and writes it. */
data class ApiPostCompetitorPromoTransactionDetail(
    @Json(name = "local_id")
    var localId: Long = 0,
    @Json(name = "header_id")
    var headerId: Long = 0,
    @Json(name = "brand_id")
    var brandId: Long? = null,
    @Json(name = "brand_name")
    var brandName: String? = null,
    @Json(name = "competitor_item_id")
    var competitorItemId: String? = null,
    @Json(name = "competitor_item_name")
    var competitorItemName: String? = null,
    @Json(name = "owned_item_id")
    var ownedItemId: Long? = null,
    @Json(name = "owned_item_name")
    var ownedItemName: String? = null,
    @Json(name = "promo_price")
    var promoPrice: Double? = null,
    @Json(name = "regular_price")
    var regularPrice: Double? = null,
    @Json(name = "remarks")
    var remarks: String? = null
)
