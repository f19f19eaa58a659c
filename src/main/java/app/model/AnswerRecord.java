package app.model;

/** An answer of a form transaction (txn_form_answer): one item's value in one section and row. */
public class AnswerRecord {
    public long id;
    public long transactionId;
    public long categoryId;
    public long parentItemId;
    public long rowNumber;
    public long parentRowNumber;
    public long itemId;
    public String value;
    /** The answer's location as "address~latitude~longitude" (geo_info). */
    public String locationInfo;
    public String lastUpdatedDate;
    /** The answer's place among its category's answers. */
    public int position;

    /** Takes the other answer's place: its transaction, section, parent item and rows. */
    public void copyFrom(AnswerRecord other) {
        transactionId = other.transactionId;
        categoryId = other.categoryId;
        parentItemId = other.parentItemId;
        rowNumber = other.rowNumber;
        parentRowNumber = other.parentRowNumber;
    }
}
