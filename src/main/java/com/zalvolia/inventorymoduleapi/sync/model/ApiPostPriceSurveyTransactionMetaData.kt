/*
 * Holds the current page and the maximum page of a price survey transaction response, both as
 * mutable Ints.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ApiPostPriceSurveyTransactionMetaData(
    @SerializedName("page")
    var page: Int,
    @SerializedName("max_page")
    var maxPage: Int,
)
