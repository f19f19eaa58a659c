package app.dao;

import android.content.ContentValues;
import android.content.Context;
import app.form.model.Form;
import app.db.schema.FormTransactionColumn;
import app.core.forms.data.layer.FormTransactionLayer;
import net.sqlcipher.Cursor;

import app.database.DatabaseHolder;

/**
 * Bound to the "txn_form_transaction" table of the forms database: the table whose columns its callers use (the class name
 * does not follow the table).
 */
public class FormDao extends DatabaseHolder implements FormTransactionLayer {

	public FormDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "txn_form_transaction";
	}


	/** The filled form with this code, or null. */
	public Form findByCode(String code) {
		openDatabase();
		return readForm(database.rawQuery("SELECT * FROM " + databaseName + " WHERE " + FormTransactionColumn.CODE + " = ?", new String[]{code}));
	}

	/** The filled form with this row id, or null. */
	public Form findByTransactionId(long id) {
		openDatabase();
		return readForm(database.rawQuery("SELECT * FROM " + databaseName + " WHERE " + FormTransactionColumn.ID + " = ?", new String[]{String.valueOf(id)}));
	}

	/** Adds a filled form of this form under this code and returns its row id. */
	public long insert(String code, long formId) {
		openDatabase();
		ContentValues values = new ContentValues();
		values.put(FormTransactionColumn.CODE.toString(), code);
		values.put(FormTransactionColumn.FORM_ID.toString(), formId);
		return database.insert(databaseName, null, values);
	}

	/** Adds a copy of this filled form (its code, form, store, status, alias and dates) and returns its row id. */
	public long insert(Form form) {
		openDatabase();
		ContentValues values = new ContentValues();
		values.put(FormTransactionColumn.CODE.toString(), form.code);
		values.put(FormTransactionColumn.FORM_ID.toString(), form.formId);
		values.put(FormTransactionColumn.STORE_ID.toString(), form.storeId);
		values.put(FormTransactionColumn.STATUS.toString(), form.status);
		values.put(FormTransactionColumn.ALIAS.toString(), form.alias);
		values.put(FormTransactionColumn.DATE.toString(), form.transactionDate);
		values.put(FormTransactionColumn.DATE_CREATED.toString(), form.createdDate);
		values.put(FormTransactionColumn.LAST_UPDATED_DATE.toString(), form.modifiedDate);
		return database.insert(databaseName, null, values);
	}

	/** Deletes the filled form with this code. */
	public void deleteByUuid(String code) {
		openDatabase();
		database.delete(databaseName, FormTransactionColumn.CODE + " = ?", new String[]{code});
	}

	/** The first row as a Form, or null; closes the cursor. */
	public Form readForm(Cursor cursor) {
		Form form = null;
		if (cursor.moveToFirst()) {
			form = new Form();
			form.id = cursor.getLong(cursor.getColumnIndex(FormTransactionColumn.ID.toString()));
			form.code = cursor.getString(cursor.getColumnIndex(FormTransactionColumn.CODE.toString()));
			form.date = cursor.getString(cursor.getColumnIndex(FormTransactionColumn.DATE.toString()));
			form.formId = cursor.getLong(cursor.getColumnIndex(FormTransactionColumn.FORM_ID.toString()));
			form.status = cursor.getInt(cursor.getColumnIndex(FormTransactionColumn.STATUS.toString()));
			form.alias = cursor.getString(cursor.getColumnIndex(FormTransactionColumn.ALIAS.toString()));
		}
		cursor.close();
		return form;
	}

}
