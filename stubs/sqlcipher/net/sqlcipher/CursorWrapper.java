// Stand-in for SQLCipher's net.sqlcipher.CursorWrapper: wraps an Android cursor as a net.sqlcipher.Cursor.
package net.sqlcipher;

/** Hands every call on to the wrapped Android cursor. */
public class CursorWrapper extends android.database.CursorWrapper implements Cursor {
    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
