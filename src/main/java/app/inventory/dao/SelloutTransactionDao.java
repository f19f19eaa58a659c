/*
 * Reads and writes rows of sellout_transaction_daily as ItemWithDetails objects through one
 * RoomDatabase. The constructor builds four Room adapters, insert-or-ignore, insert-or-replace,
 * update by id and delete by id, and every write method runs one adapter call inside its own
 * transaction; insertIgnore, insert and insertAll also assert they are off the main thread. Each
 * read acquires a RoomSQLiteQuery, binds arguments in placeholder order, runs it through
 * DBUtil.query, maps cursor columns by name into an ItemWithDetails or a single number, and closes
 * the cursor and releases the statement in finally. getCurrentMonthByOwner instead returns
 * LiveData that Room reruns whenever the table changes.
 */
package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.ItemWithDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SelloutTransactionDao extends StockDao2 {
    /**
     * Shared by all four adapters, every query and the LiveData returned by
     * getCurrentMonthByOwner.
     */
    public final RoomDatabase database;

    /**
     * Used by insertIgnore, insertIgnoreAll and insertIgnoreAndGetId; rows clashing on a key are
     * skipped rather than replacing stored ones.
     */
    public final EntityInsertionAdapter<ItemWithDetails> insertIgnoreAdapter;

    /**
     * Used by insert, insertAll and insertAndGetId; under OR REPLACE a clashing stored row is
     * deleted before the new one goes in.
     */
    public final EntityInsertionAdapter<ItemWithDetails> insertReplaceAdapter;

  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemWithDetails> __updateAdapterOfItemWithDetails;
  private final androidx.room.EntityDeletionOrUpdateAdapter<ItemWithDetails> __deletionAdapterOfItemWithDetails;

    public SelloutTransactionDao(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ItemWithDetails>(database) {
            public String createQuery() {
                // Nine placeholders in column order; nullif makes an id of 0 reach SQLite as NULL
                // while any other id is written as given.
                return "INSERT OR IGNORE INTO `sellout_transaction_daily` (`id`,`owner_id`,`transaction_date`,`total`,`status`,`modified_by`,`modified_datetime`,`module_id`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt,
                    ItemWithDetails entity) {
                // Positions 1 to 9 must track the column list in createQuery; total goes in as a
                // double and the whole-number fields as longs.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getOwnerId());
                // Text fields are checked for null because bindString does not accept null; a null
                // becomes SQL NULL.
                if (entity.getTransactionDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getTransactionDate());
                }
                stmt.bindDouble(4, entity.getTotal());
                stmt.bindLong(5, entity.getStatus());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getModifiedBy());
                }
                if (entity.getModifiedDatetime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getModifiedDatetime());
                }
                stmt.bindLong(8, entity.getModuleId());
                stmt.bindLong(9, entity.getVersion());
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<ItemWithDetails>(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sellout_transaction_daily` (`id`,`owner_id`,`transaction_date`,`total`,`status`,`modified_by`,`modified_datetime`,`module_id`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt,
                    ItemWithDetails entity) {
                // Same binding as insertIgnoreAdapter; only the conflict clause differs.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getOwnerId());
                if (entity.getTransactionDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getTransactionDate());
                }
                stmt.bindDouble(4, entity.getTotal());
                stmt.bindLong(5, entity.getStatus());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getModifiedBy());
                }
                if (entity.getModifiedDatetime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getModifiedDatetime());
                }
                stmt.bindLong(8, entity.getModuleId());
                stmt.bindLong(9, entity.getVersion());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    this.__updateAdapterOfItemWithDetails = new androidx.room.EntityDeletionOrUpdateAdapter<ItemWithDetails>(database) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine for the SET list and the last for the id in WHERE; with no
        // matching id no row changes, and a constraint clash throws under OR ABORT.
        return "UPDATE OR ABORT `sellout_transaction_daily` SET `id` = ?,`owner_id` = ?,`transaction_date` = ?,`total` = ?,`status` = ?,`modified_by` = ?,`modified_datetime` = ?,`module_id` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                    ItemWithDetails entity) {
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getOwnerId());
                if (entity.getTransactionDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getTransactionDate());
                }
                stmt.bindDouble(4, entity.getTotal());
                stmt.bindLong(5, entity.getStatus());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getModifiedBy());
                }
                if (entity.getModifiedDatetime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getModifiedDatetime());
                }
                stmt.bindLong(8, entity.getModuleId());
                stmt.bindLong(9, entity.getVersion());
        // The id is bound a second time to select the row, so the SET leaves the id as it was.
        stmt.bindLong(10, entity.getId());
      }
    };
    this.__deletionAdapterOfItemWithDetails = new androidx.room.EntityDeletionOrUpdateAdapter<ItemWithDetails>(database) {
      @Override
      public String createQuery() {
        // Matches on id alone; the other fields of the entity play no part.
        return "DELETE FROM `sellout_transaction_daily` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
                    ItemWithDetails entity) {
        stmt.bindLong(1, entity.getId());
      }
    };
    }

    /**
     * setTransactionSuccessful() is reached only when the adapter call returns without throwing; endTransaction() always runs.
     */
    public void insertIgnore(final List<ItemWithDetails> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Rows whose key clashes are skipped quietly and the rest of the list is still
            // inserted; the transaction rolls back only when the adapter throws.
            this.insertIgnoreAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Single-item form of insertAll. The adapter's result is returned only after setTransactionSuccessful() has run, and
     * nothing is returned if the adapter throws.
     */
    public long insert(final ItemWithDetails item) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The returned value is the rowid of the new row; under OR REPLACE a stored row with
            // the same key is removed first.
            final long _result = this.insertReplaceAdapter.insertAndReturnId(item);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Replaces on conflict, unlike insertIgnore; a failure on any element rolls back every row of
     * the list, because setTransactionSuccessful is then never reached.
     */
    public void insertAll(final List<ItemWithDetails> items) {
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

    public List<ItemWithDetails> getAll() {
        // No arguments are bound, so the second argument to acquire is 0; the rows come back in
        // whatever order SQLite reads the table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sellout_transaction_daily", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
            int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            int _cursorIndexOfTotal = r1.v.w0.a.e(_cursor, "total");
            int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            // An empty table gives an empty list, never null; the capacity only saves the list
            // from regrowing.
            List<ItemWithDetails> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemWithDetails _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpOwnerId;
                _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                final String _tmpTransactionDate;
                // Nullable text columns keep SQL NULL as Java null rather than turning it into an
                // empty string.
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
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
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                // Arguments must follow the ItemWithDetails constructor's parameter order, which
                // here matches the table's column order.
                _item = new ItemWithDetails(_tmpId, _tmpOwnerId, _tmpTransactionDate, _tmpTotal, _tmpStatus, _tmpModifiedBy, _tmpModifiedDatetime, _tmpModuleId, _tmpVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws; release hands the statement back to Room's pool, so it
            // comes last and the statement must not be used afterwards.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData whose query Room reruns while it is observed and sellout_transaction_daily
     * has been written; each run yields a fresh list, empty when the owner has no row in the
     * current local month.
     */
    public LiveData<List<ItemWithDetails>> getCurrentMonthByOwner(final long ownerId) {
        // date('now','localtime') is the device's local date, so the month is the user's local
        // month, as for the month's target. A transaction_date that strftime cannot parse yields
        // NULL, and that row is never matched.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" +
                "            SELECT *  \n" +
                "            FROM sellout_transaction_daily \n" +
                "            WHERE strftime('%Y', transaction_date) = strftime('%Y',date('now','localtime')) \n" +
                "            AND  strftime('%m', transaction_date) = strftime('%m',date('now','localtime'))\n" +
                "            AND owner_id = ?\n" +
                "            ", 1);
        int _argIndex = 1;
        // ownerId is bound once here and kept for every rerun, while date('now','localtime') is
        // evaluated on each run, so a rerun after the month turns over selects the new month.
        _statement.bindLong(_argIndex, ownerId);
        // The array names the table whose changes trigger a rerun; false means the query is not
        // wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"sellout_transaction_daily"}, false, new Callable<List<ItemWithDetails>>() {
            public List<ItemWithDetails> call() throws Exception {
                // The same bound statement is reused each time the query reruns. For that reason
                // only the cursor is closed here, and _statement.release() waits until finalize.
                Cursor _cursor = DBUtil.query(SelloutTransactionDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
                    int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
                    int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
                    int _cursorIndexOfTotal = r1.v.w0.a.e(_cursor, "total");
                    int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
                    int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
                    int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
                    int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
                    int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
                    ArrayList<ItemWithDetails> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ItemWithDetails _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpOwnerId;
                        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                        final String _tmpTransactionDate;
                        if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                            _tmpTransactionDate = null;
                        } else {
                            _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                        }
                        final double _tmpTotal;
                        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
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
                        final int _tmpModuleId;
                        _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                        final long _tmpVersion;
                        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                        _item = new ItemWithDetails(_tmpId, _tmpOwnerId, _tmpTransactionDate, _tmpTotal, _tmpStatus, _tmpModifiedBy, _tmpModifiedDatetime, _tmpModuleId, _tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement stays acquired for as long as this Callable lives and is released only
            // when the garbage collector finalizes it.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    public long getLatestVersion() {
        // Rows are sorted by version descending and only the first is read, so versions 3, 9 and 5
        // give 9.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT version FROM sellout_transaction_daily ORDER BY version DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            long _result = 0;
            // On an empty table moveToFirst is false and 0 is returned, which a caller cannot tell
            // apart from a highest version of 0.
            if (_cursor.moveToFirst()) {
                final long _tmp;
                _tmp = _cursor.getLong(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public double getTotalForDate(final long ownerId, final String dateStr) {
        // Date() on both sides compares the calendar day only, so a stored value carrying a time
        // of day still matches a dateStr naming that day; placeholder 1 is the date and 2 the
        // owner.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" +
                "            SELECT total\n" +
                "            FROM sellout_transaction_daily \n" +
                "            WHERE Date(transaction_date) = Date(?)\n" +
                "            AND owner_id = ?\n" +
                "            ", 2);
        int _argIndex = 1;
        // A null dateStr is bound as NULL; Date(NULL) is NULL, the equality is never true, and the
        // method returns 0.0.
        if (dateStr == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dateStr);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, ownerId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            double _result = 0.0;
            // Only the first matching row's total is read, not a sum, and with several rows for
            // one day and owner the query has no ORDER BY to fix which one; no row gives 0.0.
            if (_cursor.moveToFirst()) {
                final double _tmp;
                _tmp = _cursor.getDouble(0);
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * storeId is bound to owner_id; rows match by calendar day as in getTotalForDate, and null is
     * returned when no row matches.
     */
    public ItemWithDetails findByDate(final long storeId, final String dateStr) {
        final RoomSQLiteQuery _statement;
        _statement = RoomSQLiteQuery.acquire("\n" +
                "            SELECT *\n            FROM sellout_transaction_daily \n" +
                "            WHERE DATE(transaction_date) = DATE(?)\n" +
                "            AND owner_id = ?\n" +
                "            ", 2);
        int _argIndex = 1;
        // Callers pass a non-null dateStr: unlike getTotalForDate there is no bindNull branch
        // here.
        _statement.bindString(_argIndex, dateStr);
        _argIndex = 2;
        _statement.bindLong(_argIndex, storeId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor;
        ItemWithDetails _result;
        _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
            final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            final int _cursorIndexOfTotal = r1.v.w0.a.e(_cursor, "total");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            // Only the first row is mapped; further rows for the same day and owner are ignored.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpOwnerId;
                _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                final String _tmpTransactionDate;
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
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
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result = new ItemWithDetails(_tmpId, _tmpOwnerId, _tmpTransactionDate, _tmpTotal, _tmpStatus, _tmpModifiedBy, _tmpModifiedDatetime, _tmpModuleId, _tmpVersion);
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
   * Same as insertIgnore except that it does not assert it is off the main thread.
   */
  @Override
  public void insertIgnoreAll(final List<ItemWithDetails> items) {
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
  public long insertIgnoreAndGetId(final ItemWithDetails item) {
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
  public long insertAndGetId(final ItemWithDetails item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the rowid; with OR REPLACE a stored row with the same key is removed first.
      long _result = insertReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Despite its name this runs the UPDATE OR ABORT adapter; the count of changed rows from handle
   * is dropped, so a missing id goes unnoticed.
   */
  @Override
  public void bind(final ItemWithDetails item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfItemWithDetails.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteItem(final ItemWithDetails item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // An entity whose id is absent matches no row and nothing is deleted.
      __deletionAdapterOfItemWithDetails.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
