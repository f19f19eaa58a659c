package app.database.listeners;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The table screen for a SQLCipher database that the subclass opens.
 */
public abstract class DatabaseTableScreen extends DatabaseTableActivity {

    public abstract SQLiteDatabase getDatabase();

    @Override
    protected Cursor runQuery(String sql) {
        return getDatabase().rawQuery(sql, new String[0]);
    }
}
