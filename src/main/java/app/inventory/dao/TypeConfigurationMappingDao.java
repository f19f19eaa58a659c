/*
 * Reads and writes ItemAttribute rows in type_configuration_mapping through one RoomDatabase. Four
 * Room adapters built in the constructor cover insert-or-ignore, insert-or-replace, update by id
 * and delete by id, and each write method runs one adapter call in its own transaction. Ids are
 * bound exactly as held, with no nullif, so an id of 0 is written as 0. getAll maps rows through a
 * five-argument constructor plus setters, and countMatching returns the smallest stored value for
 * a code and type, or a caller default when nothing matches.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ItemAttribute;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TypeConfigurationMappingDao extends ItemAttributeDao {
    /**
     * Shared by every adapter and query here; transactions begin and end on it.
     */
    public final RoomDatabase database;

    /**
     * Used by insertIgnore, insertIgnoreAll and insertIgnoreAndGetId; a row clashing on a key is
     * skipped and the stored row kept.
     */
    public final EntityInsertionAdapter<ItemAttribute> insertIgnoreAdapter;

    /**
     * Used by insertAll and insertAndGetId; a clashing stored row is deleted and the new one
     * inserted.
     */
    public final EntityInsertionAdapter<ItemAttribute> insertReplaceAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemAttribute> __updateAdapterOfItemAttribute;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemAttribute> __deletionAdapterOfItemAttribute;

    public TypeConfigurationMappingDao(final RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ItemAttribute>(database) {
            public String createQuery() {
                // The id is the first of nine placeholders and goes in unchanged, so an entity
                // with id 0 is stored with id 0.
                return "INSERT OR IGNORE INTO `type_configuration_mapping` (`id`,`code`,`type_id`,`value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt,
                    ItemAttribute entity) {
                // id, code, typeId and value are read as fields and the rest through getters;
                // positions 1 to 9 follow the column list, so a column change must be made in both
                // places.
                stmt.bindLong(1, entity.id);
                // code and value may be null and then go in as SQL NULL, since bindString does not
                // take null.
                if (entity.code == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.code);
                }
                stmt.bindLong(3, entity.typeId);
                if (entity.value == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.value);
                }
                stmt.bindLong(5, entity.getVersion());
                stmt.bindLong(6, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getModifiedDateTime());
                }
                stmt.bindLong(9, entity.getStatus());
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<ItemAttribute>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `type_configuration_mapping` (`id`,`code`,`type_id`,`value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt,
                    ItemAttribute entity) {
                // Binds exactly as insertIgnoreAdapter; only the conflict clause in the SQL
                // differs.
                stmt.bindLong(1, entity.id);
                if (entity.code == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.code);
                }
                stmt.bindLong(3, entity.typeId);
                if (entity.value == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.value);
                }
                stmt.bindLong(5, entity.getVersion());
                stmt.bindLong(6, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getModifiedDateTime());
                }
                stmt.bindLong(9, entity.getStatus());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__updateAdapterOfItemAttribute = new androidx.room.EntityDeletionOrUpdateAdapter<ItemAttribute>(database) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine overwrite every column and the tenth selects the row by id; no
        // matching id means no change, and a constraint clash throws under OR ABORT.
        return "UPDATE OR ABORT `type_configuration_mapping` SET `id` = ?,`code` = ?,`type_id` = ?,`value` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                    ItemAttribute entity) {
                stmt.bindLong(1, entity.id);
                if (entity.code == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.code);
                }
                stmt.bindLong(3, entity.typeId);
                if (entity.value == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.value);
                }
                stmt.bindLong(5, entity.getVersion());
                stmt.bindLong(6, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getModifiedDateTime());
                }
                stmt.bindLong(9, entity.getStatus());
        // The id is bound again for WHERE, so the SET keeps the row's id.
        stmt.bindLong(10, entity.id);
      }
    };
    this.__deletionAdapterOfItemAttribute = new androidx.room.EntityDeletionOrUpdateAdapter<ItemAttribute>(database) {
      @Override
      public String createQuery() {
        // Finds the row by id alone; the other fields are not bound.
        return "DELETE FROM `type_configuration_mapping` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                    ItemAttribute entity) {
        stmt.bindLong(1, entity.id);
      }
    };
    }

    /**
     * setTransactionSuccessful() is reached only if the adapter call returns normally. endTransaction() runs whether or not it threw,
     * so a failure part way through the list never reaches setTransactionSuccessful().
     */
    public void insertIgnore(final List<ItemAttribute> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Rows whose key clashes are skipped and the rest of the list is still written.
            this.insertIgnoreAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Replaces on conflict; a failure on any element skips setTransactionSuccessful, so
     * endTransaction rolls back every row of the list.
     */
    public void insertAll(final List<ItemAttribute> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertReplaceAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public List<ItemAttribute> getAll() {
        // No arguments are bound; rows come back in the order SQLite reads them, and an empty
        // table yields an empty list, never null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM type_configuration_mapping", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            int _cursorIndexOfTypeId = r1.v.w0.a.e(_cursor, "type_id");
            int _cursorIndexOfValue = r1.v.w0.a.e(_cursor, "value");
            int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            List<ItemAttribute> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemAttribute _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCode;
                // A NULL code or value stays Java null rather than becoming an empty string.
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final long _tmpTypeId;
                _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // The constructor takes only id, code, typeId, value and status; version,
                // moduleId, modifiedBy and modifiedDateTime are applied below through setters, and
                // dropping one of those calls would leave that field as the constructor set it
                // instead of the stored value.
                _item = new ItemAttribute(_tmpId, _tmpCode, _tmpTypeId, _tmpValue, _tmpStatus);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                _item.setModuleId(_tmpModuleId);
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                _item.setModifiedBy(_tmpModifiedBy);
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDateTime(_tmpModifiedDatetime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite its name this returns no count: it gives the smallest value among rows with this
     * code and typeId, or default_value when there is none. With default_value 5 and no matching
     * row the result is 5; with rows holding values 3 and 7 it is 3.
     */
    public int countMatching(final String code, final long typeId, final int default_value) {
        // MIN over no rows, or over only NULL values, is NULL, and COALESCE then yields the bound
        // default; an aggregate without GROUP BY returns exactly one row, so LIMIT 1 changes
        // nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(value), ?) FROM type_configuration_mapping WHERE code = ? AND type_id = ? LIMIT 1", 3);
        int _argIndex = 1;
        // Placeholders are numbered by their position in the SQL text, so the default, which
        // appears first inside COALESCE, is parameter 1, then code, then typeId.
        _statement.bindLong(_argIndex, default_value);
        _argIndex = 2;
        _statement.bindString(_argIndex, code);
        _argIndex = 3;
        _statement.bindLong(_argIndex, typeId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _result = 0;
            // moveToFirst succeeds because the aggregate always returns a row; getInt reads the
            // result as an int.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

  /**
   * Same as insertIgnore but without the main-thread assertion.
   */
  @Override
  public void insertIgnoreAll(final List<ItemAttribute> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertIgnoreAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ItemAttribute item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Room returns -1 when OR IGNORE skipped the row, otherwise the new rowid.
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ItemAttribute item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid; with OR REPLACE a stored row holding the same key is removed first.
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Despite its name this runs the UPDATE OR ABORT adapter; the changed-row count from handle is
   * dropped, so an unknown id goes unnoticed.
   */
  @Override
  public void bind(final ItemAttribute item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfItemAttribute.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemAttribute item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An entity whose id is absent matches no row and deletes nothing.
      __deletionAdapterOfItemAttribute.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
