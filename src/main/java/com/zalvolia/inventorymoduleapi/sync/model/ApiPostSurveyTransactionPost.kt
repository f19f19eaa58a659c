/*
 * Carries a survey transaction and its meta data. Gson names the second member meta_data, while
 * the generated Moshi adapter uses metaData.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import app.inventory.model2.TransactionEntity as SurveyTransactionEntity
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPostSurveyTransactionPost(
    @SerializedName("data")
    val data: SurveyTransactionEntity,
    @SerializedName("meta_data")
    val metaData: ApiPostSurveyTransactionMetaData,
)
