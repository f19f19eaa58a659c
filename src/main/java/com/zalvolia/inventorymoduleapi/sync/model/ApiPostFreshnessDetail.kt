/*
 * Pairs a list of freshness records with its metadata. Gson reads keys by SerializedName, while
 * Moshi uses the property names.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ApiPostFreshnessDetail(
    @SerializedName("data") val data: List<ApiPostFreshnessData>,
    @SerializedName("meta_data") val metaData: ApiPostFreshnessDetailMetaData,
)
