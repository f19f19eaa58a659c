package app.formbuilder;

/** The transaction a form builder shows: its code, the form's title and its stored status. */
public class FormBuilderTransaction {
    public String code;
    public String title;
    public int type;

    public FormBuilderTransaction(String code, String title, int type) {
        this.code = code;
        this.title = title;
        this.type = type;
    }
}
