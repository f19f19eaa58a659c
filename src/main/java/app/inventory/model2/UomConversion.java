/*
 * Holds one conversion factor between two units, from_uom_id to to_uom_id, optionally tied to an
 * item, as Gson reads it from JSON. id and itemId start at 0 when no value is supplied. The class
 * stores value as given; which way it is multiplied or divided is decided by its callers.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class UomConversion extends BaseEntity {

    @SerializedName("id")
    private long id = 0;

    /**
     * A missing item_id leaves 0, which callers can't tell apart from an explicit 0.
     */
    @SerializedName("item_id")
    private long itemId = 0;

    @SerializedName("from_uom_id")
    private long fromUomId;

    @SerializedName("to_uom_id")
    private long toUomId;

    @SerializedName("value")
    private double value;

    public long getFromUomId() {
        return fromUomId;
    }

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public long getToUomId() {
        return toUomId;
    }

    public double getValue() {
        return value;
    }

    public void setFromUomId(long fromUomId) {
        this.fromUomId = fromUomId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setToUomId(long toUomId) {
        this.toUomId = toUomId;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
