/*
 * Binds a DatabaseHolder to the context and the name app_module.
 */
package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

public class ModuleDao extends DatabaseHolder {

	public ModuleDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_module";
	}

}
