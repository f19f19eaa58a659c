// Stand-in for SQLCipher's net.sqlcipher.Cursor: the cursor type its database hands out, over Android's own SQLite.
package net.sqlcipher;

/** A cursor over rows of a database opened through net.sqlcipher.database.SQLiteDatabase. */
public interface Cursor extends android.database.Cursor {
}
