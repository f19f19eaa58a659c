package app.attendance.model;

/**
 * Model for AttendanceBreak
 */
public class AttendanceBreak {

    /**
     * id and hostId start at 0. Only the full constructor or the setters change them.
     */
    private long id = 0;

    private long hostId = 0;

    private long attendanceId;

    /**
     * Start and end times are strings that are stored and returned unparsed. Nothing here checks
     * that the end comes after the start.
     */
    private String startTime;

    private String startLocation;

    /**
     * The coordinates are boxed Double so that they can be null. The shorter constructor relies on
     * this for the end position.
     */
    private Double startLatitude;

    private Double startLongitude;

    private int startIsMocked;

    private int startBreakReason;

    private String startComments;

    /**
     * Both server-time flags default to 1, so a break built with the no-argument constructor
     * reports 1 for each until set.
     */
    private int startIsServerTime = 1;

    private String endTime;

    private String endLocation;

    private Double endLatitude;

    private Double endLongitude;

    private int endIsMocked;

    private int endBreakReason;

    private String endComments;

    private int endIsServerTime = 1;

    private int status;

    private String createdDate;

    private String modifiedDate;

    private int newEntry;

    /**
     * AttendanceBreak Constructor
     */
    public AttendanceBreak() {
    }

    public void setEndComments(String endComments) {
        this.endComments = endComments;
    }

    public void setEndIsMocked(int endIsMocked) {
        this.endIsMocked = endIsMocked;
    }

    public void setEndIsServerTime(int endIsServerTime) {
        this.endIsServerTime = endIsServerTime;
    }

    public void setEndLatitude(Double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setEndLongitude(Double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setNewEntry(int newEntry) {
        this.newEntry = newEntry;
    }

    public void setStartBreakReason(int startBreakReason) {
        this.startBreakReason = startBreakReason;
    }

    public void setStartComments(String startComments) {
        this.startComments = startComments;
    }

    public void setStartIsMocked(int startIsMocked) {
        this.startIsMocked = startIsMocked;
    }

    public void setStartIsServerTime(int startIsServerTime) {
        this.startIsServerTime = startIsServerTime;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getAttendanceId() {
        return attendanceId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getEndBreakReason() {
        return endBreakReason;
    }

    public String getEndComments() {
        return endComments;
    }

    public int getEndIsMocked() {
        return endIsMocked;
    }

    public int getEndIsServerTime() {
        return endIsServerTime;
    }

    public Double getEndLatitude() {
        return endLatitude;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public Double getEndLongitude() {
        return endLongitude;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getHostId() {
        return hostId;
    }

    public long getId() {
        return id;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public int getNewEntry() {
        return newEntry;
    }

    public int getStartBreakReason() {
        return startBreakReason;
    }

    public String getStartComments() {
        return startComments;
    }

    public int getStartIsMocked() {
        return startIsMocked;
    }

    public int getStartIsServerTime() {
        return startIsServerTime;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setAttendanceId(long attendanceId) {
        this.attendanceId = attendanceId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setEndBreakReason(int endBreakReason) {
        this.endBreakReason = endBreakReason;
    }

    /**
     * AttendanceBreak Constructor
     *
     * @param attendanceId Id of the clockIn entry
     * @param startTime Start time of the break
     * @param startLocation Start location in Latitude, Longitude or Address format
     * @param startLatitude Start Latitude
     * @param startLongitude Start Longitude
     * @param startIsMocked Whether startLocation is mocked
     * @param startBreakReason Break reason id
     * @param startComments Start comments
     * @param startIsServerTime Whether startTime is computed from server
     * @param status Active, Deleted etc.
     * @param createdDate Date Created
     * @param modifiedDate Date modified
     * @param newEntry Whether the entry is to be created
     */
    public AttendanceBreak(long attendanceId,
                           String startTime,
                           String startLocation,
                           Double startLatitude,
                           Double startLongitude,
                           int startIsMocked,
                           int startBreakReason,
                           String startComments,
                           int startIsServerTime,
                           String endTime,
                           String endLocation,
                           Double endLatitude,
                           Double endLongitude,
                           int endIsMocked,
                           int endBreakReason,
                           String endComments,
                           int endIsServerTime,
                           int status,
                           String createdDate,
                           String modifiedDate,
                           int newEntry) {
        // This constructor is for a break that is just starting. id and hostId stay 0.
        this.attendanceId = attendanceId;
        this.startTime = startTime;
        this.startLocation = startLocation;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.startIsMocked = startIsMocked;
        this.startBreakReason = startBreakReason;
        this.startComments = startComments;
        this.startIsServerTime = startIsServerTime;
        // endTime, endLocation, endLatitude and endLongitude are stored as null whatever is passed
        // for them. The other four end fields are copied from the arguments. End time and position
        // can only be filled through the setters or the full constructor.
        this.endTime = null;
        this.endLocation = null;
        this.endLatitude = null;
        this.endLongitude = null;
        this.endIsMocked = endIsMocked;
        this.endBreakReason = endBreakReason;
        this.endComments = endComments;
        this.endIsServerTime = endIsServerTime;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.newEntry = newEntry;
    }

    /**
     * AttendanceBreak Constructor
     *
     * @param hostId Id of the company
     * @param attendanceId Id of the clockIn entry
     * @param startTime Start time of the break
     * @param startLocation Start location in Latitude, Longitude or Address format
     * @param startLatitude Start Latitude
     * @param startLongitude Start Longitude
     * @param startIsMocked Whether startLocation is mocked
     * @param startBreakReason Break reason id
     * @param startComments Start comments
     * @param startIsServerTime Whether startTime is computed from server
     * @param endTime End time of the break
     * @param endLocation End location in Latitude, Longitude or Address format
     * @param endLatitude End Latitude
     * @param endLongitude End Longitude
     * @param endIsMocked Whether endLocation is mocked
     * @param endBreakReason Break reason id
     * @param endComments End comments
     * @param endIsServerTime Whether endTime is computed from server
     * @param status Active, Deleted etc.
     * @param createdDate Date Created
     * @param modifiedDate Date Modified
     * @param newEntry Whether the entry is to be created
     */
    public AttendanceBreak(long id,
                           long hostId,
                           long attendanceId,
                           String startTime,
                           String startLocation,
                           Double startLatitude,
                           Double startLongitude,
                           int startIsMocked,
                           int startBreakReason,
                           String startComments,
                           int startIsServerTime,
                           String endTime,
                           String endLocation,
                           Double endLatitude,
                           Double endLongitude,
                           int endIsMocked,
                           int endBreakReason,
                           String endComments,
                           int endIsServerTime,
                           int status,
                           String createdDate,
                           String modifiedDate,
                           int newEntry) {
        // Every field is copied as given, including id, hostId and the end position. Nothing is
        // defaulted or validated.
        this.id = id;
        this.hostId = hostId;
        this.attendanceId = attendanceId;
        this.startTime = startTime;
        this.startLocation = startLocation;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.startIsMocked = startIsMocked;
        this.startBreakReason = startBreakReason;
        this.startComments = startComments;
        this.startIsServerTime = startIsServerTime;
        this.endTime = endTime;
        this.endLocation = endLocation;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.endIsMocked = endIsMocked;
        this.endBreakReason = endBreakReason;
        this.endComments = endComments;
        this.endIsServerTime = endIsServerTime;
        this.status = status;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.newEntry = newEntry;
    }

}
