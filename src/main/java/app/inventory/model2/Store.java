/*
 * Gson-mapped store record with its region, channel, store channel, distributor, start and end
 * dates as strings and two int status values. It has no setters, so values come either from Gson
 * or from the full constructor. Unlike the other records here, it does not extend BaseEntity.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class Store
{
    @SerializedName("id") private long id;
    @SerializedName("name") private String name;
    @SerializedName("region_id") private long regionId;
    @SerializedName("store_channel_id") private long storeChannelId;
    @SerializedName("channel_id") private long channelId;
    @SerializedName("distributor_id") private long distributorId;
    @SerializedName("start_date") private String startDate;
    @SerializedName("end_date") private String endDate;
    /**
     * Both statuses default to 1. Gson builds a Store through the no-arg constructor, so JSON
     * lacking status or store_status leaves them at 1 rather than 0.
     */
    @SerializedName("status") private int status = 1;
    @SerializedName("store_status") private int storeStatus = 1;

    public Store() {}

    public long getChannelId()
    {
        return channelId;
    }

    public long getDistributorId()
    {
        return distributorId;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public long getRegionId()
    {
        return regionId;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public int getStatus()
    {
        return status;
    }

    public long getStoreChannelId()
    {
        return storeChannelId;
    }

    public int getStoreStatus()
    {
        return storeStatus;
    }

    /**
     * Sets all ten fields in declaration order; passing 0 for a status here overrides the default
     * of 1.
     */
    public Store(long _id, String _name, long _regionId, long _storeChannelId, long _channelId, long _distributorId, String _startDate, String _endDate, int _status, int _storeStatus)
    {
        this.id = _id;
        this.name = _name;
        this.regionId = _regionId;
        this.storeChannelId = _storeChannelId;
        this.channelId = _channelId;
        this.distributorId = _distributorId;
        this.startDate = _startDate;
        this.endDate = _endDate;
        this.status = _status;
        this.storeStatus = _storeStatus;
    }


}
