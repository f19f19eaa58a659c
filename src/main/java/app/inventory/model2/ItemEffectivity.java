/*
 * Gson-mapped record saying, for one item, which store, channel, region and store channel it
 * applies to from an effectivity date on, with four int flags for inventory, sos, osa and
 * near-expiry use. Each field is reached only through its own getter and setter. The
 * @SerializedName keys, not the Java names, fix the JSON keys, so ownerId travels as store_id.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class ItemEffectivity extends BaseEntity
{
    @SerializedName("id")
    private long id;

    @SerializedName("channel_id")
    private long channelId;

    /**
     * The Java name and the JSON key differ here: Gson reads and writes this field as store_id, so
     * renaming the Java field leaves the JSON unchanged but changing the annotation does not.
     */
    @SerializedName("store_id")
    private long ownerId;

    @SerializedName("region_id")
    private long regionId;

    /**
     * Kept as the raw string from the payload; nothing here parses or checks its format.
     */
    @SerializedName("effectivity_date")
    private String effectivityDate;

    @SerializedName("store_channel_id")
    private long storeChannelId;

    @SerializedName("item_id")
    private long itemId;

    /**
     * The four flags are plain ints with no range enforced here; a freshly built instance holds 0
     * in each until a setter or Gson fills it.
     */
    @SerializedName("for_inventory")
    private int forInventory;

    @SerializedName("for_sos")
    private int forSos;

    @SerializedName("for_osa")
    private int forOsa;

    @SerializedName("for_near_expiry")
    private int forNearExpiry;

    public void setForNearExpiry(int forNearExpiry)
    {
        this.forNearExpiry = forNearExpiry;
    }

    public void setForOsa(int forOsa)
    {
        this.forOsa = forOsa;
    }

    public void setForSos(int forSos)
    {
        this.forSos = forSos;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setItemId(long itemId)
    {
        this.itemId = itemId;
    }

    public void setOwnerId(long ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setRegionId(long regionId)
    {
        this.regionId = regionId;
    }

    public void setStoreChannelId(long storeChannelId)
    {
        this.storeChannelId = storeChannelId;
    }

    public long getChannelId()
    {
        return channelId;
    }

    public String getEffectivityDate()
    {
        return effectivityDate;
    }

    public int getForInventory()
    {
        return forInventory;
    }

    public int getForNearExpiry()
    {
        return forNearExpiry;
    }

    public int getForOsa()
    {
        return forOsa;
    }

    public int getForSos()
    {
        return forSos;
    }

    public long getId()
    {
        return id;
    }

    public long getItemId()
    {
        return itemId;
    }

    public long getOwnerId()
    {
        return ownerId;
    }

    public long getRegionId()
    {
        return regionId;
    }

    public long getStoreChannelId()
    {
        return storeChannelId;
    }

    public void setChannelId(long channelId)
    {
        this.channelId = channelId;
    }

    public void setEffectivityDate(String effectivityDate)
    {
        this.effectivityDate = effectivityDate;
    }

    public void setForInventory(int forInventory)
    {
        this.forInventory = forInventory;
    }
}
