/*
 * Persists Setting key/value rows in the settings table and answers lookups by code. The
 * constructor builds two insert adapters (one ignores conflicts, one replaces) plus update and
 * delete adapters. The list and single-item write methods each run one adapter call inside its own
 * transaction. countByCode and findValue share one aggregate query that always yields one row,
 * falling back to a caller-given default when no matching value exists. getAll rebuilds every
 * Setting from the table. Ids are bound as given, with no mapping of 0 to NULL.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.Setting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsDao extends ConfigDao {
    /**
     * Every method opens its query or transaction on this instance.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Conflict-ignoring adapter, used by insertIgnoreAll and insertIgnoreAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<Setting> insertIgnoreAdapter;

    /**
     * Replacing adapter, used by insertOrReplace, insertAll and insertAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<Setting> replaceAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Setting> __updateAdapterOfSetting;
  private final androidx.room.EntityDeletionOrUpdateAdapter<Setting> __deletionAdapterOfSetting;

    public SettingsDao(final androidx.room.RoomDatabase database) {
        this.database=database;
        this.insertIgnoreAdapter=new androidx.room.EntityInsertionAdapter<Setting>(database) {
            @Override
            public String createQuery() {
                // The id is bound directly, so an entity with id 0 is written with 0 as its key
                // value.
                return "INSERT OR IGNORE INTO `settings` (`id`,`code`,`value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Setting entity) {
                statement.bindLong(1, entity.getId());
                // Nullable text columns use bindNull because bindString does not accept null. The
                // eight binds follow the column list order.
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
                statement.bindLong(4, entity.getVersion());
                statement.bindLong(5, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedDateTime());
                }
                statement.bindLong(8, entity.getStatus());
            }
        };
        this.replaceAdapter=new androidx.room.EntityInsertionAdapter<Setting>(database) {
            @Override
            public String createQuery() {
                // Same columns and binds as the ignore adapter, but a conflicting row is deleted
                // and replaced instead of skipped.
                return "INSERT OR REPLACE INTO `settings` (`id`,`code`,`value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Setting entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
                statement.bindLong(4, entity.getVersion());
                statement.bindLong(5, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedDateTime());
                }
                statement.bindLong(8, entity.getStatus());
            }
        };
        // Flags created by the generated code but never kept
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__updateAdapterOfSetting = new androidx.room.EntityDeletionOrUpdateAdapter<Setting>(database) {
      @Override
      public String createQuery() {
        // Nine placeholders: eight SET values and the WHERE id. The WHERE id gets the same id, so
        // the key stays as it was.
        return "UPDATE OR ABORT `settings` SET `id` = ?,`code` = ?,`value` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Setting entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
                statement.bindLong(4, entity.getVersion());
                statement.bindLong(5, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getModifiedDateTime());
                }
                statement.bindLong(8, entity.getStatus());
        // Picks the row to update. No matching id means no change and no error.
        statement.bindLong(9, entity.getId());
      }
    };
    this.__deletionAdapterOfSetting = new androidx.room.EntityDeletionOrUpdateAdapter<Setting>(database) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the rest of the entity is ignored.
        return "DELETE FROM `settings` WHERE `id` = ?";
      }

      @Override
      public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Setting entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    }

    @Override
    public void insertIgnoreAll(final List<Setting> settings) {
        database.assertNotSuspendingTransaction();
        // Throws when called on the main thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Conflicting settings are skipped, and the rest of the list is kept if the call
            // returns.
            insertIgnoreAdapter.insert(settings);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insertOrReplace(final Object o) {
        final Setting value=(Setting) o;
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Returns the row id of the inserted or replacing row.
            long _result=replaceAdapter.insertAndReturnId(value);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<Setting> settings) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Replaces on conflict, so unlike insertIgnoreAll this can overwrite existing
            // settings. A throw rolls back the whole list.
            replaceAdapter.insert(settings);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int countByCode(final String key, final int defaultValue) {
        // Takes MIN over all rows with this code, or the default when none exist or all their
        // values are NULL. An aggregate without GROUP BY returns one row even when nothing
        // matches, so moveToFirst succeeds and the default comes back. Example: with no row for
        // the code and defaultValue 7, the result is 7.
        final String _sql="SELECT COALESCE(MIN(value), ?) FROM settings WHERE code = ?";
        final androidx.room.RoomSQLiteQuery _statement=androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex=1;
        _statement.bindLong(_argIndex, defaultValue);
        _argIndex=2;
        // A null key binds NULL, and code = NULL matches no row, so the default is returned.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor=androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                // The single result column is read with getInt.
                _result=_cursor.getInt(0);
            } else {
                _result=0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String findValue(final String key, final String defaultValue) {
        // Same query as countByCode, but the default and the result are text.
        final String _sql="SELECT COALESCE(MIN(value), ?) FROM settings WHERE code = ?";
        final androidx.room.RoomSQLiteQuery _statement=androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex=1;
        if (defaultValue == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, defaultValue);
        }
        _argIndex=2;
        // key goes straight to bindString, so it must not be null here.
        _statement.bindString(_argIndex, key);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor=androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // The result is NULL only when no non-NULL value matches and the default is null; that
            // case returns null.
            if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result=_cursor.getString(0);
            } else {
                _result=null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Setting> getAll() {
        // Reads every column, with no ORDER BY, so rows come back in whatever order SQLite returns
        // them.
        final String _sql="SELECT * FROM settings ";
        final androidx.room.RoomSQLiteQuery _statement=androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor=androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId=r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfCode=r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfValue=r1.v.w0.a.e(_cursor, "value");
            final int _cursorIndexOfVersion=r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId=r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy=r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDateTime=r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus=r1.v.w0.a.e(_cursor, "status");
            // Presized to the row count; an empty table returns an empty list.
            final List<Setting> _result=new ArrayList<Setting>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Setting _item;
                final long _tmpId;
                _tmpId=_cursor.getLong(_cursorIndexOfId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode=null;
                } else {
                    _tmpCode=_cursor.getString(_cursorIndexOfCode);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue=null;
                } else {
                    _tmpValue=_cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpStatus;
                _tmpStatus=_cursor.getInt(_cursorIndexOfStatus);
                // The constructor takes only id, code, value and status. Version, module id and
                // the modified fields are set afterwards through setters.
                _item=new Setting(_tmpId,_tmpCode,_tmpValue,_tmpStatus);
                final long _tmpVersion;
                _tmpVersion=_cursor.getLong(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final int _tmpModuleId;
                _tmpModuleId=_cursor.getInt(_cursorIndexOfModuleId);
                _item.setModuleId(_tmpModuleId);
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy=null;
                } else {
                    _tmpModifiedBy=_cursor.getString(_cursorIndexOfModifiedBy);
                }
                _item.setModifiedBy(_tmpModifiedBy);
                final String _tmpModifiedDateTime;
                if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
                    _tmpModifiedDateTime=null;
                } else {
                    _tmpModifiedDateTime=_cursor.getString(_cursorIndexOfModifiedDateTime);
                }
                _item.setModifiedDateTime(_tmpModifiedDateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Always runs, so the cursor and the pooled statement are released even if mapping a
            // row fails.
            _cursor.close();
            _statement.release();
        }
    }

  @Override
  public long insertIgnoreAndGetId(final Setting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when the insert was ignored because of a conflict.
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final Setting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Uses the same replacing adapter as insertOrReplace, but without the main-thread assertion.
      long _result = replaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final Setting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfSetting.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final Setting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by id only; an unknown id changes nothing.
      __deletionAdapterOfSetting.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
