package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_form_property" table of the forms database.
 */
public class FormPropertyDao extends DatabaseHolder {

	public FormPropertyDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_form_property";
	}

}
