/*
 * Reads and writes rows of the txn_pop_header table through Room, turning each row into a
 * PopTransaction or, for the two store joins, a StoreTransactionSummary. Writes go through two
 * insertion adapters and two compiled statements that the constructor builds once and later calls
 * reuse. Each write runs inside a begin, setTransactionSuccessful, end sequence, so a failure part
 * way rolls the whole call back. Plain reads acquire a RoomSQLiteQuery, bind arguments, walk the
 * cursor and release both in finally. The three LiveData methods instead keep their query alive
 * and rerun it whenever the invalidation tracker reports a change to the tables they list.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.model.StoreTransactionSummary;
import com.peldato.data.cache.room.model.PopTransaction;
import com.peldato.data.cache.room.model.PromoTransaction;
import com.peldato.data.remote.model.ApiPostPopTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopTransactionDaoImpl implements PopTransactionDao {
  // The one database that every adapter, statement and query below is bound to; the transactions
  // opened on it are what make a multi-row write all-or-nothing.
  public final androidx.room.RoomDatabase __db;

  // Used only by insertTransaction: INSERT OR ABORT makes a unique-key or constraint clash throw
  // instead of overwriting, so an existing row is never replaced through this adapter.
  public final androidx.room.EntityInsertionAdapter<PopTransaction> __insertionAdapterOfPopTransaction;

  // Shared by insertAll and updateTransaction: INSERT OR REPLACE deletes any row that clashes on a
  // unique key and writes the new one, so an entity whose id already exists overwrites all eleven
  // columns of that row.
  public final androidx.room.EntityInsertionAdapter<PopTransaction> __insertionAdapterOfPopTransaction_1;

  // Compiled DELETE reused across calls; deleteById acquires it, binds the id and hands it back in
  // finally.
  public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Compiled UPDATE reused across updateStatus calls; its three placeholders are, in order,
  // status, modified_date and id.
  public final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public PopTransactionDaoImpl(androidx.room.RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopTransaction = new androidx.room.EntityInsertionAdapter<PopTransaction>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an entity id of 0 into NULL, so a new PopTransaction with id 0 never
        // writes a literal 0, while id 42 is written as 42; if that value clashes with a unique
        // key the insert aborts with an exception.
        return "INSERT OR ABORT INTO `txn_pop_header` (`id`,`host_id`,`transaction_code`,`store_id`,`transaction_date`,`user_id`,`created_date`,`modified_by`,`modified_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind positions must match the column list in createQuery(): 1 is id, 2 host_id, 3 transaction_code
      // and so on up to 11 for version. Moving a column without moving its bind shifts every later
      // value into the wrong column.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PopTransaction value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHostId());
        // All 11 positions are bound on every call, null or not, so when the adapter reuses its
        // statement for the next entity in a list no value from the previous entity is left
        // behind.
        if (value.getTransactionCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTransactionCode());
        }
        stmt.bindLong(4, value.getStoreId());
        if (value.getTransactionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransactionDate());
        }
        stmt.bindLong(6, value.getUserId());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedDate());
        }
        stmt.bindLong(10, value.getStatus());
        stmt.bindLong(11, value.getVersion());
      }
    };
    this.__insertionAdapterOfPopTransaction_1 = new androidx.room.EntityInsertionAdapter<PopTransaction>(__db) {
      @Override
      public String createQuery() {
        // Same column list and bind order as the OR ABORT adapter above, and only the conflict
        // clause differs, so the two bind methods must be changed together.
        return "INSERT OR REPLACE INTO `txn_pop_header` (`id`,`host_id`,`transaction_code`,`store_id`,`transaction_date`,`user_id`,`created_date`,`modified_by`,`modified_date`,`status`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, PopTransaction value) {
        // Positions mirror the first adapter exactly: 1 is id through 11 for version.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHostId());
        if (value.getTransactionCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTransactionCode());
        }
        stmt.bindLong(4, value.getStoreId());
        if (value.getTransactionDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTransactionDate());
        }
        stmt.bindLong(6, value.getUserId());
        if (value.getCreatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCreatedDate());
        }
        if (value.getModifiedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getModifiedBy());
        }
        if (value.getModifiedDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedDate());
        }
        stmt.bindLong(10, value.getStatus());
        stmt.bindLong(11, value.getVersion());
      }
    };
    this.__preparedStmtOfDeleteById = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row changes nothing and raises no error.
        return "\n"
                + "        DELETE FROM txn_pop_header WHERE id = ?\n"
                + "    ";
      }
    };
    this.__preparedStmtOfUpdateStatus = new androidx.room.SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only status and modified_date change; every other column, version included, keeps its
        // stored value.
        return "\n"
                + "        UPDATE txn_pop_header\n"
                + "        SET status = ?,\n"
                + "            modified_date = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
      }
    };
  }

  // Writes the whole list in one transaction: if any item throws, endTransaction runs without
  // setTransactionSuccessful and the batch is rolled back, so the table never holds half a list.
  // An empty list commits an empty transaction.
  @Override
  public void insertAll(final List<PopTransaction> items) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPopTransaction_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up a row by id and maps it column by column into a PopTransaction, returning null when
  // no row has that id; only the first row the cursor returns is ever used.
  @Override
  public PopTransaction findById(final long id) {
    final String _sql = "SELECT * FROM txn_pop_header WHERE id = ?";
    // The second argument is the number of placeholders; release in finally hands the query object
    // back to Room's pool for reuse.
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means no cancellation signal is passed.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
      final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final PopTransaction _result;
      // moveToFirst is false on an empty result, which is the only path to a null return.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final String _tmpTransactionCode;
        // Text columns check isNull first so SQL NULL becomes Java null; the numeric columns such
        // as host_id and store_id are read directly with no null check.
        if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
          _tmpTransactionCode = null;
        } else {
          _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
        }
        final long _tmpStoreId;
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // Arguments follow the table's column order; swapping two arguments of the same type here
        // would still compile but would silently mix up fields.
        _result = new PopTransaction(_tmpId,_tmpHostId,_tmpTransactionCode,_tmpStoreId,_tmpTransactionDate,_tmpUserId,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpStatus,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled query leaks on a bad
      // row.
      _cursor.close();
      _statement.release();
    }
  }

  // Passes this DAO and account to app.util.AppUtilsKt.getPopTransactionsForPost inside one
  // transaction, so whatever the helper does through this DAO commits together or, if it throws,
  // is rolled back before the exception propagates.
  @Override
  public List<ApiPostPopTransaction> getPendingApiTransactions(final int account) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      List<ApiPostPopTransaction> result = app.util.AppUtilsKt.getPopTransactionsForPost(PopTransactionDaoImpl.this, account);
      // Marked successful only after the helper returns; the result is handed back after
      // endTransaction commits.
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one row through the OR ABORT adapter and returns the rowid SQLite reports for it; a
  // unique-key clash throws and, with the transaction never marked successful, nothing is written.
  @Override
  public long insertTransaction(final PopTransaction transaction) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPopTransaction.insertAndReturnId(transaction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // True when at least one status-1 row exists for the store: a count of 0 gives false and a count
  // of 3 gives true. COUNT(*) always yields exactly one row, so the empty-cursor branch is only a
  // guard.
  @Override
  public boolean hasPending(final long storeId) {
    final String _sql = "\n"
            + "        SELECT COUNT(*)\n"
            + "        FROM txn_pop_header\n"
            + "        WHERE store_id = ?\n"
            + "        AND status = 1\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeId);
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

  // Removes the row with this id, if there is one, in its own transaction; an unknown id is a
  // no-op.
  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on each call; the finally block below must stay, or the
    // next caller could not reuse it.
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // hand the shared statement back for reuse
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Returns status-2 rows with account bound to LIMIT, so account 5 gives at most 5 rows and
  // account 0 gives none; SQLite treats a negative LIMIT as no limit, so -1 returns every status-2
  // row.
  public List<PopTransaction> getByStatus(final int account) {
    final String _sql = "\n"
            + "        SELECT * FROM txn_pop_header \n"
            + "        WHERE status = 2\n"
            + "        LIMIT ?\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, account);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
      final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      // Pre-sized to the cursor's row count; when nothing matches the loop never runs and an empty
      // list, not null, is returned.
      final List<PopTransaction> _result = new ArrayList<PopTransaction>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once.
      while(_cursor.moveToNext()) {
        final PopTransaction _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final String _tmpTransactionCode;
        if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
          _tmpTransactionCode = null;
        } else {
          _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
        }
        final long _tmpStoreId;
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        // Built in the same argument order as findById, which must match the entity constructor.
        _item = new PopTransaction(_tmpId,_tmpHostId,_tmpTransactionCode,_tmpStoreId,_tmpTransactionDate,_tmpUserId,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpStatus,_tmpVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts status-2 rows over the whole table, the same status filter getByStatus and observeAll
  // use.
  @Override
  public int getCount() {
    final String _sql = "\n"
            + "        SELECT COUNT(*) \n"
            + "        FROM txn_pop_header\n"
            + "        WHERE status = 2\n"
            + "    ";
    // Zero placeholders, so nothing is bound before the query runs.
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

  // Returns the id of the first row whose transaction_code matches, or null if none does. A null
  // code binds SQL NULL, and NULL = NULL is never true in SQL, so passing null always returns null
  // rather than finding rows with no code.
  @Override
  public Long findIdByCode(final String transactionCode) {
    final String _sql = "\n"
            + "        SELECT id FROM txn_pop_header \n"
            + "        WHERE transaction_code = ?\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transactionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        // The single selected column is checked for NULL before it is boxed into the Long result.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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

  // Same lookup as findIdByCode but returns the full mapped row; a null code likewise matches
  // nothing and gives null.
  @Override
  public PopTransaction findByCode(final String transactionCode) {
    final String _sql = "SELECT * FROM txn_pop_header WHERE transaction_code = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transactionCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transactionCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
      final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
      final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
      final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
      final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
      final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
      final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
      final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
      final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
      final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
      final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
      final PopTransaction _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHostId;
        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
        final String _tmpTransactionCode;
        if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
          _tmpTransactionCode = null;
        } else {
          _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
        }
        final long _tmpStoreId;
        _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
        final String _tmpTransactionDate;
        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
          _tmpTransactionDate = null;
        } else {
          _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        final String _tmpModifiedBy;
        if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
          _tmpModifiedBy = null;
        } else {
          _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
        }
        final String _tmpModifiedDate;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmpModifiedDate = null;
        } else {
          _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result = new PopTransaction(_tmpId,_tmpHostId,_tmpTransactionCode,_tmpStoreId,_tmpTransactionDate,_tmpUserId,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpStatus,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts status-1 rows across every store, the filter hasPending applies per store and
  // observeAllTotals applies after joining stores.
  @Override
  public int countAll() {
    final String _sql = "\n"
            + "        SELECT COUNT(*) \n"
            + "        FROM txn_pop_header \n"
            + "        WHERE status = 1\n"
            + "    ";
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

  // Returns the id of the first matching row for this host_id, or 0 when none match, so callers
  // cannot tell a missing row from a stored id of 0.
  @Override
  public long getLatestId(final long hostId) {
    final String _sql = "SELECT id FROM txn_pop_header WHERE host_id = ?";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hostId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds id to store_id and returns the top transaction_date in descending order; since SQLite
  // sorts NULL lowest, a null comes back only when the store has no rows or every row's date is
  // NULL.
  @Override
  public String findCodeById(final long id) {
    final String _sql = "\n"
            + "        SELECT transaction_date FROM txn_pop_header header  WHERE store_id = ? ORDER BY transaction_date DESC LIMIT 1\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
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

  // Sets status and modified_date on one row by id in its own transaction; an unknown id changes
  // nothing. modifiedDate is bound with bindString and has no null branch, so callers must pass a
  // non-null string.
  @Override
  public void updateStatus(final long id, final int status, final String modifiedDate) {
    __db.assertNotSuspendingTransaction();
    final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // Bind order is status, modified_date, id, matching the placeholders in the UPDATE text.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindString(_argIndex, modifiedDate);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // hand the shared statement back for reuse
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Writes the whole entity through the OR REPLACE adapter, so a missing row is inserted rather
  // than skipped; an id of 0 is written as NULL by nullif and so never replaces a row with id 0.
  @Override
  public void updateTransaction(final PopTransaction transaction) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPopTransaction_1.insert(transaction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData of status-1 rows joined to app_store; the inner JOIN drops any row whose
  // store_id has no app_store match. Nothing runs here: Room runs the Callable in the background
  // when the LiveData is observed and again after each change to a listed table.
  @Override
  public LiveData<List<StoreTransactionSummary>> observeAllTotals() {
    final String _sql = "\n"
            + "        SELECT store.name as store_name,\n"
            + "        store.id as store_id,\n"
            + "        header.transaction_date as transaction_date,\n"
            + "        header.id as transaction_id\n"
            + "        FROM txn_pop_header header\n"
            + "        JOIN app_store store\n"
            + "            ON store.id = header.store_id\n"
            + "        WHERE header.status = 1\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    // Both joined tables are listed so a change to either reruns the query; a table added to the
    // JOIN but left out of this array would not refresh the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"txn_pop_header","app_store"}, false, new Callable<List<StoreTransactionSummary>>() {
      @Override
      public List<StoreTransactionSummary> call() throws Exception {
        // The same statement serves every rerun, so only the cursor is closed after each one.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreName = r1.v.w0.a.e(_cursor, "store_name");
          final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
          final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
          final int _cursorIndexOfTransactionId = r1.v.w0.a.e(_cursor, "transaction_id");
          // A new list is built on every rerun, so observers receive a fresh list for each change.
          final List<StoreTransactionSummary> _result = new ArrayList<StoreTransactionSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreTransactionSummary _item;
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpTransactionDate;
            if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
            }
            final long _tmpTransactionId;
            _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
            _item = new StoreTransactionSummary(_tmpStoreName,_tmpStoreId,_tmpTransactionDate,_tmpTransactionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query is left to finalize because every rerun of call needs it; it returns
      // to the pool only when this Callable is garbage-collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Same join and refresh rules as observeAllTotals, but for status-2 rows.
  @Override
  public LiveData<List<StoreTransactionSummary>> observeAll() {
    final String _sql = "\n"
            + "        SELECT store.name as store_name,\n"
            + "        store.id as store_id,\n"
            + "        header.transaction_date as transaction_date,\n"
            + "        header.id as transaction_id\n"
            + "        FROM txn_pop_header header\n"
            + "        JOIN app_store store\n"
            + "            ON store.id = header.store_id\n"
            + "        WHERE header.status = 2\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"txn_pop_header","app_store"}, false, new Callable<List<StoreTransactionSummary>>() {
      @Override
      public List<StoreTransactionSummary> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreName = r1.v.w0.a.e(_cursor, "store_name");
          final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
          final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
          final int _cursorIndexOfTransactionId = r1.v.w0.a.e(_cursor, "transaction_id");
          final List<StoreTransactionSummary> _result = new ArrayList<StoreTransactionSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreTransactionSummary _item;
            final String _tmpStoreName;
            if (_cursor.isNull(_cursorIndexOfStoreName)) {
              _tmpStoreName = null;
            } else {
              _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            }
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpTransactionDate;
            if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
            }
            final long _tmpTransactionId;
            _tmpTransactionId = _cursor.getLong(_cursorIndexOfTransactionId);
            _item = new StoreTransactionSummary(_tmpStoreName,_tmpStoreId,_tmpTransactionDate,_tmpTransactionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row whose store_id equals activityId, ordered by created_date descending, rerun
  // after each change to txn_pop_header; app_store is not read here, so it is not watched.
  @Override
  public LiveData<List<PopTransaction>> observeByActivity(final long activityId) {
    final String _sql = "\n"
            + "        SELECT header.*\n"
            + "        FROM txn_pop_header header\n"
            + "        WHERE header.store_id = ?\n"
            + "        GROUP BY header.id\n"
            + "        ORDER BY header.created_date DESC\n"
            + "    ";
    final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // activityId is bound once when the LiveData is created; watching another store takes a new
    // call to this method.
    _statement.bindLong(_argIndex, activityId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"txn_pop_header"}, false, new Callable<List<PopTransaction>>() {
      @Override
      public List<PopTransaction> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
          final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
          final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
          final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
          final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
          final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
          final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
          final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
          final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
          final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
          final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
          // Each rerun allocates its own list sized to that run's cursor.
          final List<PopTransaction> _result = new ArrayList<PopTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PopTransaction _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHostId;
            _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
            final String _tmpTransactionCode;
            if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
              _tmpTransactionCode = null;
            } else {
              _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
            }
            final long _tmpStoreId;
            _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
            final String _tmpTransactionDate;
            if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
              _tmpTransactionDate = null;
            } else {
              _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            final String _tmpModifiedBy;
            if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
              _tmpModifiedBy = null;
            } else {
              _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
            }
            final String _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _item = new PopTransaction(_tmpId,_tmpHostId,_tmpTransactionCode,_tmpStoreId,_tmpTransactionDate,_tmpUserId,_tmpCreatedDate,_tmpModifiedBy,_tmpModifiedDate,_tmpStatus,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
