/*
 * Reads rows of app_item_property as ComputedPreview objects that hold a property's code, value
 * and description. Lookups by item id alone return a list through readProperties. Lookups by item
 * id and code bind the code as a query argument and return the first matching row, or just its
 * value. Each lookup calls the inherited openDatabase first, prints any error and returns null.
 * The last three methods delegate unchanged.
 */
package app.dao;

import android.content.Context;
import app.core.forms.data.layer.ItemPropertiesLayer;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

import app.database.DatabaseHolder;
import app.db.schema.ItemPropertyColumn;
import app.db.util.CommonHelpers;
import app.model.ComputedPreview;

public class ItemPropertyDao extends DatabaseHolder implements ItemPropertiesLayer {

	public ItemPropertyDao(Context context) {
		this.context= context;
		databaseName= "app_item_property";
	}
	
	/**
	 * Builds one ComputedPreview per row. Returns null, not an empty list, for an empty cursor,
	 * and closes the cursor.
	 */
	public ArrayList<ComputedPreview> readProperties(Cursor cursor) {
		ArrayList<ComputedPreview> list = null;
		if (cursor.moveToFirst()) {
			list = new ArrayList<ComputedPreview>();
			while (true ) {
				ComputedPreview p = new ComputedPreview();
				p.code = cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.CODE.toString()));
				int itemId = cursor.getInt(cursor.getColumnIndex(ItemPropertyColumn.ITEM_ID.toString()));
				p.value = cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.VALUE.toString()));
				p.description = cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.PROPERTY_DESCRIPTION.toString()));
				list.add(p);
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		cursor.close();
		return list;
	}	
	
	/**
	 * Only the first row is read, so when an item id and code pair is duplicated, the first row
	 * the database returns wins. Returns null when nothing matches.
	 */
	public Object readProperty(Cursor cursor) {
		ComputedPreview p = null;
		if (cursor.moveToFirst()) {
			p = new ComputedPreview();
			p.code = cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.CODE.toString()));
			int itemId = cursor.getInt(cursor.getColumnIndex(ItemPropertyColumn.ITEM_ID.toString()));
			p.value = cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.VALUE.toString()));
			p.description = cursor.getString(cursor.getColumnIndex(ItemPropertyColumn.PROPERTY_DESCRIPTION.toString()));
		}
		cursor.close();
		return p;
	}	
	
	public ArrayList<ComputedPreview> findByItemId(long itemId) {
		StringBuilder sb = CommonHelpers.newBuilderWithString("SELECT * FROM ");
		// The item id is appended as a number, so id 42 gives a condition that the item id column
		// equals 42.
		sb.append(databaseName).append(" WHERE ").append(ItemPropertyColumn.ITEM_ID).append(" = ").append(itemId);
		openDatabase();
		try {
			return readProperties(database.rawQuery(sb.toString(), null));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Returns the VALUE text only when it is present and non-empty, so a stored empty string and a
	 * missing row both give null. String.valueOf turns a null code into the text "null", which the
	 * bound argument then matches.
	 */
	public Object findValue(Object itemId, String code) {
		StringBuilder sb = CommonHelpers.newBuilderWithString("SELECT "); 
		sb.append("VALUE FROM ").append(databaseName).append(" WHERE ").append(ItemPropertyColumn.ITEM_ID.toString()
				).append(" = ").append(String.valueOf(itemId)).append(" AND ").append(ItemPropertyColumn.CODE.toString()
				).append(" = ").append("?");
		openDatabase();
		String value= null;
		try {
			Cursor cursor = database.rawQuery(sb.toString(), new String[]{String.valueOf(code)});
			if (cursor.moveToFirst()) {
				if (cursor.getString(cursor.getColumnIndex("VALUE")) != null && cursor.getString(cursor.getColumnIndex("VALUE")).length() > 0) {
					// Column 0 is VALUE, the only column selected, so this reads the same text
					// just checked.
					value= String.valueOf(cursor.getString(0));
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}		
	
	/**
	 * Casts readProperty's result, which is a ComputedPreview or null.
	 */
	public Object findProperty(Object itemId, String code) {
		StringBuilder sb = CommonHelpers.newBuilderWithString("SELECT * FROM "); 
		sb.append(databaseName).append(" WHERE ").append(ItemPropertyColumn.ITEM_ID.toString()
				).append(" = ").append(String.valueOf(itemId)).append(" AND ").append(ItemPropertyColumn.CODE.toString()
				).append(" = ").append("?");
		openDatabase();
		ComputedPreview prop= null;
		try {
			prop = (ComputedPreview) readProperty(database.rawQuery(sb.toString(), new String[]{String.valueOf(code)}));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return prop;
	}
	
	

	public ArrayList<ComputedPreview> findPreviews(long itemId) {
		return findByItemId(itemId);
	}

	public Object findPreview(Object itemId, String code) {
		return findProperty(itemId, code);
	}

	public Object findPreviewValue(Object itemId, String code) {
		return findValue(itemId, code);
	}

}
