/*
 * Binds a DatabaseHolder to the context and the name app_setting, adding nothing.
 */
package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

public class SettingDao extends DatabaseHolder {

	public SettingDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_setting";
	}

}
