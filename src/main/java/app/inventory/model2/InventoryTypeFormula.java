/*
 * Links an inventory type (type_id) to another type used as a term (term_type_id), with an int
 * behavior code, as Gson reads it from JSON. Unlike most neighbouring models it does not extend
 * BaseEntity, so it carries no status or module fields.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class InventoryTypeFormula {

    @SerializedName("id")
    private long id;

    @SerializedName("type_id")
    private long typeId;

    @SerializedName("term_type_id")
    private long termTypeId;

    /**
     * A plain int with 0 when the key is absent; this class gives the value no meaning of its own.
     */
    @SerializedName("behavior")
    private int behavior;

    public int getBehavior() {
        return behavior;
    }

    public long getId() {
        return id;
    }

    public long getTermTypeId() {
        return termTypeId;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTermTypeId(long termTypeId) {
        this.termTypeId = termTypeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }
}
