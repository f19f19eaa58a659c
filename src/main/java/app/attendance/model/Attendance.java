package app.attendance.model;

/** One answer of a form transaction (txn_form_transaction_details). */
public class Attendance {
    private long id;
    private long formTxnId;
    private long formFieldId;
    private String answer;
    private int rowNum;
    private int status;
    private int forSending;
    private long categoryId;
    private long attendanceId;

    public Attendance() {
    }

    /** A new answer row of a transaction, as the form screen copies it from the forms database. */
    public Attendance(long formTxnId, long formFieldId, String answer, int rowNum, int status, int forSending, long categoryId) {
        this(0, formTxnId, formFieldId, answer, rowNum, status, forSending, categoryId, 0);
    }

    /** An image answer is sent as the path its file is uploaded to. */
    public void setFilePath(String path) {
        setAnswer(path);
    }

    public Attendance(long id, long formTxnId, long formFieldId, String answer, int rowNum, int status, int forSending, long categoryId, long attendanceId) {
        this.id = id;
        this.formTxnId = formTxnId;
        this.formFieldId = formFieldId;
        this.answer = answer;
        this.rowNum = rowNum;
        this.status = status;
        this.forSending = forSending;
        this.categoryId = categoryId;
        this.attendanceId = attendanceId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFormTxnId() {
        return formTxnId;
    }

    public void setFormTxnId(long formTxnId) {
        this.formTxnId = formTxnId;
    }

    public long getFormFieldId() {
        return formFieldId;
    }

    public void setFormFieldId(long formFieldId) {
        this.formFieldId = formFieldId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getForSending() {
        return forSending;
    }

    public void setForSending(int forSending) {
        this.forSending = forSending;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    /** The answer upload's name for form_txn_id: the id of the transaction it belongs to. */
    public long getFormId() {
        return formTxnId;
    }

    /** The server id of its transaction, which the answer upload sends with it. */
    public long getAttendanceId() {
        return attendanceId;
    }

    public void setAttendanceId(long attendanceId) {
        this.attendanceId = attendanceId;
    }
}
