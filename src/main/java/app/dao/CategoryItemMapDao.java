package app.dao;

import android.content.Context;
import app.model.Category;
import app.db.schema.FormCategoryMapColumn;
import app.db.schema.CategoryColumn;
import app.core.forms.data.layer.CategoryLayer;
import net.sqlcipher.Cursor;
import java.util.ArrayList;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_category" table of the forms database: the table whose columns its callers use (the class name
 * does not follow the table).
 */
public class CategoryItemMapDao extends DatabaseHolder implements CategoryLayer {

	public CategoryItemMapDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_category";
	}


	/** The sections of this form, in their sequence on the form. */
	public ArrayList<Category> getCategories(long formId) {
		openDatabase();
		Cursor cursor = database.rawQuery("SELECT A.* FROM " + databaseName + " A JOIN app_form_category_map B ON A." + CategoryColumn.ID
				+ " = B." + FormCategoryMapColumn.CATEGORY_ID + " WHERE B." + FormCategoryMapColumn.FORM_ID + " = ? ORDER BY B."
				+ FormCategoryMapColumn.SEQUENCE, new String[]{String.valueOf(formId)});
		ArrayList<Category> categories = new ArrayList<>();
		while (cursor.moveToNext()) {
			Category category = new Category();
			category.id = cursor.getLong(cursor.getColumnIndex(CategoryColumn.ID.toString()));
			category.code = cursor.getString(cursor.getColumnIndex(CategoryColumn.CODE.toString()));
			category.name = cursor.getString(cursor.getColumnIndex(CategoryColumn.NAME.toString()));
			categories.add(category);
		}
		cursor.close();
		return categories;
	}

	@Override
	public ArrayList<Category> findByFormId(long formId) {
		return getCategories(formId);
	}

}
