/*
 * Holds one survey field row decoded from JSON: the item, the field definition, the current answer
 * and status, input limits, choices, and a condition tied to another field mapping. The companion
 * holds a private DiffUtil callback that compares two rows by answer and status only.
 */
package com.zalvolia.inventorymoduleapi.entity.remote

import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time. A JSON object that lacks a non-null property without
 * a default fails to parse, while absent nullable properties become null.
 */
@JsonClass(generateAdapter = true)
data class SurveyDetailListItem (
    var headerId:Long,
    val fegCalendarId:Long?,
    val surveyId:Long?,
    val storeId:Long,
    val status:Int,
    val detailId:Long,
    val itemSurveyMappingId:Long,
    val itemId:Long,
    val itemName:String,
    val packType:String?,
    val packSize:String?,
    val sequence:Int,
    val fieldCode:String,
    val fieldMappingId:Long,
    val fieldTypeId:String,
    val fieldShortName:String,
    val fieldLongName:String,
    val answer:String?,
    val required:Int,
    val maxLength:Int?,
    val minValue:String?,
    val maxValue:String?,
    val singleSelectChoices:String?,
    val displayOption:Int,

    val disabledSurveyFieldMappingId:Long?,
    val disabledCondition:String?,
    val disabledValue:String?,
    val minPrice: Double?,
    val maxPrice: Double?,

    ){
    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<SurveyDetailListItem> =
            object : DiffUtil.ItemCallback<SurveyDetailListItem>() {
                // Identity is the answer and status pair, not an id, so an answer change from "3"
                // to "4" makes DiffUtil treat the row as removed and reinserted.
                override fun areItemsTheSame(
                    oldItem: SurveyDetailListItem,
                    newItem: SurveyDetailListItem
                ): Boolean {
                    val itemsTheSame = oldItem.answer == newItem.answer && oldItem.status == newItem.status
                    return itemsTheSame
                }

                override fun areContentsTheSame(
                    oldItem: SurveyDetailListItem,
                    newItem: SurveyDetailListItem
                ): Boolean {

                    // Uses the same test as areItemsTheSame, so rows that match as items always
                    // match in content, and changes to other fields such as itemName are not
                    // detected.
                    val contentTheSame = oldItem.answer == newItem.answer && oldItem.status == newItem.status
                    return contentTheSame
                }
            }
    }
}
