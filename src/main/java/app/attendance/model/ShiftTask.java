/*
 * Holds one row of a per-code error tally, each field with a getter and setter. The fields are a
 * numeric id, the error code as a String, an int count and the time the row was last modified as a
 * String.
 */
package app.attendance.model;

/** A count of one sponsored-access error of app_sponsored_access_error. */
public class ShiftTask {
    private long id;
    private String errorCode;
    /**
     * errorCount is a plain int with no bound kept here. Any increment or reset is left to the
     * caller.
     */
    private int errorCount;
    private String modifiedDate;

    public ShiftTask() {
    }

    public ShiftTask(long id, String errorCode, int errorCount, String modifiedDate) {
        this.id = id;
        this.errorCode = errorCode;
        this.errorCount = errorCount;
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
