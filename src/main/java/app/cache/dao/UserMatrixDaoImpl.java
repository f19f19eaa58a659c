/*
 * Stores and queries per-module permission rows in the app_user_matrix table through Room. Writes
 * are a bulk insert-or-replace and a full delete, each run in its own transaction. The read
 * methods match a module code case-insensitively. Each read either maps the first matching row
 * into a UserMatrix or reduces it to a boolean. getValueByKey is the only method here that calls
 * another one: it wraps getNameByModuleCode in a transaction and falls back to a caller-supplied
 * default.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peldato.data.cache.room.model.UserMatrix;

import java.util.List;

public final class UserMatrixDaoImpl implements UserMatrixDao {
    public final RoomDatabase __db;
    /**
     * Produces the insert statement from createQuery and fills its parameters for each entity
     * through bind.
     */
    public final EntityInsertionAdapter<UserMatrix> __insertionAdapterOfUserMatrix;
    /**
     * Holds the single delete statement; clearAll acquires it before use and releases it
     * afterwards.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public UserMatrixDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserMatrix = new EntityInsertionAdapter<UserMatrix>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity with id 0 is inserted with
                // a NULL id rather than a literal 0. OR REPLACE makes a row that collides with an
                // existing one on a uniqueness constraint replace that row instead of failing the
                // insert.
                return "INSERT OR REPLACE INTO `app_user_matrix` (`id`,`module_code`,`name`,`can_view`,`can_update`,`can_insert`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement supportSQLiteStatement, final UserMatrix userMatrix) {
                // Parameter positions follow the column list in createQuery: 1 is id, 2 is
                // module_code, 3 is name, and 4 to 6 are the view, update and insert flags.
                supportSQLiteStatement.bindLong(1, userMatrix.getId());
                // Null strings are bound explicitly as SQL NULL rather than passed to bindString.
                if (userMatrix.getModuleCode() == null) {
                    supportSQLiteStatement.bindNull(2);
                }
                else {
                    supportSQLiteStatement.bindString(2, userMatrix.getModuleCode());
                }
                if (userMatrix.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                }
                else {
                    supportSQLiteStatement.bindString(3, userMatrix.getName());
                }
                supportSQLiteStatement.bindLong(4, userMatrix.getCanView());
                supportSQLiteStatement.bindLong(5, userMatrix.getCanUpdate());
                supportSQLiteStatement.bindLong(6, userMatrix.getCanInsert());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM app_user_matrix";
            }
        };
    }
    
    // Returns the stored name of the module, or the given default when none is stored.
    @Override
    public String getValueByKey(final String code, final String defaultValue) {
        // The lookup runs inside a transaction that is marked successful before returning;
        // endTransaction in the finally block closes it even if the query throws. It asserts it is
        // off the main thread.
        final RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            String valueByKey;
            // A missing row and a row whose name is NULL both fall back to the default, so
            // getValueByKey("x", "n/a") returns "n/a" when no row has code x.
            if ((valueByKey = this.getNameByModuleCode(code)) == null) {
                valueByKey = defaultValue;
            }
            this.__db.setTransactionSuccessful();
            return valueByKey;
        }
        finally {
            this.__db.endTransaction();
        }
    }
    
    @Override
    public void insertAll(final List<UserMatrix> list) {
        // The whole list is written in one transaction after checking it is off the main thread.
        // If any row fails, setTransactionSuccessful is skipped and endTransaction discards every
        // row from this call. An empty list opens and closes a transaction that writes nothing.
        this.__db.assertNotSuspendingTransaction();
        final RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.__insertionAdapterOfUserMatrix.insert(list);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
    
    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the finally block
        // only after endTransaction, so it is handed back even when the delete throws. The method
        // asserts it is off the main thread before the transaction starts.
        final SupportSQLiteStatement acquire = this.__preparedStmtOfClearAll.acquire();
        final RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(acquire);
        }
    }
    
    @Override
    public boolean hasAny() {
        // The result is the first column of the first row compared with 0. An empty table gives
        // false, and so does a first row whose first column is 0.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_user_matrix ", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            final boolean moveToFirst = query.moveToFirst();
            boolean result = false;
            if (moveToFirst) {
                // SELECT * returns columns in table order, so index 0 is whatever column the table
                // defines first.
                if (query.getInt(0) != 0) {
                    result = true;
                }
            }
            return result;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
    
    @Override
    public boolean hasKey(final String moduleCode) {
        // Only rows with can_insert = 1 match. The answer is the first column of the first such
        // row compared with 0, or false when nothing matches. A null code binds NULL, and
        // lower(NULL) never equals anything, so null always yields false.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_user_matrix WHERE lower(module_code) = lower(?) AND can_insert = 1", 1);
        if (moduleCode == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, moduleCode);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                final boolean result = query.getInt(0) != 0;
                return result;
            }
            final boolean result = false;
            return result;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
    
    @Override
    public UserMatrix getByKey(final String moduleCode) {
        // Only the first matching row is mapped. Codes that differ just in letter case, such as
        // "Sales" and "sales", match the same rows, and if several rows match, which one comes
        // first is left to SQLite. A null code or no match returns null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_user_matrix WHERE lower(module_code) = lower(?)", 1);
        if (moduleCode == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, moduleCode);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            final int columnIndexOrThrow = r1.v.w0.a.e(query, "id");
            final int columnIndexOrThrow2 = r1.v.w0.a.e(query, "module_code");
            final int columnIndexOrThrow3 = r1.v.w0.a.e(query, "name");
            final int columnIndexOrThrow4 = r1.v.w0.a.e(query, "can_view");
            final int columnIndexOrThrow5 = r1.v.w0.a.e(query, "can_update");
            final int columnIndexOrThrow6 = r1.v.w0.a.e(query, "can_insert");
            UserMatrix userMatrix;
            // NULL text columns are checked with isNull so they stay null in the entity; the three
            // flag columns are read with getInt.
            if (query.moveToFirst()) {
                final long id = query.getLong(columnIndexOrThrow);
                String code;
                if (query.isNull(columnIndexOrThrow2)) {
                    code = null;
                }
                else {
                    code = query.getString(columnIndexOrThrow2);
                }
                String name;
                if (query.isNull(columnIndexOrThrow3)) {
                    name = null;
                }
                else {
                    name = query.getString(columnIndexOrThrow3);
                }
                userMatrix = new UserMatrix(id, code, name, query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6));
            }
            else {
                userMatrix = null;
            }
            return userMatrix;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
    
    @Override
    public boolean isEnabled(final String moduleCode) {
        // Same shape as hasKey, but the filter is can_view = 1, so a module whose row has can_view
        // 0 reports false.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_user_matrix WHERE lower(module_code) = lower(?) AND can_view = 1", 1);
        if (moduleCode == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, moduleCode);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                final boolean result = query.getInt(0) != 0;
                return result;
            }
            final boolean result = false;
            return result;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
    
    @Override
    public boolean isActive(final String moduleCode) {
        // Same shape as hasKey, but the filter is can_update = 1.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_user_matrix WHERE lower(module_code) = lower(?) AND can_update = 1", 1);
        if (moduleCode == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, moduleCode);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                final boolean result = query.getInt(0) != 0;
                return result;
            }
            final boolean result = false;
            return result;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
    
    @Override
    public UserMatrix getCurrent() {
        // Picks the row with the smallest id among those with can_view = 1. With such rows at ids
        // 3 and 7, the row with id 3 is returned; if no row qualifies, the result is null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_user_matrix WHERE can_view = 1 ORDER by id ASC LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            final int columnIndexOrThrow = r1.v.w0.a.e(query, "id");
            final int columnIndexOrThrow2 = r1.v.w0.a.e(query, "module_code");
            final int columnIndexOrThrow3 = r1.v.w0.a.e(query, "name");
            final int columnIndexOrThrow4 = r1.v.w0.a.e(query, "can_view");
            final int columnIndexOrThrow5 = r1.v.w0.a.e(query, "can_update");
            final int columnIndexOrThrow6 = r1.v.w0.a.e(query, "can_insert");
            UserMatrix userMatrix;
            if (query.moveToFirst()) {
                final long id = query.getLong(columnIndexOrThrow);
                String code;
                if (query.isNull(columnIndexOrThrow2)) {
                    code = null;
                }
                else {
                    code = query.getString(columnIndexOrThrow2);
                }
                String name;
                if (query.isNull(columnIndexOrThrow3)) {
                    name = null;
                }
                else {
                    name = query.getString(columnIndexOrThrow3);
                }
                userMatrix = new UserMatrix(id, code, name, query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6));
            }
            else {
                userMatrix = null;
            }
            return userMatrix;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
    
    /**
     * This is the helper that getValueByKey calls inside its transaction. It returns the name of
     * the first row whose code matches case-insensitively, or null.
     */
    public String getNameByModuleCode(final String moduleCode) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT name FROM app_user_matrix WHERE lower(module_code) = lower(?)", 1);
        if (moduleCode == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, moduleCode);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Both checks are needed: no row and a row with a NULL name each return null, so
            // callers cannot tell those cases apart.
            if (query.moveToFirst() && !query.isNull(0)) {
                final String name = query.getString(0);
                return name;
            }
            final String name = null;
            return name;
        }
        finally {
            query.close();
            acquire.release();
        }
    }
}
