/*
 * Holds one counted line of a cycle count, as Gson reads it from or writes it to JSON, with each
 * field bound to the key named in its annotation. Code on the device builds one through the full
 * constructor. That constructor stores the detail's own fields directly and routes modifiedBy,
 * moduleId and status through BaseEntity's setters, because those values live in the base class.
 * The header and detail ids are never set by that constructor and arrive only from JSON or setId.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

public class CycleCountDetail extends BaseEntity {
    @SerializedName("id")
    private Long id;
    @SerializedName("detail_id")
    private Long detailId;
    @SerializedName("header_id")
    private Long headerId;
    @SerializedName("user_id")
    private Long userId;
    /**
     * Primitive long, so a JSON object without item_id leaves 0 here rather than null, unlike the
     * boxed ids above.
     */
    @SerializedName("item_id")
    private long itemId;
    @SerializedName("is_not_carried")
    private long isNotCarried;
    /**
     * The wire key is store_id while the Java name is ownerId, so renaming the field keeps the
     * JSON unchanged as long as the annotation stays.
     */
    @SerializedName("store_id")
    private long ownerId;
    @SerializedName("device_modified_by")
    private String deviceModifiedBy;
    @SerializedName("device_modified_date")
    private String deviceModifiedDatetime;
    @SerializedName("device_created_date")
    private String deviceCreatedDatetime;

    public void setOwnerId(long owner) {
        this.ownerId = owner;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * The id, detailId and headerId fields stay null after this constructor; a new detail has no
     * server identity until one is assigned.
     */
    public CycleCountDetail(
            Long userId,
            long itemId,
            long isNotCarried,
            long ownerId,
            String deviceModifiedBy,
            String deviceModifiedDatetime,
            String deviceCreatedDatetime,
            String modifiedBy,
            int moduleId,
            int status) {
        this.userId = userId;
        this.itemId = itemId;
        this.isNotCarried = isNotCarried;
        this.ownerId = ownerId;
        this.deviceModifiedBy = deviceModifiedBy;
        this.deviceModifiedDatetime = deviceModifiedDatetime;
        this.deviceCreatedDatetime = deviceCreatedDatetime;
        // These three values are not fields of this class, so they must go through the inherited
        // setters; assigning them here directly would not compile.
        this.setModifiedBy(modifiedBy);
        this.setModuleId(moduleId);
        this.setStatus(status);
    }

    public String getDeviceCreatedDatetime() {
        return deviceCreatedDatetime;
    }

    public String getDeviceModifiedBy() {
        return deviceModifiedBy;
    }

    public String getDeviceModifiedDatetime() {
        return deviceModifiedDatetime;
    }

    public Long getId() {
        return id;
    }

    public long getIsNotCarried() {
        return isNotCarried;
    }

    public long getItemId() {
        return itemId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDeviceCreatedDatetime(String deviceCreatedDatetime) {
        this.deviceCreatedDatetime = deviceCreatedDatetime;
    }

    public void setDeviceModifiedBy(String deviceModifiedBy) {
        this.deviceModifiedBy = deviceModifiedBy;
    }

    public void setDeviceModifiedDatetime(String deviceModifiedDatetime) {
        this.deviceModifiedDatetime = deviceModifiedDatetime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsNotCarried(long isNotCarried) {
        this.isNotCarried = isNotCarried;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Empty constructor for callers that fill the object through setters, and for Gson, which uses
     * a no-argument constructor when one exists.
     */
    public CycleCountDetail() { }
}
