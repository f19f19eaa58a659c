/*
 * Holds one activity row. Moshi fills the private fields from the JSON keys named in the @Json
 * annotations, and the two argument constructors build the same object directly from values. The
 * eleven-argument constructor hands id, code, name, required flag and frequency id to the
 * five-argument one, then sets the rest, so both share one path for those five fields. No value is
 * checked or converted: dates stay strings, the required flag and status stay ints, and whatever a
 * constructor does not set keeps 0 or null.
 */
package app.attendance.model;

import com.squareup.moshi.Json;

/**
 * Model for Activities
 */
public class ActivityInfo {

    @Json(name = "id")
    private long id;

    @Json(name = "code")
    private String activityCode;

    @Json(name = "name")
    private String activityName;

    @Json(name = "frequency_id")
    private long frequencyId;

    /**
     * An int, not a boolean, so the JSON must carry a number here. The class gives no meaning to
     * its values.
     */
    @Json(name = "is_required")
    private int isRequired;

    @Json(name = "order")
    private int order;

    /**
     * Start, end, created and modified dates are kept as the raw strings received; nothing here
     * parses them or checks their format.
     */
    @Json(name = "start_date")
    private String startDate;

    @Json(name = "end_date")
    private String endDate;

    @Json(name = "created_date")
    private String createdDate;

    @Json(name = "modified_date")
    private String modifiedDate;

    @Json(name = "status")
    private int status;

    /**
     * ActivityInfo Constructor
     */
    public ActivityInfo() {
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public long getFrequencyId() {
        return frequencyId;
    }

    public long getId() {
        return id;
    }

    public int getIsRequired() {
        return isRequired;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getOrder() {
        return order;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFrequencyId(long frequencyId) {
        this.frequencyId = frequencyId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsRequired(int isRequired) {
        this.isRequired = isRequired;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * ActivityInfo Constructor
     *
     * @param id          id of the activity
     * @param activityCode    code for activity
     * @param activityName    name of activity
     * @param isRequired  whether activity is required or not
     * @param frequencyId id of the frequency
     */
    public ActivityInfo(long id, String activityCode, String activityName, int isRequired,
                        long frequencyId) {

        this.id = id;
        this.activityCode = activityCode;
        this.activityName = activityName;
        this.isRequired = isRequired;
        this.frequencyId = frequencyId;
    }

    /** Every column of app_activity, in the table's order (the activity repository's copy). */
    public ActivityInfo(long id, String activityCode, String activityName, int order, int isRequired,
                        String startDate, String endDate, long frequencyId, int status,
                        String createdDate, String modifiedDate) {
        // Chaining keeps the five shared fields set in one place. The parameters arrive with order
        // before isRequired, and both are ints, so swapping them at a call site compiles and
        // silently stores each value in the other's field.
        this(id, activityCode, activityName, isRequired, frequencyId);
        this.order = order;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
    }

}
