/*
 * A freshness code with an id, a code, short and long names and a sequence, filled by Gson from
 * the SerializedName keys or built directly through the six-argument constructor.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class FreshnessCode extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("code")
    private String code;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("long_name")
    private String longName;

    @SerializedName("sequence")
    private int sequence;

    /**
     * Stays 0 when the JSON has no freshness_tag key, and the six-argument constructor never sets
     * it.
     */
    @SerializedName("freshness_tag")
    private int freshnessTag = 0;

    public FreshnessCode() {
    }

    /**
     * Status is private in BaseEntity, so it is set through the inherited setter after the local
     * fields.
     */
    public FreshnessCode(long id, String code, String shortName, String longName, int sequence, int status) {
        this.id = id;
        this.code = code;
        this.shortName = shortName;
        this.longName = longName;
        this.sequence = sequence;
        this.setStatus(status);
    }

    public String getCode() {
        return code;
    }

    public int getFreshnessTag() {
        return freshnessTag;
    }

    public long getId() {
        return id;
    }

    public String getLongName() {
        return longName;
    }

    public int getSequence() {
        return sequence;
    }

    public String getShortName() {
        return shortName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFreshnessTag(int freshnessTag) {
        this.freshnessTag = freshnessTag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Returns the long name, so anything that shows this code as text shows longName, which may be
     * null.
     */
    @Override
    public String toString() {
        return this.longName;
    }
}
