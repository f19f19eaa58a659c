/*
 * Reads rows of app_item_relation into ItemRelation objects through readRelations.
 */
package app.dao;

import android.content.Context;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

import app.database.DatabaseHolder;
import app.db.schema.ItemRelationColumn;
import app.model.ItemRelation;

public class ItemRelationDao extends DatabaseHolder {

	public ItemRelationDao(Context context) {
		this.context= context;
		this.databaseName= "app_item_relation";
	}
	
	/**
	 * Builds one ItemRelation per row and fills its itemId from the ITEM_ID column. Returns null
	 * when the cursor has no rows, and closes the cursor.
	 */
	public ArrayList<ItemRelation> readRelations(Cursor cursor) {
		ArrayList<ItemRelation> list = null;
		if (cursor.moveToFirst()) {
			list = new ArrayList<ItemRelation>();
			while (true ) {
				ItemRelation r = new ItemRelation();
				cursor.getLong(cursor.getColumnIndex(ItemRelationColumn.RELATED_ITEM_ID.toString()));
				r.itemId = cursor.getLong(cursor.getColumnIndex(ItemRelationColumn.ITEM_ID.toString()));
				cursor.getString(cursor.getColumnIndex(ItemRelationColumn.EFFECT.toString()));
				list.add(r);
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		cursor.close();
		return list;
	}	
	
}
