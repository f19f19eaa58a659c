package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_item_group_map" table of the forms database.
 */
public class FormStyle extends DatabaseHolder {

	public FormStyle(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_item_group_map";
	}

}
