/*
 * Holds one item-to-store mapping as read from or written to JSON through Gson, with its date
 * range, region and channel ids, tag, version, module, audit fields and status. Dates are kept as
 * raw strings and are not parsed here.
 */
package app.inventory.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the JSON leave 0 or null. Only id is val; the rest can be changed after parsing.
 */
data class ItemStoreOsaMapEntity (
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("item_id")
    var itemId: Long = 0,
    @SerializedName("store_id")
    var storeId: Long = 0,
    @SerializedName("start_date")
    var startDate: String? = null,
    @SerializedName("end_date")
    var endDate: String? = null,
    @SerializedName("region_id")
    var regionId: Long = 0,
    @SerializedName("store_channel_id")
    var storeChannelId: Long = 0,
    @SerializedName("channel_id")
    var channelId: Long = 0,
    @SerializedName("tag")
    var tag: Int = 0,
    @SerializedName("version")
    var version: Long = 0,
    @SerializedName("module_id")
    var moduleId: Int = 0,
    @SerializedName("modified_by")
    var modifiedBy: String? = null,
    @SerializedName("modified_date")
    var modifiedDateTime: String? = null,
    @SerializedName("status")
    var status: Int = 0,
)
