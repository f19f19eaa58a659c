package app.dao;

import android.content.Context;
import app.core.forms.data.layer.FormLayer;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

import app.database.DatabaseHolder;
import app.db.schema.FormColumn;
import app.model.FormInfo;

/**
 * Bound to the "app_form" table of the forms database: the table whose columns its callers use (the class name
 * does not follow the table).
 */
public class FormPropertyDao extends DatabaseHolder implements FormLayer {

	public FormPropertyDao(Context context) {
		super();
		this.context = context;
		this.databaseName = "app_form";
	}

	/** Every form of the table in sequence order, each keyed by its code. */
	public ArrayList<FormInfo> getAll() {
		openDatabase();
		ArrayList<FormInfo> forms = new ArrayList<>();
		Cursor cursor = database.rawQuery("SELECT * FROM " + databaseName + " ORDER BY " + FormColumn.SEQUENCE, new String[0]);
		while (cursor.moveToNext()) {
			FormInfo form = new FormInfo();
			form.id = cursor.getLong(cursor.getColumnIndex(FormColumn.ID.toString()));
			form.code = cursor.getString(cursor.getColumnIndex(FormColumn.CODE.toString()));
			form.name = cursor.getString(cursor.getColumnIndex(FormColumn.NAME.toString()));
			form.sequence = cursor.getInt(cursor.getColumnIndex(FormColumn.SEQUENCE.toString()));
			form.key = form.code;
			forms.add(form);
		}
		cursor.close();
		return forms;
	}


	/** The form with this id, or null. */
	@Override
	public Object findById(Object id) {
		for (FormInfo form : getAll()) {
			if (String.valueOf(form.id).equals(String.valueOf(id))) {
				return form;
			}
		}
		return null;
	}

	/** The form with this code, or null (the attendance form cache's check). */
	public FormInfo findByCode(String code) {
		for (FormInfo form : getAll()) {
			if (form.code != null && form.code.equals(code)) {
				return form;
			}
		}
		return null;
	}

}
