package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's answer to posted competitor promos: one result a row. */
class ApiPostResultDataCompetitorPromoTransaction(
    @Json(name = "results")
    private val results: List<ApiPostResultCompetitorPromoTransaction> = emptyList()
) {
    fun results(): List<ApiPostResultCompetitorPromoTransaction> = results
}

/** The server id and sequence a posted competitor promo got, by its local id. */
class ApiPostResultCompetitorPromoTransaction(
    @Json(name = "local_id")
    private val localId: Long = 0,
    @Json(name = "server_id")
    private val serverId: Long = 0,
    @Json(name = "transaction_id")
    private val sequence: Long = 0
) {
    fun localId(): Long = localId

    fun serverId(): Long = serverId

    fun sequence(): Long = sequence
}
