/*
 * Reads and writes SyncRecord rows in the app_failed_sync table through Room, addressing each row
 * by table_name. The constructor builds four statement adapters (insert-or-replace,
 * insert-or-ignore, update, delete) and one shared delete statement, all tied to the same
 * RoomDatabase. Each write method wraps one adapter call in its own transaction, which nests
 * inside any transaction the caller already holds. The two readers borrow a pooled query, copy
 * each cursor row into a new SyncRecord, and close the cursor and release the query in a finally
 * block, so both are handed back even when mapping throws.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.SyncRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class FailedSyncDaoImpl extends FailedSyncDao {
    /**
     * Every adapter and statement below is created against this database, and every read and
     * transaction goes through it.
     */
    public final RoomDatabase database;

    /**
     * Writes all seven columns with INSERT OR REPLACE. If the row collides with a stored row on a
     * unique key, SQLite deletes the stored row and inserts this one. Used by updateCategory,
     * insertAndGetId and insertAll.
     */
    public final EntityInsertionAdapter<SyncRecord> insertOrReplaceAdapter;

    /**
     * Same columns with INSERT OR IGNORE: a colliding row is skipped without an error and the
     * stored row is kept. Used by insertIgnoreAll and insertIgnoreAndGetId.
     */
    public final EntityInsertionAdapter<SyncRecord> insertOrIgnoreAdapter;

    /**
     * Compiled once and shared. deleteByName must acquire it, bind the name and release it
     * afterwards; if it is never released, each later acquire compiles a fresh statement instead
     * of reusing this one.
     */
    public final SharedSQLiteStatement deleteStatement;

  /**
   * Rewrites all seven columns of the row whose table_name equals the record's own name. Only bind
   * uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SyncRecord> __updateAdapterOfSyncRecord;
  /**
   * Removes the row matching the record's table_name. Only deleteItem uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<SyncRecord> __deletionAdapterOfSyncRecord;

    public FailedSyncDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<SyncRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_failed_sync` (`table_name`,`version`,`current_page`,`max_page`,`count`,`last_id`,`last_detail_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SyncRecord value) {
                // bindString does not accept null, so a null name is bound as SQL NULL. The seven
                // placeholders are filled in the same order as the column list in the query.
                if (value.getTableName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTableName());
                }
                // The numeric fields are bound as longs. On read, getAll and getByName take
                // current_page, max_page and count back with getInt, and version, last_id and
                // last_detail_id with getLong.
                stmt.bindLong(2, value.getVersion());
                stmt.bindLong(3, value.getCurrentPage());
                stmt.bindLong(4, value.getMaxPage());
                stmt.bindLong(5, value.getCount());
                stmt.bindLong(6, value.getLastId());
                stmt.bindLong(7, value.getLastDetailId());
            }
        };
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<SyncRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `app_failed_sync` (`table_name`,`version`,`current_page`,`max_page`,`count`,`last_id`,`last_detail_id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SyncRecord value) {
                if (value.getTableName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTableName());
                }
                stmt.bindLong(2, value.getVersion());
                stmt.bindLong(3, value.getCurrentPage());
                stmt.bindLong(4, value.getMaxPage());
                stmt.bindLong(5, value.getCount());
                stmt.bindLong(6, value.getLastId());
                stmt.bindLong(7, value.getLastDetailId());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM app_failed_sync WHERE table_name = ?";
            }
        };
    this.__updateAdapterOfSyncRecord = new androidx.room.EntityDeletionOrUpdateAdapter<SyncRecord>(__db) {
      @Override
      public String createQuery() {
        // The WHERE compares table_name with the value bound at position 8, which is the same name
        // that position 1 writes back. An update therefore rewrites the row in place and can never
        // rename it.
        return "UPDATE OR ABORT `app_failed_sync` SET `table_name` = ?,`version` = ?,`current_page` = ?,`max_page` = ?,`count` = ?,`last_id` = ?,`last_detail_id` = ? WHERE `table_name` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SyncRecord value) {
                if (value.getTableName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTableName());
                }
                stmt.bindLong(2, value.getVersion());
                stmt.bindLong(3, value.getCurrentPage());
                stmt.bindLong(4, value.getMaxPage());
                stmt.bindLong(5, value.getCount());
                stmt.bindLong(6, value.getLastId());
                stmt.bindLong(7, value.getLastDetailId());
        // With a null name the condition becomes table_name = NULL, which SQL never treats as
        // true. No row is updated, and handle reports zero changes.
        if (value.getTableName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTableName());
        }
      }
    };
    this.__deletionAdapterOfSyncRecord = new androidx.room.EntityDeletionOrUpdateAdapter<SyncRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `app_failed_sync` WHERE `table_name` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SyncRecord value) {
        // A null name matches no row here either, so deleting a record whose name is null removes
        // nothing.
        if (value.getTableName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTableName());
        }
      }
    };
    }

    @Override
    public void insertIgnoreAll(final List<SyncRecord> categoryRecords) {
        // Both checks run before the transaction opens, so a call from a suspending transaction or
        // from the main thread fails at once and leaves no transaction open.
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Each record is bound and executed in turn inside this single transaction. If one
            // insert throws, none of the list is committed. An empty list commits an empty
            // transaction.
            this.insertOrIgnoreAdapter.insert(categoryRecords);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteByName(final String tableName) {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction starts, so the finally block must release
        // it even when binding or executing fails. It is released only after endTransaction, once
        // it is no longer in use.
        final SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        // The name decides which rows go. A null name binds NULL and matches no row, and a name
        // with no row deletes nothing; neither case is an error.
        if (tableName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, tableName);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The number of deleted rows is dropped, so callers cannot tell whether anything was
            // removed.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public List<SyncRecord> getAll() {
        // The query takes no arguments, so it is acquired with zero bind slots.
        final String _sql = "SELECT * FROM app_failed_sync";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false uses the cursor directly instead of copying it into memory, and null supplies no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // The ints obtained here for each column name serve as the column positions in every
            // read inside the loop. They are computed once, before any row is read.
            final int _cursorIndexOfTableName = r1.v.w0.a.e(_cursor, "table_name");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfCurrentPage = r1.v.w0.a.e(_cursor, "current_page");
            final int _cursorIndexOfMaxPage = r1.v.w0.a.e(_cursor, "max_page");
            final int _cursorIndexOfCount = r1.v.w0.a.e(_cursor, "count");
            final int _cursorIndexOfLastId = r1.v.w0.a.e(_cursor, "last_id");
            final int _cursorIndexOfLastDetailId = r1.v.w0.a.e(_cursor, "last_detail_id");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<SyncRecord> _result = new ArrayList<SyncRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpTableName;
                // Only table_name is checked for NULL before it is read. The numeric columns are
                // read directly.
                if (_cursor.isNull(_cursorIndexOfTableName)) {
                    _tmpTableName = null;
                } else {
                    _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
                }
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                final int _tmpCurrentPage;
                _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
                final int _tmpMaxPage;
                _tmpMaxPage = _cursor.getInt(_cursorIndexOfMaxPage);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final long _tmpLastId;
                _tmpLastId = _cursor.getLong(_cursorIndexOfLastId);
                final long _tmpLastDetailId;
                _tmpLastDetailId = _cursor.getLong(_cursorIndexOfLastDetailId);
                _result.add(new SyncRecord(_tmpTableName,_tmpVersion,_tmpCurrentPage,_tmpMaxPage,_tmpCount,_tmpLastId,_tmpLastDetailId));
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even if
            // building a record threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public SyncRecord getByName(final String tableName) {
        // LIMIT 1 together with moveToFirst yields at most one record. When no row matches, the
        // result is null.
        final String _sql = "SELECT * FROM app_failed_sync WHERE table_name = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL, which compares true with no row, so getByName(null) returns
        // null.
        if (tableName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tableName);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfTableName = r1.v.w0.a.e(_cursor, "table_name");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfCurrentPage = r1.v.w0.a.e(_cursor, "current_page");
            final int _cursorIndexOfMaxPage = r1.v.w0.a.e(_cursor, "max_page");
            final int _cursorIndexOfCount = r1.v.w0.a.e(_cursor, "count");
            final int _cursorIndexOfLastId = r1.v.w0.a.e(_cursor, "last_id");
            final int _cursorIndexOfLastDetailId = r1.v.w0.a.e(_cursor, "last_detail_id");
            final SyncRecord _result;
            if (_cursor.moveToFirst()) {
                final String _tmpTableName;
                if (_cursor.isNull(_cursorIndexOfTableName)) {
                    _tmpTableName = null;
                } else {
                    _tmpTableName = _cursor.getString(_cursorIndexOfTableName);
                }
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                final int _tmpCurrentPage;
                _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
                final int _tmpMaxPage;
                _tmpMaxPage = _cursor.getInt(_cursorIndexOfMaxPage);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final long _tmpLastId;
                _tmpLastId = _cursor.getLong(_cursorIndexOfLastId);
                final long _tmpLastDetailId;
                _tmpLastDetailId = _cursor.getLong(_cursorIndexOfLastDetailId);
                _result = new SyncRecord(_tmpTableName,_tmpVersion,_tmpCurrentPage,_tmpMaxPage,_tmpCount,_tmpLastId,_tmpLastDetailId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Upsert operation: Insert if not exists, or replace if exists
     */
    @Override
    public void updateCategory(final SyncRecord categoryRecord) {
        this.database.assertNotSuspendingTransaction();
        // This path asserts the main thread explicitly before it begins, as insertIgnoreAll does.
        // The other single-record writers below call only assertNotSuspendingTransaction.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(categoryRecord);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

  @Override
  public long insertIgnoreAndGetId(final SyncRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id. When the insert is ignored because of a conflict, Android's
      // executeInsert reports -1, so a caller can recognise a skipped record by that value.
      long _result = insertOrIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final SyncRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Under REPLACE the conflicting row is deleted before the insert, so the id returned belongs
      // to the newly written row.
      long _result = insertOrReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<SyncRecord> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // This is the list form of the replace path in updateCategory, without the explicit
      // main-thread assertion.
      insertOrReplaceAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void bind(final SyncRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle runs the UPDATE OR ABORT. If a constraint is violated it throws,
      // setTransactionSuccessful is skipped, and endTransaction rolls the update back.
      __updateAdapterOfSyncRecord.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final SyncRecord item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A record whose name has no stored row deletes nothing, and the transaction still commits.
      __deletionAdapterOfSyncRecord.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
