package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_category" table of the forms database: the table whose columns its callers use (the class name
 * does not follow the table).
 */
public class CategoryItemMapDao extends DatabaseHolder {

	public CategoryItemMapDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_category";
	}

}
