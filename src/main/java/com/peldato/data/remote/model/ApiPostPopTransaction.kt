package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** A POP transaction as posted to the server; local_id is the row id here. */
data class ApiPostPopTransaction(
    @Json(name = "local_id")
    var localId: Long = 0,
    @Json(name = "transaction_code")
    var transactionCode: String = "",
    @Json(name = "store_id")
    var storeId: Long = 0,
    @Json(name = "transaction_date")
    var transactionDate: String = "",
    @Json(name = "user_id")
    var userId: Long = 0,
    @Json(name = "created_date")
    var createdDate: String = "",
    @Json(name = "modified_by")
    var modifiedBy: String = "",
    @Json(name = "modified_date")
    var modifiedDate: String = "",
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "version")
    var version: Int = 0
)
