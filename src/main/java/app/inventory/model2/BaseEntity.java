/*
 * Base class for the inventory model classes, holding the module, status, version and modification
 * fields that Gson maps to and from JSON under the keys given in each SerializedName.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class BaseEntity {
    @SerializedName("module_id")
    private int moduleId;

    @SerializedName("status")
    private int status;

    @SerializedName("version")
    private long version;

    @SerializedName("modified_by")
    private String modifiedBy;

    /**
     * The JSON key is modified_date, not modified_datetime, so a payload must use that key for
     * this field to be filled.
     */
    @SerializedName("modified_date")
    private String modifiedDateTime;

    /**
     * Being transient, the selection flag is neither written nor read by Gson; it lives only in
     * memory and starts false on every new or parsed object.
     */
    private transient boolean isSelected = false;

    public BaseEntity() {
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public String getModifiedDateTime() {
        return modifiedDateTime;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getStatus() {
        return status;
    }

    public long getVersion() {
        return version;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public void setModifiedDateTime(String modifiedDateTime) {
        this.modifiedDateTime = modifiedDateTime;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
