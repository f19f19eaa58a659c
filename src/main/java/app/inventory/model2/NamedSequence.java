/*
 * An id and a name with a sequence that starts at 0, mapped from JSON by Gson; the constructor
 * sets status through BaseEntity.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class NamedSequence extends BaseEntity {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("sequence")
    private int sequence = 0;

    public NamedSequence() {
    }

    public NamedSequence(long id, String name, int status) {
        this.id = id;
        this.name = name;
        this.setStatus(status);
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The int is boxed on return and unboxed on set, so passing null to setSequence throws
     * NullPointerException.
     */
    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
