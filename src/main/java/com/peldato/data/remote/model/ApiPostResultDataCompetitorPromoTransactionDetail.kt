package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's answer to posted competitor promo details, in the order they were posted. */
class ApiPostResultDataCompetitorPromoTransactionDetail(
    @Json(name = "results")
    private val results: List<ApiPostResultCompetitorPromoTransactionDetail> = emptyList()
) {
    fun results(): List<ApiPostResultCompetitorPromoTransactionDetail> = results
}

/** The server id and sequence a posted competitor promo detail got. */
class ApiPostResultCompetitorPromoTransactionDetail(
    @Json(name = "server_id")
    private val serverId: Long? = null,
    @Json(name = "transaction_id")
    private val sequence: Long = 0
) {
    fun serverId(): Long? = serverId

    fun sequence(): Long = sequence
}
