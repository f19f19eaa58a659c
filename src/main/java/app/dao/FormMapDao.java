/*
 * Binds a DatabaseHolder to the context and the name app_form_map, adding no methods.
 */
package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

public class FormMapDao extends DatabaseHolder {

	public FormMapDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_form_map";
	}

}
