/*
 * A mutable row tying an item to a store within one survey, created empty with zero and null
 * defaults and then filled field by field. Beside the region and channel ids it carries the pack
 * size and pack type as text. SerializedName maps each field to its snake_case JSON key.
 */
package app.inventory.model2

import com.google.gson.annotations.SerializedName

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemStoreSurveyMapEntity {
    var id: Long = 0L
    @SerializedName("survey_id") var surveyId: Long = 0L
    @SerializedName("item_id") var itemId: Long = 0L
    @SerializedName("store_id") var storeId: Long = 0L
    /**
     * Pack size and pack type stay null when the JSON has no value for them.
     */
    @SerializedName("pack_size") var packSize: String? = null
    @SerializedName("pack_type") var packType: String? = null
    @SerializedName("start_date") var startDate: String? = null
    @SerializedName("end_date") var endDate: String? = null
    @SerializedName("region_id") var regionId: Long = 0L
    @SerializedName("store_channel_id") var storeChannelId: Long = 0L
    @SerializedName("channel_id") var channelId: Long = 0L
    var version: Long = 0L
    @SerializedName("module_id") var moduleId: Long = 0L
    @SerializedName("modified_by") var modifiedBy: String? = null
    @SerializedName("modified_datetime") var modifiedDatetime: String? = null
    var status: Long = 0L
}
