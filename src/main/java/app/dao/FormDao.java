package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "txn_form_transaction" table of the forms database: the table whose columns its callers use (the class name
 * does not follow the table).
 */
public class FormDao extends DatabaseHolder {

	public FormDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "txn_form_transaction";
	}

}
