package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_grid_sub_item" table of the forms database.
 */
public class GridSubItemDao extends DatabaseHolder {

	public GridSubItemDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_grid_sub_item";
	}

}
