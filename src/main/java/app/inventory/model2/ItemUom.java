/*
 * Links an item to a unit of measure, with public fields that Gson fills from the JSON keys.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class ItemUom extends BaseEntity {

    @SerializedName("id")
    public long id;

    @SerializedName("item_id")
    public long itemId;

    @SerializedName("uom_id")
    public long uomId;

    public ItemUom(long id, long itemId, long uomIdd, int status) {
        this.id = id;
        this.itemId = itemId;
        this.uomId = uomIdd;
        this.setStatus(status);
    }

    /**
     * The constructor leaves this at 0; only Gson or direct assignment sets it.
     */
    @SerializedName("is_default")
    public int isDefault;

    public ItemUom() {
    }
}
