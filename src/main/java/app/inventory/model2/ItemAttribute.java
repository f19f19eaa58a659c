/*
 * Holds one coded value of an item attribute, as Gson reads it from JSON, with a typeId linking it
 * to its attribute type. Fields are public and read directly by callers, and the full constructor
 * puts status into BaseEntity.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class ItemAttribute extends BaseEntity {

    @SerializedName("id")
    public long id;

    @SerializedName("code")
    public String code;

    @SerializedName("type_id")
    public long typeId;

    @SerializedName("value")
    public String value;

    public ItemAttribute(){}

    public ItemAttribute(long id, String code, long typeId, String value, int status) {
        this.id = id;
        this.code = code;
        this.typeId = typeId;
        this.value = value;
        this.setStatus(status);
    }

}
