package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's answer to posted promo transactions: one result a row. */
data class ApiPostResultDataPromoTransaction(
    @Json(name = "results")
    val results: List<ApiPostResultPromoTransaction> = emptyList()
)

/** The server id and transaction id a posted promo transaction got, by its local id. */
data class ApiPostResultPromoTransaction(
    @Json(name = "local_id")
    val localId: Long = 0,
    @Json(name = "server_id")
    val serverId: Long = 0,
    @Json(name = "transaction_id")
    val transactionId: Int = 0
)
