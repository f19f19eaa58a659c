/*
 * Wraps the price survey transactions to upload under "data" and their metadata under "meta_data",
 * with both Gson names and a Moshi adapter declared.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPriceSurveyTransactionPost (
    @SerializedName("data")
    val data: MutableList<ApiPriceSurveyTransactionData>,
    @SerializedName("meta_data")
    val metaData: ApiPostPriceSurveyTransactionMetaData
)
