/*
 * A record with an id, a code, and short and long names, plus the BaseEntity fields, read from
 * JSON by Gson or built through the five-argument constructor, which sets status via the inherited
 * setter.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

/**
 * Declares no toString, so showing it as text gives Object's default form rather than one of its
 * names.
 */
public class NamedCode extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("code")
    private String code;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("long_name")
    private String longName;

    public NamedCode() {
    }

    public NamedCode(long id, String code, String shortName, String longName, int status) {
        this.id = id;
        this.code = code;
        this.shortName = shortName;
        this.longName = longName;
        this.setStatus(status);
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
