package app.dao;

import android.content.Context;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_item_choices_map" table of the forms database.
 */
public class ItemChoicesMapDao extends DatabaseHolder {

	public ItemChoicesMapDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_item_choices_map";
	}

}
