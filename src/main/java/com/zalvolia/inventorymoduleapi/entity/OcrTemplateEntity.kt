/*
 * Describes an OCR template whose constructor properties map to snake_case keys for Gson and to a
 * Moshi-generated adapter. The linked ocrApi and the ocrCountInfo pair are body properties, so
 * equals, hashCode and copy ignore them.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrTemplateEntity(
    @SerializedName("id")
    var id: Long,
    @SerializedName("code")
    val code: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("ocr_api_id")
    var ocrApiId: Long,
    @SerializedName("module_code")
    var moduleCode: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("version")
    val version: Int
) {
    var ocrApi: OcrApiEntity? = null

    var ocrCountInfo: Pair<Int, Int?> = Pair(0, null)
}
