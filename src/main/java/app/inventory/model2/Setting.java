/*
 * Holds one keyed setting, as Gson reads it from JSON. The value comes from the default_value key,
 * and there are no setters, so a Setting is filled either by Gson or by the constructor, which
 * also stores status on BaseEntity.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class Setting extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("code")
    private String code;

    /**
     * The Java name is value but the wire key is default_value.
     */
    @SerializedName("default_value")
    private String value;

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public Setting() {
    }

    public Setting(long id, String code, String value, int status) {
        this.id = id;
        this.code = code;
        this.value = value;
        this.setStatus(status);
    }
}
