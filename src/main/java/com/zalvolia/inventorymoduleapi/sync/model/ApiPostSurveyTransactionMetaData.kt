package com.zalvolia.inventorymoduleapi.sync.model

import com.squareup.moshi.JsonClass

/**
 * The paging part of a posted survey transaction, in the field order of its Moshi adapter.
 */
@JsonClass(generateAdapter = true)
data class ApiPostSurveyTransactionMetaData(
    var transactionCode: String,
    var page: Int,
    var maxPage: Int,
    var version: Long = 0,
    var status: Int,
)
