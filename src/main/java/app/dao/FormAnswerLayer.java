package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "txn_form_answer" table of the forms database.
 */
public class FormAnswerLayer extends DatabaseHolder {

	public FormAnswerLayer(Context context) {
		super();
		this.context = context;
		this.databaseName = "txn_form_answer";
	}

}
