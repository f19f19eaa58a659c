/*
 * Stores and reads ModuleEntity rows in the module table through Room. Rows are addressed by a
 * numeric id, and findIdByName looks them up by the code column. The constructor builds replace,
 * ignore, update and delete adapters against one database. Each write wraps one adapter call in a
 * transaction that commits only when the call returns normally. getAll and findIdByName borrow a
 * pooled query, read the cursor, and close and release both in finally.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ModuleEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class ModuleDaoImpl extends ReasonCodeDao {
  /**
   * All adapters, queries and transactions in this class use this database.
   */
  public final RoomDatabase database;

  /**
   * Shared by insertAll6, insertAll and insertAndGetId. A row that conflicts on a unique key
   * replaces the stored one.
   */
  public final EntityInsertionAdapter<ModuleEntity> insertOrReplaceAdapter;

  /**
   * Shared by insertIgnoreAll and insertIgnoreAndGetId. A conflicting row is skipped and the
   * stored row is kept.
   */
  public final EntityInsertionAdapter<ModuleEntity> insertOrIgnoreAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ModuleEntity> __updateAdapterOfModuleEntity;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ModuleEntity> __deletionAdapterOfModuleEntity;

  public ModuleDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<ModuleEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new entity built with id 0 receives an id chosen
        // by SQLite when id is the integer primary key.
        return "INSERT OR REPLACE INTO `module` (`id`,`code`,`name`,`status`,`version`,`modified_by`,`modified_datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ModuleEntity value) {
        stmt.bindLong(1, value.getId());
        // code, name, modified_by and modified_datetime may be null and bind as SQL NULL. status
        // and version are always bound as numbers.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDatetime());
        }
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<ModuleEntity>(__db) {
      @Override
      public String createQuery() {
        // Same seven columns and the same nullif id rule as the replace adapter, differing only in
        // conflict handling.
        return "INSERT OR IGNORE INTO `module` (`id`,`code`,`name`,`status`,`version`,`modified_by`,`modified_datetime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ModuleEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDatetime());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfModuleEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ModuleEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE matches on the id bound at position 8, which is the same id written back at
        // position 1, so an update never changes a row's id.
        return "UPDATE OR ABORT `module` SET `id` = ?,`code` = ?,`name` = ?,`status` = ?,`version` = ?,`modified_by` = ?,`modified_datetime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ModuleEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getStatus());
        stmt.bindLong(5, value.getVersion());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getModifiedBy());
        }
        if (value.getModifiedDatetime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDatetime());
        }
        // The id is bound again for the WHERE. If this is missing, the statement finds no row.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfModuleEntity = new androidx.room.EntityDeletionOrUpdateAdapter<ModuleEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `module` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ModuleEntity value) {
        // Deletion depends on the id alone.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(final List<ModuleEntity> entities) {
    this.database.assertNotSuspendingTransaction();
    // The main thread is checked before the transaction opens, so a wrong-thread call throws
    // without leaving a transaction behind.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // The whole list goes in one transaction. An ignored duplicate does not abort the others.
      this.insertOrIgnoreAdapter.insert(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ModuleEntity> getAll() {
    final String _sql = "SELECT * FROM module";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // These ints serve as the column positions for the reads in the loop below, and they are
      // fetched once before it.
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
      // An empty module table yields an empty list, not null.
      final List<ModuleEntity> _result = new ArrayList<ModuleEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModuleEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpStatus;
        // status is read as int and version as long. The four text columns are null-checked
        // individually.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDatetime;
        if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
          _tmpModifiedDatetime = null;
        } else {
          _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
        }
        _item = new ModuleEntity(_tmpId,_tmpCode,_tmpName,_tmpStatus,_tmpVersion,_tmpModifiedBy,_tmpModifiedDatetime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long findIdByName(final String name) {
    // The match is made on the code column, not on name. Without an ORDER BY, if several rows
    // share a code, moveToFirst returns whichever row SQLite yields first.
    final String _sql = "SELECT id FROM module WHERE code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound with bindString and has no null branch, unlike the other lookups in
    // these classes.
    _statement.bindString(_argIndex, name);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        // Only id is selected, so it sits at position 0.
        _result = _cursor.getLong(0);
      } else {
        // No matching code gives 0L, which callers cannot tell apart from a stored id of 0.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll6(final List<ModuleEntity> entities) {
    this.database.assertNotSuspendingTransaction();
    // insertAll6 and insertAll write through the same replace adapter. This one also makes the
    // explicit main-thread check first.
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertOrReplaceAdapter.insert(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final ModuleEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The new row id is returned. An insert ignored because of a conflict is reported by
      // Android's executeInsert as -1.
      long _result = insertOrIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final ModuleEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under REPLACE the returned id belongs to the newly written row, because the conflicting
      // row was removed first.
      long _result = insertOrReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ModuleEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertOrReplaceAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final ModuleEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // UPDATE OR ABORT throws on a constraint violation, and the transaction then rolls back
      // because it was never marked successful.
      __updateAdapterOfModuleEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ModuleEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An entity with an id that is not stored deletes nothing, and the transaction still
      // commits.
      __deletionAdapterOfModuleEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
