/*
 * JSON shape of one quantity per type, with a type id, description and amount, read by Gson.
 */
package app.cache.model2;

import com.google.gson.annotations.SerializedName;

public class ItemQuantity {
    @SerializedName("type_id")
    public long typeId;

    @SerializedName("description")
    public String description;

    @SerializedName("quantity")
    public double quantity;
}
