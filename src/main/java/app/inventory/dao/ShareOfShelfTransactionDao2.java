/*
 * Reads and writes share-of-shelf detail rows through Room, reads share-of-shelf headers, copies
 * details to and from post-history tables, and returns filtered item lists, two of them as
 * LiveData. Each query with arguments binds them by position, so the order of binds must follow
 * the order of the ? marks in its SQL text. Every write runs inside a transaction on __db.
 * clearAll, resetTransactions, computeShare and generateDetails open an outer transaction, so the
 * transactions of the calls they make nest inside it and commit or roll back together. The insert
 * and update adapters and the shared statements are built once in the constructor and reused by
 * the methods.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.model2.ItemGroup;
import app.cache.model2.PeriodValue;

import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionDetails;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overrides the methods of ShareOfShelfTransactionDao. computeShare and generateDetails call the
 * superclass and only wrap that call in a transaction.
 */
public final class ShareOfShelfTransactionDao2 extends ShareOfShelfTransactionDao {
    /**
     * The database that every statement, cursor and transaction in this class uses; the nested
     * transactions opened by the compound methods all run on it.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Writes details with INSERT OR REPLACE, so a row that conflicts with an existing key replaces
     * it. Used by insertDetails, insertDetail, insertAndGetId and insertAll.
     */
    public final androidx.room.EntityInsertionAdapter<ShareOfShelfTransactionDetails> __replaceAdapterOfDetails;

    /**
     * Writes details with INSERT OR IGNORE, so a conflicting row is skipped and the stored row is
     * kept. Used by insertIgnoreAll and insertIgnoreAndGetId.
     */
    public final androidx.room.EntityInsertionAdapter<ShareOfShelfTransactionDetails> __insertIgnoreAdapterOfDetails;

    /**
     * Reusable DELETE of every detail of one header id; only deleteHeader acquires it.
     */
    public final androidx.room.SharedSQLiteStatement __deleteByHeaderStatement;

    /**
     * Reusable DELETE of the details whose live header has the given cycle and owner; only
     * deleteByCycleOwner acquires it.
     */
    public final androidx.room.SharedSQLiteStatement __deleteByCycleOwnerStatement;

    /**
     * Reusable INSERT ... SELECT that copies post-history details of a cycle and owner into the
     * live details table, keeping their ids. deleteHeaders acquires it.
     */
    public final androidx.room.SharedSQLiteStatement __copyFromPostHistoryStatement;

    /**
     * Reusable DELETE of post-history details whose post-history header matches a cycle and owner;
     * deletePostHistory acquires it.
     */
    public final androidx.room.SharedSQLiteStatement __deletePostHistoryStatement;

    /**
     * Reusable INSERT ... SELECT that copies live details of a cycle and owner into the
     * post-history details table, keeping their ids. deleteItemsByCycle acquires it.
     */
    public final androidx.room.SharedSQLiteStatement __copyToPostHistoryStatement;

  /**
   * Updates one detail row found by its id; used by bind.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionDetails> __updateAdapterOfShareOfShelfTransactionDetails;
  /**
   * Deletes one detail row found by its id; used by deleteItem.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionDetails> __deletionAdapterOfShareOfShelfTransactionDetails;

    /**
     * Builds every adapter and shared statement for the given database. The SQL comes from each
     * createQuery, and a shared statement is compiled only when it is first acquired, so no SQL
     * runs while this constructor executes.
     */
    public ShareOfShelfTransactionDao2(androidx.room.RoomDatabase database) {
        this.__db = database;
        this.__replaceAdapterOfDetails = new androidx.room.EntityInsertionAdapter<ShareOfShelfTransactionDetails>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted
                // without an explicit id and the database supplies one. A non-zero id targets that
                // exact row and replaces it on conflict.
                return "INSERT OR REPLACE INTO `transaction_share_of_shelf_details` (`id`,`header_id`,`item_id`,`facing`,`quantity`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    ShareOfShelfTransactionDetails value) {
                // Bind positions 1 to 5 follow the column list in createQuery. Reordering one
                // without the other would store values in the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHeaderId());
                stmt.bindLong(3, value.getItemId());
                stmt.bindLong(4, value.getFacing());
                // quantity is a boxed Double that may be null. It is bound as SQL NULL, because
                // unboxing a null would throw, and the IS NULL filters in the queries below rely
                // on finding such rows.
                if (value.getQuantity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getQuantity());
                }
            }
        };
        this.__insertIgnoreAdapterOfDetails = new androidx.room.EntityInsertionAdapter<ShareOfShelfTransactionDetails>(database) {
            @Override
            public String createQuery() {
                // Uses the same column list and nullif handling as the replace adapter, but a row
                // that conflicts with an existing key is skipped instead of replacing the stored
                // one.
                return "INSERT OR IGNORE INTO `transaction_share_of_shelf_details` (`id`,`header_id`,`item_id`,`facing`,`quantity`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    ShareOfShelfTransactionDetails value) {
                // The binding mirrors the replace adapter exactly, so both adapters write the same
                // values for the same entity.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHeaderId());
                stmt.bindLong(3, value.getItemId());
                stmt.bindLong(4, value.getFacing());
                if (value.getQuantity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getQuantity());
                }
            }
        };
        // Unused locks created by the generated code
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deleteByHeaderStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM transaction_share_of_shelf_details WHERE header_id = ?";
                return _query;
            }
        };
        this.__deleteByCycleOwnerStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery collects header ids by cycle and owner. A NULL cycle argument
                // matches no header, because cycle_id = NULL is never true in SQL, so nothing is
                // deleted.
                String _query = "DELETE FROM transaction_share_of_shelf_details WHERE header_id IN (SELECT id FROM transaction_share_of_shelf_header WHERE cycle_id = ? AND owner_id = ?)";
                return _query;
            }
        };
        this.__copyFromPostHistoryStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Copies rows with their original id and header_id. The join to the post-history
                // header table limits the copy to the given cycle and owner. Plain INSERT has no
                // OR clause, so a unique-key conflict on a copied row aborts the statement.
                String _query = "INSERT INTO transaction_share_of_shelf_details (id, header_id, item_id, facing, quantity) SELECT tsosdph.id, tsosdph.header_id, tsosdph.item_id, tsosdph.facing, tsosdph.quantity FROM transaction_share_of_shelf_detail_post_histories tsosdph JOIN transaction_share_of_shelf_header_post_histories tsoshph ON tsosdph.header_id = tsoshph.id WHERE tsoshph.cycle_id = ? AND tsoshph.owner_id = ?";
                return _query;
            }
        };
        this.__deletePostHistoryStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same filter as the live delete by cycle and owner, applied to the post-history
                // detail and header tables instead.
                String _query = "DELETE FROM transaction_share_of_shelf_detail_post_histories WHERE header_id IN (SELECT id FROM transaction_share_of_shelf_header_post_histories WHERE cycle_id = ? AND owner_id = ?)";
                return _query;
            }
        };
        this.__copyToPostHistoryStatement = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Counterpart of the copy-back statement: the same columns in the same order, read
                // from live details joined to live headers and written into post-history details.
                String _query = "INSERT INTO transaction_share_of_shelf_detail_post_histories (id, header_id, item_id, facing, quantity) SELECT tsosd.id, tsosd.header_id, tsosd.item_id, tsosd.facing, tsosd.quantity FROM transaction_share_of_shelf_details tsosd JOIN transaction_share_of_shelf_header tsosh ON tsosd.header_id = tsosh.id WHERE tsosh.cycle_id = ? AND tsosh.owner_id = ?";
                return _query;
            }
        };
    // Update adapter used by bind. UPDATE OR ABORT undoes this statement's changes and raises an
    // error on a constraint conflict.
    this.__updateAdapterOfShareOfShelfTransactionDetails = new androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionDetails>(database) {
      @Override
      public String createQuery() {
        // The id is written as a value at position 1 and also used as the key at position 6, so
        // the row keeps its id. An entity whose id is not stored updates nothing.
        return "UPDATE OR ABORT `transaction_share_of_shelf_details` SET `id` = ?,`header_id` = ?,`item_id` = ?,`facing` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    ShareOfShelfTransactionDetails value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHeaderId());
                stmt.bindLong(3, value.getItemId());
                stmt.bindLong(4, value.getFacing());
                if (value.getQuantity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getQuantity());
                }
        // Position 6 is the WHERE id and must be bound after the five SET values.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__deletionAdapterOfShareOfShelfTransactionDetails = new androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionDetails>(database) {
      @Override
      public String createQuery() {
        // Only the id is read from the entity, so its other fields do not affect which row is
        // deleted.
        return "DELETE FROM `transaction_share_of_shelf_details` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt,
                    ShareOfShelfTransactionDetails value) {
        stmt.bindLong(1, value.getId());
      }
    };
    }

    /**
     * Returns the details of one header that have a quantity, sorted by ascending id. Rows whose
     * quantity is NULL are excluded by the SQL. An unknown header gives an empty list, not null.
     */
    @Override
    public List<ShareOfShelfTransactionDetails> findDetailsByHeaderId(long headerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_details WHERE header_id = ? AND quantity IS NOT NULL ORDER BY id ASC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        // Room throws here if a suspending transaction is in progress on this thread, so this
        // blocking query must not be called from inside one.
        this.__db.assertNotSuspendingTransaction();
        // The query runs without a cancellation signal and without copying the cursor into memory.
        // This is why the cursor must stay open while reading and be closed in finally.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfFacing = r1.v.w0.a.e(_cursor, "facing");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            // The list is sized from the cursor count; an empty result gives an empty list.
            final List<ShareOfShelfTransactionDetails> _result = new ArrayList<ShareOfShelfTransactionDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShareOfShelfTransactionDetails _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final long _tmpFacing;
                _tmpFacing = _cursor.getLong(_cursorIndexOfFacing);
                final Double _tmpQuantity;
                // isNull is checked first because the primitive getter cannot represent NULL.
                // Skipping the check would turn a missing quantity into a number.
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _tmpQuantity = null;
                } else {
                    _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                }
                _item = new ShareOfShelfTransactionDetails(_tmpId,_tmpHeaderId,_tmpItemId,_tmpFacing,_tmpQuantity);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns both even if
            // reading throws. The statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the superclass computation inside one transaction, so the queries and writes it makes
     * through this DAO see one state and commit together. If it throws, setTransactionSuccessful
     * is skipped and endTransaction rolls the work back. assertNotMainThread throws on the main
     * thread unless Room is configured to allow main-thread queries.
     */
    @Override
    public Double computeShare(long headerId, long itemId, int facing,
            Long cycleId) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            Double _result = super.computeShare(headerId,itemId,facing,cycleId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the owner's header from the most recent earlier cycle. A cycle qualifies when its
     * start_date is strictly before that of cycleId and it has status = 1 and for_sos = 1, and
     * ORDER BY start_date DESC LIMIT 1 picks the latest one. Example: cycles with start dates 10,
     * 20 and 30, cycleId is the one at 30, and the owner has headers at 10 and 20, so the header
     * at 20 is returned. A null cycleId, or one with no cycles row, makes the inner start_date
     * NULL, so the method returns null.
     */
    @Override
    public ShareOfShelfTransactionHeader findHeaderByIdAndCycle(long ownerId,
            Long cycleId) {
        final String _sql = "SELECT a.*\n        FROM transaction_share_of_shelf_header a\n        JOIN cycles b ON a.cycle_id = b.id\n        WHERE owner_id = ?\n        AND cycle_id IN (\n            SELECT id FROM cycles WHERE start_date < (\n                SELECT start_date FROM cycles WHERE id = ?\n            ) AND status = 1 AND for_sos = 1\n        )\n        ORDER BY b.start_date DESC \n        LIMIT 1 ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // A null cycleId is bound as SQL NULL rather than unboxed, which would throw.
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
            final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
            final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
            final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfUpdatedBy = r1.v.w0.a.e(_cursor, "updated_by");
            final int _cursorIndexOfMessageRead = r1.v.w0.a.e(_cursor, "message_read");
            final int _cursorIndexOfMessageReadDatetime = r1.v.w0.a.e(_cursor, "message_read_datetime");
            final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
            final ShareOfShelfTransactionHeader _result;
            // Only the first row is read, and LIMIT 1 allows at most one. No row gives null.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final long _tmpOwnerId;
                _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                final String _tmpDeviceModifiedBy;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
                    _tmpDeviceModifiedBy = null;
                } else {
                    _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
                }
                final String _tmpDeviceModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
                    _tmpDeviceModifiedDatetime = null;
                } else {
                    _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
                }
                final String _tmpDeviceCreatedDatetime;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
                    _tmpDeviceCreatedDatetime = null;
                } else {
                    _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
                }
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                final long _tmpModuleId;
                _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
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
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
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
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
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
                final String _tmpUpdatedBy;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                    _tmpUpdatedBy = null;
                } else {
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                }
                final Integer _tmpMessageRead;
                if (_cursor.isNull(_cursorIndexOfMessageRead)) {
                    _tmpMessageRead = null;
                } else {
                    _tmpMessageRead = _cursor.getInt(_cursorIndexOfMessageRead);
                }
                final String _tmpMessageReadDatetime;
                if (_cursor.isNull(_cursorIndexOfMessageReadDatetime)) {
                    _tmpMessageReadDatetime = null;
                } else {
                    _tmpMessageReadDatetime = _cursor.getString(_cursorIndexOfMessageReadDatetime);
                }
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                // The constructor arguments are positional, so their order must match the entity's
                // constructor exactly. Adding a header column means updating both the cursor
                // lookups above and this call, and the same mapping in findHeaderById.
                _result = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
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
     * Returns the quantity stored for one header, item and facing. Without ORDER BY, SQLite
     * decides which row comes first if several match. No matching row and a row with a NULL
     * quantity both return null, so the result alone cannot tell them apart.
     */
    @Override
    public Double calculateShare(long headerId, long itemId, int facing) {
        final String _sql = "SELECT quantity FROM transaction_share_of_shelf_details WHERE header_id = ? AND item_id = ? AND facing = ? ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, itemId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, facing);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final Double _result;
            if (_cursor.moveToFirst()) {
                final Double _tmp;
                // The single selected column is read by position 0, not by name.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getDouble(0);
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
     * Lists the distinct item ids of a header and tags each row with the header id passed in.
     * isOwned chooses the first filter: 0 filters on category_id by catId, 1 filters on brand_id
     * by brandId, and -1 in the chosen id selects items whose id there is 0 or NULL. Any other
     * isOwned leaves the outer CASE without a match, so it yields NULL and every row is dropped.
     * Rows are ordered by item sequence and long name; with the LEFT JOIN, a detail without an
     * item row has NULL values there, and SQLite sorts NULLs first.
     */
    @Override
    public List<ItemGroup> findItemGroups(long headerId, long catId, long brandId, int isOwned,
            int searchId) {
        // searchId picks the second filter: 1 keeps rows with a quantity, 2 keeps rows without
        // one, 5 and 6 keep items with is_owned 1 or 0, and any other value, such as 3, keeps
        // every row. 4 keeps rows with a negative quantity, rows with more decimals than the
        // settings allow, and items that the grouped subquery reports with a NULL quantity.
        // Example: SOS_ALLOW_DECIMAL is 0 and quantity is 2.5, so ROUND gives 3.0 and the row is
        // flagged. Both settings rows need status 1, or that branch adds nothing.
        final String _sql = "SELECT\n" + 
                "               ? as headerId,\n" + 
                "               a.item_id as itemId\n" + 
                "            FROM\n" + 
                "               transaction_share_of_shelf_details a\n" + 
                "               LEFT JOIN inventory_items b \n" + 
                "                  ON a.item_id = b.id\n" + 
                "            WHERE\n" + 
                "               a.header_id = ?\n" + 
                "               AND CASE ? \n" + 
                "                 WHEN 0 THEN\n" + 
                "                        CASE ?\n" + 
                "                            WHEN -1 THEN b.category_id = 0 OR b.category_id IS NULL\n" + 
                "                           ELSE b.category_id = ?\n" + 
                "                       END\n" + 
                "                  WHEN 1 THEN\n" + 
                "                        CASE ?\n" + 
                "                            WHEN -1 THEN b.brand_id = 0 OR b.brand_id IS NULL\n" + 
                "                            ELSE b.brand_id = ?\n" + 
                "                        END\n" + 
                "                  END\n" + 
                "                AND CASE ? \n" + 
                "                 WHEN 1 THEN a.quantity IS NOT NULL\n" + 
                "                 WHEN 2 THEN a.quantity IS NULL\n" + 
                "                 WHEN 4 THEN a.id IN (\n" + 
                "                      SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                       JOIN transaction_share_of_shelf_header c ON c.id = a.header_id\n" + 
                "                       WHERE a.header_id = ? AND a.quantity < 0)\n" + 
                "                   OR a.id IN (\n" + 
                "                      SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                       JOIN transaction_share_of_shelf_header d ON d.id = a.header_id\n" + 
                "                       JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1\n" + 
                "                       JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1\n" + 
                "                       WHERE a.header_id = ?\n" + 
                "                      AND CASE b.VALUE\n" + 
                "                           WHEN 0 THEN quantity != ROUND(quantity, 0)\n" + 
                "                           ELSE quantity != ROUND(quantity, c.value)\n" + 
                "                       END)\n" + 
                "                  OR a.item_id IN (SELECT item_id FROM (\n" + 
                "                      SELECT * FROM (\n" + 
                "                           SELECT * FROM transaction_share_of_shelf_details\n" + 
                "                           WHERE header_id = ? ORDER BY quantity ASC\n" + 
                "                           ) GROUP BY item_id\n" + 
                "                       )\n" + 
                "                       WHERE quantity IS NULL\n" + 
                "                 )\n" + 
                "                      WHEN 5 THEN b.is_owned = 1\n" + 
                "                WHEN 6 THEN b.is_owned = 0 \n" + 
                "                 ELSE 1 = 1 END\n" + 
                "            GROUP BY a.item_id\n" +
                "ORDER BY b.sequence, b.long_name";
        // The 11 must equal the number of ? marks. They are bound in text order: header id for the
        // output column, header id for the WHERE, isOwned, catId twice, brandId twice, searchId,
        // then the header id for each of the three mode-4 subqueries.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 11);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, isOwned);
        _argIndex = 4;
        _statement.bindLong(_argIndex, catId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, catId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 7;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 8;
        _statement.bindLong(_argIndex, searchId);
        _argIndex = 9;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 10;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 11;
        _statement.bindLong(_argIndex, headerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by the aliases headerId and itemId given in the SELECT, so
            // renaming an alias in the SQL breaks this lookup.
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "headerId");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "itemId");
            final List<ItemGroup> _result = new ArrayList<ItemGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemGroup _item;
                final Long _tmpHeaderId;
                if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                    _tmpHeaderId = null;
                } else {
                    _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                }
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                _item = new ItemGroup(_tmpHeaderId,_tmpItemId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData of a header's item ids, filtered by brand, by a LIKE match on short name or
     * code, by a filter mode and by an optional serial code. The result has no ORDER BY, so its
     * order is up to SQLite. brandId -1 selects items with brand_id 0 or NULL. brandRawText is
     * used as the LIKE pattern exactly as given, so it needs its own % wildcards for a partial
     * match, and null makes both LIKE tests NULL, which drops every row.
     */
    @Override
    public LiveData<List<ItemGroup>> observeShareItems(long headerId, long brandId, int filterMode,
            String brandRawText, String serialPrefix) {
        // filterMode has the same cases as searchId in findItemGroups, but here the null-quantity
        // subquery sorts by quantity DESC before grouping. serialPrefix is compared with = against
        // serial_code, and a null value turns that test into 1 = 1.
        final String _sql = "SELECT\n" + 
                "               ? as headerId,\n" + 
                "               a.item_id as itemId\n" + 
                "            FROM\n" + 
                "               transaction_share_of_shelf_details a\n" + 
                "               LEFT JOIN inventory_items b \n" + 
                "                  ON a.item_id = b.id\n" + 
                "            WHERE\n" + 
                "               a.header_id = ?\n" + 
                "               AND CASE WHEN ? = -1\n" + 
                "              THEN b.brand_id = 0 OR b.brand_id IS NULL\n" + 
                "              ELSE b.brand_id = ? END\n" + 
                "              AND (b.short_name LIKE ? OR b.code LIKE ?)\n" + 
                "               AND CASE ? \n" + 
                "                WHEN 1 THEN a.quantity IS NOT NULL\n" + 
                "                WHEN 2 THEN a.quantity IS NULL\n" + 
                "                WHEN 4 THEN a.id IN (\n" + 
                "                     SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                      JOIN transaction_share_of_shelf_header c ON c.id = a.header_id\n" + 
                "                      WHERE a.header_id = ? AND a.quantity < 0)\n" + 
                "                  OR a.id IN (\n" + 
                "                     SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                      JOIN transaction_share_of_shelf_header d ON d.id = a.header_id\n" + 
                "                      JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1\n" + 
                "                      JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1\n" + 
                "                      WHERE a.header_id = ?\n" + 
                "                     AND CASE b.VALUE\n" + 
                "                          WHEN 0 THEN quantity != ROUND(quantity, 0)\n" + 
                "                          ELSE quantity != ROUND(quantity, c.value)\n" + 
                "                      END)\n" + 
                "                 OR a.item_id IN (SELECT item_id FROM (\n" + 
                "                     SELECT * FROM (\n" + 
                "                          SELECT * FROM transaction_share_of_shelf_details\n" + 
                "                          WHERE header_id = ? ORDER BY quantity DESC\n" + 
                "                          ) GROUP BY item_id\n" + 
                "                      )\n" + 
                "                      WHERE quantity IS NULL\n" + 
                "                )\n" + 
                "                     WHEN 5 THEN b.is_owned = 1\n" + 
                "               WHEN 6 THEN b.is_owned = 0 \n" + 
                "                ELSE 1 = 1 END \n" + 
                " AND CASE WHEN ? IS NULL\n" + 
                "   THEN 1 = 1\n" + 
                "   ELSE b.serial_code = ? END\n" + 
                "            GROUP BY a.item_id";
        // Twelve placeholders are bound in text order: header id twice, brandId twice, the text
        // pattern twice, filterMode, the header id for each of the three mode-4 subqueries, then
        // serialPrefix twice.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 12);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 5;
        // A null pattern is bound with bindNull, because bindString does not accept null.
        if (brandRawText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, brandRawText);
        }
        _argIndex = 6;
        if (brandRawText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, brandRawText);
        }
        _argIndex = 7;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 8;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 9;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 10;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 11;
        if (serialPrefix == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialPrefix);
        }
        _argIndex = 12;
        if (serialPrefix == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialPrefix);
        }
        // The LiveData reruns the callable whenever any listed table changes. settings is listed
        // because the mode-4 subquery reads the decimal settings. A table read by the SQL but
        // missing from this list would leave observers with stale data. false means the callable
        // runs outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_share_of_shelf_details",
            "inventory_items","transaction_share_of_shelf_header","settings"}, false, new Callable<List<ItemGroup>>() {
            @Override
            public List<ItemGroup> call() throws Exception {
                // The same bound statement is reused on every rerun, so it is not released after
                // each query.
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "headerId");
                    final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "itemId");
                    final List<ItemGroup> _result = new ArrayList<ItemGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ItemGroup _item;
                        final Long _tmpHeaderId;
                        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                            _tmpHeaderId = null;
                        } else {
                            _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                        }
                        final long _tmpItemId;
                        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                        _item = new ItemGroup(_tmpHeaderId,_tmpItemId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is released only when the callable is finalized, because the
            // LiveData may query again at any time until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same shape as observeShareItems, but the value passed as brandId is compared with the item's
     * category_id, where -1 selects category 0 or NULL. Results are sorted by category sequence,
     * item sequence and long name. category is LEFT JOINed only for that ordering, so items
     * without a category still appear, and their NULL sequence sorts first in SQLite.
     */
    @Override
    public LiveData<List<ItemGroup>> observeFacingItems(long headerId, long brandId, int filterMode,
            String brandRawText, String serialPrefix) {
        final String _sql = "SELECT\n" + 
                "    ? as headerId,\n" + 
                "    a.item_id as itemId\n" + 
                "FROM\n" + 
                "    transaction_share_of_shelf_details a\n" + 
                "         LEFT JOIN inventory_items b \n" + 
                "             ON a.item_id = b.id\n" + 
                "         LEFT JOIN category c \n" + 
                "              ON c.id = b.category_id\n" + 
                "WHERE\n" + 
                "    a.header_id = ? AND CASE WHEN ? = -1\n" + 
                "   THEN b.category_id = 0 OR b.category_id IS NULL\n" + 
                "   ELSE b.category_id = ? END\n" + 
                "            AND (b.short_name LIKE ? OR b.code LIKE ?)\n" + 
                "            AND CASE ? \n" + 
                "             WHEN 1 THEN a.quantity IS NOT NULL\n" + 
                "             WHEN 2 THEN a.quantity IS NULL\n" + 
                "             WHEN 4 THEN a.id IN (\n" + 
                "                  SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                   JOIN transaction_share_of_shelf_header c ON c.id = a.header_id\n" + 
                "                   WHERE a.header_id = ? AND a.quantity < 0)\n" + 
                "               OR a.id IN (\n" + 
                "                  SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                   JOIN transaction_share_of_shelf_header d ON d.id = a.header_id\n" + 
                "                   JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1\n" + 
                "                   JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1\n" + 
                "                   WHERE a.header_id = ?\n" + 
                "                  AND CASE b.VALUE\n" + 
                "                       WHEN 0 THEN quantity != ROUND(quantity, 0)\n" + 
                "                       ELSE quantity != ROUND(quantity, c.value)\n" + 
                "                   END)\n" + 
                "              OR a.item_id IN (SELECT item_id FROM (\n" + 
                "                  SELECT * FROM (\n" + 
                "                       SELECT * FROM transaction_share_of_shelf_details\n" + 
                "                       WHERE header_id = ? ORDER BY quantity DESC\n" + 
                "                       ) GROUP BY item_id\n" + 
                "                   )\n" + 
                "                   WHERE quantity IS NULL\n" + 
                "             )\n" + 
                "             WHEN 5 THEN b.is_owned = 1\n" + 
                "             WHEN 6 THEN b.is_owned = 0 \n" + 
                "              ELSE 1 = 1 END \n" + 
                " AND CASE WHEN ? IS NULL\n" + 
                "   THEN 1 = 1\n" + 
                "   ELSE b.serial_code = ? END\n" + 
                "            GROUP BY a.item_id\n" + 
                "ORDER BY c.sequence ASC, b.sequence ASC, b.long_name ASC ";
        // The bind order matches observeShareItems exactly; the SQL differs only in the filtered
        // column and the ORDER BY.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 12);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, brandId);
        _argIndex = 5;
        if (brandRawText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, brandRawText);
        }
        _argIndex = 6;
        if (brandRawText == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, brandRawText);
        }
        _argIndex = 7;
        _statement.bindLong(_argIndex, filterMode);
        _argIndex = 8;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 9;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 10;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 11;
        if (serialPrefix == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialPrefix);
        }
        _argIndex = 12;
        if (serialPrefix == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialPrefix);
        }
        // category is tracked in addition to the tables of observeShareItems, because its sequence
        // changes the order of the result.
        return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_share_of_shelf_details",
            "inventory_items","category","transaction_share_of_shelf_header","settings"}, false, new Callable<List<ItemGroup>>() {
            @Override
            public List<ItemGroup> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "headerId");
                    final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "itemId");
                    final List<ItemGroup> _result = new ArrayList<ItemGroup>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ItemGroup _item;
                        final Long _tmpHeaderId;
                        if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                            _tmpHeaderId = null;
                        } else {
                            _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                        }
                        final long _tmpItemId;
                        _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                        _item = new ItemGroup(_tmpHeaderId,_tmpItemId);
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

    /**
     * Returns one PeriodValue per detail of a header and item, ordered by facing ascending. Here
     * isOwned acts as a filter mode: 1 keeps rows with a quantity, 2 keeps rows without one, 4
     * keeps the same flagged set as in findItemGroups, and any other value, 5 and 6 included,
     * keeps every row.
     */
    @Override
    public List<PeriodValue> findItemSummaries(long headerId,
            long itemId, int isOwned) {
        final String _sql = "SELECT\n" + 
                "   a.id as id,\n" + 
                "            a.quantity,\n" + 
                "            a.facing\n" + 
                "FROM\n" + 
                "   transaction_share_of_shelf_details a\n" + 
                "WHERE\n" + 
                "   a.header_id = ?\n" + 
                "   AND a.item_id = ?\n" + 
                "   AND CASE ? \n" + 
                "    WHEN 1 THEN a.quantity IS NOT NULL\n" + 
                "    WHEN 2 THEN a.quantity IS NULL\n" + 
                "    WHEN 4 THEN a.id IN (\n" + 
                "         SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "          JOIN transaction_share_of_shelf_header c ON c.id = a.header_id\n" + 
                "          WHERE a.header_id = ? AND a.quantity < 0)\n" + 
                "      OR a.id IN (\n" + 
                "         SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "          JOIN transaction_share_of_shelf_header d ON d.id = a.header_id\n" + 
                "          JOIN settings b ON b.code = 'SOS_ALLOW_DECIMAL' AND b.status = 1\n" + 
                "          JOIN settings c ON c.code = 'SOS_DECIMAL_PLACE_NUM' AND c.status = 1\n" + 
                "          WHERE a.header_id = ?\n" + 
                "         AND CASE b.VALUE\n" + 
                "              WHEN 0 THEN quantity != ROUND(quantity, 0)\n" + 
                "              ELSE quantity != ROUND(quantity, c.value)\n" + 
                "          END)\n" + 
                "   OR a.item_id IN (SELECT item_id FROM (\n" + 
                "                      SELECT * FROM (\n" + 
                "                           SELECT * FROM transaction_share_of_shelf_details\n" + 
                "                           WHERE header_id = ? ORDER BY quantity ASC\n" + 
                "                           ) GROUP BY item_id\n" + 
                "                       )\n" + 
                "                       WHERE quantity IS NULL\n" + 
                "                 )\n" + 
                "         ELSE 1 = 1 END\n" + 
                "ORDER BY\n" + 
                "   a.facing ASC";
        // Six placeholders: header id, item id and mode, then the header id for each of the three
        // mode-4 subqueries.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, itemId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, isOwned);
        _argIndex = 4;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 5;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, headerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // id, quantity and facing are passed to the PeriodValue constructor in that order. The
            // local names differ from the SQL column names, so a change to either side has to be
            // made in this mapping.
            final int _cursorIndexOfPeriodId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfPeriodValue = r1.v.w0.a.e(_cursor, "quantity");
            final int _cursorIndexOfPeriodExpectedValue = r1.v.w0.a.e(_cursor, "facing");
            final List<PeriodValue> _result = new ArrayList<PeriodValue>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PeriodValue _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfPeriodId);
                final Double _tmpQuantity;
                if (_cursor.isNull(_cursorIndexOfPeriodValue)) {
                    _tmpQuantity = null;
                } else {
                    _tmpQuantity = _cursor.getDouble(_cursorIndexOfPeriodValue);
                }
                final long _tmpFacing;
                _tmpFacing = _cursor.getLong(_cursorIndexOfPeriodExpectedValue);
                _item = new PeriodValue(_tmpId,_tmpQuantity,_tmpFacing);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches one header by id with all 22 columns; an unknown id returns null. The mapping is
     * identical to findHeaderByIdAndCycle, so a schema change must be made in both.
     */
    @Override
    public ShareOfShelfTransactionHeader findHeaderById(long headerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
            final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
            final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
            final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfUpdatedBy = r1.v.w0.a.e(_cursor, "updated_by");
            final int _cursorIndexOfMessageRead = r1.v.w0.a.e(_cursor, "message_read");
            final int _cursorIndexOfMessageReadDatetime = r1.v.w0.a.e(_cursor, "message_read_datetime");
            final int _cursorIndexOfCreatedBy = r1.v.w0.a.e(_cursor, "created_by");
            final ShareOfShelfTransactionHeader _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                final long _tmpCycleId;
                _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                final long _tmpOwnerId;
                _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                final String _tmpDeviceModifiedBy;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
                    _tmpDeviceModifiedBy = null;
                } else {
                    _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
                }
                final String _tmpDeviceModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
                    _tmpDeviceModifiedDatetime = null;
                } else {
                    _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
                }
                final String _tmpDeviceCreatedDatetime;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
                    _tmpDeviceCreatedDatetime = null;
                } else {
                    _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
                }
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                final long _tmpModuleId;
                _tmpModuleId = _cursor.getLong(_cursorIndexOfModuleId);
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
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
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
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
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
                final String _tmpUpdatedBy;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                    _tmpUpdatedBy = null;
                } else {
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                }
                final Integer _tmpMessageRead;
                if (_cursor.isNull(_cursorIndexOfMessageRead)) {
                    _tmpMessageRead = null;
                } else {
                    _tmpMessageRead = _cursor.getInt(_cursorIndexOfMessageRead);
                }
                final String _tmpMessageReadDatetime;
                if (_cursor.isNull(_cursorIndexOfMessageReadDatetime)) {
                    _tmpMessageReadDatetime = null;
                } else {
                    _tmpMessageReadDatetime = _cursor.getString(_cursorIndexOfMessageReadDatetime);
                }
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _result = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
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
     * Checks whether the header has a detail for an item with the given serial code. The result is
     * read from the first row's item id, so it is true when a match exists and that id is
     * non-zero. GROUP BY collapses several details of the same item into one row.
     */
    @Override
    public boolean existsForHeader(long headerId, String serialCode) {
        final String _sql = "SELECT ii.id FROM inventory_items ii\n        JOIN transaction_share_of_shelf_details td\n           ON td.item_id = ii.id\n        JOIN transaction_share_of_shelf_header th\n           ON th.id = td.header_id\n        WHERE th.id = ? AND ii.serial_code = ? GROUP BY ii.id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        // A null serialCode is bound as NULL. ii.serial_code = NULL is never true, so the method
        // then returns false.
        if (serialCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serialCode);
        }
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

    /**
     * Runs three steps in one outer transaction, so they commit together or not at all. First it
     * deletes the live details of the cycle and owner. Then deleteHeaders copies that cycle and
     * owner's post-history details into the live table. Finally it deletes those post-history
     * details. History is cleared only after it has been read, and a failure in any step rolls
     * back all three.
     */
    @Override
    public void clearAll(Long cycleId, long ownerId) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            deleteByCycleOwner(cycleId, ownerId);
            deleteHeaders(cycleId, ownerId);
            deletePostHistory(cycleId, ownerId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reads the ITEM_STORE_UPLOAD setting as an int. A NULL value becomes 0 through COALESCE and a
     * missing row becomes 0 through the else branch, so both cases give 0. If several rows have
     * that code, the first one returned is used.
     */
    @Override
    public int getTransactionMode() {
        final String _sql = "SELECT\n" + 
                "   COALESCE(value, 0) \n" + 
                "FROM \n" + 
                "   settings\n" + 
                "WHERE code = 'ITEM_STORE_UPLOAD'";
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

    /**
     * Runs the shared copy statement, which inserts post-history details of the cycle and owner
     * into the live details table. The statement only inserts, so no row is removed by this
     * method.
     */
    @Override
    public void deleteHeaders(Long cycleId, long ownerId) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __copyFromPostHistoryStatement.acquire();
        int _argIndex = 1;
        // A null cycleId binds NULL, which matches no post-history header, so nothing is copied.
        if (cycleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, cycleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Hand the shared statement back for reuse
            __copyFromPostHistoryStatement.release(_stmt);
        }
    }

    /**
     * Sets quantity to 0 for the listed items of one header, and only on rows whose quantity is
     * NULL or an empty string. Rows that have a value keep it, and no row is deleted. The SQL is
     * built on each call with one placeholder per id, so a new statement is compiled every time.
     * Example: header 5 and items [7, 9] give '... header_id = ? AND item_id IN (?,?)AND ...',
     * bound to 5, 7 and 9.
     */
    @Override
    public void deleteDetailsByIds(long headerId, List<Long> itemIds) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE transaction_share_of_shelf_details SET quantity = 0 WHERE  header_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND item_id IN (");
        // A null list throws here before any SQL is built or run.
        final int _inputSize = itemIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")AND (quantity = '' OR quantity IS NULL)");
        final String _sql = _stringBuilder.toString();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headerId);
        _argIndex = 2;
        for (Long _item : itemIds) {
            // A null element binds NULL, which no item_id equals, so it matches nothing but keeps
            // the positions of later ids aligned.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long[] insertDetails(List<ShareOfShelfTransactionDetails> details) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Row ids come back in list order. If one insert fails, the whole batch rolls back
            // when the transaction ends.
            long[] _result = __replaceAdapterOfDetails.insertAndReturnIdsArray(details);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Wraps the superclass generation in a transaction, so all rows it writes through this DAO
     * commit together. An exception rolls them back. Otherwise the superclass's boolean is
     * returned unchanged.
     */
    @Override
    public boolean generateDetails(Context context, long ownerId, long cycleId,
            int filterIsOwnedId, boolean ignoreArchived) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            boolean _result = super.generateDetails(context,ownerId,cycleId,filterIsOwnedId,ignoreArchived);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every detail of every header, including those with a NULL quantity, in the order
     * SQLite returns them.
     */
    @Override
    public List<ShareOfShelfTransactionDetails> findAllDetails() {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_details";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfFacing = r1.v.w0.a.e(_cursor, "facing");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final List<ShareOfShelfTransactionDetails> _result = new ArrayList<ShareOfShelfTransactionDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShareOfShelfTransactionDetails _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final long _tmpFacing;
                _tmpFacing = _cursor.getLong(_cursorIndexOfFacing);
                final Double _tmpQuantity;
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _tmpQuantity = null;
                } else {
                    _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                }
                _item = new ShareOfShelfTransactionDetails(_tmpId,_tmpHeaderId,_tmpItemId,_tmpFacing,_tmpQuantity);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the detail with the given id, or null when none exists.
     */
    @Override
    public ShareOfShelfTransactionDetails findDetailById(long detailId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_details WHERE id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, detailId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfFacing = r1.v.w0.a.e(_cursor, "facing");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final ShareOfShelfTransactionDetails _result;
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpHeaderId;
                _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                final long _tmpFacing;
                _tmpFacing = _cursor.getLong(_cursorIndexOfFacing);
                final Double _tmpQuantity;
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _tmpQuantity = null;
                } else {
                    _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                }
                _result = new ShareOfShelfTransactionDetails(_tmpId,_tmpHeaderId,_tmpItemId,_tmpFacing,_tmpQuantity);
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
     * Runs the shared statement that copies live details of the cycle and owner into the
     * post-history details table. It only inserts, so the live rows stay. A null cycleId copies
     * nothing.
     */
    @Override
    public void deleteItemsByCycle(Long cycleId, long ownerId) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __copyToPostHistoryStatement.acquire();
        int _argIndex = 1;
        if (cycleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, cycleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __copyToPostHistoryStatement.release(_stmt);
        }
    }

    /**
     * Inserts each detail in one transaction, and a row that conflicts with an existing key is
     * skipped instead of failing the batch.
     */
    @Override
    public void insertIgnoreAll(List<ShareOfShelfTransactionDetails> detail) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertIgnoreAdapterOfDetails.insert(detail);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts or replaces one detail and returns its row id. An id of 0 gets an id from the
     * database through nullif in the adapter SQL.
     */
    @Override
    public long insertDetail(ShareOfShelfTransactionDetails detail) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            long _result = __replaceAdapterOfDetails.insertAndReturnId(detail);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every detail row of the header through the shared statement. The header row itself
     * is not touched by this SQL.
     */
    @Override
    public void deleteHeader(long headerId) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteByHeaderStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, headerId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The count of removed rows from executeUpdateDelete is discarded, so callers cannot
            // learn how many details were deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteByHeaderStatement.release(_stmt);
        }
    }

    /**
     * Deletes live details whose header belongs to the cycle and owner; the headers stay. A null
     * cycleId binds NULL and deletes nothing.
     */
    @Override
    public void deleteByCycleOwner(Long cycleId,
            long ownerId) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteByCycleOwnerStatement.acquire();
        int _argIndex = 1;
        if (cycleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, cycleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteByCycleOwnerStatement.release(_stmt);
        }
    }

    /**
     * Returns true when the header's first detail row has a non-zero value in its first column,
     * and false when there are no rows. SELECT * reads whole rows, but only the first column of
     * the first row is inspected.
     */
    @Override
    public boolean hasDetails(long headerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_details WHERE header_id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        this.__db.assertNotSuspendingTransaction();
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

    /**
     * In one outer transaction, empties post history for the cycle and owner, then copies the
     * current live details into it, so post history then holds just that snapshot. Swapping the
     * two calls would delete the rows that had just been copied.
     */
    @Override
    public void resetTransactions(Long cycleId, long ownerId) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            deletePostHistory(cycleId, ownerId);
            deleteItemsByCycle(cycleId, ownerId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Checks whether a detail of the header on this facing has a fractional quantity while that
     * facing's allow-decimal setting is 0. Example: setting 0 and quantity 3.5 give ROUND 4.0, so
     * the row matches. Facings 0, 1 and 2 pick the front, side and depth setting codes; any other
     * facing gives a NULL code, joins no setting and returns false. A non-zero setting makes the
     * CASE yield 0, so those rows never match. Column 0 is the bound header id, so a headerId of 0
     * also gives false.
     */
    @Override
    public boolean hasFacingRecorded(long headerId, int facing) {
        final String _sql = "SELECT\n" +
                "               ? as headerId,\n" +
                "               a.item_id as itemId\n" +
                "            FROM\n" +
                "               transaction_share_of_shelf_details a\n" +
                "               LEFT JOIN inventory_items b \n" +
                "                  ON a.item_id = b.id\n" +
                "            WHERE\n" +
                "               a.header_id = ?\n" +
                "               AND a.facing = ?" +
                "               AND  a.id IN (\n" +
                "                     SELECT a.id FROM transaction_share_of_shelf_details a \n" +
                "                      JOIN transaction_share_of_shelf_header d ON d.id = a.header_id\n" +
                "                      JOIN settings b ON b.code = CASE ?\n" + 
                "                                                 WHEN 0 THEN 'SOS_FRONT_ALLOW_DECIMAL'\n" + 
                "                                                 WHEN 1 THEN 'SOS_SIDE_ALLOW_DECIMAL'\n" + 
                "                                                 WHEN 2 THEN 'SOS_DEPTH_ALLOW_DECIMAL'\n" + 
                "                                              END \n" +
                "                      AND b.status = 1\n" +
                "                      WHERE a.header_id = ?\n" +
                "                      AND a.facing = ?\n" +
                "                      AND CASE b.VALUE\n" +
                "                           WHEN 0 THEN quantity != ROUND(quantity, 0)\n" +
                "                           ELSE 0\n" +
                "                       END)\n" +
                "GROUP BY\n" +
                "   a.item_id";
        // Six placeholders in text order: header id for the output column, header id and facing
        // for the outer WHERE, facing for the setting code, then header id and facing for the
        // subquery.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, facing);
        _argIndex = 4;
        _statement.bindLong(_argIndex, facing);
        _argIndex = 5;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 6;
        _statement.bindLong(_argIndex, facing);
        this.__db.assertNotSuspendingTransaction();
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

    /**
     * Returns true when the header has an item that the grouped subquery reports with a NULL
     * quantity, and the first column of the first joined row is non-zero. The subquery sorts
     * details by quantity descending and then groups them by item. SQLite takes the bare columns
     * of each group from one of its rows, so SQLite decides which row supplies the quantity.
     */
    @Override
    public boolean isFacingSet(long headerId) {
        final String _sql = "SELECT\n" +
                "               * FROM\n" +
                "               transaction_share_of_shelf_details a\n" +
                "               LEFT JOIN inventory_items b \n" +
                "                  ON a.item_id = b.id\n" +
                "            WHERE\n" +
                "               a.header_id = ?\n" +
                "       AND a.item_id IN (SELECT item_id FROM (\n" +
                "                      SELECT * FROM (\n" +
                "                           SELECT * FROM transaction_share_of_shelf_details\n" +
                "                           WHERE header_id = ? ORDER BY quantity DESC\n" +
                "                           ) GROUP BY item_id\n" +
                "                       )\n" +
                "           WHERE quantity IS NULL\n" +
                "     )" +
                "GROUP BY a.item_id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        this.__db.assertNotSuspendingTransaction();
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

    /**
     * Works like hasFacingRecorded, but when the allow-decimal setting is non-zero it also flags
     * quantities with more decimals than the facing's max-decimal setting. Both settings must
     * exist with status 1 for the inner joins to give a row. Example: allow 1, max 2 and quantity
     * 1.234 give ROUND 1.23, so the row matches and the result is true when headerId is not 0.
     */
    @Override
    public boolean hasFacing(long headerId, int facing) {
        final String _sql = "SELECT\n" + 
                "               ? as headerId,\n" + 
                "               a.item_id as itemId\n" + 
                "            FROM\n" + 
                "               transaction_share_of_shelf_details a\n" + 
                "               LEFT JOIN inventory_items b \n" + 
                "                  ON a.item_id = b.id\n" + 
                "            WHERE\n" + 
                "               a.header_id = ?\n" + 
                "               AND a.facing = ?" +
                "               AND  a.id IN (\n" + 
                "                     SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                      JOIN transaction_share_of_shelf_header d ON d.id = a.header_id\n" + 
                "                      JOIN settings b ON b.code = CASE ?\n" + 
                "                                                 WHEN 0 THEN 'SOS_FRONT_ALLOW_DECIMAL'\n" + 
                "                                                 WHEN 1 THEN 'SOS_SIDE_ALLOW_DECIMAL'\n" + 
                "                                                 WHEN 2 THEN 'SOS_DEPTH_ALLOW_DECIMAL'\n" + 
                "                                              END \n" +
                "                      AND b.status = 1\n" + 
                "                      JOIN settings c ON c.code = CASE ?\n" + 
                "                                                 WHEN 0 THEN 'SOS_FRONT_MAX_DECIMAL'\n" + 
                "                                                 WHEN 1 THEN 'SOS_SIDE_MAX_DECIMAL'\n" + 
                "                                                 WHEN 2 THEN 'SOS_DEPTH_MAX_DECIMAL'\n" + 
                "                                              END \n" +
                "                      AND c.status = 1\n" + 
                "                      WHERE a.header_id = ?\n" +
                "                      AND a.facing = ?\n" +
                "                      AND CASE b.VALUE\n" + 
                "                           WHEN 0 THEN quantity != ROUND(quantity, 0)\n" + 
                "                           ELSE quantity != ROUND(quantity, c.value)\n" + 
                "                       END)\n" +
                "GROUP BY\n" + 
                "   a.item_id";
        // Seven placeholders in text order: header id twice, facing for the outer WHERE, facing
        // for each of the two setting codes, then header id and facing for the subquery.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, facing);
        _argIndex = 4;
        _statement.bindLong(_argIndex, facing);
        _argIndex = 5;
        _statement.bindLong(_argIndex, facing);
        _argIndex = 6;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 7;
        _statement.bindLong(_argIndex, facing);
        this.__db.assertNotSuspendingTransaction();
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

    /**
     * Returns true when the header has at least one detail with a negative quantity. Column 0 is
     * the bound header id, so a headerId of 0 returns false even if such rows exist.
     */
    @Override
    public boolean isHeaderSent(long headerId) {
        final String _sql = "SELECT\n" + 
                "               ? as headerId,\n" + 
                "               a.item_id as itemId\n" + 
                "            FROM\n" + 
                "               transaction_share_of_shelf_details a\n" + 
                "               LEFT JOIN inventory_items b \n" + 
                "                  ON a.item_id = b.id\n" + 
                "            WHERE\n" + 
                "               a.header_id = ?\n" + 
                "               AND a.id IN (\n" + 
                "                  SELECT a.id FROM transaction_share_of_shelf_details a \n" + 
                "                   JOIN transaction_share_of_shelf_header c ON c.id = a.header_id\n" + 
                "                   WHERE a.header_id = ?\n" + 
                "                   AND a.quantity < 0)" +
                "GROUP BY\n" + 
                "   a.item_id";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, headerId);
        this.__db.assertNotSuspendingTransaction();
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

    /**
     * Deletes post-history details whose post-history header matches the cycle and owner; a null
     * cycleId deletes nothing. clearAll and resetTransactions call it inside their outer
     * transactions.
     */
    @Override
    public void deletePostHistory(Long cycleId, long ownerId) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deletePostHistoryStatement.acquire();
        int _argIndex = 1;
        if (cycleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, cycleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deletePostHistoryStatement.release(_stmt);
        }
    }

  /**
   * Inserts one detail unless it conflicts with an existing key. When the insert is skipped, -1 is
   * returned instead of the stored row's id.
   */
  @Override
  public long insertIgnoreAndGetId(final ShareOfShelfTransactionDetails item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertIgnoreAdapterOfDetails.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one detail and returns its row id, using the same adapter as insertDetail.
   */
  @Override
  public long insertAndGetId(final ShareOfShelfTransactionDetails item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __replaceAdapterOfDetails.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every item in one transaction; an empty list writes nothing.
   */
  @Override
  public void insertAll(final List<ShareOfShelfTransactionDetails> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __replaceAdapterOfDetails.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored detail that has the same id with all fields of item, inside a
   * transaction. If no row has that id, nothing changes and no error is raised.
   */
  @Override
  public void bind(final ShareOfShelfTransactionDetails item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfShareOfShelfTransactionDetails.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the detail whose id equals item's id. The other fields are ignored, and a missing id
   * deletes nothing.
   */
  @Override
  public void deleteItem(final ShareOfShelfTransactionDetails item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfShareOfShelfTransactionDetails.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
