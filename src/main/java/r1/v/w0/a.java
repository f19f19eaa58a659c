package r1.v.w0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Shortened name that the generated DAOs call for Room's CursorUtil.getColumnIndexOrThrow; hands on
 * to it.
 */
public final class a {
    private a() {
    }

    public static int e(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
