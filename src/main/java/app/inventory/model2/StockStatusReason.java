/*
 * Gson-mapped lookup row that ties a reason id and an int stock status to a description, with one
 * getter and one setter per field and no other logic.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class StockStatusReason extends BaseEntity
{
    @SerializedName("id") private long id;
    /**
     * The reason is a long and the stock status an int; description stays null when the payload
     * has no description key.
     */
    @SerializedName("reason") private long reason;
    @SerializedName("stock_status") private int stockStatus;
    @SerializedName("description") private String description;

    public String getDescription()
    {
        return description;
    }

    public long getId()
    {
        return id;
    }

    public long getReason()
    {
        return reason;
    }

    public int getStockStatus()
    {
        return stockStatus;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setReason(long reason)
    {
        this.reason = reason;
    }

    public void setStockStatus(int stockStatus)
    {
        this.stockStatus = stockStatus;
    }
}
