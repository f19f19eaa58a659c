package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model2.ItemRow;
import app.db.util.CommonHelpers;
import app.inventory.model2.OsaTransaction;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for transaction_headers, plus deletes on transaction_details. Each write runs
 * in its own transaction, and every pooled query or statement is handed back in a finally block.
 */
public final class TransactionHeaderDao2 extends ItemDao2 {
    public final RoomDatabase database;
    /**
     * Shared statements are compiled once and reused. Every acquire must be paired with a release
     * on the same field, or the pooled statement is not returned for reuse.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement resetStatement;
    public final SharedSQLiteStatement markReadStatement;
    public final SharedSQLiteStatement updateSyncStatement;
    public final SharedSQLiteStatement updateVersionStatement;
    public final SharedSQLiteStatement updateCycleStatement;
    public final SharedSQLiteStatement removeDetailsForItemStatement;
    public final SharedSQLiteStatement updateDateStatement;
    public final SharedSQLiteStatement removeEntriesStatement;
    public final SharedSQLiteStatement deleteByOwnerStatement;
    public final SharedSQLiteStatement deleteByCycleStatement;
    public final SharedSQLiteStatement updateTabStatement;
    public final SharedSQLiteStatement updateQuantityStatement;

    @Override
    public boolean isItemLinked(long ownerId, Long cycleId) {
        // cycle_id = NULL never matches in SQL, so a null cycleId finds no rows and the method
        // returns false. GROUP BY cycle_id only folds the matches into one row per cycle; it does
        // not change whether a row exists.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND status = 7 GROUP BY cycle_id",
                2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        this.database.assertNotSuspendingTransaction();
        // Stays false when the query returns no rows.
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The first column of the first row is read as the flag.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public boolean isEmpty2() {
        boolean result = false;
        // Yields 1 on an empty table and 0 otherwise. COUNT ignores null ids.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) == 0 FROM transaction_headers", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                result = true;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public boolean hasStock(long ownerId, long currentUserId, long inventoryTabId) {
        // Only unread headers for this owner and tab count. Statuses 9, 10 and 11 match for any
        // user; 3, 7 and 8 match only when the row's user_id differs from currentUserId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE message_read = 0 AND owner_id = ? AND inventory_tab_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ",
                3);
        query.bindLong(1, ownerId);
        query.bindLong(2, inventoryTabId);
        query.bindLong(3, currentUserId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public boolean existsByTitle(String date, Long cycleId, long ownerId) {
        // A null date or cycleId makes that side of the OR compare with NULL, which never matches,
        // so only the other side can find a row. With both null the result is false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   status = 3)AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void removeEntries(Long cycleId, long ownerId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = removeEntriesStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        // The main-thread check runs before the transaction opens, so a call from the UI thread
        // fails without touching the database.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached, so a failing
            // update leaves no partial change.
            this.database.endTransaction();
            // Released only after the transaction ends, so the statement is not reused while this
            // write is still open.
            removeEntriesStatement.release(statement);
        }
    }

    @Override
    public boolean isActive(Long cycleId, long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ?", 2);
        query.bindLong(1, ownerId);
        // cycleId is unboxed here, so a null cycleId throws NullPointerException before the query
        // runs.
        query.bindLong(2, cycleId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void clearItems(long[] ids) {
        // The SQL is built on each call with ids.length placeholders, so it is compiled fresh
        // rather than taken from a shared statement.
        String sql = CommonHelpers.closeInClause(CommonHelpers.newQueryBuilder(this.database, "DELETE FROM transaction_headers WHERE id IN ("), ids.length,
                ")");
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        // SQLite parameters are numbered from 1, so three ids bind indexes 1, 2 and 3.
        int index = 1;
        for (long id : ids) {
            statement.bindLong(index, id);
            index++;
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean hasRecord(Long cycleId, Long ownerId, Long inventoryTabId) {
        // The same cycleId fills both the cycle_id test and the cycles lookup. If no cycle has
        // that id, the subquery yields NULL and only the cycle_id branch can match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE inventory_tab_id = ? AND owner_id = ? AND (   cycle_id = ?   OR `date` = (       SELECT start_date FROM cycles WHERE id = ?   ))",
                4);
        if (inventoryTabId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, inventoryTabId);
        }
        if (ownerId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, ownerId);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, cycleId);
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void updateQuantity(long id, long ownerId, long quantity) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateQuantityStatement.acquire();
        // Values are bound to positions 1, 2 and 3 as id, ownerId, quantity. The shared
        // statement's placeholders must take them in that order.
        statement.bindLong(1, id);
        statement.bindLong(2, ownerId);
        statement.bindLong(3, quantity);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateQuantityStatement.release(statement);
        }
    }

    @Override
    public boolean isReady(Long cycleId, long ownerId, long inventoryTabId) {
        // A header matches if its cycle has status 1 and starts after the given cycle ends, or if
        // its date falls after the given cycle's start. DATE() reduces the stored value to its
        // YYYY-MM-DD form before the string comparison. If no cycle has the given id, both
        // subqueries yield NULL and nothing matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ? AND (   cycle_id IN (      SELECT id FROM cycles       WHERE status = 1       AND start_date > (          SELECT end_date FROM cycles           WHERE id = ?       )   )   OR DATE(`date`) > (       SELECT start_date FROM cycles WHERE id = ?   ))",
                4);
        query.bindLong(1, ownerId);
        query.bindLong(2, inventoryTabId);
        // Both placeholders take the same cycleId. It is unboxed, so a null cycleId throws
        // NullPointerException.
        query.bindLong(3, cycleId);
        query.bindLong(4, cycleId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void deleteItemsByIds(long[] headerIds) {
        // Removes detail rows by header_id; the header rows themselves stay. The statement is
        // compiled per call because the placeholder count follows headerIds.length.
        String sql = CommonHelpers.closeInClause(CommonHelpers.newQueryBuilder(this.database, "DELETE FROM transaction_details WHERE header_id in ("),
                headerIds.length, ")");
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        int index = 1;
        for (long headerId : headerIds) {
            statement.bindLong(index, headerId);
            index++;
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public boolean isMatched(long ownerId, long inventoryTabId) {
        // Matches headers for this owner and tab in status 1 or 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ? AND (status = 1 OR status = 5)",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, inventoryTabId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void updateStatus(long id, long statusId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = removeEntriesStatement.acquire();
        statement.bindLong(1, id);
        statement.bindLong(2, statusId);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            removeEntriesStatement.release(statement);
        }
    }

    @Override
    public boolean existsByCategory(String date, Long cycleId, long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND status = 5 AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public void removeDetailsForItem(long id, long headerId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = removeDetailsForItemStatement.acquire();
        statement.bindLong(1, id);
        statement.bindLong(2, headerId);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            removeDetailsForItemStatement.release(statement);
        }
    }

    @Override
    public void syncRecords(Context context, List<OsaTransaction> records, long id, boolean replace) {
        this.database.assertNotMainThread();
        // One transaction spans the whole inherited sync, so all records commit together or, on
        // any exception, none do.
        this.database.beginTransaction();
        try {
            super.syncRecords(context, records, id, replace);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<TransactionHeader> getAllRecords() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<TransactionHeader> list;
        try {
            // Column positions are looked up by name, so the column order returned by SELECT *
            // does not matter.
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
            // Capacity comes from the row count, so the list does not grow while it fills.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TransactionHeader header = new TransactionHeader();
                // Nullable columns are checked with isNull first. typeId, ownerId, deviceVersion,
                // version, moduleId and status are read directly and are treated as never null.
                header.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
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
                list.add(header);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public boolean existsByKey(String date, Long cycleId, long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND status IN (2, 3, 5, 6) AND (date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return result;
    }

    @Override
    public LiveData<List<ItemRow>> observeEntriesByName(String date, Long cycleId, long ownerId) {
        // Returns one row per inventory type with has_module = 1 that has at least one header for
        // this owner on the date or cycle; the inner join drops types with none. Missing
        // configuration values, and headers with no answered items, come back as 0 through
        // COALESCE. item_count counts distinct items whose quantity is set. freshness is 1 only
        // when a freshness header matches the header's cycle, type and owner. The CAST sorts
        // sequence numerically, so values 2 and 10 order as 2, 10 rather than as text 10, 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT types.id AS type_id, \ttypes.description, \theaders.id AS header_id,    headers.status AS status, \tCOALESCE(is_required.value, 0) AS is_required, \tCOALESCE(answered_items.item_count, 0) AS item_count, \tCOALESCE(sequence.value, 0) AS sequence,    COALESCE(is_freshness.value, 0) AS freshness_type_enabled,    CASE WHEN tfh.id IS NULL THEN 0 ELSE 1 END as freshness FROM inventory_types types LEFT JOIN (SELECT code, type_id, value FROM type_configuration_mapping WHERE code = 'TYPE_SEQUENCE') sequence ON types.id = sequence.type_id LEFT JOIN (SELECT code, type_id, value FROM type_configuration_mapping WHERE code = 'AREA_IS_REQUIRED') is_required ON types.id = is_required.type_id LEFT JOIN (SELECT code, type_id, value FROM type_configuration_mapping WHERE code = 'MONITOR_FRESHNESS') is_freshness ON types.id = is_freshness.type_id JOIN transaction_headers headers \tON types.id = headers.type_id \tAND headers.owner_id = ? \tAND ( \t\theaders.date = ? \t\tOR headers.cycle_id = ? \t) LEFT JOIN ( \tSELECT COUNT(DISTINCT(item_id)) AS item_count, header_id FROM transaction_details \tWHERE quantity IS NOT NULL \tGROUP BY header_id) answered_items ON headers.id = answered_items.header_id LEFT JOIN transaction_freshness_header tfh   ON tfh.inventory_cutoff_cycle_id = headers.cycle_id    AND tfh.inventory_area_id = headers.type_id    AND tfh.store_id = headers.owner_id WHERE types.has_module = 1 GROUP BY types.id ORDER BY CAST(sequence AS INTEGER) ASC",
                3);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        // The LiveData reruns the query whenever any listed table changes. A table read by the
        // query but left out of this list would not trigger a refresh.
        return database.getInvalidationTracker().createLiveData(new String[]{"inventory_types", "type_configuration_mapping", "transaction_headers",
                "transaction_details", "transaction_freshness_header"}, false, new Callable<List<ItemRow>>() {
            @Override
            public List<ItemRow> call() {
                // Runs on every refresh with the same bound query, so the query is not released
                // here.
                Cursor cursor = DBUtil.query(TransactionHeaderDao2.this.database, query, false, null);
                ArrayList<ItemRow> list;
                try {
                    int typeIdIndex = r1.v.w0.a.e(cursor, "type_id");
                    int descriptionIndex = r1.v.w0.a.e(cursor, "description");
                    int headerIdIndex = r1.v.w0.a.e(cursor, "header_id");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    int isRequiredIndex = r1.v.w0.a.e(cursor, "is_required");
                    int itemCountIndex = r1.v.w0.a.e(cursor, "item_count");
                    int sequenceIndex = r1.v.w0.a.e(cursor, "sequence");
                    int freshnessTypeEnabledIndex = r1.v.w0.a.e(cursor, "freshness_type_enabled");
                    int freshnessIndex = r1.v.w0.a.e(cursor, "freshness");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ItemRow row = new ItemRow();
                        row.typeId = cursor.getLong(typeIdIndex);
                        row.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        row.headerId = cursor.getLong(headerIdIndex);
                        // The status column is read but not kept on the row.
                        cursor.getInt(statusIndex);
                        row.isRequired = cursor.getInt(isRequiredIndex);
                        row.itemCount = cursor.getInt(itemCountIndex);
                        row.sequence = cursor.getInt(sequenceIndex);
                        row.freshnessTypeEnabled = cursor.getInt(freshnessTypeEnabledIndex) != 0;
                        row.freshness = cursor.getInt(freshnessIndex) != 0;
                        list.add(row);
                    }
                } finally {
                    // Only the cursor is closed on each run; the query stays held for later
                    // refreshes.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                // The query goes back to the pool only when the callable is finalized, since every
                // refresh reuses it.
                query.release();
            }
        });
    }
}
