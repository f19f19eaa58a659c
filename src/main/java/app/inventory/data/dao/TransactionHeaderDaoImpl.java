/*
 * Reads and writes transaction header rows in a Room database. Each read method binds its
 * arguments into a pooled RoomSQLiteQuery, runs it through DBUtil.query, reads at most the first
 * row, and then closes the cursor and releases the query in a finally block so the pool gets it
 * back even when reading throws. Each write method acquires one of the shared prepared statements
 * held in the fields, binds arguments, and executes it inside a database transaction that commits
 * only if execution returns normally, then releases the statement. processHeader and
 * processHeaders wrap the superclass logic in the same transaction so all of their work commits or
 * rolls back as one unit.
 */
package app.inventory.data.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inventory.model2.TransactionHeader;

/**
 * Room-backed implementation of TransactionHeaderDao; every method runs a Room thread or
 * transaction check before touching the database.
 */
public final class TransactionHeaderDaoImpl extends TransactionHeaderDao {
    /**
     * Database that every query and statement in this class runs against, and whose transactions
     * the write and process methods open and close.
     */
    public final RoomDatabase database;
    /**
     * Reusable prepared statement for updateOwner; each acquire must be matched by a release,
     * which the method does in its finally block.
     */
    public final SharedSQLiteStatement updateOwnerStatement;
    /**
     * Reusable prepared statement for insert, acquired and released once per call.
     */
    public final SharedSQLiteStatement insertStatement;
    /**
     * Reusable prepared statement for updateStatus, acquired and released once per call.
     */
    public final SharedSQLiteStatement updateStatusStatement;
    /**
     * Reusable prepared statement for updateStatusText, acquired and released once per call.
     */
    public final SharedSQLiteStatement updateStatusTextStatement;

    /**
     * Checks whether the store has an inventory cycle whose dates overlap the given freshness cycle.
     */
    @Override
    public boolean hasInventoryCycleForFreshness(long freshnessCycleId, long storeId, long forInventory) {
        // Inventory cycles are joined to the store's headers, and then to freshness headers with
        // the same store, cutoff cycle and area. The freshness cycle is LEFT JOINed, so a missing
        // or non-freshness cycle leaves its dates NULL. The CASE checks full overlap when both
        // dates exist and a one-sided bound when only one exists. Example: freshness days 1 to 10
        // against inventory days 5 to 20 gives 1 <= 20 and 10 >= 5, so the row matches. With no
        // dates the CASE yields NULL, the WHERE drops the row, and the method returns false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT inv_cycle.id FROM cycles inv_cycle JOIN transaction_headers header    ON header.cycle_id = inv_cycle.id    AND header.owner_id = ? JOIN transaction_freshness_header freshness_header    ON freshness_header.store_id = header.owner_id   AND freshness_header.inventory_cutoff_cycle_id = header.cycle_id   AND freshness_header.inventory_area_id = header.type_id LEFT JOIN cycles fresh_cycle    ON fresh_cycle.for_freshness = 1    AND fresh_cycle.id = ? WHERE inv_cycle.for_inventory = ? AND CASE    WHEN fresh_cycle.start_date IS NOT NULL AND fresh_cycle.end_date IS NOT NULL        THEN DATE(fresh_cycle.start_date) <= DATE(inv_cycle.end_date) AND DATE(fresh_cycle.end_date) >= DATE(inv_cycle.start_date)    WHEN fresh_cycle.start_date IS NOT NULL        THEN DATE(fresh_cycle.start_date) <= DATE(inv_cycle.end_date)    WHEN fresh_cycle.end_date IS NOT NULL        THEN DATE(fresh_cycle.end_date) >= DATE(inv_cycle.start_date) END",
                3);
        // Placeholders are bound in SQL order: the store id for header.owner_id first, then the
        // freshness cycle id, then the for_inventory flag, so this order must not differ from the
        // parameter order.
        query.bindLong(1, storeId);
        query.bindLong(2, freshnessCycleId);
        query.bindLong(3, forInventory);
        database.assertNotSuspendingTransaction();
        // The last two arguments mean the cursor is not copied into memory and no cancellation
        // signal is used.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The answer depends only on the first matching row: true when one exists and its
            // cycle id reads as nonzero, false when the query returns no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public TransactionHeader getTransactionHeader(long ownerId, long cycleId, long typeId) {
        // Selects by the combination of owner, cycle and type; if several rows share it, only the
        // first one the cursor returns is mapped.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND type_id = ?",
                3);
        // Bound in the same order as the WHERE clause: owner, then cycle, then type.
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        query.bindLong(3, typeId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        TransactionHeader header;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int typeIdIndex = r1.v.w0.a.e(cursor, "type_id");
            int referenceNumberIndex = r1.v.w0.a.e(cursor, "reference_number");
            int dateIndex = r1.v.w0.a.e(cursor, "date");
            int cycleIdIndex = r1.v.w0.a.e(cursor, "cycle_id");
            int ownerIdIndex = r1.v.w0.a.e(cursor, "owner_id");
            int deviceModifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
            int deviceModifiedDatetimeIndex = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int deviceCreatedDatetimeIndex = r1.v.w0.a.e(cursor, "device_created_datetime");
            int deviceVersionIndex = r1.v.w0.a.e(cursor, "device_version");
            int startLocationIndex = r1.v.w0.a.e(cursor, "start_location");
            int startLatitudeIndex = r1.v.w0.a.e(cursor, "start_latitude");
            int startLongitudeIndex = r1.v.w0.a.e(cursor, "start_longitude");
            int endLocationIndex = r1.v.w0.a.e(cursor, "end_location");
            int endLatitudeIndex = r1.v.w0.a.e(cursor, "end_latitude");
            int endLongitudeIndex = r1.v.w0.a.e(cursor, "end_longitude");
            int updatedByIndex = r1.v.w0.a.e(cursor, "updated_by");
            int messageReadIndex = r1.v.w0.a.e(cursor, "message_read");
            int messageReadDatetimeIndex = r1.v.w0.a.e(cursor, "message_read_datetime");
            int createdByIndex = r1.v.w0.a.e(cursor, "created_by");
            int inventoryTabIdIndex = r1.v.w0.a.e(cursor, "inventory_tab_id");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            // With no matching row the method returns null instead of an empty header, so callers
            // must handle null.
            if (cursor.moveToFirst()) {
                header = new TransactionHeader();
                // Nullable columns are checked with isNull and stored as boxed values, so a SQL
                // NULL becomes Java null and not a zero.
                header.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                header.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                header.setUserId(cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex)));
                // type_id, owner_id, device_version, version, module_id and status are read
                // straight into primitives with no isNull check, unlike the columns around them.
                header.setTypeId(cursor.getLong(typeIdIndex));
                header.setReferenceNumber(cursor.isNull(referenceNumberIndex) ? null : cursor.getString(referenceNumberIndex));
                header.setDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex));
                header.setCycleId(cursor.isNull(cycleIdIndex) ? null : Long.valueOf(cursor.getLong(cycleIdIndex)));
                header.setOwnerId(cursor.getLong(ownerIdIndex));
                header.setDeviceModifiedBy(cursor.isNull(deviceModifiedByIndex) ? null : cursor.getString(deviceModifiedByIndex));
                header.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeIndex) ? null : cursor.getString(deviceModifiedDatetimeIndex));
                header.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeIndex) ? null : cursor.getString(deviceCreatedDatetimeIndex));
                header.setDeviceVersion(cursor.getLong(deviceVersionIndex));
                header.setStartLocation(cursor.isNull(startLocationIndex) ? null : cursor.getString(startLocationIndex));
                header.setStartLatitude(cursor.isNull(startLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLatitudeIndex)));
                header.setStartLongitude(cursor.isNull(startLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLongitudeIndex)));
                header.setEndLocation(cursor.isNull(endLocationIndex) ? null : cursor.getString(endLocationIndex));
                header.setEndLatitude(cursor.isNull(endLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLatitudeIndex)));
                header.setEndLongitude(cursor.isNull(endLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLongitudeIndex)));
                header.setUpdatedBy(cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex));
                header.setMessageRead(cursor.isNull(messageReadIndex) ? null : Integer.valueOf(cursor.getInt(messageReadIndex)));
                header.setMessageReadDatetime(cursor.isNull(messageReadDatetimeIndex) ? null : cursor.getString(messageReadDatetimeIndex));
                header.setCreatedBy(cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex));
                header.setInventoryTabId(cursor.isNull(inventoryTabIdIndex) ? null : Long.valueOf(cursor.getLong(inventoryTabIdIndex)));
                header.setVersion(cursor.getLong(versionIndex));
                header.setModuleId(cursor.getInt(moduleIdIndex));
                header.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                header.setModifiedDatetime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                header.setStatus(cursor.getInt(statusIndex));
            } else {
                header = null;
            }
        } finally {
            // Closing and releasing happen in finally, so a failure while mapping still frees the
            // cursor and the pooled query.
            cursor.close();
            query.release();
        }
        return header;
    }

    @Override
    public boolean isReserved(long ownerId, long cycleId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM transaction_headers WHERE owner_id = ? AND cycle_id = ?", 2);
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public TransactionHeader getItemById(long id) {
        // Looks up a single header by its id; the row is mapped below column for column exactly as
        // in getTransactionHeader, so a column added to TransactionHeader must be mapped in both
        // methods.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        TransactionHeader header;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int transactionCodeIndex = r1.v.w0.a.e(cursor, "transaction_code");
            int userIdIndex = r1.v.w0.a.e(cursor, "user_id");
            int typeIdIndex = r1.v.w0.a.e(cursor, "type_id");
            int referenceNumberIndex = r1.v.w0.a.e(cursor, "reference_number");
            int dateIndex = r1.v.w0.a.e(cursor, "date");
            int cycleIdIndex = r1.v.w0.a.e(cursor, "cycle_id");
            int ownerIdIndex = r1.v.w0.a.e(cursor, "owner_id");
            int deviceModifiedByIndex = r1.v.w0.a.e(cursor, "device_modified_by");
            int deviceModifiedDatetimeIndex = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int deviceCreatedDatetimeIndex = r1.v.w0.a.e(cursor, "device_created_datetime");
            int deviceVersionIndex = r1.v.w0.a.e(cursor, "device_version");
            int startLocationIndex = r1.v.w0.a.e(cursor, "start_location");
            int startLatitudeIndex = r1.v.w0.a.e(cursor, "start_latitude");
            int startLongitudeIndex = r1.v.w0.a.e(cursor, "start_longitude");
            int endLocationIndex = r1.v.w0.a.e(cursor, "end_location");
            int endLatitudeIndex = r1.v.w0.a.e(cursor, "end_latitude");
            int endLongitudeIndex = r1.v.w0.a.e(cursor, "end_longitude");
            int updatedByIndex = r1.v.w0.a.e(cursor, "updated_by");
            int messageReadIndex = r1.v.w0.a.e(cursor, "message_read");
            int messageReadDatetimeIndex = r1.v.w0.a.e(cursor, "message_read_datetime");
            int createdByIndex = r1.v.w0.a.e(cursor, "created_by");
            int inventoryTabIdIndex = r1.v.w0.a.e(cursor, "inventory_tab_id");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            // No row for the id gives null.
            if (cursor.moveToFirst()) {
                header = new TransactionHeader();
                header.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                header.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                header.setUserId(cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex)));
                header.setTypeId(cursor.getLong(typeIdIndex));
                header.setReferenceNumber(cursor.isNull(referenceNumberIndex) ? null : cursor.getString(referenceNumberIndex));
                header.setDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex));
                header.setCycleId(cursor.isNull(cycleIdIndex) ? null : Long.valueOf(cursor.getLong(cycleIdIndex)));
                header.setOwnerId(cursor.getLong(ownerIdIndex));
                header.setDeviceModifiedBy(cursor.isNull(deviceModifiedByIndex) ? null : cursor.getString(deviceModifiedByIndex));
                header.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeIndex) ? null : cursor.getString(deviceModifiedDatetimeIndex));
                header.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeIndex) ? null : cursor.getString(deviceCreatedDatetimeIndex));
                header.setDeviceVersion(cursor.getLong(deviceVersionIndex));
                header.setStartLocation(cursor.isNull(startLocationIndex) ? null : cursor.getString(startLocationIndex));
                header.setStartLatitude(cursor.isNull(startLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLatitudeIndex)));
                header.setStartLongitude(cursor.isNull(startLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLongitudeIndex)));
                header.setEndLocation(cursor.isNull(endLocationIndex) ? null : cursor.getString(endLocationIndex));
                header.setEndLatitude(cursor.isNull(endLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLatitudeIndex)));
                header.setEndLongitude(cursor.isNull(endLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLongitudeIndex)));
                header.setUpdatedBy(cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex));
                header.setMessageRead(cursor.isNull(messageReadIndex) ? null : Integer.valueOf(cursor.getInt(messageReadIndex)));
                header.setMessageReadDatetime(cursor.isNull(messageReadDatetimeIndex) ? null : cursor.getString(messageReadDatetimeIndex));
                header.setCreatedBy(cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex));
                header.setInventoryTabId(cursor.isNull(inventoryTabIdIndex) ? null : Long.valueOf(cursor.getLong(inventoryTabIdIndex)));
                header.setVersion(cursor.getLong(versionIndex));
                header.setModuleId(cursor.getInt(moduleIdIndex));
                header.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                header.setModifiedDatetime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                header.setStatus(cursor.getInt(statusIndex));
            } else {
                header = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return header;
    }

    @Override
    public void updateOwner(Long newStoreId, long cycleId) {
        // The bound values follow the statement's placeholder order: the new owner first, then the
        // cycle id.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateOwnerStatement.acquire();
        // A null store id is bound as SQL NULL, so the update can clear the owner column instead
        // of failing on unboxing.
        if (newStoreId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, newStoreId);
        }
        statement.bindLong(2, cycleId);
        // The update is only allowed off the main thread, and it runs inside its own transaction.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Marked successful only after the update returns; if it throws, endTransaction rolls
            // the change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement is released after the transaction ends so the shared instance can be
            // reused by the next call.
            updateOwnerStatement.release(statement);
        }
    }

    @Override
    public Integer getStatus(long cycleId) {
        // Counts distinct owner and cycle pairs for the cycle, which is the number of distinct
        // owners with headers in it. Example: headers for cycle 7 owned by 1, 1 and 2 form the
        // groups (1,7) and (2,7), so the result is 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT id FROM transaction_headers WHERE cycle_id = ? GROUP BY owner_id, cycle_id)",
                1);
        query.bindLong(1, cycleId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // COUNT returns one row even when nothing matches, so a cycle with no headers yields
            // 0.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void processHeaders(Context context) {
        // The superclass work runs inside one transaction. If it throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back everything it wrote.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.processHeaders(context);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int getCount() {
        // Counts headers whose status is 2 or 6, plus those with status 9, 10 or 11 only when
        // message_read is 1. Example: rows with status 2, status 9 unread and status 10 read give
        // a count of 2. COUNT(id) skips rows whose id is NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM transaction_headers WHERE (status = 2 OR status = 6 OR (status IN (9, 10, 11) AND message_read = 1))",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // An aggregate always yields a row; the 0 fallback only covers a cursor with no rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void processHeader(Context context, Long firstId, long secondId) {
        // Same transaction wrapping as processHeaders: the superclass logic for this pair of ids
        // commits only if it completes without throwing.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.processHeader(context, firstId, secondId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String getName(long id) {
        // The LEFT JOIN keeps the header row even when its cycle is missing, so the description
        // comes back NULL and the method returns null. An unknown header id returns no row and
        // also gives null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT b.description FROM transaction_headers a LEFT JOIN cycles b ON a.cycle_id = b.id WHERE a.id = ?",
                1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(long firstValue, long secondValue) {
        // The two values are bound to the insert statement's first and second placeholders in that
        // order.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = insertStatement.acquire();
        statement.bindLong(1, firstValue);
        statement.bindLong(2, secondValue);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // executeInsert returns the new row id, which this method discards.
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            insertStatement.release(statement);
        }
    }

    @Override
    public Long getCycleByHeader(long id) {
        // Returns null both when no header has this id and when the header's cycle_id is NULL, so
        // callers cannot tell these two cases apart.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cycle_id FROM transaction_headers WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateStatus(int status, long firstId, Long secondId) {
        // Placeholders are bound as status first, then firstId, then secondId.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateStatusStatement.acquire();
        statement.bindLong(1, status);
        statement.bindLong(2, firstId);
        // A null secondId is bound as SQL NULL rather than unboxed, which would throw.
        if (secondId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, secondId);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete throws, the transaction ends without being marked successful
            // and the update is rolled back; the statement is released either way.
            database.endTransaction();
            updateStatusStatement.release(statement);
        }
    }

    @Override
    public String getDate(long id) {
        // Returns the header's date text exactly as stored, with no parsing; a missing header or a
        // NULL date both give null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT date FROM transaction_headers WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateStatusText(int status, String statusText) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateStatusTextStatement.acquire();
        statement.bindLong(1, status);
        // A null statusText is bound as SQL NULL, so the stored text can be cleared.
        if (statusText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, statusText);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        // The update runs off the main thread in its own transaction, committed only when
        // executeUpdateDelete returns normally.
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after endTransaction so the shared statement is free for the next
            // updateStatusText call even when the update failed.
            updateStatusTextStatement.release(statement);
        }
    }
}
