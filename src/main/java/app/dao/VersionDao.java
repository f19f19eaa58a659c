/*
 * Keeps version numbers per code in app_version. readVersionMap loads them into a map, and
 * updateVersion rewrites one code's value.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;

import java.util.HashMap;

import net.sqlcipher.Cursor;

import app.database.DatabaseHolder;
import app.db.schema.VersionColumn;

public class VersionDao extends DatabaseHolder {

	public VersionDao(Context context) {
		this.context= context;
		this.databaseName= "app_version";
	}
	
	/**
	 * Maps each code to its numeric value. If a code repeats, the later row overwrites the earlier
	 * one. Returns null for an empty cursor.
	 */
	public HashMap<String, Double> readVersionMap(Cursor cursor) {
		HashMap<String, Double> map = null;
		if (cursor.moveToFirst()) {
			map= new HashMap<String, Double>();
			while (true) {
				map.put(cursor.getString(cursor.getColumnIndex(VersionColumn.CODE.toString())),
						(double) cursor.getDouble(cursor.getColumnIndex(VersionColumn.VALUE.toString())));
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		cursor.close();
		return map;
	}	
	
	/**
	 * Updates every row whose code equals the argument, which is bound through the placeholder. If
	 * no row matches, nothing changes. A failure is printed and then rethrown as a
	 * RuntimeException, so callers see it.
	 */
	public void updateVersion(String code, Double version) {
		
		StringBuilder sb= new StringBuilder();
		sb.append(VersionColumn.CODE.toString()).append("=?");
		openDatabase();
		try {
			ContentValues cv= new ContentValues();
			cv.put(VersionColumn.VALUE.toString(), version);
			database.update(this.databaseName, cv, sb.toString(), new String[]{String.valueOf(code)});
			cv.clear();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
}
