/*
 * Holds one period as plain fields, each with a getter and setter: a start and an end date, an int
 * status, a description and a creation date. The no-argument constructor leaves the Strings null
 * and the numbers 0.
 */
package app.attendance.model;

/** A payroll cutoff period of app_cutoff. */
public class TimeRecord {
    private long id;
    /**
     * dateFrom and dateTo are Strings as given. Nothing here parses them or checks that dateFrom
     * comes before dateTo.
     */
    private String dateFrom;
    private String dateTo;
    private int status;
    private String description;
    private String createdDate;

    public TimeRecord() {
    }

    public TimeRecord(long id, String dateFrom, String dateTo, int status, String description, String createdDate) {
        this.id = id;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.status = status;
        this.description = description;
        this.createdDate = createdDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
