/*
 * Holds one form transaction as a mutable bean: a no-argument constructor, a full constructor, a
 * shorter one for entries made on the device, and a getter and setter for each field. The shorter
 * constructor fixes hostId and isFinalized at 0 and latestFormId at null, and keeps the order of
 * everything else. Some members are second names for a field: setAddress writes location and
 * getMapId reads attendanceInId.
 */
package app.attendance.model;

/** A form filled in at a store visit (txn_form_transaction). */
public class FormTransaction {
    private long id;
    private long hostId;
    private long formId;
    /**
     * Boxed so it can be null; getAttendanceInId and getMapId both return it.
     */
    private Long attendanceInId;
    private String transactionCode;
    /**
     * isRequiredAnswered and isFinalized are ints, not booleans, so any int is accepted.
     */
    private int isRequiredAnswered;
    private int isFinalized;
    private int status;
    private int version;
    private String approvedBy;
    private String approvalRemarks;
    private String approvedDate;
    private String createdDate;
    private String modifiedDate;
    private String postedDate;
    /**
     * forSending and newEntry, like the flags above, are plain ints with no range check.
     */
    private int newEntry;
    private int forSending;
    /**
     * Latitude and longitude are boxed and may be null; unboxing either to double without a check
     * throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private String location;
    /**
     * Boxed; null after the shorter constructor until setLatestFormId is called.
     */
    private Long latestFormId;

    /**
     * Leaves each field at its Java default: 0 for primitives, and null for strings and the boxed
     * Long and Double fields.
     */
    public FormTransaction() {
    }

    /**
     * Copies each argument to its same-named field; with long runs of long, int and String
     * parameters, swapped arguments still compile, so the positions in each call must be checked.
     */
    public FormTransaction(long id, long hostId, long formId, Long attendanceInId, String transactionCode, int isRequiredAnswered, int isFinalized, int status, int version, String approvedBy, String approvalRemarks, String approvedDate, String createdDate, String modifiedDate, String postedDate, int newEntry, int forSending, Double latitude, Double longitude, String location, Long latestFormId) {
        this.id = id;
        this.hostId = hostId;
        this.formId = formId;
        this.attendanceInId = attendanceInId;
        this.transactionCode = transactionCode;
        this.isRequiredAnswered = isRequiredAnswered;
        this.isFinalized = isFinalized;
        this.status = status;
        this.version = version;
        this.approvedBy = approvedBy;
        this.approvalRemarks = approvalRemarks;
        this.approvedDate = approvedDate;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.postedDate = postedDate;
        this.newEntry = newEntry;
        this.forSending = forSending;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = location;
        this.latestFormId = latestFormId;
    }

    /** A new entry as the form screen writes it: no server id, not finalized, no time-in server id. */
    public FormTransaction(long id, long formId, Long attendanceInId, String transactionCode, int isRequiredAnswered, int status, int version, String approvedBy, String approvalRemarks, String approvedDate, String createdDate, String modifiedDate, String postedDate, int newEntry, int forSending, Double latitude, Double longitude, String location) {
        // Inserts 0 for hostId after id, 0 for isFinalized after isRequiredAnswered, and null for
        // latestFormId at the end, so the 18 arguments given fill the full constructor's 21.
        this(id, 0, formId, attendanceInId, transactionCode, isRequiredAnswered, 0, status, version, approvedBy, approvalRemarks, approvedDate, createdDate, modifiedDate, postedDate, newEntry, forSending, latitude, longitude, location, null);
    }

    /** The location's address, as the form screen names it. */
    public void setAddress(String address) {
        // Writes location, so setAddress and setLocation overwrite each other and getLocation
        // returns the address set here.
        setLocation(address);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getHostId() {
        return hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public long getFormId() {
        return formId;
    }

    public void setFormId(long formId) {
        this.formId = formId;
    }

    public Long getAttendanceInId() {
        return attendanceInId;
    }

    public void setAttendanceInId(Long attendanceInId) {
        this.attendanceInId = attendanceInId;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public int getIsRequiredAnswered() {
        return isRequiredAnswered;
    }

    public void setIsRequiredAnswered(int isRequiredAnswered) {
        this.isRequiredAnswered = isRequiredAnswered;
    }

    public int getIsFinalized() {
        return isFinalized;
    }

    /**
     * Besides the full constructor, this is the only way isFinalized gets a value other than 0.
     */
    public void setIsFinalized(int isFinalized) {
        this.isFinalized = isFinalized;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public String getApprovalRemarks() {
        return approvalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        this.approvalRemarks = approvalRemarks;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }

    public int getNewEntry() {
        return newEntry;
    }

    public void setNewEntry(int newEntry) {
        this.newEntry = newEntry;
    }

    public int getForSending() {
        return forSending;
    }

    public void setForSending(int forSending) {
        this.forSending = forSending;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /** The upload's name for attendance_in_id: the time-in the entry was made at, null for none. */
    public Long getMapId() {
        // There is no matching setter under this name; setAttendanceInId changes what this
        // returns.
        return attendanceInId;
    }

    /** The server id of that time-in, which the upload sends with the entry. */
    public Long getLatestFormId() {
        return latestFormId;
    }

    /**
     * After construction, this is the only member that changes latestFormId.
     */
    public void setLatestFormId(Long latestFormId) {
        this.latestFormId = latestFormId;
    }
}
