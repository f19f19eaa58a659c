/*
 * Holds one leave request as plain mutable fields, each with a getter and setter. Some fields are
 * also reached under other names: getStartDate and getEndDate read leaveStart and leaveEnd,
 * getCancelledAt and setCancelledAt use postedDate, setWebId writes hostId, and setSync writes
 * newEntry. Writing through either name changes what the other returns. The shorter constructor
 * hands its values to the longer one, so both build the same kind of state.
 */
package app.attendance.model;

/** A leave request of txn_leave. */
public class LeaveItem {
    private long id;
    private long hostId;
    private long leaveType;
    private String leaveStart;
    private String leaveEnd;
    private long reason;
    private String remarks;
    private int status;
    private String approvedBy;
    private String approvalRemarks;
    private String createdDate;
    private String modifiedDate;
    private String postedDate;
    /**
     * newEntry is an int flag that can also be set through setSync. The no-argument constructor
     * leaves it 0, as it leaves every other number 0 and every String null.
     */
    private int newEntry;

    public LeaveItem() {
    }

    /**
     * Takes values in field order, with leaveType and reason as longs. The compiler cannot tell
     * the many adjacent String parameters (dates, remarks, approvedBy) apart, so argument order is
     * the only guard against mixing them up.
     */
    public LeaveItem(long id, long hostId, long leaveType, String leaveStart, String leaveEnd, long reason, String remarks, int status, String approvedBy, String approvalRemarks, String createdDate, String modifiedDate, String postedDate, int newEntry) {
        this.id = id;
        this.hostId = hostId;
        this.leaveType = leaveType;
        this.leaveStart = leaveStart;
        this.leaveEnd = leaveEnd;
        this.reason = reason;
        this.remarks = remarks;
        this.status = status;
        this.approvedBy = approvedBy;
        this.approvalRemarks = approvalRemarks;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.postedDate = postedDate;
        this.newEntry = newEntry;
    }

    /** The form a new request is made in: no approval remarks yet; the twelfth value is cancelledAt. */
    public LeaveItem(long id, long hostId, int leaveType, String startDate, String endDate, int reason, String remarks, int status, String approvedBy, String createdDate, String modifiedDate, String cancelledAt, int newEntry) {
        // Delegates with approvalRemarks set to null and cancelledAt moved into postedDate. The
        // int leaveType and reason widen to long. For example, a time passed as the twelfth
        // argument comes back from both getCancelledAt and getPostedDate.
        this(id, hostId, leaveType, startDate, endDate, reason, remarks, status, approvedBy, null, createdDate, modifiedDate, cancelledAt, newEntry);
    }

    public String getStartDate() {
        return leaveStart;
    }

    public String getEndDate() {
        return leaveEnd;
    }

    /** When the user cancelled the request; it is kept in posted_date. */
    public String getCancelledAt() {
        // getPostedDate returns this same field, so one object cannot hold a cancel time and a
        // separate posted date at once.
        return postedDate;
    }

    public void setCancelledAt(String cancelledAt) {
        this.postedDate = cancelledAt;
    }

    /** The server's id, given back on upload. */
    public void setWebId(long webId) {
        // Writes the same field as setHostId, so after this call getHostId returns the server's
        // id.
        this.hostId = webId;
    }

    /** 1 while the row waits to be uploaded. */
    public void setSync(int sync) {
        // Writes the same field as setNewEntry, which getNewEntry then returns.
        this.newEntry = sync;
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

    public long getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(long leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveStart() {
        return leaveStart;
    }

    public void setLeaveStart(String leaveStart) {
        this.leaveStart = leaveStart;
    }

    public String getLeaveEnd() {
        return leaveEnd;
    }

    public void setLeaveEnd(String leaveEnd) {
        this.leaveEnd = leaveEnd;
    }

    public long getReason() {
        return reason;
    }

    public void setReason(long reason) {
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
}
