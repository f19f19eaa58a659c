package app.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

import app.db.schema.FormAnswerColumn;
import app.model.AnswerRecord;

import app.database.DatabaseHolder;

/**
 * Bound to the "txn_form_answer" table of the forms database.
 */
public class FormAnswerLayer extends DatabaseHolder {

	public FormAnswerLayer(Context context) {
		super();
		this.context = context;
		this.databaseName = "txn_form_answer";
	}


	/** WHERE clause matching the template's transaction, section, parent item, parent row and row. */
	public static final String ROW_WHERE = FormAnswerColumn.FORM_TRANSACTION_ID + " = ? AND " + FormAnswerColumn.CATEGORY_ID + " = ? AND "
			+ FormAnswerColumn.PARENT_ITEM_ID + " = ? AND " + FormAnswerColumn.PARENT_ROW_NUMBER + " = ?";

	public String[] rowArgs(AnswerRecord template) {
		return new String[]{String.valueOf(template.transactionId), String.valueOf(template.categoryId),
				String.valueOf(template.parentItemId), String.valueOf(template.parentRowNumber)};
	}

	/** The stored answer of the template's item in its transaction, section, parent and row, or null. */
	public AnswerRecord findAnswer(AnswerRecord template) {
		openDatabase();
		String[] args = rowArgs(template);
		String[] all = new String[]{args[0], args[1], args[2], args[3], String.valueOf(template.itemId), String.valueOf(template.rowNumber)};
		return (AnswerRecord) readAnswer(database.rawQuery("SELECT * FROM " + databaseName + " WHERE " + ROW_WHERE + " AND "
				+ FormAnswerColumn.ITEM_ID + " = ? AND " + FormAnswerColumn.ROW_NUMBER + " = ?", all));
	}

	public AnswerRecord find(AnswerRecord template) {
		return findAnswer(template);
	}

	/** Every row of the template's item under its parent, by row number. */
	public ArrayList<AnswerRecord> findAnswerRows(AnswerRecord template) {
		openDatabase();
		String[] args = rowArgs(template);
		return readAnswers(database.rawQuery("SELECT * FROM " + databaseName + " WHERE " + ROW_WHERE + " AND " + FormAnswerColumn.ITEM_ID
				+ " = ? ORDER BY " + FormAnswerColumn.ROW_NUMBER, new String[]{args[0], args[1], args[2], args[3], String.valueOf(template.itemId)}));
	}

	/** The highest row number under the template's parent (rows count from 1), 0 when it has none. */
	public long countAnswers(AnswerRecord template) {
		openDatabase();
		Cursor cursor = database.rawQuery("SELECT MAX(" + FormAnswerColumn.ROW_NUMBER + ") FROM " + databaseName + " WHERE " + ROW_WHERE, rowArgs(template));
		long rows = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
		cursor.close();
		return rows;
	}

	public long getLastRowNumber(AnswerRecord template) {
		return countAnswers(template);
	}

	/** The answers of one section of a transaction, in the order they were stored. */
	public ArrayList<AnswerRecord> findAnswers(AnswerRecord template) {
		openDatabase();
		return readAnswers(database.rawQuery("SELECT * FROM " + databaseName + " WHERE " + FormAnswerColumn.FORM_TRANSACTION_ID + " = ? AND "
				+ FormAnswerColumn.CATEGORY_ID + " = ? ORDER BY " + FormAnswerColumn.ID,
				new String[]{String.valueOf(template.transactionId), String.valueOf(template.categoryId)}));
	}

	/** Stores the answer in place of any earlier one of the same item and row; a null value removes it. */
	public void saveAnswer(AnswerRecord answer) {
		AnswerRecord existing = findAnswer(answer);
		if (answer.value == null) {
			if (existing != null) {
				database.delete(databaseName, FormAnswerColumn.ID + " = ?", new String[]{String.valueOf(existing.id)});
			}
			return;
		}
		ContentValues values = new ContentValues();
		values.put(FormAnswerColumn.FORM_TRANSACTION_ID.toString(), answer.transactionId);
		values.put(FormAnswerColumn.CATEGORY_ID.toString(), answer.categoryId);
		values.put(FormAnswerColumn.PARENT_ITEM_ID.toString(), answer.parentItemId);
		values.put(FormAnswerColumn.ROW_NUMBER.toString(), answer.rowNumber);
		values.put(FormAnswerColumn.PARENT_ROW_NUMBER.toString(), answer.parentRowNumber);
		values.put(FormAnswerColumn.ITEM_ID.toString(), answer.itemId);
		values.put(FormAnswerColumn.ANSWER.toString(), answer.value);
		values.put(FormAnswerColumn.GEO_INFO.toString(), answer.locationInfo);
		if (existing == null) {
			answer.id = database.insert(databaseName, null, values);
		} else {
			answer.id = existing.id;
			database.update(databaseName, values, FormAnswerColumn.ID + " = ?", new String[]{String.valueOf(existing.id)});
		}
	}

	/** The first row as an AnswerRecord, or null; closes the cursor. */
	public Object readAnswer(Cursor cursor) {
		ArrayList<AnswerRecord> answers = readAnswers(cursor);
		return answers.isEmpty() ? null : answers.get(0);
	}

	public ArrayList<AnswerRecord> readAnswers(Cursor cursor) {
		ArrayList<AnswerRecord> answers = new ArrayList<>();
		while (cursor.moveToNext()) {
			AnswerRecord answer = new AnswerRecord();
			answer.id = cursor.getLong(cursor.getColumnIndex(FormAnswerColumn.ID.toString()));
			answer.transactionId = cursor.getLong(cursor.getColumnIndex(FormAnswerColumn.FORM_TRANSACTION_ID.toString()));
			answer.categoryId = cursor.getLong(cursor.getColumnIndex(FormAnswerColumn.CATEGORY_ID.toString()));
			answer.parentItemId = cursor.getLong(cursor.getColumnIndex(FormAnswerColumn.PARENT_ITEM_ID.toString()));
			answer.rowNumber = cursor.getLong(cursor.getColumnIndex(FormAnswerColumn.ROW_NUMBER.toString()));
			answer.parentRowNumber = cursor.getLong(cursor.getColumnIndex(FormAnswerColumn.PARENT_ROW_NUMBER.toString()));
			answer.itemId = cursor.getLong(cursor.getColumnIndex(FormAnswerColumn.ITEM_ID.toString()));
			answer.value = cursor.getString(cursor.getColumnIndex(FormAnswerColumn.ANSWER.toString()));
			answer.locationInfo = cursor.getString(cursor.getColumnIndex(FormAnswerColumn.GEO_INFO.toString()));
			answer.lastUpdatedDate = cursor.getString(cursor.getColumnIndex(FormAnswerColumn.LAST_UPDATED_DATE.toString()));
			answer.position = answers.size();
			answers.add(answer);
		}
		cursor.close();
		return answers;
	}

}
