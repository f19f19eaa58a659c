package app.dao;

import android.content.Context;
import app.db.schema.FormPropertyColumn;
import net.sqlcipher.Cursor;

import app.database.DatabaseHolder;

/**
 * Bound to the "app_form_property" table of the forms database: the table whose columns its callers use (the class name
 * does not follow the table).
 */
public class TxnFormTransactionDao extends DatabaseHolder {

	public TxnFormTransactionDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_form_property";
	}


	/** The value of the form's property with this code (e.g. HEADER, LEFT_LOGO), or null. */
	public Object getProperty(long formId, String code) {
		openDatabase();
		Cursor cursor = database.rawQuery("SELECT " + FormPropertyColumn.VALUE + " FROM " + databaseName + " WHERE " + FormPropertyColumn.FORM_ID
				+ " = ? AND " + FormPropertyColumn.CODE + " = ?", new String[]{String.valueOf(formId), code});
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		return value;
	}

}
