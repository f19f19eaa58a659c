/*
 * Persists UnitOfMeasure records in the uom table and answers two reads: the full list, and the
 * short name for one id. Two public inserters share one column list and differ only in conflict
 * policy. insertIgnoreAll and insertIgnoreAndGetId go through the ignoring one, while insertAll
 * and insertAndGetId go through the replacing one. Update and delete match on id, and every write
 * commits in its own transaction only when its adapter call returns.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.UnitOfMeasure;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UomDaoImpl extends UomDao {

  /**
   * The single database behind all adapters, queries and transactions of this class.
   */
  public final androidx.room.RoomDatabase database;
  /**
   * Skips rows that conflict with a stored one; backs insertIgnoreAll and insertIgnoreAndGetId.
   */
  public final androidx.room.EntityInsertionAdapter<UnitOfMeasure> insertIgnoreAdapter;
  /**
   * Overwrites rows that conflict with a stored one; backs insertAll and insertAndGetId.
   */
  public final androidx.room.EntityInsertionAdapter<UnitOfMeasure> insertReplaceAdapter;

  /**
   * Update and delete adapters, both keyed on id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfUnitOfMeasure;
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfUnitOfMeasure;

  public UomDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertIgnoreAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        // Binds nine placeholders in the column order of createQuery. id, version, moduleId and
        // status bind as numbers, and the five text fields bind NULL when absent.
        final UnitOfMeasure value = (UnitOfMeasure) entity;
        stmt.bindLong(1, value.getId());
        if (value.getLongName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLongName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortName());
        }
        if (value.getOcrCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOcrCode());
        }
        stmt.bindLong(5, value.getVersion());
        stmt.bindLong(6, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDateTime());
        }
        stmt.bindLong(9, value.getStatus());
      }

      @Override
      public String createQuery() {
        // The id binds as given, with no nullif, so an id of 0 is written as 0 rather than NULL.
        return "INSERT OR IGNORE INTO `uom` (`id`,`long_name`,`short_name`,`ocr_code`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.insertReplaceAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final UnitOfMeasure value = (UnitOfMeasure) entity;
        stmt.bindLong(1, value.getId());
        if (value.getLongName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLongName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortName());
        }
        if (value.getOcrCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOcrCode());
        }
        stmt.bindLong(5, value.getVersion());
        stmt.bindLong(6, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDateTime());
        }
        stmt.bindLong(9, value.getStatus());
      }

      @Override
      public String createQuery() {
        // Same columns with OR REPLACE: a conflicting row is removed and this record is written in
        // its place.
        return "INSERT OR REPLACE INTO `uom` (`id`,`long_name`,`short_name`,`ocr_code`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__updateAdapterOfUnitOfMeasure = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // All nine columns are set. The 10th placeholder picks the row by id, and OR ABORT throws
        // on a constraint failure.
        return "UPDATE OR ABORT `uom` SET `id` = ?,`long_name` = ?,`short_name` = ?,`ocr_code` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final UnitOfMeasure value = (UnitOfMeasure) entity;
        stmt.bindLong(1, value.getId());
        if (value.getLongName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLongName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortName());
        }
        if (value.getOcrCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOcrCode());
        }
        stmt.bindLong(5, value.getVersion());
        stmt.bindLong(6, value.getModuleId());
        if (value.getModifiedBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedBy());
        }
        if (value.getModifiedDateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedDateTime());
        }
        stmt.bindLong(9, value.getStatus());
        // Binding id for both SET and WHERE keeps the row's id unchanged.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__deletionAdapterOfUnitOfMeasure = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `uom` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final UnitOfMeasure value = (UnitOfMeasure) entity;
        // The delete depends on the id alone.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertIgnoreAll(List<UnitOfMeasure> uomList) {
    this.database.assertNotSuspendingTransaction();
    final androidx.room.RoomDatabase _db = this.database;
    // Both batch inserts check that they are off the main thread before opening the transaction.
    _db.assertNotMainThread();
    _db.beginTransaction();
    // batch insert inside a transaction
    try {
      insertIgnoreAdapter.insert(uomList);
      // Reached only when the whole list went in; otherwise endTransaction rolls every row back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<UnitOfMeasure> uomList) {
    this.database.assertNotSuspendingTransaction();
    final androidx.room.RoomDatabase _db = this.database;
    _db.assertNotMainThread();
    _db.beginTransaction();
    // batch insert inside a transaction
    try {
      insertReplaceAdapter.insert(uomList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<UnitOfMeasure> getAll() {
    // Unfiltered and unordered: every stored unit comes back, in SQLite's row order.
    final String _sql = "SELECT * FROM uom";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfOcrCode = r1.v.w0.a.e(_cursor, "ocr_code");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDateTime = r1.v.w0.a.e(_cursor, "modified_datetime");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // Presized to the row count; an empty table gives an empty list.
      final List<UnitOfMeasure> _result = new ArrayList<UnitOfMeasure>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnitOfMeasure _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpLongName;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLongName = null;
        } else {
          _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        }
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        // The constructor takes id, long name, short name and status, so status is read ahead of
        // ocr_code.
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item = new UnitOfMeasure(_tmpId,_tmpLongName,_tmpShortName,_tmpStatus);
        final String _tmpOcrCode;
        if (_cursor.isNull(_cursorIndexOfOcrCode)) {
          _tmpOcrCode = null;
        } else {
          _tmpOcrCode = _cursor.getString(_cursorIndexOfOcrCode);
        }
        // The remaining five fields are set after construction, with NULL text columns kept as
        // null.
        _item.setOcrCode(_tmpOcrCode);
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
        final String _tmpModifiedDateTime;
        if (_cursor.isNull(_cursorIndexOfModifiedDateTime)) {
          _tmpModifiedDateTime = null;
        } else {
          _tmpModifiedDateTime = _cursor.getString(_cursorIndexOfModifiedDateTime);
        }
        _item.setModifiedDateTime(_tmpModifiedDateTime);
        // Appended only after all nine fields are in place.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getShortNameById(long id) {
    // MIN turns zero matching rows into one NULL row, and COALESCE makes that '', so an unknown id
    // returns an empty string: id 42 with no row gives ''. If several rows shared an id, the
    // smallest short name would be returned.
    final String _sql = "SELECT COALESCE(MIN(short_name), '') FROM uom WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
          _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released to the pool after the cursor is closed, on success or failure.
      _statement.release();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final UnitOfMeasure item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns -1 when the record was ignored as a conflict, otherwise the new rowid.
      long _result = insertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final UnitOfMeasure item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With OR REPLACE a conflict still inserts, so a rowid comes back rather than -1.
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final UnitOfMeasure item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfUnitOfMeasure.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final UnitOfMeasure item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfUnitOfMeasure.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
