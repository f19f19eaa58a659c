/*
 * Opens and queries a second SQLCipher database, held in database2, alongside the one
 * DatabaseHolder manages. openCallingAppDatabase chooses that database from a code and saved
 * preferences, or falls back to openDefaultDatabase. Both close any open database2 first. queryRaw
 * opens the database this way before every query and reads the results with readIdValues.
 */
package app.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseHolder;
import app.model.ChoiceOption;
import app.pdf.AppPreferences;

public class CallAppDao extends DatabaseHolder {

	/**
	 * Stays null until openCallingAppDatabase or openDefaultDatabase runs.
	 */
	public SQLiteDatabase database2= null;
	
	public CallAppDao(Context context) {
		super();
		this.context= context;
	}
	
	/**
	 * Reads the ID and VALUE columns of each row. It returns null, not an empty list, when the
	 * cursor has no rows, and it closes the cursor.
	 */
	public ArrayList<ChoiceOption> readIdValues(Cursor cursor) {
		ArrayList<ChoiceOption> list = null;
		if (cursor.moveToFirst()) {
			list = new ArrayList<ChoiceOption>();
			while (true ) {
				ChoiceOption item = new ChoiceOption();
				item.id = cursor.getInt(cursor.getColumnIndex("ID"));
				item.value = cursor.getString(cursor.getColumnIndex("VALUE"));
				list.add(item);
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Each row becomes a one-entry map, keyed by the row's position as text, that holds column
	 * names and values in turn. A first row with ID 7 and VALUE x becomes {"0": [ID, 7, VALUE,
	 * x]}. Returns null for an empty cursor.
	 */
	public ArrayList<HashMap<String, ArrayList<String>>> readRows(Cursor cursor) {
		ArrayList<HashMap<String, ArrayList<String>>> list = null;
		if (cursor.moveToFirst()) {
			list = new ArrayList<HashMap<String, ArrayList<String>>>();
			while (true ) {
				HashMap<String, ArrayList<String>> row = new HashMap<String, ArrayList<String>>();
				// column names and values, alternating
				ArrayList<String> inner = new ArrayList<String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					inner.add(cursor.getColumnName(i));
					inner.add(cursor.getString(i) );
					String val= cursor.getString(i);
				}
				String key = String.valueOf(list.size());
				row.put(key, inner);
				list.add(row);
				if (!cursor.moveToNext()) {
					break;
				}
			}
		}
		cursor.close();
		return list;
	}	
	
	public ArrayList<ChoiceOption> queryRaw(String query, String args, String code) {
		openCallingAppDatabase(code);
		ArrayList<ChoiceOption> list = null;
		try {
			Cursor cursor;
			if (args != null) {
				// Arguments are joined by tildes, so "5~abc" binds 5 and abc to the first two
				// placeholders.
				String[] arr = args.split("~");
				cursor = database2.rawQuery(query, arr);
			} else {
				cursor =database2.rawQuery(query, null);
			}
			list = readIdValues(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

    public final void openCallingAppDatabase(String code) {
		try {
			if (code == null) {
				openDefaultDatabase();
			} else {
				// The preference holds a JSON object mapping codes to "path^key" strings. If the
				// preference is missing or an entry has no caret, an exception is thrown and the
				// catch below opens the default database.
				String json= AppPreferences.of(this.context).preferences.getString("CALL_APP_DB_HASH", null);
				Type type = new TypeToken<HashMap<String, String>>() {}.getType();
				HashMap<String, String> map= (HashMap<String, String>) (new Gson()).fromJson(json, type);
				// Only a map with exactly two entries that contains the code selects a stored
				// database. Anything else uses the default.
				if (map.size() == 2 && map.containsKey(code)) {
					// entry holds "path^key"
					String[] arr = map.get(code).split("\\^");
					String dbName = arr[0];
					String dbKey = arr[1];
					if (database2 != null && database2.isOpen()) {
						database2.close();
					}
					database2 = SQLiteDatabase.openOrCreateDatabase(
							dbName, 
							dbKey, 
							null); 

				} else {
				    openDefaultDatabase();				
				}
			}
			
		} catch (Exception e) {
			openDefaultDatabase();
		}
    }

    public final void openDefaultDatabase() {
		AppPreferences prefs= AppPreferences.of(this.context);
		if (database2 != null && database2.isOpen()) {
			database2.close();
		}
		database2 = SQLiteDatabase.openOrCreateDatabase(
				prefs.preferences.getString("CALLING_APP_DB_NAME", null), 
				prefs.preferences.getString("CALLING_APP_DB_KEY", null), 
				null);
    }	
	
}
