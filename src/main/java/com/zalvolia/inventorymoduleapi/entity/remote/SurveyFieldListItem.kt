package com.zalvolia.inventorymoduleapi.entity.remote

import com.squareup.moshi.JsonClass

/**
 * One field of a survey, in the field order of its Moshi adapter.
 */
@JsonClass(generateAdapter = true)
data class SurveyFieldListItem(
    val code: String,
    val shortName: String,
    val longName: String,
    val sequence: Int,
    val required: Int,
)
