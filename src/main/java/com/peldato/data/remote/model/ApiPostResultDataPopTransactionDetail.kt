package com.peldato.data.remote.model

import com.squareup.moshi.Json

/** The server's answer to posted POP transaction details, in the order they were posted. */
class ApiPostResultDataPopTransactionDetail(
    @Json(name = "results")
    private val results: List<ApiPostResultPopTransactionDetail> = emptyList()
) {
    fun results(): List<ApiPostResultPopTransactionDetail> = results
}

/** The server id and transaction id a posted POP transaction detail got. */
class ApiPostResultPopTransactionDetail(
    @Json(name = "server_id")
    private val serverId: Long? = null,
    @Json(name = "transaction_id")
    private val transactionId: Long = 0
) {
    fun serverId(): Long? = serverId

    fun transactionId(): Long = transactionId
}
