/*
 * Gson-mapped record of one stock check for an item at an owner's store, holding the user, date,
 * cycle, an out-of-stock flag, a reason id and device timestamps. Its DIFF_CALLBACK lets a
 * RecyclerView list adapter match rows by id and then decide whether a matched row must be
 * rebound. That decision compares every field declared here together with the status inherited
 * from BaseEntity.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class StockTransaction extends BaseEntity
{
    /**
     * DiffUtil calls areItemsTheSame first and asks areContentsTheSame only for pairs it has
     * matched. Two rows with id 42 are the same row, and any difference in the compared fields
     * makes DiffUtil report a change and rebind that row, for example isOutOfStock going from 0 to
     * 1.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<StockTransaction> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<StockTransaction>()
    {
        // Same contents: every synced field matches
        @Override
        public boolean areContentsTheSame(StockTransaction oldItem, StockTransaction newItem)
        {
            // Objects.equals boxes the primitive fields and compares them by value, and it treats
            // two null userId or cycleId values as equal. Status is read through BaseEntity's
            // getter, so a status change alone is enough to trigger a rebind.
            return  Objects.equals(oldItem.id,newItem.id) &&
                    Objects.equals(oldItem.userId,newItem.userId) &&
                    Objects.equals(oldItem.ownerId,newItem.ownerId) &&
                    Objects.equals(oldItem.itemId,newItem.itemId) &&
                    Objects.equals(oldItem.transactionDate,newItem.transactionDate) &&
                    Objects.equals(oldItem.cycleId,newItem.cycleId) &&
                    Objects.equals(oldItem.isOutOfStock,newItem.isOutOfStock) &&
                    Objects.equals(oldItem.reasonId,newItem.reasonId) &&
                    Objects.equals(oldItem.getStatus(),newItem.getStatus()) &&
                    Objects.equals(oldItem.deviceModifiedBy,newItem.deviceModifiedBy) &&
                    Objects.equals(oldItem.deviceModifiedDatetime,newItem.deviceModifiedDatetime) &&
                    Objects.equals(oldItem.deviceCreatedDatetime,newItem.deviceCreatedDatetime);
        }

        // Same item: same id
        @Override
        public boolean areItemsTheSame(StockTransaction oldItem, StockTransaction newItem)
        {
            // The primitive long comparison needs no null check; id 0 on both sides also counts as
            // a match.
            return oldItem.id==newItem.id;
        }
    };

    @SerializedName("id")
    private long id;

    /**
     * Boxed so it can hold null, unlike the primitive ids below, which read as 0 when unset.
     */
    @SerializedName("user_id")
    private Long userId;

    @SerializedName("store_id")
    private long ownerId;

    @SerializedName("item_id")
    private long itemId;

    @SerializedName("date")
    private String transactionDate;

    @SerializedName("cycle_id")
    private Long cycleId;

    /**
     * Kept as a long, not a boolean; no range is enforced here.
     */
    @SerializedName("is_out_of_stock")
    private long isOutOfStock;

    @SerializedName("reason_id")
    private long reasonId;

    @SerializedName("device_modified_by")
    private String deviceModifiedBy;

    @SerializedName("device_modified_date")
    private String deviceModifiedDatetime;

    @SerializedName("device_created_date")
    private String deviceCreatedDatetime;

    public void setDeviceModifiedDatetime(String deviceModifiedDatetime)
    {
        this.deviceModifiedDatetime = deviceModifiedDatetime;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setIsOutOfStock(long isOutOfStock)
    {
        this.isOutOfStock = isOutOfStock;
    }

    public void setItemId(long itemId)
    {
        this.itemId = itemId;
    }

    public void setOwnerId(long ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setReasonId(long reasonId)
    {
        this.reasonId = reasonId;
    }

    public void setTransactionDate(String transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public Long getCycleId()
    {
        return cycleId;
    }

    public String getDeviceCreatedDatetime()
    {
        return deviceCreatedDatetime;
    }

    public String getDeviceModifiedBy()
    {
        return deviceModifiedBy;
    }

    public String getDeviceModifiedDatetime()
    {
        return deviceModifiedDatetime;
    }

    public long getId()
    {
        return id;
    }

    public long getIsOutOfStock()
    {
        return isOutOfStock;
    }

    public long getItemId()
    {
        return itemId;
    }

    public long getOwnerId()
    {
        return ownerId;
    }

    public long getReasonId()
    {
        return reasonId;
    }

    public String getTransactionDate()
    {
        return transactionDate;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setCycleId(Long cycleId)
    {
        this.cycleId = cycleId;
    }

    public void setDeviceCreatedDatetime(String deviceCreatedDatetime)
    {
        this.deviceCreatedDatetime = deviceCreatedDatetime;
    }

    public void setDeviceModifiedBy(String deviceModifiedBy)
    {
        this.deviceModifiedBy = deviceModifiedBy;
    }
}
