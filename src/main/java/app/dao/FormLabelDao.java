package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_form_label" table of the forms database.
 */
public class FormLabelDao extends DatabaseHolder {

	public FormLabelDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_form_label";
	}

}
