package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's answer to posted promo transaction details, in the order they were posted. */
data class ApiPostResultDataPromoTransactionDetail(
    @Json(name = "results")
    val results: List<ApiPostResultPromoTransactionDetail> = emptyList()
)

/** The server id and transaction id a posted promo transaction detail got. */
data class ApiPostResultPromoTransactionDetail(
    @Json(name = "local_id")
    val localId: Long = 0,
    @Json(name = "server_id")
    val serverId: Long? = null,
    @Json(name = "transaction_id")
    val transactionId: Long = 0
)
