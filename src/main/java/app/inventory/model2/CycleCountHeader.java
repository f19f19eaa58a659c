/*
 * Models a cycle count header, mapped to JSON keys by Gson, and supplies a DiffUtil callback so a
 * RecyclerView list of headers can work out which rows moved or changed. Two constructors cover a
 * count being started (start location only) and a fully known record (start and end, status, read
 * state). A group of alias setters at the end lets the near-expiry save write into the same fields
 * under its own names, mostly the end location and device-modified fields that the diff callback
 * compares.
 */
package app.inventory.model2;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CycleCountHeader extends BaseEntity {

    /**
     * Shared, stateless callback: areItemsTheSame decides identity by id alone, and
     * areContentsTheSame then decides whether a matched row must be redrawn. Fields left out of
     * the content check (userId, cycleId, deviceCreatedDatetime, createdBy, items) can change
     * without the row being rebound.
     */
    public static final DiffUtil.ItemCallback<CycleCountHeader> DIFF_CALLBACK = new DiffUtil.ItemCallback<CycleCountHeader>() {
        @Override
        public boolean areContentsTheSame(CycleCountHeader oldCycleCountHeader, CycleCountHeader newCycleCountHeader) {
            // Objects.equals is true when both sides are null, so two headers that have not
            // recorded an end location yet still count as equal; a header going from null to a
            // value counts as changed.
            return Objects.equals(oldCycleCountHeader.getId(), newCycleCountHeader.getId()) &&
                    Objects.equals(oldCycleCountHeader.getCode(), newCycleCountHeader.getCode()) &&
                    Objects.equals(oldCycleCountHeader.getOwnerId(), newCycleCountHeader.getOwnerId()) &&
                    Objects.equals(oldCycleCountHeader.getDeviceModifiedBy(), newCycleCountHeader.getDeviceModifiedBy()) &&
                    Objects.equals(oldCycleCountHeader.getDeviceModifiedDatetime(), newCycleCountHeader.getDeviceModifiedDatetime()) &&
                    Objects.equals(oldCycleCountHeader.getStatus(), newCycleCountHeader.getStatus()) &&
                    Objects.equals(oldCycleCountHeader.getModuleId(), newCycleCountHeader.getModuleId()) &&
                    Objects.equals(oldCycleCountHeader.getModifiedBy(), newCycleCountHeader.getModifiedBy()) &&
                    Objects.equals(oldCycleCountHeader.getStartLocation(), newCycleCountHeader.getStartLocation()) &&
                    Objects.equals(oldCycleCountHeader.getStartLatitude(), newCycleCountHeader.getStartLatitude()) &&
                    Objects.equals(oldCycleCountHeader.getStartLongitude(), newCycleCountHeader.getStartLongitude()) &&
                    Objects.equals(oldCycleCountHeader.getEndLatitude(), newCycleCountHeader.getEndLatitude()) &&
                    Objects.equals(oldCycleCountHeader.getEndLocation(), newCycleCountHeader.getEndLocation()) &&
                    Objects.equals(oldCycleCountHeader.getEndLongitude(), newCycleCountHeader.getEndLongitude()) &&
                    Objects.equals(oldCycleCountHeader.getUpdatedBy(), newCycleCountHeader.getUpdatedBy()) &&
                    Objects.equals(oldCycleCountHeader.getMessageRead(), newCycleCountHeader.getMessageRead()) &&
                    Objects.equals(oldCycleCountHeader.getMessageReadDatetime(), newCycleCountHeader.getMessageReadDatetime());
        }

        @Override
        public boolean areItemsTheSame(CycleCountHeader oldCycleCountHeader, CycleCountHeader newCycleCountHeader) {
            // Both headers must carry a non-null id here, because equals is called directly on the
            // old header's id. Example: old id 7 and new id 7 with different end locations gives
            // same item, different contents, so the row is updated in place.
            return oldCycleCountHeader.getId().equals(newCycleCountHeader.getId());
        }
    };

    @SerializedName("id")
    private Long id;
    @SerializedName("transaction_code")
    private String code;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("cycle_id")
    private Long cycleId;
    /**
     * The store_id key maps into ownerId, matching the detail model's naming.
     */
    @SerializedName("store_id")
    private long ownerId;
    @SerializedName("device_modified_by")
    private String deviceModifiedBy;
    @SerializedName("device_modified_date")
    private String deviceModifiedDatetime;
    @SerializedName("device_created_date")
    private String deviceCreatedDatetime;
    /**
     * Transient, so Gson neither reads nor writes it; it starts at 0 on every instance and is not
     * part of the diff check.
     */
    private transient int items = 0;
    @SerializedName("start_location")
    private String startLocation;
    /**
     * Coordinates are boxed so a header with no fix yet holds null instead of 0.0, which would be
     * a real position.
     */
    @SerializedName("start_latitude")
    private Double startLatitude;
    @SerializedName("start_longitude")
    private Double startLongitude;
    @SerializedName("end_location")
    private String endLocation;
    @SerializedName("end_latitude")
    private Double endLatitude;
    @SerializedName("end_longitude")
    private Double endLongitude;
    @SerializedName("updated_by")
    private String updatedBy;
    /**
     * Boxed so an absent message_read key stays null, distinct from an explicit 0.
     */
    @SerializedName("message_read")
    private Integer messageRead;
    @SerializedName("message_read_datetime")
    private String messageReadDatetime;
    @SerializedName("created_by")
    private String createdBy;

    public CycleCountHeader() {
    }

    public String getStartLocation() {
        return startLocation;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCycleId(Long cycleId) {
        this.cycleId = cycleId;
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

    public void setEndLatitude(Double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(Double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageRead(Integer messageRead) {
        this.messageRead = messageRead;
    }

    public void setMessageReadDatetime(String messageReadDatetime) {
        this.messageReadDatetime = messageReadDatetime;
    }

    public void setOwnerId(long owner) {
        this.ownerId = owner;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Long getCycleId() {
        return cycleId;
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

    public Double getEndLatitude() {
        return endLatitude;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Double getEndLongitude() {
        return endLongitude;
    }

    public Long getId() {
        return id;
    }

    public Integer getMessageRead() {
        return messageRead;
    }

    public String getMessageReadDatetime() {
        return messageReadDatetime;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    /**
     * Start-of-count constructor: sets the start location and coordinates but leaves the end
     * fields, messageRead, id and modifiedDateTime null, and never calls setStatus, so status
     * keeps whatever BaseEntity starts with.
     */
    public CycleCountHeader(
            Long userId,
            String code,
            Long cycleId,
            long ownerId,
            String deviceModifiedBy,
            String deviceModifiedDatetime,
            String deviceCreatedDatetime,
            String modifiedBy,
            int moduleId,
            String startLocation,
            Double startLatitude,
            Double startLongitude,
            String updatedBy,
            String messageReadDatetime,
            String createdBy) {

        this.userId = userId;
        this.code = code;
        this.cycleId = cycleId;
        this.ownerId = ownerId;
        this.deviceModifiedBy = deviceModifiedBy;
        this.deviceModifiedDatetime = deviceModifiedDatetime;
        this.deviceCreatedDatetime = deviceCreatedDatetime;
        this.setModifiedBy(modifiedBy);
        this.setModuleId(moduleId);
        this.startLocation = startLocation;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.updatedBy = updatedBy;
        this.messageReadDatetime = messageReadDatetime;
        this.createdBy = createdBy;
    }

    /**
     * Full constructor. Its first two parameters are code then userId, the reverse of the other
     * constructor; the types differ, so overload resolution picks correctly, but reading a call
     * site needs this order in mind. It still leaves id unset.
     */
    public CycleCountHeader(
            String code,
            Long userId,
            Long cycleId,
            long ownerId,
            String deviceModifiedBy,
            String deviceModifiedDatetime,
            String deviceCreatedDatetime,
            String modifiedBy,
            String modifiedDateTime,
            int moduleId,
            int status,
            String startLocation,
            Double startLatitude,
            Double startLongitude,
            String endLocation,
            Double endLatitude,
            Double endLongitude,
            String updatedBy,
            Integer messageRead,
            String messageReadDatetime,
            String createdBy) {

        this.userId = userId;
        this.code = code;
        this.cycleId = cycleId;
        this.ownerId = ownerId;
        this.deviceModifiedBy = deviceModifiedBy;
        this.deviceModifiedDatetime = deviceModifiedDatetime;
        this.deviceCreatedDatetime = deviceCreatedDatetime;
        this.setModifiedBy(modifiedBy);
        // Only this constructor sets the base modified time and status.
        this.setModifiedDateTime(modifiedDateTime);
        this.setModuleId(moduleId);
        this.setStatus(status);
        this.startLocation = startLocation;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLocation = endLocation;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.updatedBy = updatedBy;
        this.messageRead = messageRead;
        this.messageReadDatetime = messageReadDatetime;
        this.createdBy = createdBy;
    }

    // The names the near-expiry screen's save uses: the end location, who saved it and when.
    public void setLatitude(Double latitude) { setEndLatitude(latitude); }

    public void setLongitude(Double longitude) { setEndLongitude(longitude); }

    /**
     * The address becomes the end location, one of the fields the content check compares.
     */
    public void setAddress(String address) { setEndLocation(address); }

    /**
     * The value passed in is stored as deviceModifiedBy, not as a separate note field, so it
     * changes the row's content in the diff check.
     */
    public void setNote(String user) { setDeviceModifiedBy(user); }

    /**
     * Writes deviceModifiedDatetime, so each save with a new time makes areContentsTheSame return
     * false and the row redraws.
     */
    public void setTransactionDate(String dateTime) { setDeviceModifiedDatetime(dateTime); }

    /**
     * Writes the code field, which Gson sends as transaction_code.
     */
    public void setTransactionCode(String code) { setCode(code); }
}
