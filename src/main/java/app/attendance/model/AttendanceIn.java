/*
 * Carries one time-in record. Moshi maps the annotated fields to JSON keys, while newEntry has no
 * @Json name. Two constructors build a new record from user input. Neither sets id or hostId, so
 * both stay 0 until setId and setHostId run, and each constructor leaves a different field at its
 * default. getTimeIn, getDate and getRemarks return createdDate, attendanceDate and comments
 * unchanged under other names.
 */
package app.attendance.model;

import com.squareup.moshi.Json;

/**
 * Model for AttendanceIn
 */
public class AttendanceIn {

    /**
     * Defaults to 0 along with hostId; no constructor assigns either.
     */
    @Json(name = "id")
    private long id = 0;

    @Json(name = "host_id")
    private long hostId = 0;

    @Json(name = "store_id")
    private long storeId;

    /**
     * An int reason id, separate from the nullable deviationReasonId.
     */
    @Json(name = "reason_id")
    private int reason;

    /**
     * A boxed Integer so it can be null. The second constructor never sets it, so records built
     * there report null, while the first constructor always stores its boxed int argument.
     */
    @Json(name = "deviation_reason_id")
    private Integer deviationReasonId;

    @Json(name = "comments")
    private String comments;

    /**
     * Starts at 1. Only the first constructor and setAttendanceType change it, so records from the
     * second constructor keep 1.
     */
    @Json(name = "attendance_type")
    private long attendanceType = 1;

    @Json(name = "location")
    private String location;

    /**
     * Latitude and longitude are boxed Doubles, so either can be null; both constructors store
     * them as passed.
     */
    @Json(name = "latitude")
    private Double latitude;

    @Json(name = "longitude")
    private Double longitude;

    @Json(name = "is_mocked")
    private int isMocked;

    /**
     * Defaults to 0, but both constructors overwrite it with their isReliever argument.
     */
    @Json(name = "is_reliever")
    private int isReliever = 0;

    /**
     * Only the second constructor and setIsOvertime set it; the first constructor leaves it at 0.
     */
    @Json(name = "is_overtime")
    private int isOvertime = 0;

    /**
     * Both constructors overwrite this default of 1 with their isServerTime argument, so the
     * default survives only when neither constructor is used.
     */
    @Json(name = "is_server_time")
    private int isServerTime = 1;

    @Json(name = "attendance_date")
    private String attendanceDate;

    @Json(name = "status")
    private int status;

    @Json(name = "created_date")
    private String createdDate;

    /**
     * Set by both constructors and by setDeviceServerCreatedDate. It is kept apart from
     * createdDate, which is the field getTimeIn reads.
     */
    @Json(name = "device_server_created_date")
    private String deviceServerCreatedDate;

    @Json(name = "modified_date")
    private String modifiedDate;

    /**
     * A primitive double, so it is 0.0 when unset rather than null.
     */
    @Json(name = "computed_distance")
    private double computedDistance;

    private int newEntry;

    /**
     * AttendanceIn Constructor
     */
    public AttendanceIn() {
    }

    /**
     * Takes deviationReason and attendanceType but not isOvertime, which stays 0. Status is the
     * last parameter here, after newEntry.
     */
    public AttendanceIn(long storeId, int reason, int deviationReason, String comments,
                        long attendanceType,
                        String location, Double latitude, Double longitude, int isMocked, int isReliever, String attendanceDate, String createdDate,
                        String deviceServerCreatedDate, String modifiedDate, int isServerTime,
                        double computedDistance, int newEntry, int status) {
        this.storeId = storeId;
        this.reason = reason;
        // Autoboxing makes this a non-null Integer for any int passed, including 0.
        this.deviationReasonId = deviationReason;
        this.comments = comments;
        this.attendanceType = attendanceType;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isMocked = isMocked;
        this.isReliever = isReliever;
        this.status = status;
        this.attendanceDate = attendanceDate;
        this.createdDate = createdDate;
        this.deviceServerCreatedDate = deviceServerCreatedDate;
        this.modifiedDate = modifiedDate;
        this.isServerTime = isServerTime;
        this.computedDistance = computedDistance;
        this.newEntry = newEntry;
    }

    /**
     * AttendanceIn Constructor
     *  @param storeId Id of the store
     * @param reason Reason id
     * @param comments Comments
     * @param location User location in Latitude, Longitude or Address format
     * @param latitude User Latitude
     * @param longitude User Longitude
     * @param isMocked Whether location is mocked
     * @param isReliever Whether it is a Reliever entry
     * @param status Status - Active, Deleted etc.
     * @param attendanceDate Attendance Date
     * @param createdDate Date Created
     * @param modifiedDate Date Modified
     * @param isServerTime Whether the time is computed from server
     * @param newEntry     Whether the entry is to be created
     */
    public AttendanceIn(long storeId, int reason, String comments, String location,
                        Double latitude, Double longitude, int isMocked, int isReliever,
                        int isOvertime, int status,
                        String attendanceDate, String createdDate,
                        String deviceServerCreatedDate, String modifiedDate, int isServerTime,
                        double computedDistance,
                        int newEntry) {
        // Takes isOvertime but not attendanceType, which keeps 1, and no deviation reason, which
        // stays null. Status sits between isOvertime and attendanceDate, unlike in the first
        // constructor.
        this.storeId = storeId;
        this.reason = reason;
        this.comments = comments;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isMocked = isMocked;
        this.isReliever = isReliever;
        this.isOvertime = isOvertime;
        this.status = status;
        this.attendanceDate = attendanceDate;
        this.createdDate = createdDate;
        this.deviceServerCreatedDate = deviceServerCreatedDate;
        this.modifiedDate = modifiedDate;
        this.isServerTime = isServerTime;
        this.computedDistance = computedDistance;
        this.newEntry = newEntry;
    }

    public void setDeviationReasonId(Integer deviationReasonId) {
        this.deviationReasonId = deviationReasonId;
    }

    public void setDeviceServerCreatedDate(String deviceServerCreatedDate) {
        this.deviceServerCreatedDate = deviceServerCreatedDate;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsMocked(int isMocked) {
        this.isMocked = isMocked;
    }

    public void setIsOvertime(int isOvertime) {
        this.isOvertime = isOvertime;
    }

    public void setIsReliever(int isReliever) {
        this.isReliever = isReliever;
    }

    public void setIsServerTime(int isServerTime) {
        this.isServerTime = isServerTime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNewEntry(int newEntry) {
        this.newEntry = newEntry;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public long getAttendanceType() {
        return attendanceType;
    }

    public String getComments() {
        return comments;
    }

    public double getComputedDistance() {
        return computedDistance;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /** The time-in's timestamp, under the time in / time out screen's name. */
    public String getTimeIn() {
        // Reads the same field as getCreatedDate, so the two cannot diverge.
        return createdDate;
    }

    /**
     * May be null, so unboxing the result straight into an int throws NullPointerException.
     */
    public Integer getDeviationReasonId() {
        return deviationReasonId;
    }

    public String getDeviceServerCreatedDate() {
        return deviceServerCreatedDate;
    }

    public long getHostId() {
        return hostId;
    }

    public long getId() {
        return id;
    }

    public int getIsMocked() {
        return isMocked;
    }

    public int getIsOvertime() {
        return isOvertime;
    }

    public int getIsReliever() {
        return isReliever;
    }

    public int getIsServerTime() {
        return isServerTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getNewEntry() {
        return newEntry;
    }

    public int getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setAttendanceType(long attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setComputedDistance(double computedDistance) {
        this.computedDistance = computedDistance;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }


    // The itinerary details page's names: the attendance date and the comments typed at time in.
    public String getDate() {
        // Returns attendanceDate whole, with no trimming, unlike AttendanceOut.getDate, which cuts
        // its created date to ten characters.
        return attendanceDate;
    }

    /**
     * Same value as getComments.
     */
    public String getRemarks() {
        return comments;
    }
}
