/*
 * Runs the table screen on a SQLCipher database. Every query goes through rawQuery on the database
 * the subclass returns from getDatabase. The query and next-page buttons get this screen's own
 * listener classes.
 */
package app.database.listeners;

import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The table screen for a SQLCipher database that the subclass opens.
 */
public abstract class DatabaseTableScreen extends DatabaseTableActivity {

    public abstract SQLiteDatabase getDatabase();

    @Override
    protected Cursor runQuery(String sql, Object[] args) {
        // getDatabase is called on every query, so the subclass decides whether the database stays
        // open between calls.
        return getDatabase().rawQuery(sql, args);
    }

    @Override
    protected android.view.View.OnClickListener queryClickListener(android.widget.Button queryButton, android.widget.EditText queryInput) {
        return new ExecuteQueryClickListener(this, queryButton, queryInput);
    }

    @Override
    protected android.view.View.OnClickListener nextPageListener(Cursor cursor) {
        return new NextPageClickListener2(this, cursor);
    }
}
