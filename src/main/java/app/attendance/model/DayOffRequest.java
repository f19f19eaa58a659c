/*
 * Holds one day-off change request as a mutable bean: a no-argument constructor, a full
 * constructor, a shorter one for requests filed on the device, and a getter and setter for each
 * field. The shorter constructor lists postedDate before modifiedDate, the reverse of the full
 * one, and fills approvalRemarks with null. getEndDate and setEndDate work on the same postedDate
 * field as getPostedDate and setPostedDate.
 */
package app.attendance.model;

/** A day-off change request of txn_dayoff_request. */
public class DayOffRequest {
    private long id;
    private long hostId;
    private long currentDayoffId;
    /**
     * Day-off values and the dates below are kept as plain strings; nothing in this class parses
     * or checks them.
     */
    private String currentDayoff;
    private String proposedDayoff;
    /**
     * An int code; this class gives its values no meaning and accepts any int.
     */
    private int reason;
    private String remarks;
    private int status;
    private String approvedBy;
    private String approvalRemarks;
    private String effectivityDate;
    private String createdDate;
    private String modifiedDate;
    /**
     * Shared by the postedDate and endDate accessors.
     */
    private String postedDate;
    /**
     * Stored as an int, so any value is accepted, not just 0 and 1.
     */
    private int newEntry;

    /**
     * Leaves every field at its Java default, 0 or null, to be filled in through setters.
     */
    public DayOffRequest() {
    }

    /**
     * Copies each argument to its same-named field; many neighbouring parameters share a type, so
     * swapped arguments still compile and callers must match positions.
     */
    public DayOffRequest(long id, long hostId, long currentDayoffId, String currentDayoff, String proposedDayoff, int reason, String remarks, int status, String approvedBy, String approvalRemarks, String effectivityDate, String createdDate, String modifiedDate, String postedDate, int newEntry) {
        this.id = id;
        this.hostId = hostId;
        this.currentDayoffId = currentDayoffId;
        this.currentDayoff = currentDayoff;
        this.proposedDayoff = proposedDayoff;
        this.reason = reason;
        this.remarks = remarks;
        this.status = status;
        this.approvedBy = approvedBy;
        this.approvalRemarks = approvalRemarks;
        this.effectivityDate = effectivityDate;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.postedDate = postedDate;
        this.newEntry = newEntry;
    }

    /**
     * The day-off screens' form: a request filed here is posted (filed) now and not yet approved,
     * so it has no approval remarks and no approval (modified) date.
     */
    public DayOffRequest(long id, long hostId, long currentDayoffId, String currentDayoff, String proposedDayoff, int reason, String remarks, int status, String approvedBy, String effectivityDate, String createdDate, String postedDate, String modifiedDate, int newEntry) {
        // Reorders the tail for the full constructor: null goes in after approvedBy as
        // approvalRemarks, and postedDate and modifiedDate swap places. So a call ending (P, M, n)
        // gives getPostedDate P, getModifiedDate M and newEntry n.
        this(id, hostId, currentDayoffId, currentDayoff, proposedDayoff, reason, remarks, status, approvedBy, null, effectivityDate, createdDate, modifiedDate, postedDate, newEntry);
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

    public long getCurrentDayoffId() {
        return currentDayoffId;
    }

    public void setCurrentDayoffId(long currentDayoffId) {
        this.currentDayoffId = currentDayoffId;
    }

    public String getCurrentDayoff() {
        return currentDayoff;
    }

    public void setCurrentDayoff(String currentDayoff) {
        this.currentDayoff = currentDayoff;
    }

    public String getProposedDayoff() {
        return proposedDayoff;
    }

    public void setProposedDayoff(String proposedDayoff) {
        this.proposedDayoff = proposedDayoff;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(String effectivityDate) {
        this.effectivityDate = effectivityDate;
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

    // The download's name for posted_date, which it stores in the ISO form the request's screen reads.
    public String getEndDate() {
        return postedDate;
    }

    /**
     * Writes postedDate, so setEndDate and setPostedDate overwrite each other.
     */
    public void setEndDate(String endDate) {
        this.postedDate = endDate;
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
}
