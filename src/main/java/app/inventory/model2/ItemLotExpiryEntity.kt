package app.inventory.model2

import com.google.gson.annotations.SerializedName

// A row of the inventory database, with the fields its DAOs bind and read.
class ItemLotExpiryEntity(
    var id: Long,
    @SerializedName("distributor_id") var distributorId: Long,
    @SerializedName("store_id") var storeId: Long,
    @SerializedName("item_id") var itemId: Long,
    @SerializedName("lot_no") var lotNo: String?,
    @SerializedName("expiry_date") var expiryDate: String?,
    @SerializedName("expiry_label") var expiryLabel: String?,
    @SerializedName("effectivity_date") var effectivityDate: String?,
    @SerializedName("expiry_effectivity_end_date") var expiryEffectivityEndDate: String?,
    var status: Int,
    @SerializedName("modified_date") var modifiedDate: String?,
    @SerializedName("created_date") var createdDate: String?,
    @SerializedName("modified_by") var modifiedBy: String?,
    var version: Long
)
