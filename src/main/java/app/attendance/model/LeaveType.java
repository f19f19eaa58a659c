/*
 * Holds one leave kind: a long id, a code, a description and an int status, each read and written
 * through a getter and setter. The no-argument constructor leaves code and description null and
 * the numbers 0. The four-argument constructor takes its values in field order.
 */
package app.attendance.model;

/** A kind of leave of app_leave_type. */
public class LeaveType {
    private long id;
    private String code;
    private String description;
    private int status;

    public LeaveType() {
    }

    public LeaveType(long id, String code, String description, int status) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
