/*
 * Gson-mapped header of one inventory transaction: its code and reference number, type, date,
 * cycle, owner store, device audit fields, start and end location with coordinates, message-read
 * state and inventory tab. One constructor builds a header without an id and the other builds one
 * with it. A group of alias accessors exposes the same fields under the names the DAOs read, and
 * each alias shares its backing field with the primary getter. DIFF_CALLBACK matches headers by id
 * and compares a chosen set of fields, including status, moduleId and modifiedBy inherited from
 * BaseEntity.
 */
package app.inventory.model2;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class TransactionHeader extends BaseEntity
{
    /**
     * The content check leaves out userId, cycleId, deviceCreatedDatetime, deviceVersion,
     * updatedBy, messageRead, createdBy, the inherited version and modifiedDateTime. A header that
     * differs only in those is not rebound, so a field shown in the list has to appear here for a
     * change to it to redraw the row.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<TransactionHeader> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<TransactionHeader>()
    {
        // Same contents: every compared field matches
        @Override
        public boolean areContentsTheSame(TransactionHeader oldItem, TransactionHeader newItem)
        {
            // Objects.equals accepts null ids, coordinates and strings on either side. Double
            // coordinates compare by value, so 14.5 matches 14.5, while null and 0.0 do not match.
            return  Objects.equals(oldItem.getId(), newItem.getId()) &&
                    Objects.equals(oldItem.getTransactionCode(), newItem.getTransactionCode()) &&
                    Objects.equals(oldItem.getInventoryTypeId(), newItem.getInventoryTypeId()) &&
                    Objects.equals(oldItem.getReferenceNumber(), newItem.getReferenceNumber()) &&
                    Objects.equals(oldItem.getTransactionDate(), newItem.getTransactionDate()) &&
                    Objects.equals(oldItem.getOwnerId(), newItem.getOwnerId()) &&
                    Objects.equals(oldItem.getDeviceModifiedBy(), newItem.getDeviceModifiedBy()) &&
                    Objects.equals(oldItem.getDeviceModifiedDatetime(), newItem.getDeviceModifiedDatetime()) &&
                    Objects.equals(oldItem.getStatus(), newItem.getStatus()) &&
                    Objects.equals(oldItem.getModuleId(), newItem.getModuleId()) &&
                    Objects.equals(oldItem.getModifiedBy(), newItem.getModifiedBy()) &&
                    Objects.equals(oldItem.getStartLocation(), newItem.getStartLocation()) &&
                    Objects.equals(oldItem.getStartLatitude(), newItem.getStartLatitude()) &&
                    Objects.equals(oldItem.getStartLongitude(), newItem.getStartLongitude()) &&
                    Objects.equals(oldItem.getEndLatitude(), newItem.getEndLatitude()) &&
                    Objects.equals(oldItem.getEndLocation(), newItem.getEndLocation()) &&
                    Objects.equals(oldItem.getEndLongitude(), newItem.getEndLongitude()) &&
                    Objects.equals(oldItem.getMessageReadDatetime(), newItem.getMessageReadDatetime()) &&
                    Objects.equals(oldItem.getInventoryTabId(), newItem.getInventoryTabId());
        }

        // Same item: same id
        @Override
        public boolean areItemsTheSame(TransactionHeader oldItem, TransactionHeader newItem)
        {
            // Uses Long.equals rather than ==, because == on boxed Longs compares references and
            // can be false for equal ids above 127. The old item's id must not be null; a null new
            // id simply yields false.
            return oldItem.getId().equals(newItem.getId());
        }
    };

    /**
     * Boxed so that a header built by the first constructor has a null id until setId assigns one.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("transaction_code")
    private String transactionCode;

    @SerializedName("user_id")
    private Long userId;

    @SerializedName("type_id")
    private long inventoryTypeId;

    @SerializedName("reference_number")
    private String referenceNumber;

    @SerializedName("date")
    private String transactionDate;

    @SerializedName("cycle_id")
    private Long cycleId;

    @SerializedName("store_id")
    private long ownerId;

    @SerializedName("device_modified_by")
    private String deviceModifiedBy;

    @SerializedName("device_modified_date")
    private String deviceModifiedDatetime;

    @SerializedName("device_created_date")
    private String deviceCreatedDatetime;

    /**
     * Device-side version, kept apart from the inherited version that getSyncVersion and
     * setSyncVersion use.
     */
    @SerializedName("device_version")
    private long deviceVersion;

    @SerializedName("start_location")
    private String startLocation;

    /**
     * Boxed Double coordinates may be null; the first constructor fills only the start pair.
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
     * Boxed so it can be null; among the constructors only the second fills it, otherwise
     * setMessageRead does.
     */
    @SerializedName("message_read")
    private Integer messageRead;

    @SerializedName("message_read_datetime")
    private String messageReadDatetime;

    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("inventory_tab_id")
    private Long inventoryTabId;

    /**
     * Transient, so Gson neither writes nor reads it, and it keeps its initial 0 after parsing.
     */
    private transient int items = 0;

    /**
     * Gson creates headers through this constructor, so keys absent from the JSON leave boxed
     * fields null and primitives 0.
     */
    public TransactionHeader()
    {

    }

    public long getOwnerId()
    {
        return ownerId;
    }

    public String getReferenceNumber()
    {
        return referenceNumber;
    }

    public Double getStartLatitude()
    {
        return startLatitude;
    }

    public String getStartLocation()
    {
        return startLocation;
    }

    public Double getStartLongitude()
    {
        return startLongitude;
    }

    public String getTransactionCode()
    {
        return transactionCode;
    }

    public String getTransactionDate()
    {
        return transactionDate;
    }

    public String getUpdatedBy()
    {
        return updatedBy;
    }

    public Long getUserId()
    {
        return userId;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    public void setCycleId(Long cycleId)
    {
        this.cycleId = cycleId;
    }

    public void setDeviceCreatedDatetime(String deviceCreatedDatetime)
    {
        this.deviceCreatedDatetime = deviceCreatedDatetime;
    }

    public void setDeviceModifiedBy(String deviceModifiedBy)
    {
        this.deviceModifiedBy = deviceModifiedBy;
    }

    public void setDeviceModifiedDatetime(String deviceModifiedDatetime)
    {
        this.deviceModifiedDatetime = deviceModifiedDatetime;
    }

    public void setDeviceVersion(long deviceVersion)
    {
        this.deviceVersion = deviceVersion;
    }

    public void setEndLatitude(Double endLatitude)
    {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(String endLocation)
    {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(Double endLongitude)
    {
        this.endLongitude = endLongitude;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public void setInventoryTabId(Long inventoryTabId)
    {
        this.inventoryTabId = inventoryTabId;
    }

    public void setInventoryTypeId(long inventoryTypeId)
    {
        this.inventoryTypeId = inventoryTypeId;
    }

    public void setMessageRead(Integer messageRead)
    {
        this.messageRead = messageRead;
    }

    public void setMessageReadDatetime(String messageReadDatetime)
    {
        this.messageReadDatetime = messageReadDatetime;
    }

    public void setOwnerId(long ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setReferenceNumber(String referenceNumber)
    {
        this.referenceNumber = referenceNumber;
    }

    public void setStartLatitude(Double startLatitude)
    {
        this.startLatitude = startLatitude;
    }

    public void setStartLocation(String startLocation)
    {
        this.startLocation = startLocation;
    }

    public void setStartLongitude(Double startLongitude)
    {
        this.startLongitude = startLongitude;
    }

    public void setTransactionCode(String transactionCode)
    {
        this.transactionCode = transactionCode;
    }

    public void setTransactionDate(String transactionDate)
    {
        this.transactionDate = transactionDate;
    }

    public void setUpdatedBy(String updatedBy)
    {
        this.updatedBy = updatedBy;
    }

    public void setUserId(Long userId)
    {
        this.userId = userId;
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public Long getCycleId()
    {
        return cycleId;
    }

    public String getDeviceCreatedDatetime()
    {
        return deviceCreatedDatetime;
    }

    public String getDeviceModifiedBy()
    {
        return deviceModifiedBy;
    }

    public String getDeviceModifiedDatetime()
    {
        return deviceModifiedDatetime;
    }

    public long getDeviceVersion()
    {
        return deviceVersion;
    }

    public Double getEndLatitude()
    {
        return endLatitude;
    }

    public String getEndLocation()
    {
        return endLocation;
    }

    public Double getEndLongitude()
    {
        return endLongitude;
    }

    public Long getId()
    {
        return id;
    }

    public Long getInventoryTabId()
    {
        return inventoryTabId;
    }

    public long getInventoryTypeId()
    {
        return inventoryTypeId;
    }

    public Integer getMessageRead()
    {
        return messageRead;
    }

    public String getMessageReadDatetime()
    {
        return messageReadDatetime;
    }

    // Transaction date and message read time are taken from the arguments
    public TransactionHeader(String _transactionCode,
                             Long _userId,
                             long _inventoryTypeId,
                             String _referenceNumber,
                             String _transactionDate,
                             Long _cycleId,
                             long _ownerId,
                             String _deviceModifiedBy,
                             String _deviceModifiedDatetime,
                             String _deviceCreatedDatetime,
                             long _deviceVersion,
                             String _modifiedBy,
                             int _moduleId,
                             String _startLocation,
                             Double _startLatitude,
                             Double _startLongitude,
                             String _updatedBy,
                             String _messageReadDatetime,
                             String _createdBy,
                             int _status,
                             long _inventoryTabId)
    {
        // Builds a header that has no id yet. The id, the end location and coordinates,
        // messageRead and modifiedDateTime stay unset, while modifiedBy, moduleId and status go
        // through BaseEntity's setters.
        this.transactionCode = _transactionCode;
        this.userId = _userId;
        this.inventoryTypeId = _inventoryTypeId;
        this.referenceNumber = _referenceNumber;
        this.transactionDate = _transactionDate;
        this.cycleId = _cycleId;
        this.ownerId = _ownerId;
        this.deviceModifiedBy = _deviceModifiedBy;
        this.deviceModifiedDatetime = _deviceModifiedDatetime;
        this.deviceCreatedDatetime = _deviceCreatedDatetime;
        this.deviceVersion = _deviceVersion;
        this.setModifiedBy(_modifiedBy);
        this.setModuleId(_moduleId);
        this.startLocation = _startLocation;
        this.startLatitude = _startLatitude;
        this.startLongitude = _startLongitude;
        this.updatedBy = _updatedBy;
        this.messageReadDatetime = _messageReadDatetime;
        this.createdBy = _createdBy;
        this.setStatus(_status);
        // The primitive argument is autoboxed, so this constructor never leaves inventoryTabId
        // null.
        this.inventoryTabId = _inventoryTabId;
    }

    public TransactionHeader(Long _id,
                             String _transactionCode,
                             Long _userId,
                             long _inventoryTypeId,
                             String _referenceNumber,
                             String _transactionDate,
                             Long _cycleId,
                             long _ownerId,
                             String _deviceModifiedBy,
                             String _deviceModifiedDatetime,
                             String _deviceCreatedDatetime,
                             long _deviceVersion,
                             String _modifiedBy,
                             String _modifiedDatetime,
                             int _moduleId,
                             int _status,
                             String _startLocation,
                             Double _startLatitude,
                             Double _startLongitude,
                             String _endLocation,
                             Double _endLatitude,
                             Double _endLongitude,
                             String _updatedBy,
                             Integer _messageRead,
                             String _messageReadDatetime,
                             String _createdBy,
                             Long _inventoryTabId)
    {
        // Restores every stored column, including the id, the end location and modifiedDateTime.
        // The parameter order differs from the first constructor: status comes right after
        // moduleId and before the start location, so positional callers must follow this list.
        this.id = _id;
        this.transactionCode = _transactionCode;
        this.userId = _userId;
        this.inventoryTypeId = _inventoryTypeId;
        this.referenceNumber = _referenceNumber;
        this.transactionDate = _transactionDate;
        this.cycleId = _cycleId;
        this.ownerId = _ownerId;
        this.deviceModifiedBy = _deviceModifiedBy;
        this.deviceModifiedDatetime = _deviceModifiedDatetime;
        this.deviceCreatedDatetime = _deviceCreatedDatetime;
        this.deviceVersion = _deviceVersion;
        this.setModifiedBy(_modifiedBy);
        // Of the two constructors, only this one sets modifiedDateTime, which getResponse later
        // returns.
        this.setModifiedDateTime(_modifiedDatetime);
        this.setModuleId(_moduleId);
        this.setStatus(_status);
        this.startLocation = _startLocation;
        this.startLatitude = _startLatitude;
        this.startLongitude = _startLongitude;
        this.endLocation = _endLocation;
        this.endLatitude = _endLatitude;
        this.endLongitude = _endLongitude;
        this.updatedBy = _updatedBy;
        this.messageRead = _messageRead;
        this.messageReadDatetime = _messageReadDatetime;
        this.createdBy = _createdBy;
        this.inventoryTabId = _inventoryTabId;
    }

    // The DAOs name the type_id and date columns typeId and date.
    public long getTypeId()
    {
        // Same field as getInventoryTypeId, so setTypeId below also changes what the diff's
        // inventory type comparison sees.
        return inventoryTypeId;
    }

    public void setTypeId(long typeId)
    {
        this.inventoryTypeId = typeId;
    }

    public String getDate()
    {
        return transactionDate;
    }

    /**
     * Writes transactionDate, so the change also shows through getTransactionDate, getItemCode and
     * the diff's date check.
     */
    public void setDate(String date)
    {
        this.transactionDate = date;
    }

    // Second names ItemDao2 (import and save of downloaded headers) reads these columns under. A
    // transaction's reference is its code, one for each area (reference numbers may be blank).
    public String getReference()
    {
        // Returns transactionCode, not referenceNumber, so getReference and getCode always give
        // the same string.
        return transactionCode;
    }

    public String getCode()
    {
        return transactionCode;
    }

    public long getStoreId()
    {
        // Alias of getOwnerId; the value travels as store_id.
        return ownerId;
    }

    public long getSyncVersion()
    {
        // Delegates to BaseEntity's version, not to deviceVersion: setting one leaves the other
        // unchanged.
        return getVersion();
    }

    public void setSyncVersion(long syncVersion)
    {
        setVersion(syncVersion);
    }

    // date: headers are looked up by owner and (date or cycle), as in the DAO's queries.
    public String getItemCode()
    {
        // Returns the transaction date string, the same value as getDate and getTransactionDate.
        return transactionDate;
    }

    public Long getUnitId()
    {
        // Returns userId, so it may be null like that field.
        return userId;
    }

    // inventory_tab_id, which the DAO matches against cycles.for_inventory.
    public Long getItemId()
    {
        // Returns inventoryTabId, which is never null after the first constructor but may be null
        // after Gson parsing or the second constructor.
        return inventoryTabId;
    }

    // The saved header takes the incoming modified_by/modified_datetime, as the OSA headers do.
    public String getComment()
    {
        return getModifiedBy();
    }

    public void setComment(String comment)
    {
        // Writes BaseEntity's modifiedBy, so setComment also changes getModifiedBy and the diff's
        // modifiedBy comparison.
        setModifiedBy(comment);
    }

    public String getResponse()
    {
        // Reads BaseEntity's modified date-time, which of the two constructors only the second
        // sets.
        return getModifiedDateTime();
    }

    public void setResponse(String response)
    {
        setModifiedDateTime(response);
    }

    public String getDescription()
    {
        // Returns updatedBy; setDescription below overwrites that same field, which the diff does
        // not compare.
        return updatedBy;
    }

    public void setDescription(String description)
    {
        this.updatedBy = description;
    }

    public String getName()
    {
        // Read-only alias of createdBy; there is no setName, so setCreatedBy is the way to change
        // it.
        return createdBy;
    }
}
