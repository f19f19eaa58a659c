package com.peldato.data.cache.room.model

import com.squareup.moshi.Json

/** A row of txn_competitor_promo_header. */
data class CompetitorPromoTransaction(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "host_id")
    var hostId: Long = 0,
    @Json(name = "transaction_code")
    var transactionCode: String,
    @Json(name = "store_id")
    var storeId: Long = 0,
    @Json(name = "transaction_date")
    var transactionDate: String,
    @Json(name = "company_id")
    var companyId: Long? = null,
    @Json(name = "company_name")
    var companyName: String? = null,
    @Json(name = "promo_name")
    var promoName: String? = null,
    @Json(name = "promo_location")
    var promoLocation: Long? = null,
    @Json(name = "activity_type")
    var activityType: Int? = null,
    @Json(name = "promo_type")
    var promoType: Long? = null,
    @Json(name = "mechanics")
    var mechanics: String? = null,
    @Json(name = "promo_start_date")
    var promoStartDate: String? = null,
    @Json(name = "promo_end_date")
    var promoEndDate: String? = null,
    @Json(name = "user_id")
    var userId: Long = 0,
    @Json(name = "created_date")
    var createdDate: String,
    @Json(name = "modified_by")
    var modifiedBy: String,
    @Json(name = "modified_date")
    var modifiedDate: String,
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "version")
    var version: Int = 0
)
