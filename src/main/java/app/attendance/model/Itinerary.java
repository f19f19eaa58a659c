/*
 * Holds one itinerary as a mutable bean with a no-argument constructor, a full constructor, and
 * getters and setters for its stored fields. isServerTime is set only through setIsServerTime;
 * neither constructor touches it, so it stays 0 until that call.
 */
package app.attendance.model;

/** A planned store visit of txn_itinerary. */
public class Itinerary {
    private long id;
    private long hostId;
    private long storeId;
    private String agenda;
    /**
     * Dates are kept as plain strings; nothing here parses or checks them.
     */
    private String startDate;
    /**
     * Boxed, so an itinerary can have no cancel reason; unboxing a null to long throws
     * NullPointerException.
     */
    private Long cancelReasonId;
    private String remarks;
    private String cancelRemarks;
    /**
     * status and newEntry are plain ints with no range checked here.
     */
    private int status;
    private String createdDate;
    private String modifiedDate;
    private int newEntry;
    /** Whether the modified date came from the trusted clock; not stored. */
    private int isServerTime;

    /**
     * Leaves fields at their Java defaults: 0, or null for strings and cancelReasonId.
     */
    public Itinerary() {
    }

    /**
     * Assigns each stored field by position; many neighbouring parameters are String or long, so
     * swapped arguments still compile.
     */
    public Itinerary(long id, long hostId, long storeId, String agenda, String startDate, Long cancelReasonId, String remarks, String cancelRemarks, int status, String createdDate, String modifiedDate, int newEntry) {
        this.id = id;
        this.hostId = hostId;
        this.storeId = storeId;
        this.agenda = agenda;
        this.startDate = startDate;
        this.cancelReasonId = cancelReasonId;
        this.remarks = remarks;
        this.cancelRemarks = cancelRemarks;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.newEntry = newEntry;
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

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Long getCancelReasonId() {
        return cancelReasonId;
    }

    /**
     * Accepts null, which leaves the itinerary with no cancel reason.
     */
    public void setCancelReasonId(Long cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCancelRemarks() {
        return cancelRemarks;
    }

    public void setCancelRemarks(String cancelRemarks) {
        this.cancelRemarks = cancelRemarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int getNewEntry() {
        return newEntry;
    }

    public void setNewEntry(int newEntry) {
        this.newEntry = newEntry;
    }

    public void setIsServerTime(int isServerTime) {
        this.isServerTime = isServerTime;
    }
}
