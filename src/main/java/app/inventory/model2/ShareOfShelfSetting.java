/*
 * Describes which item a share-of-shelf rule covers for a store, its channel and region, and over
 * what start and end dates, as Gson reads it from JSON. Four int flags say which modules the row
 * applies to: share of shelf, OSA, inventory and near expiry. The dates are kept as strings and
 * are not parsed or checked here; every member only reads or writes its field.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class ShareOfShelfSetting extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("store_channel_id")
    private long storeChannelId;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("item_id")
    private long itemId;

    /**
     * Bound to the store_id key like the other models' ownerId.
     */
    @SerializedName("store_id")
    private long ownerId;

    @SerializedName("channel_id")
    private long channelId;

    @SerializedName("region_id")
    private long regionId;

    /**
     * Int flags, so a missing key gives 0; callers compare numbers, not booleans.
     */
    @SerializedName("for_sos")
    private int forSos;

    @SerializedName("for_osa")
    private int forOsa;

    @SerializedName("for_inventory")
    private int forInventory;

    @SerializedName("for_near_expiry")
    private int forNearExpiry;

    /**
     * Stored exactly as received; any ordering against startDate is up to callers.
     */
    @SerializedName("end_date")
    private String endDate;

    public void setForInventory(int forInventory) {
        this.forInventory = forInventory;
    }

    public void setForNearExpiry(int forNearExpiry) {
        this.forNearExpiry = forNearExpiry;
    }

    public void setForOsa(int forOsa) {
        this.forOsa = forOsa;
    }

    public void setForSos(int forSos) {
        this.forSos = forSos;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStoreChannelId(long storeChannelId) {
        this.storeChannelId = storeChannelId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getForInventory() {
        return forInventory;
    }

    public int getForNearExpiry() {
        return forNearExpiry;
    }

    public int getForOsa() {
        return forOsa;
    }

    public int getForSos() {
        return forSos;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getStartDate() {
        return startDate;
    }

    public long getStoreChannelId() {
        return storeChannelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
