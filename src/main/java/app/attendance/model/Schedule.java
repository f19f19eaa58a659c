/*
 * Holds one schedule row as plain mutable fields, each with a getter and setter. The fields are an
 * effectivity date, a start time and work hours, the owning user id, an int status, created and
 * modified dates, who modified it, and an int isRegular flag.
 */
package app.attendance.model;

/** A work schedule of app_schedule. */
public class Schedule {
    private long id;
    /**
     * effectivityDate, startTime and workHours are kept as Strings, exactly as given. Nothing here
     * parses them or checks their format.
     */
    private String effectivityDate;
    private String startTime;
    private String workHours;
    private long userId;
    private int status;
    private String createdDate;
    private String modifiedDate;
    private String modifiedBy;
    /**
     * isRegular is an int rather than a boolean, and it is read back through getIsRegular.
     */
    private int isRegular;

    /**
     * Leaves every String null and every number 0. A caller that fills the object through setters
     * must set each field it later reads.
     */
    public Schedule() {
    }

    /**
     * Takes values in declaration order. Runs of String parameters (startTime and workHours;
     * createdDate, modifiedDate and modifiedBy) can be swapped without a compile error.
     */
    public Schedule(long id, String effectivityDate, String startTime, String workHours, long userId, int status, String createdDate, String modifiedDate, String modifiedBy, int isRegular) {
        this.id = id;
        this.effectivityDate = effectivityDate;
        this.startTime = startTime;
        this.workHours = workHours;
        this.userId = userId;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.modifiedBy = modifiedBy;
        this.isRegular = isRegular;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEffectivityDate() {
        return effectivityDate;
    }

    public void setEffectivityDate(String effectivityDate) {
        this.effectivityDate = effectivityDate;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public int getIsRegular() {
        return isRegular;
    }

    public void setIsRegular(int isRegular) {
        this.isRegular = isRegular;
    }
}
