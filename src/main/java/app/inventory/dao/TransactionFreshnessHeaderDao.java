/*
 * Maps FreshnessEntry objects to and from rows of transaction_freshness_header, using the Room
 * database passed to the constructor. The constructor builds five reusable statement helpers: a
 * replacing insert, an ignoring insert, an update by id, a delete by id, and a shared delete-by-id
 * statement. Each write method wraps its helper in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a throw leaves the write uncommitted. Each read method acquires a pooled
 * query, binds its arguments, copies cursor columns into new FreshnessEntry objects, then closes
 * the cursor and releases the query. Inserts, the update and every read share one 19-column order,
 * so the SQL column lists, bind indexes and constructor arguments must change together.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.FreshnessEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclass of TransactionHeaderDao that supplies the SQL behind its methods. upsertHeaders and
 * updateHeaderStatuses only wrap the inherited logic in a transaction.
 */
public final class TransactionFreshnessHeaderDao extends TransactionHeaderDao {
  /**
   * Update helper that writes all 19 columns onto the row whose id equals the entry's id; only
   * bind(FreshnessEntry) uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<FreshnessEntry> __updateAdapterOfFreshnessEntry;
  /**
   * Delete helper that removes the row whose id equals the entry's id and ignores every other
   * field; only deleteItem uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<FreshnessEntry> __deletionAdapterOfFreshnessEntry;

    /**
     * Stores the database in __db and creates every statement helper against it. No SQL runs here,
     * because each helper supplies its text through createQuery when it is used. All final fields
     * are assigned in this constructor, so any new helper field must be set here too.
     */
    public TransactionFreshnessHeaderDao(RoomDatabase __db) {
        this.__db = __db;
        // Replacing insert: with OR REPLACE, SQLite deletes a row that would break a primary-key
        // or unique constraint and puts the new row in its place. Saving an entry whose id already
        // exists therefore overwrites that row instead of failing.
        this.__insertionAdapterOfFreshnessEntry = new EntityInsertionAdapter<FreshnessEntry>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and passes any other id through: id 0
                // inserts NULL into the id column, id 42 inserts 42. The 19 column names here must
                // stay in the same order as the bind indexes below.
                return "INSERT OR REPLACE INTO `transaction_freshness_header` (`id`,`transaction_code`,`transaction_date`,`user_id`,`inventory_area_id`,`store_id`,`inventory_cutoff_cycle_id`,`cycle_id`,`start_location`,`end_location`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`,`status`,`modified_date`,`created_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FreshnessEntry value) {
                // Index 1 receives the raw id, and the nullif in the SQL deals with 0.
                // Reference-typed getters are tested for null first because bindString and
                // bindDouble need a value, so a null field is written as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getTransactionCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTransactionCode());
                }
                if (value.getTransactionDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTransactionDate());
                }
                // Indexes 4 to 8 are bound with bindLong and no null check, so this adapter never
                // writes NULL into these five columns.
                stmt.bindLong(4, value.getUserId());
                stmt.bindLong(5, value.getInventoryAreaId());
                stmt.bindLong(6, value.getStoreId());
                stmt.bindLong(7, value.getInventoryCutoffCycleId());
                stmt.bindLong(8, value.getCycleId());
                if (value.getStartLocation() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStartLocation());
                }
                if (value.getEndLocation() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEndLocation());
                }
                // The four coordinates are boxed Doubles. A missing value is stored as NULL rather
                // than 0.0, which keeps an absent position apart from a real coordinate of zero.
                if (value.getStartLatitude() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getStartLatitude());
                }
                if (value.getStartLongitude() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindDouble(12, value.getStartLongitude());
                }
                if (value.getEndLatitude() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getEndLatitude());
                }
                if (value.getEndLongitude() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getEndLongitude());
                }
                // Status is written with bindLong, and the read methods take it back with getInt.
                stmt.bindLong(15, value.getStatus());
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getModifiedDate());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreatedDate());
                }
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getModifiedBy());
                }
                // Version fills the 19th and last placeholder. The number of bind calls must match
                // the placeholder count, or a parameter is left NULL or an index falls out of
                // range.
                stmt.bindLong(19, value.getVersion());
            }
        };
        // Ignoring insert with the same columns and bindings as the replacing adapter. With OR
        // IGNORE, SQLite skips a row that would break a constraint and leaves the stored row
        // untouched, and insertAndReturnId then reports -1 instead of a row id.
        this.__insertionAdapterOfFreshnessEntry_1 = new EntityInsertionAdapter<FreshnessEntry>(__db) {
            @Override
            public String createQuery() {
                // The same nullif rule for id 0 applies here, so the two insert adapters differ
                // only in how they handle conflicts.
                return "INSERT OR IGNORE INTO `transaction_freshness_header` (`id`,`transaction_code`,`transaction_date`,`user_id`,`inventory_area_id`,`store_id`,`inventory_cutoff_cycle_id`,`cycle_id`,`start_location`,`end_location`,`start_latitude`,`start_longitude`,`end_latitude`,`end_longitude`,`status`,`modified_date`,`created_date`,`modified_by`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FreshnessEntry value) {
                // This bind method mirrors the replacing adapter index for index. Adding or moving
                // a column means editing both insert bind methods and the update bind method.
                stmt.bindLong(1, value.getId());
                if (value.getTransactionCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTransactionCode());
                }
                if (value.getTransactionDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTransactionDate());
                }
                stmt.bindLong(4, value.getUserId());
                stmt.bindLong(5, value.getInventoryAreaId());
                stmt.bindLong(6, value.getStoreId());
                stmt.bindLong(7, value.getInventoryCutoffCycleId());
                stmt.bindLong(8, value.getCycleId());
                if (value.getStartLocation() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStartLocation());
                }
                if (value.getEndLocation() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEndLocation());
                }
                if (value.getStartLatitude() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getStartLatitude());
                }
                if (value.getStartLongitude() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindDouble(12, value.getStartLongitude());
                }
                if (value.getEndLatitude() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getEndLatitude());
                }
                if (value.getEndLongitude() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getEndLongitude());
                }
                stmt.bindLong(15, value.getStatus());
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getModifiedDate());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreatedDate());
                }
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getModifiedBy());
                }
                stmt.bindLong(19, value.getVersion());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Shared single-row delete that deleteById reuses through acquire and release, so repeated
        // calls do not compile the SQL again.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The leading newline and the padding spaces are whitespace to SQLite and do not
                // change the statement.
                final String _query = "\n" +
                        "            DELETE FROM transaction_freshness_header \n" +
                        "            WHERE id = ?\n" +
                        "            ";
                return _query;
            }
        };
    // Update by id with OR ABORT: a constraint failure undoes this statement and throws. The
    // caller's finally then ends the transaction without the success mark.
    this.__updateAdapterOfFreshnessEntry = new androidx.room.EntityDeletionOrUpdateAdapter<FreshnessEntry>(__db) {
      @Override
      public String createQuery() {
        // SET also writes id, taken from placeholder 1, while WHERE matches placeholder 20. Both
        // receive the same getId() value, so the matched row keeps its id.
        return "UPDATE OR ABORT `transaction_freshness_header` SET `id` = ?,`transaction_code` = ?,`transaction_date` = ?,`user_id` = ?,`inventory_area_id` = ?,`store_id` = ?,`inventory_cutoff_cycle_id` = ?,`cycle_id` = ?,`start_location` = ?,`end_location` = ?,`start_latitude` = ?,`start_longitude` = ?,`end_latitude` = ?,`end_longitude` = ?,`status` = ?,`modified_date` = ?,`created_date` = ?,`modified_by` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FreshnessEntry value) {
                // Indexes 1 to 19 follow the SET order, which is the same as the insert bind
                // order.
                stmt.bindLong(1, value.getId());
                if (value.getTransactionCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTransactionCode());
                }
                if (value.getTransactionDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTransactionDate());
                }
                stmt.bindLong(4, value.getUserId());
                stmt.bindLong(5, value.getInventoryAreaId());
                stmt.bindLong(6, value.getStoreId());
                stmt.bindLong(7, value.getInventoryCutoffCycleId());
                stmt.bindLong(8, value.getCycleId());
                if (value.getStartLocation() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStartLocation());
                }
                if (value.getEndLocation() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getEndLocation());
                }
                if (value.getStartLatitude() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getStartLatitude());
                }
                if (value.getStartLongitude() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindDouble(12, value.getStartLongitude());
                }
                if (value.getEndLatitude() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindDouble(13, value.getEndLatitude());
                }
                if (value.getEndLongitude() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getEndLongitude());
                }
                stmt.bindLong(15, value.getStatus());
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getModifiedDate());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreatedDate());
                }
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getModifiedBy());
                }
                stmt.bindLong(19, value.getVersion());
        // Placeholder 20 is the WHERE key. Example: an entry with id 7 binds 7 at index 1 and at
        // index 20, so only row 7 changes. If no row has id 7, nothing is updated and no error is
        // raised.
        stmt.bindLong(20, value.getId());
      }
    };
    // Delete helper whose only parameter is the id.
    this.__deletionAdapterOfFreshnessEntry = new androidx.room.EntityDeletionOrUpdateAdapter<FreshnessEntry>(__db) {
      @Override
      public String createQuery() {
        // Only id is compared, so a stored row is deleted even when the entry's other fields no
        // longer match it.
        return "DELETE FROM `transaction_freshness_header` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FreshnessEntry value) {
        // No nullif applies here, so an entry with id 0 matches only a stored row whose id is 0.
        stmt.bindLong(1, value.getId());
      }
    };
    }

    /**
     * Database that every helper and query in this class runs against, and whose transaction calls
     * bracket each write.
     */
    public final RoomDatabase __db;

    /**
     * Replacing insert adapter, used by insertAndReturnId, insertAll, saveAll and insertAndGetId.
     */
    public final EntityInsertionAdapter<FreshnessEntry> __insertionAdapterOfFreshnessEntry;

    /**
     * Ignoring insert adapter, used by insertHeader, insertIgnoreAll and insertIgnoreAndGetId.
     */
    public final EntityInsertionAdapter<FreshnessEntry> __insertionAdapterOfFreshnessEntry_1;

    /**
     * Compiled DELETE by id. Every acquire must be paired with a release, as deleteById does in
     * its finally.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Inserts one entry with the replacing adapter and returns the row id SQLite reports for the
     * written row. An entry whose id clashes with a stored row replaces that row instead of
     * throwing.
     */
    @Override
    public long insertAndReturnId(FreshnessEntry model) {
        // Both assertions run before beginTransaction, so a call from a disallowed context fails
        // before any transaction is opened.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The value of insertAndReturnId() is returned only after setTransactionSuccessful() has run. If it throws, setTransactionSuccessful() is skipped and
            // the exception leaves through the finally.
            long _result = __insertionAdapterOfFreshnessEntry.insertAndReturnId(model);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction() runs on every path, whether the insert succeeds or throws.
            __db.endTransaction();
        }
    }

    /**
     * Writes the whole list inside one transaction. If any row throws, endTransaction runs without
     * the success mark and none of the list's rows are kept. An empty list opens and commits a
     * transaction that writes nothing.
     */
    @Override
    public void insertAll(List<FreshnessEntry> model) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFreshnessEntry.insert(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Builds the SQL at call time, because the number of IN placeholders depends on the size of
     * the list.
     */
    @Override
    public void deleteByIds(List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("            DELETE FROM transaction_freshness_header ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            WHERE id IN (");
        // Example: ids [4, 9] produce WHERE id IN (?,?); the loop below then binds 4 at index 1
        // and 9 at index 2. An empty list produces IN () with no bindings, and no row is deleted.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("            ");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before assertNotMainThread() and beginTransaction(). An error here leaves before the
        // try, so neither setTransactionSuccessful() nor endTransaction() runs.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element is bound as NULL. Since id = NULL is never true in SQL, that position
            // deletes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // From here the delete uses the same bracket as the other writes. All listed rows go
        // through one statement, so they are removed together or not at all.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row with the given id through the shared statement. An id with no row deletes
     * nothing and does not throw.
     */
    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement, and binding index 1 replaces any
        // value left from an earlier call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        _stmt.bindLong(1, id);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Both endTransaction() and the release below run even when the delete throws.
            __db.endTransaction();
            // Release the shared statement so it can be acquired again
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Reads every row into a new list, in whatever order SQLite returns them, since there is no
     * ORDER BY. An empty table gives an empty list, never null.
     */
    @Override
    public List<FreshnessEntry> getAll() {
        final String _sql = "SELECT * FROM transaction_freshness_header";
        // Takes a pooled query object for 0 arguments. It must be released in the finally so the
        // pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the cursor is used as returned. No cancellation signal is passed.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Each column position is computed once here, before the row loop, and reused for
            // every row.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfInventoryAreaId = r1.v.w0.a.e(_cursor, "inventory_area_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfInventoryCutoffCycleId = r1.v.w0.a.e(_cursor, "inventory_cutoff_cycle_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            // getCount() sizes the list to the number of result rows before any row is read.
            final List<FreshnessEntry> _result = new ArrayList<FreshnessEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FreshnessEntry _item;
                final long _tmpId;
                // Primitive columns are read without an isNull check, so they cannot come back as
                // null in the entry.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTransactionCode;
                // Text columns test isNull first, so a stored NULL reaches the entry as null.
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                final String _tmpTransactionDate;
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpInventoryAreaId;
                _tmpInventoryAreaId = _cursor.getLong(_cursorIndexOfInventoryAreaId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final long _tmpInventoryCutoffCycleId;
                _tmpInventoryCutoffCycleId = _cursor.getLong(_cursorIndexOfInventoryCutoffCycleId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                // The coordinates use boxed Double so NULL survives the round trip: a row stored
                // with no start latitude comes back with a null start latitude, not 0.0.
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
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
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                // The constructor is positional and follows the table's column order. Adding or
                // moving a field means changing this call in every read method of the class.
                _item = new FreshnessEntry(_tmpId,_tmpTransactionCode,_tmpTransactionDate,_tmpUserId,_tmpInventoryAreaId,_tmpStoreId,_tmpInventoryCutoffCycleId,_tmpCycleId,_tmpStartLocation,_tmpEndLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpStatus,_tmpModifiedDate,_tmpCreatedDate,_tmpModifiedBy,_tmpVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before release() is called on the query object. Both happen even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only rows whose status is 2 or 6, and GROUP BY header.id yields one output row per
     * distinct id.
     */
    @Override
    public List<FreshnessEntry> getAllPending() {
        // Example: four rows with statuses 1, 2, 6 and 7 give a two-element list holding the rows
        // with status 2 and 6. With no ORDER BY, the list order is not fixed.
        final String _sql = "\n" +
                "            SELECT *\n" +
                "            FROM transaction_freshness_header header\n" +
                "            WHERE header.status IN (2, 6)\n" +
                "            GROUP BY header.id \n" +
                "            ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Same column mapping as getAll, because SELECT * under GROUP BY still returns every
            // column of the table.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfInventoryAreaId = r1.v.w0.a.e(_cursor, "inventory_area_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfInventoryCutoffCycleId = r1.v.w0.a.e(_cursor, "inventory_cutoff_cycle_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            // Rows that share an id have already been merged into one by GROUP BY, so the capacity
            // counts distinct ids.
            final List<FreshnessEntry> _result = new ArrayList<FreshnessEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FreshnessEntry _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                final String _tmpTransactionDate;
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpInventoryAreaId;
                _tmpInventoryAreaId = _cursor.getLong(_cursorIndexOfInventoryAreaId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final long _tmpInventoryCutoffCycleId;
                _tmpInventoryCutoffCycleId = _cursor.getLong(_cursorIndexOfInventoryCutoffCycleId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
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
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item = new FreshnessEntry(_tmpId,_tmpTransactionCode,_tmpTransactionDate,_tmpUserId,_tmpInventoryAreaId,_tmpStoreId,_tmpInventoryCutoffCycleId,_tmpCycleId,_tmpStartLocation,_tmpEndLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpStatus,_tmpModifiedDate,_tmpCreatedDate,_tmpModifiedBy,_tmpVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Matches rows on inventory_cutoff_cycle_id and store_id and returns the first one the cursor
     * yields, or null when none match. With several matches and no ORDER BY, which row is returned
     * is not fixed.
     */
    @Override
    public FreshnessEntry findByHeaderAndItem(long inventoryCutoffCycleId, long storeId) {
        final String _sql = "\n" +
                "            SELECT * FROM transaction_freshness_header \n" +
                "            WHERE inventory_cutoff_cycle_id = ? \n" +
                "            AND store_id = ?\n" +
                "            ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Index 1 is the cycle id and index 2 the store id, following the order of the WHERE
        // clause.
        _statement.bindLong(1, inventoryCutoffCycleId);
        _statement.bindLong(2, storeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfInventoryAreaId = r1.v.w0.a.e(_cursor, "inventory_area_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfInventoryCutoffCycleId = r1.v.w0.a.e(_cursor, "inventory_cutoff_cycle_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final FreshnessEntry _result;
            // moveToFirst() returns false on an empty result, and that is the only path to a null
            // return.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                final String _tmpTransactionDate;
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpInventoryAreaId;
                _tmpInventoryAreaId = _cursor.getLong(_cursorIndexOfInventoryAreaId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final long _tmpInventoryCutoffCycleId;
                _tmpInventoryCutoffCycleId = _cursor.getLong(_cursorIndexOfInventoryCutoffCycleId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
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
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result = new FreshnessEntry(_tmpId,_tmpTransactionCode,_tmpTransactionDate,_tmpUserId,_tmpInventoryAreaId,_tmpStoreId,_tmpInventoryCutoffCycleId,_tmpCycleId,_tmpStartLocation,_tmpEndLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpStatus,_tmpModifiedDate,_tmpCreatedDate,_tmpModifiedBy,_tmpVersion);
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
     * Adds inventory_area_id as a third condition to the cycle-and-store lookup; cutoffHeaderId is
     * compared against inventory_cutoff_cycle_id.
     */
    @Override
    public FreshnessEntry findByKeys(long inventoryAreaId, long cutoffHeaderId, long storeId) {
        final String _sql = "\n" +
                "            SELECT * FROM transaction_freshness_header \n" +
                "            WHERE inventory_area_id = ? \n" +
                "            AND inventory_cutoff_cycle_id = ? \n" +
                "            AND store_id = ?\n" +
                "            ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Example: findByKeys(3, 10, 5) binds 3, 10 and 5 in that order and matches only a row
        // with area 3, cycle 10 and store 5.
        _statement.bindLong(1, inventoryAreaId);
        _statement.bindLong(2, cutoffHeaderId);
        _statement.bindLong(3, storeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfInventoryAreaId = r1.v.w0.a.e(_cursor, "inventory_area_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfInventoryCutoffCycleId = r1.v.w0.a.e(_cursor, "inventory_cutoff_cycle_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final FreshnessEntry _result;
            // Only the first row is mapped. Any further matches stay unread and are discarded when
            // the cursor is closed.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                final String _tmpTransactionDate;
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpInventoryAreaId;
                _tmpInventoryAreaId = _cursor.getLong(_cursorIndexOfInventoryAreaId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final long _tmpInventoryCutoffCycleId;
                _tmpInventoryCutoffCycleId = _cursor.getLong(_cursorIndexOfInventoryCutoffCycleId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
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
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result = new FreshnessEntry(_tmpId,_tmpTransactionCode,_tmpTransactionDate,_tmpUserId,_tmpInventoryAreaId,_tmpStoreId,_tmpInventoryCutoffCycleId,_tmpCycleId,_tmpStartLocation,_tmpEndLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpStatus,_tmpModifiedDate,_tmpCreatedDate,_tmpModifiedBy,_tmpVersion);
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
     * Looks up a single row by id and returns null when no row has it. The nullif rule of the
     * inserts does not apply here, so findById(0) finds only a row actually stored with id 0.
     */
    @Override
    public FreshnessEntry findById(long id) {
        final String _sql = "\n" +
                "            SELECT * \n" +
                "            FROM transaction_freshness_header \n" +
                "            WHERE id = ? \n" +
                "            ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound as a plain long, so every value, including 0 and negatives, is compared
        // as given.
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfInventoryAreaId = r1.v.w0.a.e(_cursor, "inventory_area_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfInventoryCutoffCycleId = r1.v.w0.a.e(_cursor, "inventory_cutoff_cycle_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final FreshnessEntry _result;
            // At most one row is mapped; if the table held duplicate ids, the others would be left
            // unread.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                final String _tmpTransactionDate;
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpInventoryAreaId;
                _tmpInventoryAreaId = _cursor.getLong(_cursorIndexOfInventoryAreaId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final long _tmpInventoryCutoffCycleId;
                _tmpInventoryCutoffCycleId = _cursor.getLong(_cursorIndexOfInventoryCutoffCycleId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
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
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result = new FreshnessEntry(_tmpId,_tmpTransactionCode,_tmpTransactionDate,_tmpUserId,_tmpInventoryAreaId,_tmpStoreId,_tmpInventoryCutoffCycleId,_tmpCycleId,_tmpStartLocation,_tmpEndLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpStatus,_tmpModifiedDate,_tmpCreatedDate,_tmpModifiedBy,_tmpVersion);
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
     * Returns only the ids of rows that match the cycle and store pair, without building whole
     * entries. The resulting List<Long> has the element type that deleteByIds accepts.
     */
    @Override
    public List<Long> getIdsInRange(long cutoffHeaderId, long storeId) {
        final String _sql = "\n" +
                "            SELECT id FROM transaction_freshness_header \n" +
                "            WHERE inventory_cutoff_cycle_id = ? \n" +
                "            AND store_id = ?\n" +
                "            ";
        // cutoffHeaderId is bound at index 1, matching inventory_cutoff_cycle_id, and storeId at
        // index 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, cutoffHeaderId);
        _statement.bindLong(2, storeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // The query selects one column, so position 0 is read directly. A NULL id becomes a
            // null element rather than being dropped, so the list length always equals the number
            // of matching rows.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows with status 2 or 6. COUNT(id) skips rows whose id is NULL, so such rows add
     * nothing.
     */
    @Override
    public int count() {
        final String _sql = "\n" +
                "        \n" +
                "        SELECT COUNT(id) \n" +
                "        FROM transaction_freshness_header\n" +
                "        WHERE status IN (2, 6)\n" +
                "        \n" +
                "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        // An aggregate query without GROUP BY returns exactly one row, so moveToFirst() succeeds
        // even on an empty table and the count reads 0. The else branch yields that same 0.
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

    /**
     * Returns the first row whose transaction_code equals the argument, or null when none match.
     */
    @Override
    public FreshnessEntry findByKey(String transactionCode) {
        final String _sql = "\n" +
                "            SELECT * \n" +
                "            FROM transaction_freshness_header \n" +
                "            WHERE transaction_code = ? \n" +
                "            ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null code is bound as NULL. transaction_code = NULL is never true, so findByKey(null)
        // returns null even when rows with a NULL code exist.
        if (transactionCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, transactionCode);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfTransactionDate = r1.v.w0.a.e(_cursor, "transaction_date");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfInventoryAreaId = r1.v.w0.a.e(_cursor, "inventory_area_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfInventoryCutoffCycleId = r1.v.w0.a.e(_cursor, "inventory_cutoff_cycle_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final FreshnessEntry _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                final String _tmpTransactionDate;
                if (_cursor.isNull(_cursorIndexOfTransactionDate)) {
                    _tmpTransactionDate = null;
                } else {
                    _tmpTransactionDate = _cursor.getString(_cursorIndexOfTransactionDate);
                }
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpInventoryAreaId;
                _tmpInventoryAreaId = _cursor.getLong(_cursorIndexOfInventoryAreaId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                final long _tmpInventoryCutoffCycleId;
                _tmpInventoryCutoffCycleId = _cursor.getLong(_cursorIndexOfInventoryCutoffCycleId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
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
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result = new FreshnessEntry(_tmpId,_tmpTransactionCode,_tmpTransactionDate,_tmpUserId,_tmpInventoryAreaId,_tmpStoreId,_tmpInventoryCutoffCycleId,_tmpCycleId,_tmpStartLocation,_tmpEndLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLatitude,_tmpEndLongitude,_tmpStatus,_tmpModifiedDate,_tmpCreatedDate,_tmpModifiedBy,_tmpVersion);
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
     * Runs the inherited upsert logic inside one transaction on __db.
     */
    @Override
    public void upsertHeaders(Context context, List<? extends FreshnessEntry> headers,
                              long userId, boolean isOnline) {
        // Everything super.upsertHeaders does runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if it
        // returns without throwing, and endTransaction() runs either way.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Writes made through __db inside the superclass join this transaction, because nested
            // beginTransaction calls commit only when the outermost one ends successfully. An
            // inner transaction that ends without success rolls back the whole upsert.
            super.upsertHeaders(context, headers, userId, isOnline);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the inherited status update logic inside one transaction on __db.
     */
    @Override
    public void updateHeaderStatuses(Context context, List<? extends FreshnessEntry> savedHeaders) {
        // Same bracket as upsertHeaders. Work done in super.updateHeaderStatuses is followed by
        // setTransactionSuccessful() only when it finishes normally.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // savedHeaders is passed through unchanged. The bracket only decides whether the
            // superclass's writes are kept together or discarded together.
            super.updateHeaderStatuses(context, savedHeaders);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns true when no row with a non-NULL id exists, and false otherwise; the status column
     * is not consulted. Example: an empty table gives COUNT(id) == 0 as 1, so the result is true;
     * three rows give 0, so the result is false.
     */
    @Override
    public boolean hasPending() {
        final String _sql = "SELECT COUNT(id) == 0 FROM transaction_freshness_header";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // SQLite returns the comparison as the integer 1 or 0, and it is turned into a
                // boolean here. The else branch is not reached, because an aggregate query always
                // returns one row.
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

    /**
     * Inserts with the ignoring adapter. An entry that conflicts with a stored row leaves that row
     * as it is, and the returned id is -1; otherwise the new row id is returned.
     */
    @Override
    public long insertHeader(FreshnessEntry model) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Unlike insertAndReturnId, this uses the ignoring adapter, so a conflict never
            // overwrites stored data.
            long _result = __insertionAdapterOfFreshnessEntry_1.insertAndReturnId(model);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes every header with the replacing adapter inside one transaction, so stored rows with
     * the same key are overwritten. The wildcard list type also accepts lists of FreshnessEntry
     * subclasses.
     */
    @Override
    public void saveAll(List<? extends FreshnessEntry> headers) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // A throw on any element ends the transaction without the success mark, so the headers
            // already written in this call are discarded too.
            __insertionAdapterOfFreshnessEntry.insert(headers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

  /**
   * Inserts the list with the ignoring adapter inside one transaction. Conflicting rows are
   * skipped one by one while the rest are inserted, and the batch commits unless something throws.
   */
  @Override
  public void insertIgnoreAll(final List<FreshnessEntry> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A skipped row does not throw, so one conflict does not stop the other items from being
      // written.
      __insertionAdapterOfFreshnessEntry_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same write as insertHeader: a skipped conflict returns -1, and otherwise the new row id is
   * returned.
   */
  @Override
  public long insertIgnoreAndGetId(final FreshnessEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFreshnessEntry_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same write as insertAndReturnId: a replacing insert that returns the row id of the written
   * row.
   */
  @Override
  public long insertAndGetId(final FreshnessEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFreshnessEntry.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update helper, which rewrites every column of the row whose id matches the item's id.
   */
  @Override
  public void bind(final FreshnessEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows changed, and that count is dropped here. An item whose
      // id is not stored changes nothing and raises no error, while a constraint failure throws
      // and the update is not committed.
      __updateAdapterOfFreshnessEntry.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching the item's id through the delete helper.
   */
  @Override
  public void deleteItem(final FreshnessEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle() is dropped, so deleting an entry that is no longer stored does
      // nothing and does not throw.
      __deletionAdapterOfFreshnessEntry.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
