package app.model;

/** What a PDF export of one form transaction shows: the form, the transaction, file name, headers and author. */
public class ExportParams {
    public long formId;
    public long transactionId;
    public String fileName;
    public String header;
    public String subHeader1;
    public String subHeader2;
    public String generatedBy;
}
