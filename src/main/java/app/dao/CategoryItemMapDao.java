package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_category_item_map" table of the forms database.
 */
public class CategoryItemMapDao extends DatabaseHolder {

	public CategoryItemMapDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_category_item_map";
	}

}
