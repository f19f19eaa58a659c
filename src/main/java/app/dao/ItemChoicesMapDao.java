/*
 * Reads the choice rows of one item from the item-choices table. getChoices returns all of them
 * ordered by value id, and findChoice returns the first one whose value id or value equals an
 * answer. Both open the database, run a bound rawQuery and pass the cursor to readChoices, which
 * turns each row into a ChoiceItem and closes the cursor.
 */
package app.dao;

import android.content.Context;
import app.model.ChoiceItem;
import app.db.schema.ItemChoicesMapColumn;
import net.sqlcipher.Cursor;
import java.util.ArrayList;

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


	/** The choices of this item, by value id. */
	public ArrayList<ChoiceItem> getChoices(long itemId) {
		openDatabase();
		return readChoices(database.rawQuery("SELECT * FROM " + databaseName + " WHERE " + ItemChoicesMapColumn.ITEM_ID + " = ? ORDER BY "
				+ ItemChoicesMapColumn.VALUE_ID, new String[]{String.valueOf(itemId)}));
	}

	/** The choice of this item whose value id or value is the answer, or null. */
	public Object findChoice(long itemId, String answer) {
		openDatabase();
		// The answer is bound twice, so "3" matches a row whose value id is 3 or whose value text
		// is "3". This query has no ORDER BY, so when several rows match, which one comes first is
		// up to the database.
		ArrayList<ChoiceItem> choices = readChoices(database.rawQuery("SELECT * FROM " + databaseName + " WHERE " + ItemChoicesMapColumn.ITEM_ID
				+ " = ? AND (" + ItemChoicesMapColumn.VALUE_ID + " = ? OR " + ItemChoicesMapColumn.VALUE + " = ?)", new String[]{String.valueOf(itemId), answer, answer}));
		return choices.isEmpty() ? null : choices.get(0);
	}

	public ArrayList<ChoiceItem> readChoices(Cursor cursor) {
		ArrayList<ChoiceItem> choices = new ArrayList<>();
		while (cursor.moveToNext()) {
			ChoiceItem choice = new ChoiceItem();
			// Columns are looked up by name on every row, so the column order of SELECT * does not
			// matter.
			choice.itemId = cursor.getLong(cursor.getColumnIndex(ItemChoicesMapColumn.ITEM_ID.toString()));
			choice.valueId = cursor.getInt(cursor.getColumnIndex(ItemChoicesMapColumn.VALUE_ID.toString()));
			choice.value = cursor.getString(cursor.getColumnIndex(ItemChoicesMapColumn.VALUE.toString()));
			choice.childItemIds = cursor.getString(cursor.getColumnIndex(ItemChoicesMapColumn.CHILD_ITEM_ID.toString()));
			choices.add(choice);
		}
		// The cursor is closed here, so a caller must not read it after passing it in.
		cursor.close();
		return choices;
	}

}
