package app.attendance.model;

/** A leave request of txn_leave. */
public class LeaveItem {
    private long id;
    private long hostId;
    private int leaveType;
    private String leaveStart;
    private String leaveEnd;
    private int reason;
    private String remarks;
    private int status;
    private String approvedBy;
    private String approvalRemarks;
    private String createdDate;
    private String modifiedDate;
    private String postedDate;
    private int newEntry;

    public LeaveItem() {
    }

    public LeaveItem(long id, long hostId, int leaveType, String leaveStart, String leaveEnd, int reason, String remarks, int status, String approvedBy, String approvalRemarks, String createdDate, String modifiedDate, String postedDate, int newEntry) {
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

    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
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
