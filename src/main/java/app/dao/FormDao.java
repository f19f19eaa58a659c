package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_form" table of the forms database.
 */
public class FormDao extends DatabaseHolder {

	public FormDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_form";
	}

}
