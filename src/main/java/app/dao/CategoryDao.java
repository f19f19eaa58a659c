package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_category" table of the forms database.
 */
public class CategoryDao extends DatabaseHolder {

	public CategoryDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_category";
	}

}
