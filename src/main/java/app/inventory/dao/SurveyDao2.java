/*
 * Gives the app its access to the `survey` table and to several survey eligibility checks, built
 * on Room's RoomDatabase. The constructor builds four statement adapters (replacing insert,
 * ignoring insert, update and delete), and all of them share one database handle. Each write
 * method wraps one adapter call in a transaction, so a failure rolls the whole call back. The
 * one-shot read methods acquire a pooled query and run it through DBUtil. They turn each cursor
 * row into a CategoryEntity from its fourteen columns in one fixed order, then close the cursor
 * and release the query in finally blocks. observeAll wraps the same row mapping in LiveData. Four
 * boolean queries test whether a survey has at least one active item that applies to a given
 * owner, and two of them also test a calendar period.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.inventory.model2.CategoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each public method overrides one declared by ItemDao, so callers reach this class through that
 * type. The constructor is the only public member that does not.
 */
public final class SurveyDao2  extends ItemDao {
  /**
   * Final, so the adapters built in the constructor and every later query and transaction run
   * against the same database.
   */
  public final androidx.room.RoomDatabase __db;

  /**
   * Adapter used by insertAll and insertAndGetId. A row that clashes with a uniqueness constraint
   * of `survey` replaces the stored row instead of raising an error.
   */
  public final androidx.room.EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfSurveyEntity;

  /**
   * Adapter used by insertIgnoreAll and insertIgnoreAndGetId. It has the same columns and binding
   * as the replacing adapter, but on a conflict the stored row is kept and the new one is dropped.
   */
  private final androidx.room.EntityInsertionAdapter<CategoryEntity> __insertionAdapterOfCategoryEntity_ignore;
  /**
   * Adapter behind bind(CategoryEntity). It rewrites every column of the row whose id equals the
   * entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CategoryEntity> __updateAdapterOfCategoryEntity;
  /**
   * Adapter behind deleteItem. It matches the row by id alone.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CategoryEntity> __deletionAdapterOfCategoryEntity;

  /**
   * Builds all four adapters once from the given database. None of them runs a statement until a
   * write method calls it.
   */
  public SurveyDao2(final androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyEntity = new androidx.room.EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL instead of an entity id of 0, so a new entity built with id 0
        // does not claim key 0. For an SQLite INTEGER PRIMARY KEY column, the database then
        // assigns the next rowid. A non-zero id is written as given and may replace a row that
        // already holds it.
        return "INSERT OR REPLACE INTO `survey` (`id`,`code`,`long_name`,`short_name`,`description`,`sequence`,`first_column_header`,`carryover`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CategoryEntity value) {
        // Parameters are bound by position, so this order must match the column list in
        // createQuery exactly. Parameter 1 is id, 2 to 5 are code, long_name, short_name and
        // description, 6 is sequence, 7 is first_column_header, 8 is carryover, 9 is status, 10 to
        // 13 are the created and modified texts, and 14 is version.
        stmt.bindLong(1, value.getId());
        // bindString rejects a null value, so each text field is checked first and SQL NULL is
        // bound in its place. Every String column below follows the same pattern.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getLong_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLong_name());
        }
        if (value.getShort_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShort_name());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // sequence, carryover, status and version are bound as integers with no null branch.
        stmt.bindLong(6, value.getSequence());
        if (value.getFirst_column_header() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirst_column_header());
        }
        stmt.bindLong(8, value.getCarryover());
        stmt.bindLong(9, value.getStatus());
        if (value.getCreated_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreated_date());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreated_by());
        }
        if (value.getModified_date() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModified_date());
        }
        if (value.getModified_by() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModified_by());
        }
        stmt.bindLong(14, value.getVersion());
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__insertionAdapterOfCategoryEntity_ignore = new androidx.room.EntityInsertionAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE makes SQLite skip a row that would violate a UNIQUE, PRIMARY KEY, NOT
        // NULL or CHECK constraint, without raising an error. The id handling through nullif is
        // the same as in the replacing adapter.
        return "INSERT OR IGNORE INTO `survey` (`id`,`code`,`long_name`,`short_name`,`description`,`sequence`,`first_column_header`,`carryover`,`status`,`created_date`,`created_by`,`modified_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CategoryEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getLong_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLong_name());
        }
        if (value.getShort_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShort_name());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getSequence());
        if (value.getFirst_column_header() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirst_column_header());
        }
        stmt.bindLong(8, value.getCarryover());
        stmt.bindLong(9, value.getStatus());
        if (value.getCreated_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreated_date());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreated_by());
        }
        if (value.getModified_date() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModified_date());
        }
        if (value.getModified_by() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModified_by());
        }
        stmt.bindLong(14, value.getVersion());
      }
    };
    this.__updateAdapterOfCategoryEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, new values that break a constraint make SQLite undo this
        // statement's changes and raise an error. That error surfaces from bind(CategoryEntity) as
        // an exception, and the surrounding transaction is not committed. An entity whose id
        // matches no row changes nothing and raises nothing.
        return "UPDATE OR ABORT `survey` SET `id` = ?,`code` = ?,`long_name` = ?,`short_name` = ?,`description` = ?,`sequence` = ?,`first_column_header` = ?,`carryover` = ?,`status` = ?,`created_date` = ?,`created_by` = ?,`modified_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CategoryEntity value) {
        // The id is bound twice: here as the new value of `id`, and as parameter 15 for the WHERE
        // key. The matched row therefore keeps its id, and an entity carrying a different id
        // targets a different row instead of renaming one.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getLong_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLong_name());
        }
        if (value.getShort_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShort_name());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getSequence());
        if (value.getFirst_column_header() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirst_column_header());
        }
        stmt.bindLong(8, value.getCarryover());
        stmt.bindLong(9, value.getStatus());
        if (value.getCreated_date() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreated_date());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreated_by());
        }
        if (value.getModified_date() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModified_date());
        }
        if (value.getModified_by() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getModified_by());
        }
        stmt.bindLong(14, value.getVersion());
        stmt.bindLong(15, value.getId());
      }
    };
    this.__deletionAdapterOfCategoryEntity = new androidx.room.EntityDeletionOrUpdateAdapter<CategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is deleted. The entity's other fields may differ from the
        // stored row without affecting the result.
        return "DELETE FROM `survey` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, CategoryEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(final List<CategoryEntity> tag) {
    // Room throws here if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    __db.assertNotMainThread();
    // The whole list is written in one transaction. If any row throws, endTransaction rolls back
    // every row of this call, not just the failing one.
    __db.beginTransaction();
    try {
      // Each entity is bound and executed in turn with the replacing statement. An empty list
      // writes nothing, and the transaction commits with no change.
      __insertionAdapterOfSurveyEntity.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception alike. Without the earlier setTransactionSuccessful, it
      // rolls back instead of committing.
      __db.endTransaction();
    }
  }

  @Override
  public List<CategoryEntity> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite yields. observeAll is the
    // read that sorts by sequence.
    final String _sql = "SELECT * FROM survey";
    // Takes a pooled statement with no bind arguments. It must be released after use, which the
    // finally block does once the cursor is closed.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFirstColumnHeader = r1.v.w0.a.e(_cursor, "first_column_header");
      final int _cursorIndexOfCarryover = r1.v.w0.a.e(_cursor, "carryover");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // The list is presized to the row count. An empty table yields an empty list, never null.
      final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryEntity _item;
        final long _tmpId;
        // id and version are read with getLong; sequence, carryover and status are read with
        // getInt.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        // Each text column is checked for SQL NULL first, so a NULL reaches the entity as a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpLong_name;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLong_name = null;
        } else {
          _tmpLong_name = _cursor.getString(_cursorIndexOfLongName);
        }
        final String _tmpShort_name;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShort_name = null;
        } else {
          _tmpShort_name = _cursor.getString(_cursorIndexOfShortName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final String _tmpFirst_column_header;
        if (_cursor.isNull(_cursorIndexOfFirstColumnHeader)) {
          _tmpFirst_column_header = null;
        } else {
          _tmpFirst_column_header = _cursor.getString(_cursorIndexOfFirstColumnHeader);
        }
        final int _tmpCarryover;
        _tmpCarryover = _cursor.getInt(_cursorIndexOfCarryover);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated_date;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreated_date = null;
        } else {
          _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpCreated_by;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreated_by = null;
        } else {
          _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpModified_date;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModified_date = null;
        } else {
          _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModified_by;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModified_by = null;
        } else {
          _tmpModified_by = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        // Arguments follow the table's column order. Swapping two of the same type would compile
        // and silently store values in the wrong fields.
        _item = new CategoryEntity(_tmpId,_tmpCode,_tmpLong_name,_tmpShort_name,_tmpDescription,_tmpSequence,_tmpFirst_column_header,_tmpCarryover,_tmpStatus,_tmpCreated_date,_tmpCreated_by,_tmpModified_date,_tmpModified_by,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so nothing still reads
      // from a released statement. This happens on a normal return and on an exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the ITEM_STORE_UPLOAD setting; 0 when the setting is missing.
  @Override
  public int count() {
    // A settings row whose value is NULL also reads as 0 through COALESCE. If several rows share
    // this code, only the first one returned is used.
    final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<CategoryEntity>> observeAll() {
    // GROUP BY s.id keeps one row per id, and ORDER BY s.sequence returns surveys in ascending
    // sequence. Rows with equal sequence have no defined order among themselves.
    final String _sql = "\n        SELECT s.* \n        FROM survey s\n        GROUP BY s.id ORDER BY s.sequence\n        ";
    // This statement is not released after a run. The callable below reuses it every time the
    // LiveData refreshes, and frees it only in finalize.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs the callable when it gains an active observer, and again whenever Room's
    // invalidation tracker sees a change to the `survey` table. The false argument means each run
    // is not wrapped in a transaction. Changes to other tables do not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[] {"survey"}, false, new Callable<List<CategoryEntity>>() {
      @Override
      public List<CategoryEntity> call() throws Exception {
        // Runs on Room's query executor each time the LiveData refreshes. The cursor is closed
        // after every run, while the statement is kept for the next one.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
          final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
          final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
          final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
          final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
          final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
          final int _cursorIndexOfFirstColumnHeader = r1.v.w0.a.e(_cursor, "first_column_header");
          final int _cursorIndexOfCarryover = r1.v.w0.a.e(_cursor, "carryover");
          final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
          final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
          final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
          final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
          final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
          final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
          final List<CategoryEntity> _result = new ArrayList<CategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpLong_name;
            if (_cursor.isNull(_cursorIndexOfLongName)) {
              _tmpLong_name = null;
            } else {
              _tmpLong_name = _cursor.getString(_cursorIndexOfLongName);
            }
            final String _tmpShort_name;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShort_name = null;
            } else {
              _tmpShort_name = _cursor.getString(_cursorIndexOfShortName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
            final String _tmpFirst_column_header;
            if (_cursor.isNull(_cursorIndexOfFirstColumnHeader)) {
              _tmpFirst_column_header = null;
            } else {
              _tmpFirst_column_header = _cursor.getString(_cursorIndexOfFirstColumnHeader);
            }
            final int _tmpCarryover;
            _tmpCarryover = _cursor.getInt(_cursorIndexOfCarryover);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpCreated_date;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreated_date = null;
            } else {
              _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
            }
            final String _tmpModified_date;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModified_date = null;
            } else {
              _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            final String _tmpModified_by;
            if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
              _tmpModified_by = null;
            } else {
              _tmpModified_by = _cursor.getString(_cursorIndexOfModifiedBy);
            }
            final long _tmpVersion;
            _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
            _item = new CategoryEntity(_tmpId,_tmpCode,_tmpLong_name,_tmpShort_name,_tmpDescription,_tmpSequence,_tmpFirst_column_header,_tmpCarryover,_tmpStatus,_tmpCreated_date,_tmpCreated_by,_tmpModified_date,_tmpModified_by,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the pooled statement only once the callable is garbage collected, because the
      // LiveData may rerun the query any number of times before that.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public String getNameById(final long id) {
    // Returns short_name only, not long_name, for the given id.
    final String _sql = "SELECT short_name FROM survey WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // A null result has two meanings: no survey has this id, or the survey's short_name is NULL.
      // Callers cannot tell the two apart from the return value.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CategoryEntity getById(final long id) {
    // Only the first matching row is mapped.
    final String _sql = "SELECT * FROM survey WHERE id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
      final int _cursorIndexOfLongName = r1.v.w0.a.e(_cursor, "long_name");
      final int _cursorIndexOfShortName = r1.v.w0.a.e(_cursor, "short_name");
      final int _cursorIndexOfDescription = r1.v.w0.a.e(_cursor, "description");
      final int _cursorIndexOfSequence = r1.v.w0.a.e(_cursor, "sequence");
      final int _cursorIndexOfFirstColumnHeader = r1.v.w0.a.e(_cursor, "first_column_header");
      final int _cursorIndexOfCarryover = r1.v.w0.a.e(_cursor, "carryover");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final CategoryEntity _result;
      // moveToFirst is false on an empty result, so an unknown id returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final String _tmpLong_name;
        if (_cursor.isNull(_cursorIndexOfLongName)) {
          _tmpLong_name = null;
        } else {
          _tmpLong_name = _cursor.getString(_cursorIndexOfLongName);
        }
        final String _tmpShort_name;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShort_name = null;
        } else {
          _tmpShort_name = _cursor.getString(_cursorIndexOfShortName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        final String _tmpFirst_column_header;
        if (_cursor.isNull(_cursorIndexOfFirstColumnHeader)) {
          _tmpFirst_column_header = null;
        } else {
          _tmpFirst_column_header = _cursor.getString(_cursorIndexOfFirstColumnHeader);
        }
        final int _tmpCarryover;
        _tmpCarryover = _cursor.getInt(_cursorIndexOfCarryover);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpCreated_date;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreated_date = null;
        } else {
          _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpCreated_by;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreated_by = null;
        } else {
          _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        }
        final String _tmpModified_date;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModified_date = null;
        } else {
          _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final String _tmpModified_by;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModified_by = null;
        } else {
          _tmpModified_by = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result = new CategoryEntity(_tmpId,_tmpCode,_tmpLong_name,_tmpShort_name,_tmpDescription,_tmpSequence,_tmpFirst_column_header,_tmpCarryover,_tmpStatus,_tmpCreated_date,_tmpCreated_by,_tmpModified_date,_tmpModified_by,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsInStore(final long storeId, final long surveyId, final long fegCalendarId) {
    // The subquery keeps active item_store_survey_map rows that apply to the owner in placeholder
    // 1. Each of store_id, channel_id, store_channel_id and region_id must equal the owner's value
    // or be 0, which acts as a wildcard. For example, owner 7 in channel 3 matches a row with
    // store 0 and channel 3, but not one with store 8. If owner 7 does not exist, the LEFT JOIN
    // yields NULL owner columns, so only rows with 0 in all four pass. Rows are sorted per item
    // with higher ids ahead of 0, then by their later date, then by highest id.
    final String _sql = "\n        SELECT iom.id\n        FROM (SELECT iom.* FROM item_store_survey_map iom\n              LEFT JOIN owner o ON o.id = ?\n              WHERE (iom.store_id = o.id OR iom.store_id = 0)\n              AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)\n              AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)\n              AND (iom.region_id = o.region_id OR iom.region_id = 0)\n              AND iom.status = 1\n              ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC) iom\n        JOIN inventory_items ii\n            ON ii.id = iom.item_id\n        JOIN survey_field_mapping sfm\n            ON sfm.survey_id = iom.survey_id\n        JOIN feg_calendar_survey_mapping fcsm\n            ON fcsm.survey_id = iom.survey_id\n        JOIN feg_calendar fc\n            ON fc.id = fcsm.feg_calendar_id\n        WHERE iom.survey_id = ?\n        AND fc.id = ?\n        AND ii.status = 1\n\t\tAND iom.status = 1\n\t\tAND sfm.status = 1\n\t\tAND fcsm.status = 1\n\t\tAND fc.status = 1\n        AND CASE\n               WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL\n                   THEN DATE(iom.start_date) <= DATE(fc.end_date)\n                   AND DATE(iom.end_date) >= DATE(fc.start_date)\n               WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(fc.end_date)\n               WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(fc.start_date)\n               ELSE 1 = 1\n               END\n        LIMIT 1\n        ";
    // The outer query needs the map row's survey to equal placeholder 2 and a linked calendar to
    // equal placeholder 3. The item, field mapping, calendar mapping and calendar must all have
    // status 1. The CASE keeps a row whose dates overlap the calendar's. With both dates, the row
    // must start on or before the calendar's end and end on or after its start. With one date,
    // only that side is checked, and with neither date the row always passes. A row ending the day
    // before the calendar starts is excluded.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders are numbered in the order they appear in the SQL: 1 is the owner id in the LEFT
    // JOIN, 2 is the survey and 3 is the calendar. Binding them in another order would test the
    // wrong ids.
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, surveyId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fegCalendarId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The result is true when a first row exists and its id is non-zero. LIMIT 1 lets SQLite
      // stop at the first match. A matched row whose id is 0 would give false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasItem(final long storeId, final long surveyId, final long fegCalendarId) {
    // Applies the same eligibility test as existsInStore, but goes through item_survey_mapping
    // rows linked to item_owner_mapping by item_mapping_id. Here owner_id replaces store_id as the
    // wildcard column. The date window still comes from the owner mapping row, while the survey id
    // and status checks apply to the item_survey_mapping row.
    final String _sql = "\n        SELECT ism.id\n        FROM item_survey_mapping ism\n        JOIN (SELECT iom.* FROM item_owner_mapping iom\n              LEFT JOIN owner o ON o.id = ?\n              WHERE (iom.owner_id = o.id OR iom.owner_id = 0)\n              AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)\n              AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)\n              AND (iom.region_id = o.region_id OR iom.region_id = 0)\n              AND iom.status = 1\n              ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC) iom\n            ON iom.id = ism.item_mapping_id\n        JOIN inventory_items ii\n            ON ii.id = iom.item_id\n        JOIN survey_field_mapping sfm\n            ON sfm.survey_id = ism.survey_id\n        JOIN feg_calendar_survey_mapping fcsm\n            ON fcsm.survey_id = ism.survey_id\n        JOIN feg_calendar fc\n            ON fc.id = fcsm.feg_calendar_id\n        WHERE ism.survey_id = ?\n        AND fc.id = ?\n        AND ii.status = 1\n\t\tAND ism.status = 1\n\t\tAND sfm.status = 1\n\t\tAND fcsm.status = 1\n\t\tAND fc.status = 1\n        AND CASE\n               WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL\n                   THEN DATE(iom.start_date) <= DATE(fc.end_date)\n                   AND DATE(iom.end_date) >= DATE(fc.start_date)\n               WHEN iom.start_date IS NOT NULL THEN DATE(iom.start_date) <= DATE(fc.end_date)\n               WHEN iom.end_date IS NOT NULL THEN DATE(iom.end_date) >= DATE(fc.start_date)\n               ELSE 1 = 1\n               END\n        LIMIT 1\n        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // storeId fills the owner placeholder in the LEFT JOIN, exactly as in existsInStore.
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, surveyId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, fegCalendarId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean existsByKey(final long storeId, final long surveyId) {
    // Runs the existsInStore test without the calendar. There are no feg_calendar joins and no
    // date CASE, so a map row counts whatever its start and end dates.
    final String _sql = "\n        SELECT iom.id\n        FROM (SELECT iom.* FROM item_store_survey_map iom\n              LEFT JOIN owner o ON o.id = ?\n              WHERE (iom.store_id = o.id OR iom.store_id = 0)\n              AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)\n              AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)\n              AND (iom.region_id = o.region_id OR iom.region_id = 0)\n              AND iom.status = 1\n              ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC) iom\n        JOIN inventory_items ii\n            ON ii.id = iom.item_id\n        JOIN survey_field_mapping sfm\n            ON sfm.survey_id = iom.survey_id\n        WHERE iom.survey_id = ?\n        AND ii.status = 1\n\t\tAND iom.status = 1\n\t\tAND sfm.status = 1\n        LIMIT 1\n        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, surveyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isActive(final long storeId, final long surveyId) {
    // Runs the hasItem test without the calendar joins or the date window. It needs only an active
    // survey mapping, item and field mapping for this survey that apply to the owner.
    final String _sql = "\n        SELECT ism.id\n        FROM item_survey_mapping ism\n        JOIN (SELECT iom.* FROM item_owner_mapping iom\n              LEFT JOIN owner o ON o.id = ?\n              WHERE (iom.owner_id = o.id OR iom.owner_id = 0)\n              AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)\n              AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)\n              AND (iom.region_id = o.region_id OR iom.region_id = 0)\n              AND iom.status = 1\n              ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC) iom\n            ON iom.id = ism.item_mapping_id\n        JOIN inventory_items ii\n            ON ii.id = iom.item_id\n        JOIN survey_field_mapping sfm\n            ON sfm.survey_id = ism.survey_id\n        WHERE ism.survey_id = ?\n        AND ii.status = 1\n\t\tAND ism.status = 1\n\t\tAND sfm.status = 1\n        LIMIT 1\n        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, surveyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertIgnoreAll(final List<CategoryEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row is skipped on its own, while the rest of the list is written and
      // committed in this one transaction.
      __insertionAdapterOfCategoryEntity_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnoreAndGetId(final CategoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted row, or -1 when the row was ignored because of a
      // conflict.
      long _result = __insertionAdapterOfCategoryEntity_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final CategoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. When it replaces a conflicting row, the old row is
      // deleted first and the new row's id is reported.
      long _result = __insertionAdapterOfSurveyEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bind(final CategoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity and returns the number of changed rows, which is
      // discarded here. A missing row therefore goes unnoticed by the caller.
      __updateAdapterOfCategoryEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final CategoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row holding the entity's id. An id with no row deletes nothing and raises no
      // error.
      __deletionAdapterOfCategoryEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
