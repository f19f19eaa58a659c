package app.form.model;

/** A filled form of the forms database (txn_form_transaction): its row id, code and the form it answers. */
public class Form {
    public long id;
    public String code;
    public String date;
    public Long storeId;
    public long formId;
    public int status;
    public String alias;
    public String name;
    public String createdDate;
    public String modifiedDate;
    public String transactionDate;
}
