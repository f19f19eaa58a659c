/*
 * Holds one swap of two schedule days as mutable fields with getters and setters. There is a from
 * side and a to side, each with a date, an int day-off flag, a start time and work hours. Remarks,
 * approval fields, a status and the newEntry sync flag complete the row. The shorter constructor
 * delegates to the full one using fixed values, and getDate and getSwapDate are second readers of
 * fromDate and toDate.
 */
package app.attendance.model;

/** A swap-schedule request of txn_swap_schedule_request. */
public class ScheduleSwapRequest {
    private long id;
    private long hostId;
    private String fromDate;
    /**
     * isFromDayoff and its to-side twin are int flags, not booleans. Each side's start time and
     * work hours sit beside them as Strings.
     */
    private int isFromDayoff;
    private String fromStartTime;
    private String fromWorkHours;
    private String toDate;
    private int isToDayoff;
    private String toStartTime;
    private String toWorkHours;
    private String remarks;
    private String approvalRemarks;
    /**
     * approvedStatus is separate from status. The short constructor fixes approvedStatus at 0 and
     * takes status from its caller.
     */
    private int approvedStatus;
    private String approvedBy;
    private int status;
    private String createdDate;
    private String modifiedDate;
    /**
     * newEntry is the sync flag. The no-argument constructor leaves it 0, with every String null
     * and every other number 0.
     */
    private int newEntry;

    public ScheduleSwapRequest() {
    }

    /** The swap dialog's form: a new request of this device (host 0, approval pending). */
    public ScheduleSwapRequest(long id, String fromDate, int isFromDayoff, String fromStartTime, String fromWorkHours, String toDate, int isToDayoff, String toStartTime, String toWorkHours, String remarks, String approvalRemarks, int status, String createdDate, String modifiedDate, int newEntry, String approvedBy) {
        // Delegates with hostId 0 and approvedStatus 0. Unlike the full constructor, it takes
        // approvedBy last, after newEntry, so the sixteenth argument lands in approvedBy, while
        // approvalRemarks comes eleventh, right after remarks. Adjacent String parameters mean a
        // misplaced argument still compiles.
        this(id, 0L, fromDate, isFromDayoff, fromStartTime, fromWorkHours, toDate, isToDayoff, toStartTime, toWorkHours, remarks, approvalRemarks, 0, approvedBy, status, createdDate, modifiedDate, newEntry);
    }

    /**
     * Takes values in field order. The int day-off flags at the fourth and eighth positions make a
     * one-place shift fail to compile. Swapping a start time with its work hours, or remarks with
     * approvalRemarks, does compile.
     */
    public ScheduleSwapRequest(long id, long hostId, String fromDate, int isFromDayoff, String fromStartTime, String fromWorkHours, String toDate, int isToDayoff, String toStartTime, String toWorkHours, String remarks, String approvalRemarks, int approvedStatus, String approvedBy, int status, String createdDate, String modifiedDate, int newEntry) {
        this.id = id;
        this.hostId = hostId;
        this.fromDate = fromDate;
        this.isFromDayoff = isFromDayoff;
        this.fromStartTime = fromStartTime;
        this.fromWorkHours = fromWorkHours;
        this.toDate = toDate;
        this.isToDayoff = isToDayoff;
        this.toStartTime = toStartTime;
        this.toWorkHours = toWorkHours;
        this.remarks = remarks;
        this.approvalRemarks = approvalRemarks;
        this.approvedStatus = approvedStatus;
        this.approvedBy = approvedBy;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.newEntry = newEntry;
    }

    /** The two swapped dates, as the request list reads them. */
    public String getDate() {
        // Reads the same field as getFromDate, and getSwapDate below reads toDate the same way.
        // setFromDate and setToDate therefore change what these return.
        return fromDate;
    }

    public String getSwapDate() {
        return toDate;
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

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public int getIsFromDayoff() {
        return isFromDayoff;
    }

    public void setIsFromDayoff(int isFromDayoff) {
        this.isFromDayoff = isFromDayoff;
    }

    public String getFromStartTime() {
        return fromStartTime;
    }

    public void setFromStartTime(String fromStartTime) {
        this.fromStartTime = fromStartTime;
    }

    public String getFromWorkHours() {
        return fromWorkHours;
    }

    public void setFromWorkHours(String fromWorkHours) {
        this.fromWorkHours = fromWorkHours;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getIsToDayoff() {
        return isToDayoff;
    }

    public void setIsToDayoff(int isToDayoff) {
        this.isToDayoff = isToDayoff;
    }

    public String getToStartTime() {
        return toStartTime;
    }

    public void setToStartTime(String toStartTime) {
        this.toStartTime = toStartTime;
    }

    public String getToWorkHours() {
        return toWorkHours;
    }

    public void setToWorkHours(String toWorkHours) {
        this.toWorkHours = toWorkHours;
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
