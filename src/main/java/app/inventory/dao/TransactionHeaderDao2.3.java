package app.inventory.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.inventory.model2.TransactionHeader;
import app.cache.model2.ItemHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Transaction header queries, which read and observe headers by cycle, owner,
// inventory tab and status.
public final class TransactionHeaderDao2 extends ItemDao2 {

    public final androidx.room.RoomDatabase database;
    public final androidx.room.SharedSQLiteStatement deleteStatement;
    public final androidx.room.SharedSQLiteStatement deleteStatementE;
    public final androidx.room.SharedSQLiteStatement completeByCycleOwner;
    public final androidx.room.SharedSQLiteStatement cycleInsertAdapter;
    public final androidx.room.SharedSQLiteStatement cycleUpdateAdapter;
    public final androidx.room.SharedSQLiteStatement clearAdapter;
    public final androidx.room.SharedSQLiteStatement deleteForInventoryTab;
    public final androidx.room.SharedSQLiteStatement copyHeadersFromPostHistory;

    @Override
    public LiveData<List<TransactionHeader>> observeItemsForOwner(final long inventoryTabId) {
        // Rows are filtered by inventory tab id and by statuses 2, 4, 5 and 6. owner_id plays no
        // part in this filter.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE status IN (2, 4, 5, 6) AND inventory_tab_id = ?", 1);
        int index = 1;
        query.bindLong(index, inventoryTabId);
        // call() reads through the same query object each time it runs. For that reason the query
        // is passed to f() from finalize() rather than from a finally block.
        return this.database.e.b(new String[]{"transaction_headers"}, false, new Callable<List<TransactionHeader>>() {
            @Override
            public List<TransactionHeader> call() {
                // Column indices are looked up by name once per call, before the loop, so the
                // column order of SELECT * does not matter.
                final Cursor cursorB = androidx.room.util.DBUtil.query(TransactionHeaderDao2.this.database, query, false, null);
                try {
                    final int idIndex = r1.v.w0.a.e(cursorB, "id");
                    final int transactionCodeIndex = r1.v.w0.a.e(cursorB, "transaction_code");
                    final int userIdIndex = r1.v.w0.a.e(cursorB, "user_id");
                    final int typeIdIndex = r1.v.w0.a.e(cursorB, "type_id");
                    final int referenceNumberIndex = r1.v.w0.a.e(cursorB, "reference_number");
                    final int dateIndex = r1.v.w0.a.e(cursorB, "date");
                    final int cycleIdIndex = r1.v.w0.a.e(cursorB, "cycle_id");
                    final int ownerIdIndex = r1.v.w0.a.e(cursorB, "owner_id");
                    final int deviceModifiedByIndex = r1.v.w0.a.e(cursorB, "device_modified_by");
                    final int deviceModifiedDatetimeIndex = r1.v.w0.a.e(cursorB, "device_modified_datetime");
                    final int deviceCreatedDatetimeIndex = r1.v.w0.a.e(cursorB, "device_created_datetime");
                    final int deviceVersionIndex = r1.v.w0.a.e(cursorB, "device_version");
                    final int startLocationIndex = r1.v.w0.a.e(cursorB, "start_location");
                    final int startLatitudeIndex = r1.v.w0.a.e(cursorB, "start_latitude");
                    final int startLongitudeIndex = r1.v.w0.a.e(cursorB, "start_longitude");
                    final int endLocationIndex = r1.v.w0.a.e(cursorB, "end_location");
                    final int endLatitudeIndex = r1.v.w0.a.e(cursorB, "end_latitude");
                    final int endLongitudeIndex = r1.v.w0.a.e(cursorB, "end_longitude");
                    final int updatedByIndex = r1.v.w0.a.e(cursorB, "updated_by");
                    final int messageReadIndex = r1.v.w0.a.e(cursorB, "message_read");
                    final int messageReadDatetimeIndex = r1.v.w0.a.e(cursorB, "message_read_datetime");
                    final int createdByIndex = r1.v.w0.a.e(cursorB, "created_by");
                    final int inventoryTabIdIndex = r1.v.w0.a.e(cursorB, "inventory_tab_id");
                    final int versionIndex = r1.v.w0.a.e(cursorB, "version");
                    final int moduleIdIndex = r1.v.w0.a.e(cursorB, "module_id");
                    final int modifiedByIndex = r1.v.w0.a.e(cursorB, "modified_by");
                    final int modifiedDatetimeIndex = r1.v.w0.a.e(cursorB, "modified_datetime");
                    final int statusIndex = r1.v.w0.a.e(cursorB, "status");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
                    final ArrayList result = new ArrayList(cursorB.getCount());
                    while (cursorB.moveToNext()) {
                        final TransactionHeader item = new TransactionHeader();
                        final Long idIv;
                        if (cursorB.isNull(idIndex)) {
                            idIv = null;
                        } else {
                            idIv = cursorB.getLong(idIndex);
                        }
                        item.setId(idIv);
                        item.setTransactionCode(cursorB.isNull(transactionCodeIndex) ? null : cursorB.getString(transactionCodeIndex));
                        item.setUserId(cursorB.isNull(userIdIndex) ? null : cursorB.getLong(userIdIndex));
                        // typeId, ownerId, deviceVersion, version, moduleId and status are read
                        // without an isNull check, so the mapping takes them as always present.
                        // Every other column keeps a NULL as null on the item.
                        item.setTypeId(cursorB.getLong(typeIdIndex));
                        item.setReferenceNumber(cursorB.isNull(referenceNumberIndex) ? null : cursorB.getString(referenceNumberIndex));
                        item.setDate(cursorB.isNull(dateIndex) ? null : cursorB.getString(dateIndex));
                        item.setCycleId(cursorB.isNull(cycleIdIndex) ? null : cursorB.getLong(cycleIdIndex));
                        item.setOwnerId(cursorB.getLong(ownerIdIndex));
                        item.setDeviceModifiedBy(cursorB.isNull(deviceModifiedByIndex) ? null : cursorB.getString(deviceModifiedByIndex));
                        item.setDeviceModifiedDatetime(cursorB.isNull(deviceModifiedDatetimeIndex) ? null : cursorB.getString(deviceModifiedDatetimeIndex));
                        item.setDeviceCreatedDatetime(cursorB.isNull(deviceCreatedDatetimeIndex) ? null : cursorB.getString(deviceCreatedDatetimeIndex));
                        item.setDeviceVersion(cursorB.getLong(deviceVersionIndex));
                        item.setStartLocation(cursorB.isNull(startLocationIndex) ? null : cursorB.getString(startLocationIndex));
                        item.setStartLatitude(cursorB.isNull(startLatitudeIndex) ? null : cursorB.getDouble(startLatitudeIndex));
                        item.setStartLongitude(cursorB.isNull(startLongitudeIndex) ? null : cursorB.getDouble(startLongitudeIndex));
                        item.setEndLocation(cursorB.isNull(endLocationIndex) ? null : cursorB.getString(endLocationIndex));
                        item.setEndLatitude(cursorB.isNull(endLatitudeIndex) ? null : cursorB.getDouble(endLatitudeIndex));
                        item.setEndLongitude(cursorB.isNull(endLongitudeIndex) ? null : cursorB.getDouble(endLongitudeIndex));
                        item.setUpdatedBy(cursorB.isNull(updatedByIndex) ? null : cursorB.getString(updatedByIndex));
                        item.setMessageRead(cursorB.isNull(messageReadIndex) ? null : cursorB.getInt(messageReadIndex));
                        item.setMessageReadDatetime(cursorB.isNull(messageReadDatetimeIndex) ? null : cursorB.getString(messageReadDatetimeIndex));
                        item.setCreatedBy(cursorB.isNull(createdByIndex) ? null : cursorB.getString(createdByIndex));
                        item.setInventoryTabId(cursorB.isNull(inventoryTabIdIndex) ? null : cursorB.getLong(inventoryTabIdIndex));
                        item.setVersion(cursorB.getLong(versionIndex));
                        item.setModuleId(cursorB.getInt(moduleIdIndex));
                        item.setModifiedBy(cursorB.isNull(modifiedByIndex) ? null : cursorB.getString(modifiedByIndex));
                        item.setModifiedDatetime(cursorB.isNull(modifiedDatetimeIndex) ? null : cursorB.getString(modifiedDatetimeIndex));
                        item.setStatus(cursorB.getInt(statusIndex));
                        result.add(item);
                    }
                    return result;
                } finally {
                    // The cursor is closed in finally, so it is released even if mapping a row
                    // throws. The query is not passed to f() here.
                    cursorB.close();
                }
            }
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public long[] getItemIds(Long cycleId, long ownerId) {
        // Only headers with a status above 7 for this owner are counted. A null cycleId binds
        // NULL, and "cycle_id = NULL" is never true in SQL. The result is then an empty array, not
        // the headers that have no cycle.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND status > 7", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        this.database.assertNotSuspendingTransaction();
        long[] arrayL = null;
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // The array is sized from the row count and filled in cursor order, so its length
            // always equals the number of matching rows. Column 0 is the only selected column, id.
            arrayL = new long[cursorB.getCount()];
            int Index = 0;
            while (cursorB.moveToNext()) {
                arrayL[Index] = cursorB.getLong(0);
                Index++;
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a read throws. The query
            // then goes to f() on every path.
            cursorB.close();
            query.release();
        }

        return arrayL;
    }

    @Override
    public LiveData<List<ItemHeader>> observeSummaries(final String date, final Long cycleId, final long ownerId) {
        // The inner joins keep only headers whose type exists in inventory_types and has a
        // REF_NUM_REQUIRED mapping with value 1. A header matches on its date or on its cycle. If
        // one argument is null, that half of the OR is never true; if both are null, no row is
        // returned. A type with several matching mapping rows yields the same header once per row.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT a.id AS header_id,    a.reference_number AS reference_number,   b.description AS area_description,    a.type_id AS area_id FROM transaction_headers a JOIN inventory_types b ON a.type_id = b.id JOIN type_configuration_mapping c    ON a.type_id = c.type_id AND c.code = 'REF_NUM_REQUIRED' AND c.value = 1 WHERE a.owner_id = ? AND (   a.date = ?    OR a.cycle_id = ?)", 3);
        int index = 1;
        query.bindLong(index, ownerId);
        index = 2;
        if (date == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, date);
        }
        index = 3;
        if (cycleId == null) {
            query.bindNull(index);
        } else {
            query.bindLong(index, cycleId);
        }
        return this.database.e.b(new String[]{"transaction_headers", "inventory_types", "type_configuration_mapping"}, false, new Callable<List<ItemHeader>>() {
            @Override
            public List<ItemHeader> call() {
                final Cursor cursorB = androidx.room.util.DBUtil.query(TransactionHeaderDao2.this.database, query, false, null);
                try {
                    final int headerIdIndex = r1.v.w0.a.e(cursorB, "header_id");
                    final int referenceNumberIndex = r1.v.w0.a.e(cursorB, "reference_number");
                    final int areaDescriptionIndex = r1.v.w0.a.e(cursorB, "area_description");
                    final ArrayList result = new ArrayList(cursorB.getCount());
                    while (cursorB.moveToNext()) {
                        final ItemHeader item = new ItemHeader();
                        // header_id is read without a null check, so it is taken as always
                        // present. Only the reference number and the description can come back
                        // null.
                        item.headerId = cursorB.getLong(headerIdIndex);
                        item.referenceNumber = cursorB.isNull(referenceNumberIndex) ? null : cursorB.getString(referenceNumberIndex);
                        item.areaDescription = cursorB.isNull(areaDescriptionIndex) ? null : cursorB.getString(areaDescriptionIndex);
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursorB.close();
                }
            }
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public List<Long> getLinkedIds(Long cycleId, Long inventoryTabId) {
        // Returns ids of owners with status 1 and store_status 1 whose date window fits the cycle,
        // minus owners that already have a header for this cycle and inventory tab. EXCEPT is a
        // set operation, so each id comes back at most once, and the SQL fixes no order. If an
        // owner has both dates, it must start on or before the cycle's start and end on or after
        // it. With only a start date, it must start by the cycle's end. With only an end date, it
        // must end on or after the cycle's start. With neither, it always passes. DATE() drops any
        // time part, so only the day is compared.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT owner.id as store_id FROM owner owner LEFT JOIN cycles cy    ON cy.id = ? WHERE owner.status = 1 AND owner.store_status = 1 AND CASE    WHEN owner.start_date IS NOT NULL AND owner.end_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.start_date) AND DATE(owner.end_date) >= DATE(cy.start_date)    WHEN owner.start_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.end_date)    WHEN owner.end_date IS NOT NULL        THEN DATE(owner.end_date) >= DATE(cy.start_date)    ELSE 1 = 1 END EXCEPT SELECT owner_id as store_id FROM transaction_headers WHERE cycle_id = ? AND inventory_tab_id = ?", 3);
        // cycleId fills two placeholders, the cycle join and the EXCEPT filter, so both binds must
        // change together. When it is null, the join finds no cycle and every DATE(cy...) is NULL,
        // so only owners with neither date pass the CASE. The EXCEPT side then matches nothing, so
        // no owner is removed.
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId);
        }
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        // A null inventoryTabId makes "inventory_tab_id = ?" never true, so the EXCEPT removes no
        // owner.
        if (inventoryTabId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, inventoryTabId);
        }
        this.database.assertNotSuspendingTransaction();
        List<Long> result = null;
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            result = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                // store_id is read with a null check, so a NULL id becomes a null element in the
                // list rather than a number.
                final Long item = cursorB.isNull(0) ? null : cursorB.getLong(0);
                result.add(item);
            }
        } finally {
            cursorB.close();
            query.release();
        }

        return result;
    }

    @Override
    public TransactionHeader findFirstHeader(Long cycleId, long ownerId, long inventoryTabId) {
        // LIMIT 1 comes with no ORDER BY. If several headers share the same owner, cycle and tab,
        // the SQL does not fix which one is returned.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND inventory_tab_id = ? LIMIT 1", 3);
        query.bindLong(1, ownerId);
        // A null cycleId never matches. The method then returns null, just as it does when no row
        // exists.
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        query.bindLong(3, inventoryTabId);
        this.database.assertNotSuspendingTransaction();
        TransactionHeader result = null;
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursorB, "id");
            final int transactionCodeIndex = r1.v.w0.a.e(cursorB, "transaction_code");
            final int userIdIndex = r1.v.w0.a.e(cursorB, "user_id");
            final int typeIdIndex = r1.v.w0.a.e(cursorB, "type_id");
            final int referenceNumberIndex = r1.v.w0.a.e(cursorB, "reference_number");
            final int dateIndex = r1.v.w0.a.e(cursorB, "date");
            final int cycleIdIndex = r1.v.w0.a.e(cursorB, "cycle_id");
            final int ownerIdIndex = r1.v.w0.a.e(cursorB, "owner_id");
            final int deviceModifiedByIndex = r1.v.w0.a.e(cursorB, "device_modified_by");
            final int deviceModifiedDatetimeIndex = r1.v.w0.a.e(cursorB, "device_modified_datetime");
            final int deviceCreatedDatetimeIndex = r1.v.w0.a.e(cursorB, "device_created_datetime");
            final int deviceVersionIndex = r1.v.w0.a.e(cursorB, "device_version");
            final int startLocationIndex = r1.v.w0.a.e(cursorB, "start_location");
            final int startLatitudeIndex = r1.v.w0.a.e(cursorB, "start_latitude");
            final int startLongitudeIndex = r1.v.w0.a.e(cursorB, "start_longitude");
            final int endLocationIndex = r1.v.w0.a.e(cursorB, "end_location");
            final int endLatitudeIndex = r1.v.w0.a.e(cursorB, "end_latitude");
            final int endLongitudeIndex = r1.v.w0.a.e(cursorB, "end_longitude");
            final int updatedByIndex = r1.v.w0.a.e(cursorB, "updated_by");
            final int messageReadIndex = r1.v.w0.a.e(cursorB, "message_read");
            final int messageReadDatetimeIndex = r1.v.w0.a.e(cursorB, "message_read_datetime");
            final int createdByIndex = r1.v.w0.a.e(cursorB, "created_by");
            final int inventoryTabIdIndex = r1.v.w0.a.e(cursorB, "inventory_tab_id");
            final int versionIndex = r1.v.w0.a.e(cursorB, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursorB, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursorB, "modified_by");
            final int modifiedDatetimeIndex = r1.v.w0.a.e(cursorB, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursorB, "status");
            // Only the first row is mapped. result stays null when the cursor is empty.
            if (cursorB.moveToFirst()) {
                final TransactionHeader item = new TransactionHeader();
                item.setId(cursorB.isNull(idIndex) ? null : cursorB.getLong(idIndex));
                item.setTransactionCode(cursorB.isNull(transactionCodeIndex) ? null : cursorB.getString(transactionCodeIndex));
                item.setUserId(cursorB.isNull(userIdIndex) ? null : cursorB.getLong(userIdIndex));
                // This uses the same nullability as the list mappings: these six columns are read
                // without isNull.
                item.setTypeId(cursorB.getLong(typeIdIndex));
                item.setReferenceNumber(cursorB.isNull(referenceNumberIndex) ? null : cursorB.getString(referenceNumberIndex));
                item.setDate(cursorB.isNull(dateIndex) ? null : cursorB.getString(dateIndex));
                item.setCycleId(cursorB.isNull(cycleIdIndex) ? null : cursorB.getLong(cycleIdIndex));
                item.setOwnerId(cursorB.getLong(ownerIdIndex));
                item.setDeviceModifiedBy(cursorB.isNull(deviceModifiedByIndex) ? null : cursorB.getString(deviceModifiedByIndex));
                item.setDeviceModifiedDatetime(cursorB.isNull(deviceModifiedDatetimeIndex) ? null : cursorB.getString(deviceModifiedDatetimeIndex));
                item.setDeviceCreatedDatetime(cursorB.isNull(deviceCreatedDatetimeIndex) ? null : cursorB.getString(deviceCreatedDatetimeIndex));
                item.setDeviceVersion(cursorB.getLong(deviceVersionIndex));
                item.setStartLocation(cursorB.isNull(startLocationIndex) ? null : cursorB.getString(startLocationIndex));
                item.setStartLatitude(cursorB.isNull(startLatitudeIndex) ? null : cursorB.getDouble(startLatitudeIndex));
                item.setStartLongitude(cursorB.isNull(startLongitudeIndex) ? null : cursorB.getDouble(startLongitudeIndex));
                item.setEndLocation(cursorB.isNull(endLocationIndex) ? null : cursorB.getString(endLocationIndex));
                item.setEndLatitude(cursorB.isNull(endLatitudeIndex) ? null : cursorB.getDouble(endLatitudeIndex));
                item.setEndLongitude(cursorB.isNull(endLongitudeIndex) ? null : cursorB.getDouble(endLongitudeIndex));
                item.setUpdatedBy(cursorB.isNull(updatedByIndex) ? null : cursorB.getString(updatedByIndex));
                item.setMessageRead(cursorB.isNull(messageReadIndex) ? null : cursorB.getInt(messageReadIndex));
                item.setMessageReadDatetime(cursorB.isNull(messageReadDatetimeIndex) ? null : cursorB.getString(messageReadDatetimeIndex));
                item.setCreatedBy(cursorB.isNull(createdByIndex) ? null : cursorB.getString(createdByIndex));
                item.setInventoryTabId(cursorB.isNull(inventoryTabIdIndex) ? null : cursorB.getLong(inventoryTabIdIndex));
                item.setVersion(cursorB.getLong(versionIndex));
                item.setModuleId(cursorB.getInt(moduleIdIndex));
                item.setModifiedBy(cursorB.isNull(modifiedByIndex) ? null : cursorB.getString(modifiedByIndex));
                item.setModifiedDatetime(cursorB.isNull(modifiedDatetimeIndex) ? null : cursorB.getString(modifiedDatetimeIndex));
                item.setStatus(cursorB.getInt(statusIndex));
                result = item;
            }
        } finally {
            cursorB.close();
            query.release();
        }

        return result;
    }

    @Override
    public List<TransactionHeader> getItemsByType(long cycleId) {
        // SELECT * with GROUP BY owner_id, cycle_id keeps one row per owner. SQLite takes the
        // non-grouped columns from an arbitrary row of each group, so which header represents an
        // owner is not fixed. The WHERE already fixes cycle_id, so grouping by it changes nothing.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE cycle_id = ? GROUP BY owner_id, cycle_id", 1);
        query.bindLong(1, cycleId);
        this.database.assertNotSuspendingTransaction();
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            final int idIndex = r1.v.w0.a.e(cursorB, "id");
            final int transactionCodeIndex = r1.v.w0.a.e(cursorB, "transaction_code");
            final int userIdIndex = r1.v.w0.a.e(cursorB, "user_id");
            final int typeIdIndex = r1.v.w0.a.e(cursorB, "type_id");
            final int referenceNumberIndex = r1.v.w0.a.e(cursorB, "reference_number");
            final int dateIndex = r1.v.w0.a.e(cursorB, "date");
            final int cycleIdIndex = r1.v.w0.a.e(cursorB, "cycle_id");
            final int ownerIdIndex = r1.v.w0.a.e(cursorB, "owner_id");
            final int deviceModifiedByIndex = r1.v.w0.a.e(cursorB, "device_modified_by");
            final int deviceModifiedDatetimeIndex = r1.v.w0.a.e(cursorB, "device_modified_datetime");
            final int deviceCreatedDatetimeIndex = r1.v.w0.a.e(cursorB, "device_created_datetime");
            final int deviceVersionIndex = r1.v.w0.a.e(cursorB, "device_version");
            final int startLocationIndex = r1.v.w0.a.e(cursorB, "start_location");
            final int startLatitudeIndex = r1.v.w0.a.e(cursorB, "start_latitude");
            final int startLongitudeIndex = r1.v.w0.a.e(cursorB, "start_longitude");
            final int endLocationIndex = r1.v.w0.a.e(cursorB, "end_location");
            final int endLatitudeIndex = r1.v.w0.a.e(cursorB, "end_latitude");
            final int endLongitudeIndex = r1.v.w0.a.e(cursorB, "end_longitude");
            final int updatedByIndex = r1.v.w0.a.e(cursorB, "updated_by");
            final int messageReadIndex = r1.v.w0.a.e(cursorB, "message_read");
            final int messageReadDatetimeIndex = r1.v.w0.a.e(cursorB, "message_read_datetime");
            final int createdByIndex = r1.v.w0.a.e(cursorB, "created_by");
            final int inventoryTabIdIndex = r1.v.w0.a.e(cursorB, "inventory_tab_id");
            final int versionIndex = r1.v.w0.a.e(cursorB, "version");
            final int moduleIdIndex = r1.v.w0.a.e(cursorB, "module_id");
            final int modifiedByIndex = r1.v.w0.a.e(cursorB, "modified_by");
            final int modifiedDatetimeIndex = r1.v.w0.a.e(cursorB, "modified_datetime");
            final int statusIndex = r1.v.w0.a.e(cursorB, "status");
            final ArrayList result = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                final TransactionHeader item = new TransactionHeader();
                final Long idIv;
                if (cursorB.isNull(idIndex)) {
                    idIv = null;
                } else {
                    idIv = cursorB.getLong(idIndex);
                }
                item.setId(idIv);
                item.setTransactionCode(cursorB.isNull(transactionCodeIndex) ? null : cursorB.getString(transactionCodeIndex));
                item.setUserId(cursorB.isNull(userIdIndex) ? null : cursorB.getLong(userIdIndex));
                item.setTypeId(cursorB.getLong(typeIdIndex));
                item.setReferenceNumber(cursorB.isNull(referenceNumberIndex) ? null : cursorB.getString(referenceNumberIndex));
                item.setDate(cursorB.isNull(dateIndex) ? null : cursorB.getString(dateIndex));
                item.setCycleId(cursorB.isNull(cycleIdIndex) ? null : cursorB.getLong(cycleIdIndex));
                item.setOwnerId(cursorB.getLong(ownerIdIndex));
                item.setDeviceModifiedBy(cursorB.isNull(deviceModifiedByIndex) ? null : cursorB.getString(deviceModifiedByIndex));
                item.setDeviceModifiedDatetime(cursorB.isNull(deviceModifiedDatetimeIndex) ? null : cursorB.getString(deviceModifiedDatetimeIndex));
                item.setDeviceCreatedDatetime(cursorB.isNull(deviceCreatedDatetimeIndex) ? null : cursorB.getString(deviceCreatedDatetimeIndex));
                item.setDeviceVersion(cursorB.getLong(deviceVersionIndex));
                item.setStartLocation(cursorB.isNull(startLocationIndex) ? null : cursorB.getString(startLocationIndex));
                item.setStartLatitude(cursorB.isNull(startLatitudeIndex) ? null : cursorB.getDouble(startLatitudeIndex));
                item.setStartLongitude(cursorB.isNull(startLongitudeIndex) ? null : cursorB.getDouble(startLongitudeIndex));
                item.setEndLocation(cursorB.isNull(endLocationIndex) ? null : cursorB.getString(endLocationIndex));
                item.setEndLatitude(cursorB.isNull(endLatitudeIndex) ? null : cursorB.getDouble(endLatitudeIndex));
                item.setEndLongitude(cursorB.isNull(endLongitudeIndex) ? null : cursorB.getDouble(endLongitudeIndex));
                item.setUpdatedBy(cursorB.isNull(updatedByIndex) ? null : cursorB.getString(updatedByIndex));
                item.setMessageRead(cursorB.isNull(messageReadIndex) ? null : cursorB.getInt(messageReadIndex));
                item.setMessageReadDatetime(cursorB.isNull(messageReadDatetimeIndex) ? null : cursorB.getString(messageReadDatetimeIndex));
                item.setCreatedBy(cursorB.isNull(createdByIndex) ? null : cursorB.getString(createdByIndex));
                item.setInventoryTabId(cursorB.isNull(inventoryTabIdIndex) ? null : cursorB.getLong(inventoryTabIdIndex));
                item.setVersion(cursorB.getLong(versionIndex));
                item.setModuleId(cursorB.getInt(moduleIdIndex));
                item.setModifiedBy(cursorB.isNull(modifiedByIndex) ? null : cursorB.getString(modifiedByIndex));
                item.setModifiedDatetime(cursorB.isNull(modifiedDatetimeIndex) ? null : cursorB.getString(modifiedDatetimeIndex));
                item.setStatus(cursorB.getInt(statusIndex));
                result.add(item);
            }
            // The list is returned from inside try. The finally block still closes the cursor and
            // passes the query to f() after the list is built.
            return result;
        } finally {
            cursorB.close();
            query.release();
        }
    }

}
