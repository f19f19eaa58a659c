package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_form_category_map" table of the forms database.
 */
public class FormCategoryMapDao extends DatabaseHolder {

	public FormCategoryMapDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_form_category_map";
	}

}
