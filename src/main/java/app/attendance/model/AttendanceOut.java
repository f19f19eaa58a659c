/*
 * Carries one time-out record that points back to its time-in through attendanceInId. Unlike
 * AttendanceIn it has no @Json annotations, so no mapping to JSON keys is declared here. The first
 * constructor takes deviceServerCreatedDate but not id, hostId or attendanceType; the second takes
 * those three but not deviceServerCreatedDate, which then stays null. getDate and getRemarks serve
 * the itinerary view, and getDate is the only method here that derives a value rather than
 * returning a field.
 */
package app.attendance.model;

/**
 * Model for AttendanceOut
 */
public class AttendanceOut {

    /**
     * id and hostId start at 0, and only the second constructor or the setters change them.
     */
    private long id = 0;

    private long hostId = 0;

    private long storeId;

    /**
     * The id of the matching time-in record; both constructors require it.
     */
    private long attendanceInId;

    /**
     * An int reason id. Unlike AttendanceIn, this class has no deviation reason field.
     */
    private int reason;

    private String comments;

    /**
     * Starts at 1. The first constructor does not take it, so records built there keep 1.
     */
    private long attendanceType = 1;

    private String location;

    /**
     * Boxed Doubles, so latitude and longitude can be null; both constructors store them as
     * passed.
     */
    private Double latitude;

    private Double longitude;

    private int isMocked;

    /**
     * Both constructors overwrite this default of 1 with their argument.
     */
    private int isServerTime = 1;

    private int status;

    /**
     * Only the first constructor and setDeviceServerCreatedDate assign it; the second constructor
     * leaves it null.
     */
    private String deviceServerCreatedDate;

    private String createdDate;

    private String modifiedDate;

    /**
     * A primitive double, so it reads 0.0 when unset.
     */
    private double computedDistance;

    /**
     * Passed last to both constructors and changed through setNewEntry.
     */
    private int newEntry;

    /**
     * AttendanceOut Constructor
     */
    public AttendanceOut() {
    }

    public void setIsMocked(int isMocked) {
        this.isMocked = isMocked;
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

    public long getAttendanceInId() {
        return attendanceInId;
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

    public void setAttendanceInId(long attendanceInId) {
        this.attendanceInId = attendanceInId;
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

    public void setDeviceServerCreatedDate(String deviceServerCreatedDate) {
        this.deviceServerCreatedDate = deviceServerCreatedDate;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public AttendanceOut(long storeId, long attendanceInId, int reason, String comments, String location, Double latitude,
                         Double longitude, int isMocked, int status, String createdDate,
                         String deviceServerCreatedDate, String modifiedDate, int isServerTime, double computedDistance,
                         int newEntry) {
        // Takes no id or hostId, so a record built this way has 0 for both until setId and
        // setHostId run.
        this.storeId = storeId;
        this.attendanceInId = attendanceInId;
        this.reason = reason;
        this.comments = comments;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isMocked = isMocked;
        this.status = status;
        this.deviceServerCreatedDate = deviceServerCreatedDate;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.isServerTime = isServerTime;
        this.computedDistance = computedDistance;
        this.newEntry = newEntry;
    }

    /**
     * AttendanceOut Constructor
     *
     * @param  hostId Id of the company
     * @param  storeId Id of the store
     * @param  attendanceInId Id of the clockIn entry
     * @param  reason Reason id
     * @param  comments Comments
     * @param  location User location in Latitude, Longitude or Address format
     * @param  latitude User Latitude
     * @param  longitude User Longitude
     * @param  isMocked Whether location is mocked
     * @param  status Status - Active, Deleted etc.
     * @param createdDate Date Created
     * @param modifiedDate Date Modified
     * @param isServerTime Whether the time is computed from server
     * @param newEntry Whether the entry is to be created
     */
    public AttendanceOut(long id, long hostId,
                         long storeId, long attendanceInId, int reason, String comments, long attendanceType,
                         String location, Double latitude, Double longitude, int isMocked, int status,
                         String createdDate, String modifiedDate, int isServerTime,
                         double computedDistance,
                         int newEntry) {
        // Sets every field except deviceServerCreatedDate, which stays null until its setter runs.
        this.id = id;
        this.hostId = hostId;
        this.storeId = storeId;
        this.attendanceInId = attendanceInId;
        this.reason = reason;
        this.comments = comments;
        this.attendanceType = attendanceType;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isMocked = isMocked;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.isServerTime = isServerTime;
        this.computedDistance = computedDistance;
        this.newEntry = newEntry;
    }


    // The itinerary details page's names: the day of the time out (yyyy-MM-dd of its created date)
    // and the comments typed at time out.
    public String getDate() {
        // Keeps the first ten characters when createdDate has at least ten: a 19-character value
        // in yyyy-MM-dd HH:mm:ss form yields its yyyy-MM-dd part. A null or shorter value is
        // returned unchanged, so substring is never called on it.
        return createdDate != null && createdDate.length() >= 10 ? createdDate.substring(0, 10) : createdDate;
    }

    /**
     * Same value as getComments.
     */
    public String getRemarks() {
        return comments;
    }
}
