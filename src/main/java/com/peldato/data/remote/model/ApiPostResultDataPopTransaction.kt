package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's answer to posted POP transactions: one result a row. */
class ApiPostResultDataPopTransaction(
    @Json(name = "results")
    private val results: List<ApiPostResultPopTransaction> = emptyList()
) {
    fun results(): List<ApiPostResultPopTransaction> = results
}

/** The server id, local id and transaction id a posted POP transaction got. */
class ApiPostResultPopTransaction(
    @Json(name = "server_id")
    private val serverId: Long = 0,
    @Json(name = "local_id")
    private val localId: Long = 0,
    @Json(name = "transaction_id")
    private val transactionId: Long = 0
) {
    fun serverId(): Long = serverId

    fun localId(): Long = localId

    fun transactionId(): Long = transactionId
}
