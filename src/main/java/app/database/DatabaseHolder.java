package app.database;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

// Abstract base class responsible for managing and providing access to a SQLite database.
public abstract class DatabaseHolder {
    public SQLiteDatabase database;
    public Context context;
    public String databaseName;
    /**
     * Needs context set first. If the lookup throws, the exception is logged and passed on.
     */
    public void openDatabase() {
        try {
            this.database = DatabaseHelper.getInstance(context).getDatabase();
        } catch (Exception e) {
            Log.e("DatabaseHolder", "Could not open database", e);
            throw e;
        }
    }

    /** Removes every row of this holder's table. */
    public void deleteAll() {
        openDatabase();
        database.delete(databaseName, null, null);
    }

    /** The row with this id as the table's model; a holder whose table has no model finds none. */
    public Object findById(Object id) {
        return null;
    }
}
