/*
 * Persists app_settings rows and reads one setting by its code, either as a whole SettingEntity or
 * as a single value with a caller-supplied fallback. The three value readers share one SQL
 * statement whose aggregate always produces exactly one row. When the code is absent, SQLite
 * itself returns the fallback. insertSettings writes a whole list in one transaction through the
 * insertion adapter built in the constructor.
 */
package app.cache.dao;

import android.database.Cursor;

import com.peldato.data.cache.room.model.SettingEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-backed implementation of SettingDao.
 */
public final class SettingDaoImpl implements SettingDao {
    /**
     * All reads and the insert transaction run against this database.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Created once in the constructor and reused for each insertSettings call.
     */
    public final androidx.room.EntityInsertionAdapter<SettingEntity> insertionAdapter;

    /**
     * Creates a new SettingDaoImpl.
     *
     * @param database the Room database
     */
    public SettingDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // Unlike the overtime insert, the id is bound as-is with no nullif, so an id of 0
                // is stored as 0. OR REPLACE overwrites a row that collides on a unique or primary
                // key.
                return "INSERT OR REPLACE INTO `app_settings` (`id`,`code`,`description`,`default_value`,`type`,`status`,`created_date`,`modified_date`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                // Every list element must be a SettingEntity, otherwise this cast throws.
                SettingEntity entity = (SettingEntity) o;
                // Positions follow the column list above. Text values are checked for null because
                // bindString does not accept it, and id and status are bound as numbers with no
                // NULL branch.
                stmt.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getCode());
                }
                if (entity.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getDescription());
                }
                if (entity.getDefaultValue() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getDefaultValue());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getType());
                }
                stmt.bindLong(6, entity.getStatus());
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getCreatedDate());
                }
                if (entity.getModifiedDate() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getModifiedDate());
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertSettings(List<SettingEntity> settings) {
        // endTransaction() runs on every path, and setTransactionSuccessful() is reached only when insert() returns without throwing.
        this.database.assertNotSuspendingTransaction();
        // Room throws if this runs on the main thread, unless main-thread queries were allowed for
        // the database.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If any row fails, the transaction ends without being marked successful, so none of
            // the list is kept.
            this.insertionAdapter.insert(settings);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public String getSettingString(String key, String value) {
        // MIN is an aggregate, so the query returns one row even when no setting has this code. In
        // that case MIN yields NULL and COALESCE returns the fallback. For example, with no row
        // for the code and a fallback of "abc", the result is "abc". MIN ignores NULL values, and
        // when several rows share the code the smallest default_value wins.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(default_value), ?) FROM app_settings WHERE code = ?", 2);
        // Parameter 1 is the fallback and parameter 2 is the code, following the placeholder order
        // in the SQL rather than the method's argument order.
        if (value == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, value);
        }
        if (key == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, key);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // The result is null only when both the stored default_value and the fallback are
            // null, or when the cursor is empty.
            return (!cursor.moveToFirst() || cursor.isNull(0)) ? null : cursor.getString(0);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public double getSettingDouble(String key, double value) {
        // Same SQL as getSettingString, with a numeric fallback. The key is bound without a null
        // check.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(default_value), ?) FROM app_settings WHERE code = ?", 2);
        query.bindDouble(1, value);
        query.bindString(2, key);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // Since the aggregate always yields a row, the 0.0 result applies only to an empty
            // cursor. A stored default_value is read through the cursor as a double.
            return cursor.moveToFirst() ? cursor.getDouble(0) : 0.0d;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getSettingInt(String key, int value) {
        // Same SQL with an integer fallback. For example, isEnabled passes 0: when the code is
        // absent, COALESCE(NULL, 0) gives 0, which reads as off.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(default_value), ?) FROM app_settings WHERE code = ?", 2);
        query.bindLong(1, value);
        if (key == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, key);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public SettingEntity findSettingByCode(String code) {
        // Returns the whole row for the code. Only the first row is read, so when several rows
        // share a code, which one comes back is not fixed by the query.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_settings WHERE code = ?", 1);
        query.bindString(1, code);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int descriptionIndex = r1.v.w0.a.e(cursor, "description");
            int defaultValueIndex = r1.v.w0.a.e(cursor, "default_value");
            int typeIndex = r1.v.w0.a.e(cursor, "type");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            SettingEntity settingEntity = null;
            String nullValue = null;
            if (cursor.moveToFirst()) {
                // Argument order follows the SettingEntity constructor and matches the
                // app_settings column list. id and status are read directly, and the other columns
                // map NULL to null.
                settingEntity = new SettingEntity(cursor.getLong(idIndex), cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex), cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex), cursor.isNull(defaultValueIndex) ? null : cursor.getString(defaultValueIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.getInt(statusIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedDateIndex) ? nullValue : cursor.getString(modifiedDateIndex));
            }
            return settingEntity;
        } finally {
            // The cursor is closed before the query is returned to Room's pool, even when mapping
            // throws.
            cursor.close();
            query.release();
        }
    }
}
