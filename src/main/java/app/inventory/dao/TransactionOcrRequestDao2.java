/*
 * Stores and reads request rows in the transaction_ocr_request table for a Room database, and
 * backfills two related columns. The constructor builds every insert, update and delete adapter
 * and both shared update statements once, bound to the same database, and the methods below reuse
 * them. Each write runs inside its own beginTransaction/setTransactionSuccessful/endTransaction
 * bracket, so a thrown exception rolls that write back. Each read binds its arguments by position,
 * runs through DBUtil.query, maps columns by name into a new entity, and closes the cursor and
 * releases the pooled query in a finally block. Two overrides run the superclass's multi-step
 * logic inside one transaction.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import app.inventory.ocr.TransactionOcrRequest;
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every method that touches the database goes through the single database field, so all adapters
 * and statements share its connection and transaction state.
 */
public final class TransactionOcrRequestDao2 extends TransactionOcrRequestDao {
  /**
   * The database handed to the constructor; it is used for the thread and transaction assertions
   * and for every transaction bracket below.
   */
  public final androidx.room.RoomDatabase database;

  /**
   * Writes whole entities with INSERT OR REPLACE; it is shared by insertAndReturnId,
   * insertAndGetId, insertAll and insertAll2.
   */
  public final androidx.room.EntityInsertionAdapter<TransactionOcrRequestEntity> insertionAdapter;

  /**
   * One compiled statement reused by deleteById; acquire and release must be paired around each
   * use so the next caller can take it.
   */
  public final androidx.room.SharedSQLiteStatement updateImageStatusStatement;

  /**
   * One compiled statement reused by deleteAll, which takes no arguments, so nothing is bound
   * before it runs.
   */
  public final androidx.room.SharedSQLiteStatement updateTemplateAndMonthStatement;

  /**
   * Same column list and binding order as insertionAdapter, but the SQL uses INSERT OR IGNORE, so
   * a conflicting row is left as it is.
   */
  private final androidx.room.EntityInsertionAdapter<TransactionOcrRequestEntity> __insertionAdapterOfTransactionOcrRequestEntity_ignore;
  /**
   * Used by bind(TransactionOcrRequestEntity); it matches the row to change by the entity's id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<TransactionOcrRequestEntity> __updateAdapterOfTransactionOcrRequestEntity;
  /**
   * Used by deleteItem; only the entity's id is read, so other fields may be stale.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<TransactionOcrRequestEntity> __deletionAdapterOfTransactionOcrRequestEntity;

  /**
   * Each adapter and statement only keeps the database reference here; none of them touches the
   * database until a method below runs it.
   */
  public TransactionOcrRequestDao2(androidx.room.RoomDatabase database) {
    this.database = database;
    // The row is replaced on conflict: SQLite deletes the row that clashes with a unique or
    // primary key and then inserts the new one.
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<TransactionOcrRequestEntity>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so when id is the table's integer primary key,
        // an entity built with id 0 receives a new id from SQLite instead of being stored with id
        // 0.
        return "INSERT OR REPLACE INTO `transaction_ocr_request` (`id`,`user_id`,`store_id`,`cycle_id`,`template_id`,`month`,`module_code`,`count`,`version`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionOcrRequestEntity value) {
        // The bind positions 1 to 10 follow the column list in createQuery; a change to either
        // side must be mirrored in the other and in the two other adapters that use the same
        // order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getStoreId());
        stmt.bindLong(4, value.getCycleId());
        stmt.bindLong(5, value.getTemplateId());
        // month, module_code and status may be null, so they are bound with bindNull; the other
        // fields are primitives and are bound directly.
        if (value.getMonth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonth());
        }
        if (value.getModuleCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModuleCode());
        }
        // count is read back with getInt in the queries below, so values larger than an int would
        // not round-trip through those readers.
        stmt.bindLong(8, value.getCount());
        stmt.bindLong(9, value.getVersion());
        // status is an Integer; it is widened to long for binding and read back with getInt.
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
      }
    };
    // Created and discarded; never used afterwards.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Sets status to 3 on every row of transaction_ocr_request_image whose header_id equals the
    // single bound argument.
    this.updateImageStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The leading and trailing newlines and spaces are whitespace that SQLite ignores.
        final String _query = "\n"
                + "            UPDATE transaction_ocr_request_image set status = 3 where header_id = ? \n"
                + "            ";
        return _query;
      }
    };
    // Fills in template_id and month on matching request rows using two scalar subqueries that run
    // for each updated row.
    this.updateTemplateAndMonthStatement = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The template_id subquery returns the first active template joined to an active ocr_api
        // (SQLite takes the first row of a scalar subquery, or NULL when none match); month is the
        // linked cycle's start_date formatted as a four-digit year, a hyphen and a two-digit
        // month, or NULL when no cycle has that id.
        final String _query = "\n"
                + "       UPDATE transaction_ocr_request as toc\n"
                + "        SET \n"
                + "            template_id = (\n"
                + "                SELECT aot.id \n"
                + "                FROM ocr_template AS aot \n"
                + "                JOIN ocr_api AS aoa ON aoa.id = aot.ocr_api_id AND aoa.status = 1 \n"
                + "                WHERE aot.status = 1 \n"
                + "            ),\n"
                + "           month = (\n"
                + "                SELECT strftime('%Y-%m', cycle.start_date) \n"
                + "                FROM cycles AS cycle\n"
                + "                WHERE cycle.id = toc.cycle_id\n"
                + "            )\n"
                + "        WHERE  template_id = ''\n"
                + "        ";
        return _query;
      }
    };
    // Used by insertIgnoreAll and insertIgnoreAndGetId.
    this.__insertionAdapterOfTransactionOcrRequestEntity_ignore = new androidx.room.EntityInsertionAdapter<TransactionOcrRequestEntity>(database) {
      @Override
      public String createQuery() {
        // With OR IGNORE a conflicting insert changes no row; Android's insert call then reports
        // -1 instead of a row id.
        return "INSERT OR IGNORE INTO `transaction_ocr_request` (`id`,`user_id`,`store_id`,`cycle_id`,`template_id`,`month`,`module_code`,`count`,`version`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionOcrRequestEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getStoreId());
        stmt.bindLong(4, value.getCycleId());
        stmt.bindLong(5, value.getTemplateId());
        if (value.getMonth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonth());
        }
        if (value.getModuleCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModuleCode());
        }
        stmt.bindLong(8, value.getCount());
        stmt.bindLong(9, value.getVersion());
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
      }
    };
    // Rewrites every column of the row whose id matches the entity's id.
    this.__updateAdapterOfTransactionOcrRequestEntity = new androidx.room.EntityDeletionOrUpdateAdapter<TransactionOcrRequestEntity>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop this statement and throw, which also skips
        // setTransactionSuccessful in bind() and rolls back that call's transaction.
        return "UPDATE OR ABORT `transaction_ocr_request` SET `id` = ?,`user_id` = ?,`store_id` = ?,`cycle_id` = ?,`template_id` = ?,`month` = ?,`module_code` = ?,`count` = ?,`version` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionOcrRequestEntity value) {
        // Positions 1 to 10 set the columns and position 11 selects the row; both carry the same
        // id, so the row's id is unchanged.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getStoreId());
        stmt.bindLong(4, value.getCycleId());
        stmt.bindLong(5, value.getTemplateId());
        if (value.getMonth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonth());
        }
        if (value.getModuleCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getModuleCode());
        }
        stmt.bindLong(8, value.getCount());
        stmt.bindLong(9, value.getVersion());
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatus());
        }
        // Binding the id again for the WHERE clause is what ties the update to the existing row;
        // an id with no row updates nothing and raises no error.
        stmt.bindLong(11, value.getId());
      }
    };
    // Removes at most the row whose id equals the entity's id.
    this.__deletionAdapterOfTransactionOcrRequestEntity = new androidx.room.EntityDeletionOrUpdateAdapter<TransactionOcrRequestEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transaction_ocr_request` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionOcrRequestEntity value) {
        // Only the id is bound; the rest of the entity plays no part in the delete.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Asserts that it is off the main thread and not in a suspending transaction before opening its
   * own transaction around the insert.
   */
  @Override
  public long insertAndReturnId(final TransactionOcrRequestEntity entity) {
    this.database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Returns the new row id; with OR REPLACE a conflicting row is replaced rather than
      // rejected.
      long _result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the first row matching all four conditions, or null when none match.
   */
  @Override
  public TransactionOcrRequestEntity findRequest(long storeId, long cycleId, String month,
                                                 long authenticationId) {
    // Four placeholders in order: store_id, cycle_id, module_code and template_id.
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM transaction_ocr_request\n"
            + "        WHERE store_id = ?\n"
            + "        AND cycle_id = ?\n"
            + "        AND module_code = ?\n"
            + "        AND template_id = ?\n"
            + "    ";
    // acquire takes a pooled query sized for four arguments; the finally block hands it back with
    // release.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, cycleId);
    _argIndex = 3;
    // The month argument fills the module_code placeholder, and null binds SQL NULL, which matches
    // no row because NULL = NULL is not true in SQL.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    _argIndex = 4;
    // authenticationId is compared with template_id.
    _statement.bindLong(_argIndex, authenticationId);
    database.assertNotSuspendingTransaction();
    // The false argument means the cursor is not wrapped for cancellation, and null means no
    // cancellation signal.
    Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so SELECT * stays
      // usable if the table's column order changes.
      int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
      int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
      int _cursorIndexOfTemplateId = r1.v.w0.a.e(_cursor, "template_id");
      int _cursorIndexOfMonth = r1.v.w0.a.e(_cursor, "month");
      int _cursorIndexOfModuleCode = r1.v.w0.a.e(_cursor, "module_code");
      int _cursorIndexOfCount = r1.v.w0.a.e(_cursor, "count");
      int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final TransactionOcrRequestEntity _result;
      // moveToFirst reads only the first matching row; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpStoreId;
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
        final long _tmpCycleId;
        _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpModuleCode;
        if (_cursor.isNull(_cursorIndexOfModuleCode)) {
          _tmpModuleCode = null;
        } else {
          _tmpModuleCode = _cursor.getString(_cursorIndexOfModuleCode);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        // The constructor arguments follow the table's column order, the same order the insert
        // adapters bind.
        _result = new TransactionOcrRequestEntity(_tmpId,_tmpUserId,_tmpStoreId,_tmpCycleId,_tmpTemplateId,_tmpMonth,_tmpModuleCode,_tmpCount,_tmpVersion,_tmpStatus);
      } else {
        // A missing row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite its name it returns only rows whose status is 6, as a new list in the order the cursor
   * returns them.
   */
  @Override
  public List<TransactionOcrRequestEntity> getAll() {
    final String _sql = "\n"
            + "            SELECT *\n"
            + "            FROM transaction_ocr_request\n"
            + "            WHERE status = 6\n"
            + "            ";
    // The query has no placeholders, so the pooled query is acquired with an argument count of 0.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
      int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
      int _cursorIndexOfTemplateId = r1.v.w0.a.e(_cursor, "template_id");
      int _cursorIndexOfMonth = r1.v.w0.a.e(_cursor, "month");
      int _cursorIndexOfModuleCode = r1.v.w0.a.e(_cursor, "module_code");
      int _cursorIndexOfCount = r1.v.w0.a.e(_cursor, "count");
      int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      // The list is sized from the cursor's row count, so filling it does not need to grow the
      // backing array.
      final List<TransactionOcrRequestEntity> _result = new ArrayList<TransactionOcrRequestEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns an
      // empty list.
      while(_cursor.moveToNext()) {
        final TransactionOcrRequestEntity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final long _tmpStoreId;
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
        final long _tmpCycleId;
        _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpModuleCode;
        if (_cursor.isNull(_cursorIndexOfModuleCode)) {
          _tmpModuleCode = null;
        } else {
          _tmpModuleCode = _cursor.getString(_cursorIndexOfModuleCode);
        }
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item = new TransactionOcrRequestEntity(_tmpId,_tmpUserId,_tmpStoreId,_tmpCycleId,_tmpTemplateId,_tmpMonth,_tmpModuleCode,_tmpCount,_tmpVersion,_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with status 6 whose id is not NULL, the same status filter that getAll uses.
   */
  @Override
  public int count() {
    final String _sql = "\n"
            + "        SELECT COUNT(id) \n"
            + "        FROM transaction_ocr_request\n"
            + "        WHERE status = 6\n"
            + "        ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY yields exactly one row, so the 0 fallback only covers a
      // cursor with no rows.
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns the count column of the first row matching store, cycle and template, not the row's
   * id.
   */
  @Override
  public Integer findId(long storeId, long cycleId, long authenticationId) {
    // Three placeholders in order: store_id, cycle_id and template_id, the last taking
    // authenticationId.
    final String _sql = "\n"
            + "        SELECT count\n"
            + "        FROM transaction_ocr_request\n"
            + "        WHERE store_id = ?\n"
            + "        AND cycle_id = ?\n"
            + "        AND template_id = ?\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, cycleId);
    _argIndex = 3;
    // authenticationId is compared with template_id here as well.
    _statement.bindLong(_argIndex, authenticationId);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final Integer _result;
      // The result is null either when no row matches or when the matched row's count is NULL;
      // callers cannot tell these apart.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
   * Adds up count over every row for the store and month whose template_id equals
   * authenticationId; for example, rows with counts 2 and 5 give 7.
   */
  @Override
  public Integer findIdByName(long storeId, String month, long authenticationId) {
    // SUM returns one row even when nothing matches, and its value is then NULL, not 0.
    final String _sql = "\n"
            + "        SELECT SUM(count) \n"
            + "        FROM transaction_ocr_request\n"
            + "        WHERE store_id = ?\n"
            + "        AND month = ?\n"
            + "        AND template_id = ?\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
    _argIndex = 2;
    _statement.bindString(_argIndex, month);
    _argIndex = 3;
    _statement.bindLong(_argIndex, authenticationId);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final Integer _result;
      // Because SUM always yields a row, a result with no matches comes back through the isNull
      // branch as null.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // Callers wanting zero for "no matching rows" have to map null to 0 themselves.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
   * Runs the superclass's upsert logic in one transaction, so a failure partway leaves none of its
   * writes in place.
   */
  @Override
  public void upsertResponses(final Context context, final List<? extends TransactionOcrRequestEntity> requests,
                              final long cycleId, final boolean isDelete) {
    // The superclass call runs between these calls. setTransactionSuccessful() is reached only if it returns without
    // throwing, and endTransaction() runs in every case.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // isDelete and cycleId are passed through unchanged; what they select is decided by the
      // superclass.
      super.upsertResponses(context,requests,cycleId,isDelete);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Gives the superclass's header-saving logic one transaction, so its writes commit together or
   * not at all.
   */
  @Override
  public void saveHeaders(final Context context, final List<TransactionOcrRequest> requests,
                          final long cycleId) {
    // Same wrapping as upsertResponses: setTransactionSuccessful() only after a normal return from the superclass, endTransaction()
    // always.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // Nested transactions begun by writes inside the superclass call join this outer one;
      // nothing commits until the outer endTransaction.
      super.saveHeaders(context,requests,cycleId);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the template-and-month update on all matching request rows and returns the number of rows
   * it changed; no row is removed.
   */
  @Override
  public int deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and is released only after
    // endTransaction in the finally block.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateTemplateAndMonthStatement.acquire();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // setTransactionSuccessful() is skipped if the update throws. Both finally calls still run, endTransaction() first.
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      updateTemplateAndMonthStatement.release(_stmt);
    }
  }

  /**
   * Sets status 3 on the image rows whose header_id equals id; the request row itself is not
   * deleted.
   */
  @Override
  public void deleteById(final long id) {
    this.database.assertNotSuspendingTransaction();
    // The bound id stays on the shared statement until release, which also lets the next acquire
    // reuse it.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = updateImageStatusStatement.acquire();
    int _argIndex = 1;
    // id is matched against header_id in transaction_ocr_request_image, not against any id column
    // of transaction_ocr_request.
    _stmt.bindLong(_argIndex, id);
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateImageStatusStatement.release(_stmt);
    }
  }

  /**
   * Inserts every element with OR REPLACE in one transaction; a failure on one element rolls back
   * the whole list.
   */
  @Override
  public void insertAll2(final List<? extends TransactionOcrRequestEntity> requests) {
    this.database.assertNotSuspendingTransaction();
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The adapter binds and runs one insert per element, reusing the compiled statement for the
      // whole list.
      insertionAdapter.insert(requests);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Unlike insertAll2, this does not assert that it runs off the main thread.
   */
  @Override
  public void insertIgnoreAll(final List<TransactionOcrRequestEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Rows that conflict are skipped silently, so the table may end up with fewer new rows than
      // items.
      __insertionAdapterOfTransactionOcrRequestEntity_ignore.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the new row id, or -1 when the insert was ignored because of a conflict.
   */
  @Override
  public long insertIgnoreAndGetId(final TransactionOcrRequestEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A -1 result is not an error: the transaction still commits, and the existing row keeps its
      // values.
      long _result = __insertionAdapterOfTransactionOcrRequestEntity_ignore.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Same insert path as insertAndReturnId, but without the main-thread assertion.
   */
  @Override
  public long insertAndGetId(final TransactionOcrRequestEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // With OR REPLACE a conflict replaces the old row, so the returned id is the row id SQLite
      // reports for the new row.
      long _result = insertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts the list with OR REPLACE in one transaction; an empty list runs no inserts and commits
   * nothing.
   */
  @Override
  public void insertAll(final List<TransactionOcrRequestEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the given entity over the stored row with the same id, using UPDATE OR ABORT.
   */
  @Override
  public void bind(final TransactionOcrRequestEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, which this method drops, so an update that
      // matched no row passes silently.
      __updateAdapterOfTransactionOcrRequestEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Removes the stored row whose id matches the item's id inside its own transaction.
   */
  @Override
  public void deleteItem(final TransactionOcrRequestEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle also returns a changed-row count that is dropped here, so deleting a row that does
      // not exist is not reported.
      __deletionAdapterOfTransactionOcrRequestEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
