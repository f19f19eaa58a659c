package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model2.VoidedTransactionListItem;
import app.inventory.model2.OsaTransaction;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/*
 * Room implementation of the transaction header queries and writes,
 * including the status checks and the cycle-based lookups.
 */
public final class TransactionHeaderDao2 extends ItemDao2 {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TransactionHeader> insertionAdapter;
    public final SharedSQLiteStatement firstStatement;
    public final SharedSQLiteStatement secondStatement;
    public final SharedSQLiteStatement thirdStatement;
    public final SharedSQLiteStatement fourthStatement;
    public final SharedSQLiteStatement fifthStatement;
    public final SharedSQLiteStatement sixthStatement;
    public final SharedSQLiteStatement postHistoryStatement;

    @Override
    public List<TransactionHeader> getItemsByStatus(long tabId) {
        // Only headers with status 2, 4, 5 or 6 in the given tab are returned. An empty result
        // gives an empty list, never null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE status IN (2, 4, 5, 6) AND inventory_tab_id = ?",
                1);
        query.bindLong(1, tabId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<TransactionHeader> list;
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
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TransactionHeader item = new TransactionHeader();
                // Nullable columns become null through isNull checks. typeId, ownerId,
                // deviceVersion, version, moduleId and status are read directly as primitives.
                item.setId(cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex)));
                item.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                item.setUserId(cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex)));
                item.setTypeId(cursor.getLong(typeIdIndex));
                item.setReferenceNumber(cursor.isNull(referenceNumberIndex) ? null : cursor.getString(referenceNumberIndex));
                item.setDate(cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex));
                item.setCycleId(cursor.isNull(cycleIdIndex) ? null : Long.valueOf(cursor.getLong(cycleIdIndex)));
                item.setOwnerId(cursor.getLong(ownerIdIndex));
                item.setDeviceModifiedBy(cursor.isNull(deviceModifiedByIndex) ? null : cursor.getString(deviceModifiedByIndex));
                item.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeIndex) ? null : cursor.getString(deviceModifiedDatetimeIndex));
                item.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeIndex) ? null : cursor.getString(deviceCreatedDatetimeIndex));
                item.setDeviceVersion(cursor.getLong(deviceVersionIndex));
                item.setStartLocation(cursor.isNull(startLocationIndex) ? null : cursor.getString(startLocationIndex));
                item.setStartLatitude(cursor.isNull(startLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLatitudeIndex)));
                item.setStartLongitude(cursor.isNull(startLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(startLongitudeIndex)));
                item.setEndLocation(cursor.isNull(endLocationIndex) ? null : cursor.getString(endLocationIndex));
                item.setEndLatitude(cursor.isNull(endLatitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLatitudeIndex)));
                item.setEndLongitude(cursor.isNull(endLongitudeIndex) ? null : Double.valueOf(cursor.getDouble(endLongitudeIndex)));
                item.setUpdatedBy(cursor.isNull(updatedByIndex) ? null : cursor.getString(updatedByIndex));
                item.setMessageRead(cursor.isNull(messageReadIndex) ? null : Integer.valueOf(cursor.getInt(messageReadIndex)));
                item.setMessageReadDatetime(cursor.isNull(messageReadDatetimeIndex) ? null : cursor.getString(messageReadDatetimeIndex));
                item.setCreatedBy(cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex));
                item.setInventoryTabId(cursor.isNull(inventoryTabIdIndex) ? null : Long.valueOf(cursor.getLong(inventoryTabIdIndex)));
                item.setVersion(cursor.getLong(versionIndex));
                item.setModuleId(cursor.getInt(moduleIdIndex));
                item.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                item.setModifiedDatetime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                item.setStatus(cursor.getInt(statusIndex));
                list.add(item);
            }
        } finally {
            // The cursor is closed and the pooled query released even if mapping throws. After
            // release, the query object must not be used again.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public LiveData<List<VoidedTransactionListItem>> observeHistory(long ownerId, long userId) {
        // GROUP BY cycle_id yields one row per cycle. message is always NULL, and status is taken
        // from one of the grouped rows. Status 9, 10 and 11 match for any user, while 3, 7 and 8
        // match only rows that userId did not create.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT b.description as cycle_description, null as message, a.status as status FROM transaction_headers a JOIN cycles b ON a.cycle_id = b.id WHERE message_read = 0 AND a.owner_id = ? AND (a.status IN (9,10,11) OR (a.status IN (3, 7, 8) AND a.user_id != ?)) GROUP BY a.cycle_id ",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, userId);
        // The LiveData re-runs the callable whenever transaction_headers or cycles is invalidated.
        // Both tables must stay listed, or a change to cycles would not refresh the observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction_headers", "cycles"}, false, new Callable<List<VoidedTransactionListItem>>() {
            @Override
            public List<VoidedTransactionListItem> call() {
                Cursor cursor = DBUtil.query(TransactionHeaderDao2.this.database, query, false, null);
                ArrayList<VoidedTransactionListItem> list;
                try {
                    int cycleDescriptionIndex = r1.v.w0.a.e(cursor, "cycle_description");
                    int messageIndex = r1.v.w0.a.e(cursor, "message");
                    int statusIndex = r1.v.w0.a.e(cursor, "status");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String cycleDescription = cursor.isNull(cycleDescriptionIndex) ? null : cursor.getString(cycleDescriptionIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        int status = cursor.getInt(statusIndex);
                        list.add(new VoidedTransactionListItem(cycleDescription, message, status));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The query is released only when the callable is finalized, not in the finally block.
            // The same bound query is executed again on every invalidation, so releasing it after
            // one run would break later runs.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public TransactionHeader importTransaction(Context context, OsaTransaction transaction, int transactionStatus, int messageStatus) {
        // The whole inherited import runs inside one transaction, so its writes commit together or
        // roll back together if the super call throws. The main-thread assertion comes before the
        // transaction opens.
        database.assertNotMainThread();
        database.beginTransaction();
        TransactionHeader header;
        try {
            header = super.importTransaction(context, transaction, transactionStatus, messageStatus);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return header;
    }

    @Override
    public boolean existsByName(String transactionDate, Long cycleId, long ownerId) {
        // In SQL a comparison with NULL is never true. With transactionDate null, only cycle_id
        // can match, and with both null, no row matches and the result is false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   status = 7)AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (transactionDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, transactionDate);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The result is true only when a row exists and its first column, the id under SELECT
            // *, is nonzero. The same rule applies to every boolean lookup here.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean existsById(Long cycleId, long ownerId, long modeId) {
        // The subquery picks the most recent status-1 cycle for this inventory that starts before
        // cycle cycleId. If there is none, cycle_id = NULL matches nothing and the result is
        // false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers  WHERE owner_id = ?  AND status = 7 AND inventory_tab_id = ? AND cycle_id = ( SELECT id FROM cycles        WHERE status = 1  AND for_inventory = ?       AND start_date < (           SELECT start_date FROM cycles            WHERE id = ?       ) ORDER BY start_date DESC LIMIT 1   )",
                4);
        query.bindLong(1, ownerId);
        // modeId is bound twice: once as inventory_tab_id and once as the cycles.for_inventory
        // filter.
        query.bindLong(2, modeId);
        query.bindLong(3, modeId);
        // Unboxing a null cycleId here throws NullPointerException, so callers must pass a value.
        query.bindLong(4, cycleId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean hasLinkedRecords(Long cycleId, long ownerId) {
        // This reads transaction_header_post_histories, not transaction_headers. A null cycleId
        // matches no row because cycle_id = NULL is never true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?",
                2);
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId);
        }
        query.bindLong(2, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean hasEntry(String transactionDate, Long cycleId, long ownerId) {
        // This check has the same shape as existsByName and differs only in the status value (8).
        // The same null-matching rule applies.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   status = 8)AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (transactionDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, transactionDate);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean isNameTaken(String transactionDate, Long cycleId, long ownerId) {
        // This matches status 1 only. A null date or cycle id can only match through the other
        // column.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND status = 1 AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (transactionDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, transactionDate);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean isBarcodeTaken(String transactionDate, Long cycleId, long ownerId) {
        // Status 2 or 6 counts, and rows match by either the date or the cycle id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   status = 2 OR status = 6)AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (transactionDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, transactionDate);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertDetails(List<TransactionHeader> headers) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(headers);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean hasName(String itemCode) {
        // LIMIT 1 stops at the first match. A null itemCode never matches, because
        // transaction_code = NULL is never true.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id  FROM transaction_headers  WHERE transaction_code = ?  AND status IN (2, 6, 14) LIMIT 1",
                1);
        if (itemCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemCode);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean isCodeTaken(String transactionDate, Long cycleId, long ownerId) {
        // This matches status 14 only, by either the date or the cycle id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   status = 14)AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (transactionDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, transactionDate);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public long insert(TransactionHeader header) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        long rowId;
        try {
            rowId = insertionAdapter.insertAndReturnId(header);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    @Override
    public boolean isSynced(Long cycleID, long ownerId, long inventoryTypeId) {
        // cycleID is unboxed by bindLong, so null throws NullPointerException. There is no status
        // filter: any header for this owner, cycle and tab counts.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND inventory_tab_id = ?",
                3);
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleID);
        query.bindLong(3, inventoryTypeId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean existsBySyncStatus(Long cycleId, long typeId, long ownerId) {
        // The result is true when a header of this type and owner belongs to a status-1 cycle that
        // starts after cycle cycleId ends, or is dated after that cycle's start. DATE() reduces
        // the stored date to YYYY-MM-DD before comparing. If cycleId has no row, both subqueries
        // are NULL and nothing matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE type_id = ? AND owner_id = ? AND (   cycle_id IN (      SELECT id FROM cycles       WHERE status = 1       AND start_date > (          SELECT end_date FROM cycles           WHERE id = ?       )   )   OR DATE(`date`) > (       SELECT start_date FROM cycles WHERE id = ?   ))",
                4);
        query.bindLong(1, typeId);
        query.bindLong(2, ownerId);
        // cycleId fills both subqueries, so it is bound twice, and null throws on unboxing.
        query.bindLong(3, cycleId);
        query.bindLong(4, cycleId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteDetails(Long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = postHistoryStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the shared holder only after the transaction ends,
            // whether it committed or not.
            postHistoryStatement.release(statement);
        }
    }

    @Override
    public boolean existsByCode(String transactionDate, Long cycleId, long ownerId) {
        // This matches status 15 only, by either the date or the cycle id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   status = 15)AND (   date = ? OR cycle_id = ?)",
                3);
        query.bindLong(1, ownerId);
        if (transactionDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, transactionDate);
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void removeItemData(Context context, Long cycleId, long ownerId) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.removeItemData(context, cycleId, ownerId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean isDeleted(long ownerId, long tabId) {
        // Unlike the date/cycle checks, this one is scoped by tab, and the id rule from the other
        // lookups applies to the first row found.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ? AND status = 15",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, tabId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countItems(long ownerId, long tabId) {
        // COUNT(*) always returns exactly one row. The 0 fallback only covers a cursor with no
        // rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ?",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, tabId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean hasTransaction(long ownerId, long cycleId, long tabId) {
        // This finds headers whose cycle starts later than cycle cycleId. The subquery also
        // requires that cycle's for_inventory to equal tabId. If it does not, the subquery is
        // NULL, no start_date compares greater, and the result is false.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tnh.* FROM transaction_headers tnh JOIN cycles cy ON tnh.cycle_id = cy.id WHERE tnh.owner_id = ? AND tnh.inventory_tab_id = ? AND cy.start_date > (SELECT start_date FROM cycles WHERE id = ? AND for_inventory = ?)",
                4);
        query.bindLong(1, ownerId);
        query.bindLong(2, tabId);
        query.bindLong(3, cycleId);
        // tabId is bound a second time, here as for_inventory.
        query.bindLong(4, tabId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
