package app.core.forms.data.layer;

import app.form.model.Form;

/** The filled forms of the forms database (txn_form_transaction). */
public interface FormTransactionLayer {
    Form findByCode(String code);
}
