/*
 * Holds one schedule change request as mutable fields with getters and setters. The fields cover
 * the dates it spans, a requested start time and work hours next to an older pair, the requester's
 * and approver's remarks, two status ints, and the newEntry sync flag. The shorter constructor
 * fills the full one using fixed values and its own parameter order. getDate is a second reader of
 * startDate.
 */
package app.attendance.model;

/** A change-schedule request of txn_schedule_request. */
public class ScheduleRequest {
    private long id;
    private long hostId;
    private String startDate;
    private String endDate;
    private String startTime;
    private String workHours;
    /**
     * oldStartTime and oldWorkHours sit beside startTime and workHours, so one row carries both
     * pairs. No code here compares or derives one pair from the other.
     */
    private String oldStartTime;
    private String oldWorkHours;
    private String remarks;
    private String approvalRemarks;
    /**
     * approvedStatus and status are separate ints. The short constructor fixes approvedStatus at 0
     * but takes status from its caller.
     */
    private int approvedStatus;
    private String approvedBy;
    private int status;
    private String postedDate;
    private String createdDate;
    private String modifiedDate;
    /**
     * newEntry is the sync flag. The no-argument constructor leaves it 0, with every String null.
     */
    private int newEntry;

    public ScheduleRequest() {
    }

    /**
     * Takes values in field order. With up to four Strings in a row, swapped arguments compile
     * without complaint.
     */
    public ScheduleRequest(long id, long hostId, String startDate, String endDate, String startTime, String workHours, String oldStartTime, String oldWorkHours, String remarks, String approvalRemarks, int approvedStatus, String approvedBy, int status, String postedDate, String createdDate, String modifiedDate, int newEntry) {
        this.id = id;
        this.hostId = hostId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.workHours = workHours;
        this.oldStartTime = oldStartTime;
        this.oldWorkHours = oldWorkHours;
        this.remarks = remarks;
        this.approvalRemarks = approvalRemarks;
        this.approvedStatus = approvedStatus;
        this.approvedBy = approvedBy;
        this.status = status;
        this.postedDate = postedDate;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.newEntry = newEntry;
    }

    /** The schedule screens' form: a new request of this device (host 0, approval pending). */
    public ScheduleRequest(long id, String startDate, String endDate, String startTime, String workHours, String oldStartTime, String oldWorkHours, String approvalRemarks, String approvedBy, String remarks, int status, String createdDate, String modifiedDate, int newEntry, String postedDate) {
        // Delegates with hostId 0 and approvedStatus 0. Its order differs from the full
        // constructor: approvalRemarks and approvedBy come before remarks, and postedDate comes
        // last, after newEntry. For example, the tenth argument lands in remarks and the fifteenth
        // in postedDate. Because the neighbouring parameters are Strings, a mix-up still compiles.
        this(id, 0L, startDate, endDate, startTime, workHours, oldStartTime, oldWorkHours, remarks, approvalRemarks, 0, approvedBy, status, postedDate, createdDate, modifiedDate, newEntry);
    }

    /** The request's (first) date, as the request list reads it. */
    public String getDate() {
        // Reads the same field as getStartDate. endDate is not consulted, so a request spanning
        // several days shows only its start here.
        return startDate;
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

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getWorkHours() {
        return workHours;
    }

    public void setWorkHours(String workHours) {
        this.workHours = workHours;
    }

    public String getOldStartTime() {
        return oldStartTime;
    }

    public void setOldStartTime(String oldStartTime) {
        this.oldStartTime = oldStartTime;
    }

    public String getOldWorkHours() {
        return oldWorkHours;
    }

    public void setOldWorkHours(String oldWorkHours) {
        this.oldWorkHours = oldWorkHours;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getApprovalRemarks() {
        return approvalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        this.approvalRemarks = approvalRemarks;
    }

    public int getApprovedStatus() {
        return approvedStatus;
    }

    public void setApprovedStatus(int approvedStatus) {
        this.approvedStatus = approvedStatus;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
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
}
