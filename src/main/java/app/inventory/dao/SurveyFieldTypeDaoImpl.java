/*
 * Persists SurveyFieldType records in survey_field_type and reads them back whole. The constructor
 * builds four Room adapters on one database: replace-insert, ignore-insert, update and delete.
 * Their bind methods fill placeholders from the entity's getters in the exact column order of
 * their SQL. Every write wraps one adapter call in its own transaction and commits only if that
 * call returns. getAll maps each row of a SELECT * back into a new SurveyFieldType through its
 * nine-argument constructor.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.SurveyFieldType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SurveyFieldTypeDaoImpl extends ItemListDao {

  /**
   * Shared by all the adapters, queries and transactions below.
   */
  public final androidx.room.RoomDatabase database;
  /**
   * Replace-on-conflict inserter behind insertAll and insertAndGetId.
   */
  public final androidx.room.EntityInsertionAdapter<SurveyFieldType> insertionAdapter;

  /**
   * Ignore-on-conflict inserter behind insertIgnoreAll and insertIgnoreAndGetId.
   */
  private final androidx.room.EntityInsertionAdapter __insertionAdapterOfSurveyFieldType_ignore;
  /**
   * Update and delete adapters; both locate the row by the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter __updateAdapterOfSurveyFieldType;
  private final androidx.room.EntityDeletionOrUpdateAdapter __deletionAdapterOfSurveyFieldType;

  public SurveyFieldTypeDaoImpl(androidx.room.RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        // Binds nine placeholders in createQuery's column order. id, status and version bind as
        // longs, and the six string fields bind NULL when absent.
        final SurveyFieldType value = (SurveyFieldType) entity;
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        stmt.bindLong(9, value.getVersion());
      }

      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so 0 reaches the table as NULL. OR REPLACE
        // removes a conflicting row before inserting.
        return "INSERT OR REPLACE INTO `survey_field_type` (`id`,`name`,`code`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfSurveyFieldType_ignore = new androidx.room.EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // Same statement with OR IGNORE: a conflicting record is skipped and the stored one stays.
        return "INSERT OR IGNORE INTO `survey_field_type` (`id`,`name`,`code`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final SurveyFieldType value = (SurveyFieldType) entity;
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        stmt.bindLong(9, value.getVersion());
      }
    };
    this.__updateAdapterOfSurveyFieldType = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Overwrites all nine columns of the row whose id equals the 10th placeholder. OR ABORT
        // makes a constraint failure throw out of handle.
        return "UPDATE OR ABORT `survey_field_type` SET `id` = ?,`name` = ?,`code` = ?,`status` = ?,`created_date` = ?,`created_by` = ?,`modified_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final SurveyFieldType value = (SurveyFieldType) entity;
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedDate());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModifiedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        stmt.bindLong(9, value.getVersion());
        // The id is bound a second time, now for the WHERE clause. Because SET and WHERE get the
        // same value, this adapter cannot change a row's id.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__deletionAdapterOfSurveyFieldType = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `survey_field_type` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object entity) {
        final SurveyFieldType value = (SurveyFieldType) entity;
        // Only the id matters to the delete.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(List<SurveyFieldType> surveyList) {
    this.database.assertNotSuspendingTransaction();
    final androidx.room.RoomDatabase _db = this.database;
    // The batch insert checks that it is off the main thread before the transaction opens; the
    // single-item writes below do not make this check themselves.
    _db.assertNotMainThread();
    _db.beginTransaction();
    // batch insert inside a transaction
    try {
      // The prepared statement runs once per record, in list order.
      insertionAdapter.insert(surveyList);
      // Skipped when insert throws; in that case endTransaction rolls back every row of the batch,
      // not only the failing one.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<SurveyFieldType> getAll() {
    // Reads every row with no filter or ORDER BY, so the list comes back in whatever order SQLite
    // returns.
    final String _sql = "SELECT * FROM survey_field_type";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // The list is sized to the cursor's row count up front, so filling it needs no regrowth.
      final List<SurveyFieldType> _result = new ArrayList<SurveyFieldType>(_cursor.getCount());
      // Each pass reads one row. An empty table never enters the loop and returns an empty list,
      // not null.
      while (_cursor.moveToNext()) {
        final SurveyFieldType _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Text columns are null-checked so that a NULL comes back as a null String; id, status and
        // version are read as primitives.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final int _tmpStatus;
        // status is read with getInt and version with getLong, matching the int and long locals
        // passed to the constructor.
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        // All nine values go to the constructor at once, in the same order as the insert's
        // columns.
        _item = new SurveyFieldType(_tmpId,_tmpName,_tmpCode,_tmpStatus,_tmpCreatedDate,_tmpCreatedBy,_tmpModifiedDate,_tmpModifiedBy,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<SurveyFieldType> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Conflicting records are passed over and the rest are inserted, all in one transaction.
      __insertionAdapterOfSurveyFieldType_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final SurveyFieldType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns -1 when the record was ignored, otherwise the rowid of the new row.
      long _result = __insertionAdapterOfSurveyFieldType_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SurveyFieldType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A conflict replaces the stored row, and the returned rowid is that of the replacement.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final SurveyFieldType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfSurveyFieldType.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SurveyFieldType item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfSurveyFieldType.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
