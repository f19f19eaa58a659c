package app.dao;

import android.content.Context;
import app.model.Option;
import app.db.schema.CategoryItemMapColumn;
import net.sqlcipher.Cursor;
import java.util.ArrayList;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_category_item_map" table of the forms database: the table whose columns its callers use (the class name
 * does not follow the table).
 */
public class CategoryDao extends DatabaseHolder {

	public CategoryDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_category_item_map";
	}


	/** Each row as the item it places in a section; closes the cursor. */
	public ArrayList<Option> readAll(Cursor cursor) {
		ArrayList<Option> options = new ArrayList<>();
		while (cursor.moveToNext()) {
			Option option = new Option();
			option.formId = cursor.getLong(cursor.getColumnIndex(CategoryItemMapColumn.FORM_ID.toString()));
			option.categoryId = cursor.getLong(cursor.getColumnIndex(CategoryItemMapColumn.CATEGORY_ID.toString()));
			option.itemId = cursor.getLong(cursor.getColumnIndex(CategoryItemMapColumn.ITEM_ID.toString()));
			option.sequence = cursor.getLong(cursor.getColumnIndex(CategoryItemMapColumn.SEQUENCE.toString()));
			options.add(option);
		}
		cursor.close();
		return options;
	}

}
