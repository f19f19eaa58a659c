package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import app.inventory.model2.InventoryType;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query method here closes its cursor and calls f() on its query in a finally block, so both
 * happen even when mapping a row throws.
 */
public final class InventoryDao2 extends InventoryDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.SharedSQLiteStatement deleteDetailsStatement;
    public final androidx.room.SharedSQLiteStatement updateRowsStatement;
    public final androidx.room.SharedSQLiteStatement removeRowsStatement;
    public final androidx.room.SharedSQLiteStatement deleteStoreItemsStatement;
    public final androidx.room.SharedSQLiteStatement deleteHeadersStatement;

    @Override
    public List<TransactionHeader> findHeaders(Long cycleId, long ownerId) {
        // Only headers whose type maps MONITOR_FRESHNESS to 1 and whose status is above 0 are
        // returned. GROUP BY th.id keeps one row per header even if the type has several matching
        // mapping rows.
        String str =
                "SELECT th.*" +
                        "  FROM transaction_headers th" +
                        "  JOIN cycles cy" +
                        "    ON th.cycle_id = cy.id" +
                        "  JOIN type_configuration_mapping type_config" +
                        "   ON type_config.type_id = th.type_id" +
                        "    AND type_config.code = 'MONITOR_FRESHNESS'" +
                        "    AND type_config.value = 1" +
                        " WHERE th.owner_id = ? AND th.status > 0 AND cy.id = ? " +
                        " GROUP BY th.id ";

        androidx.room.RoomSQLiteQuery searchQuery = androidx.room.RoomSQLiteQuery.acquire(str, 2);

        searchQuery.bindLong(1, ownerId);
        // A null cycleId binds NULL, and "cy.id = NULL" is never true in SQL, so a null cycle
        // always yields an empty list rather than headers from every cycle.
        if (cycleId == null) searchQuery.bindNull(2);
        else searchQuery.bindLong(2, cycleId);

        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, searchQuery, false, null);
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
                TransactionHeader header = new TransactionHeader();
                header.setId(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex));
                header.setTransactionCode(cursor.isNull(transactionCodeIndex) ? null : cursor.getString(transactionCodeIndex));
                header.setUserId(cursor.isNull(userIdIndex) ? null : Long.valueOf(cursor.getLong(userIdIndex)));
                // typeId, ownerId, deviceVersion, version, moduleId and status are read with no
                // null check. A NULL stored in one of these columns reads as 0 instead of null.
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
            searchQuery.release();
        }
        return list;
    }

    @Override
    public boolean isNegativeComputed(long itemId, long ownerId, long cycleId) {
        // This is false when no detail row for this item, owner and cycle has negative_computed =
        // 1.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_details td " +
                " JOIN transaction_headers th ON th.id = td.header_id WHERE th.owner_id = ? AND th.cycle_id = ? AND td.item_id = ? AND td.negative_computed = 1", 3);
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        query.bindLong(3, itemId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Only the first matching row is looked at; with no rows moveToFirst() fails and the
            // result is false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<String> getNamesByOwner(Long cycleId, long ownerId) {
        // The three UNIONed branches each yield type ids for one owner and cycle. The first covers
        // types whose AREA_IS_REQUIRED is 1 and whose detail quantities are all NULL, since SUM is
        // NULL only when every value is NULL. For example, quantities NULL, NULL give NULL and the
        // type is listed, while NULL, 3 give 3 and it is not. The second covers types whose
        // AREA_IS_REQUIRED is 2 and where any single item's quantities are all NULL; it is grouped
        // per item, so one blank item is enough. The third covers types whose AREA_IS_REQUIRED is
        // 1 or 2 and whose header has no detail rows at all, through the LEFT JOIN with
        // "details.id IS NULL". UNION drops duplicate ids, so each description appears at most
        // once per type.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT description from inventory_types WHERE id in(" +
                "    SELECT type.id FROM transaction_details details" +
                "    JOIN transaction_headers header ON header.cycle_id = ? AND header.owner_id = ?" +
                "    JOIN inventory_types type ON header.type_id = type.id " +
                "    JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' " +
                "    WHERE details.header_id = header.id" +
                "    AND config_area_required.value = 1" +
                "    GROUP BY type.id " +
                "    HAVING SUM(details.quantity) IS NULL" +
                "    UNION  " +
                "    SELECT type.id FROM transaction_details details" +
                "    JOIN transaction_headers header ON header.cycle_id = ? AND header.owner_id = ?" +
                "    JOIN inventory_types type ON header.type_id = type.id " +
                "    JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' " +
                "    WHERE details.header_id = header.id" +
                "    AND config_area_required.value = 2" +
                "    GROUP BY type.id, details.item_id" +
                "    HAVING SUM(details.quantity) IS NULL " +
                "    UNION  " +
                "    SELECT type.id FROM transaction_headers header" +
                "    JOIN inventory_types type ON header.type_id = type.id" +
                "    JOIN type_configuration_mapping config_area_required ON type.id = config_area_required.type_id AND config_area_required.code = 'AREA_IS_REQUIRED' " +
                "    LEFT JOIN transaction_details details ON header.id = details.header_id" +
                "    WHERE config_area_required.value IN (1, 2) " +
                "    AND header.cycle_id = ?" +
                "    AND header.owner_id = ?" +
                "    AND details.id IS NULL" +
                "    GROUP BY type.id" +
                ") ", 6);
        // The six placeholders are three (cycle, owner) pairs in branch order, so they must be
        // bound 1 to 6 in exactly this sequence. A null cycleId makes every branch match nothing.
        if (cycleId == null) query.bindNull(1);
        else query.bindLong(1, cycleId);
        query.bindLong(2, ownerId);
        if (cycleId == null) query.bindNull(3);
        else query.bindLong(3, cycleId);
        query.bindLong(4, ownerId);
        if (cycleId == null) query.bindNull(5);
        else query.bindLong(5, cycleId);
        query.bindLong(6, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A type with a NULL description is kept as a null entry rather than skipped.
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public boolean setName(long id, String name) {
        // This checks whether header id has a detail whose item's serial_code equals name. GROUP
        // BY ii.id collapses repeated details of the same item.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT ii.id FROM inventory_items ii JOIN transaction_details td " +
                "   ON td.item_id = ii.id JOIN transaction_headers th " +
                "   ON th.id = td.header_id WHERE th.id = ? AND ii.serial_code = ? GROUP BY ii.id", 2);
        query.bindLong(1, id);
        // A null name binds NULL, and "serial_code = NULL" never matches, so the result is false.
        if (name == null) query.bindNull(2);
        else query.bindString(2, name);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // This is true only when a row exists and its item id is non-zero.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public String getNameOfInventory(long id) {
        // This returns the type's code column, not its description. The result is null both when
        // no type has this id and when the code is NULL.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT code" +
                " FROM inventory_types" +
                " WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean addCarryoverItems(Context context, long typeId, long cycleId, boolean completed, boolean salesAgentId, long ownerId) {
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        boolean result;
        try {
            // p() is reached only if the inherited call returns normally. l() in the finally block
            // runs either way, including when the call throws.
            result = super.addCarryoverItems(context, typeId, cycleId, completed, salesAgentId, ownerId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return result;
    }

    @Override
    public String getTypeDescription(long id) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT description FROM inventory_types WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateRows(long id) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateRowsStatement.acquire();
        // The id is bound to the shared statement before a() and k() are called on the database.
        statement.bindLong(1, id);
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement shared = updateRowsStatement;
            shared.release(statement);
        }
    }

    @Override
    public int getExpirationDays() {
        // COALESCE falls back to 20 when no INV_CARRYOVER_EXPIRATION row exists or its value is
        // NULL. If several rows match, the scalar subquery uses the first.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE((SELECT value FROM settings WHERE code = 'INV_CARRYOVER_EXPIRATION'), 20)", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // A SELECT with no FROM returns exactly one row, so the 0 branch is not taken here.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteItems(Long typeId, long store) {
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Headers, then details, then store items are removed, all between the single k() and
            // l() pair of this method. p() runs only if all three calls return without throwing.
            deleteHeaders(typeId, store);
            deleteDetails(typeId, store);
            deleteStoreItems(typeId, store);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public InventoryType getNode(long inventoryId) {
        // Column positions are looked up by name, so "SELECT *" keeps working if the table's
        // column order differs.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM inventory_types WHERE id = ?", 1);
        query.bindLong(1, inventoryId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        InventoryType type;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int descriptionIndex = r1.v.w0.a.e(cursor, "description");
            int isComputedIndex = r1.v.w0.a.e(cursor, "is_computed");
            int hasModuleIndex = r1.v.w0.a.e(cursor, "has_module");
            int isVisibleIndex = r1.v.w0.a.e(cursor, "is_visible");
            int isEditableIndex = r1.v.w0.a.e(cursor, "is_editable");
            int carryoverFromIdIndex = r1.v.w0.a.e(cursor, "carryover_from_id");
            int ocrCodeIndex = r1.v.w0.a.e(cursor, "ocr_code");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            // The result is null when no type has this id. Ids are unique here, so at most one row
            // is read.
            if (cursor.moveToFirst()) {
                type = new InventoryType();
                type.setId(cursor.getLong(idIndex));
                type.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                type.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                type.setIsComputed(cursor.getInt(isComputedIndex));
                type.setHasModule(cursor.getInt(hasModuleIndex));
                type.setIsVisible(cursor.getInt(isVisibleIndex));
                type.setIsEditable(cursor.getInt(isEditableIndex));
                type.setCarryoverFromId(cursor.isNull(carryoverFromIdIndex) ? null : Long.valueOf(cursor.getLong(carryoverFromIdIndex)));
                type.setOcrCode(cursor.isNull(ocrCodeIndex) ? null : cursor.getString(ocrCodeIndex));
                type.setVersion(cursor.getLong(versionIndex));
                type.setModuleId(cursor.getInt(moduleIdIndex));
                type.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                type.setModifiedDatetime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                type.setStatus(cursor.getInt(statusIndex));
            } else {
                type = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return type;
    }

    @Override
    public void deleteDetails(long typeId, long store) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteDetailsStatement.acquire();
        // Placeholder 1 is the type id and 2 is the store; callers pass them in that order.
        statement.bindLong(1, typeId);
        statement.bindLong(2, store);
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement shared = deleteDetailsStatement;
            shared.release(statement);
        }
    }

    @Override
    public List<InventoryType> getNodes(long ownerId, long cycleId) {
        // Only types with an active (status 1) OCR_AREA mapping set to 1 and used by a header in
        // this cycle and owner are returned. GROUP BY types.id gives each type once even when
        // several headers share it.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT types.* " +
                " FROM transaction_headers header " +
                " JOIN inventory_types types " +
                "   ON types.id = header.type_id" +
                " JOIN type_configuration_mapping config " +
                "   ON config.code = 'OCR_AREA' " +
                "  AND config.status = 1 " +
                "   AND config.type_id = types.id " +
                "   AND config.value = 1 " +
                " WHERE header.cycle_id = ? AND header.owner_id = ? GROUP BY types.id", 2);
        query.bindLong(1, cycleId);
        query.bindLong(2, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<InventoryType> list;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int codeIndex = r1.v.w0.a.e(cursor, "code");
            int descriptionIndex = r1.v.w0.a.e(cursor, "description");
            int isComputedIndex = r1.v.w0.a.e(cursor, "is_computed");
            int hasModuleIndex = r1.v.w0.a.e(cursor, "has_module");
            int isVisibleIndex = r1.v.w0.a.e(cursor, "is_visible");
            int isEditableIndex = r1.v.w0.a.e(cursor, "is_editable");
            int carryoverFromIdIndex = r1.v.w0.a.e(cursor, "carryover_from_id");
            int ocrCodeIndex = r1.v.w0.a.e(cursor, "ocr_code");
            int versionIndex = r1.v.w0.a.e(cursor, "version");
            int moduleIdIndex = r1.v.w0.a.e(cursor, "module_id");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            int modifiedDatetimeIndex = r1.v.w0.a.e(cursor, "modified_datetime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                InventoryType type = new InventoryType();
                type.setId(cursor.getLong(idIndex));
                type.setCode(cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex));
                type.setDescription(cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex));
                type.setIsComputed(cursor.getInt(isComputedIndex));
                type.setHasModule(cursor.getInt(hasModuleIndex));
                type.setIsVisible(cursor.getInt(isVisibleIndex));
                type.setIsEditable(cursor.getInt(isEditableIndex));
                type.setCarryoverFromId(cursor.isNull(carryoverFromIdIndex) ? null : Long.valueOf(cursor.getLong(carryoverFromIdIndex)));
                type.setOcrCode(cursor.isNull(ocrCodeIndex) ? null : cursor.getString(ocrCodeIndex));
                type.setVersion(cursor.getLong(versionIndex));
                type.setModuleId(cursor.getInt(moduleIdIndex));
                type.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
                type.setModifiedDatetime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                type.setStatus(cursor.getInt(statusIndex));
                list.add(type);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public void removeRows(long id) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = removeRowsStatement.acquire();
        statement.bindLong(1, id);
        androidx.room.RoomDatabase db = database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            androidx.room.SharedSQLiteStatement shared = removeRowsStatement;
            shared.release(statement);
        }
    }

    @Override
    public List<String> getNamesByStore(Long cycleId, long ownerId) {
        // Each entry gets a leading "• " for display. A NULL description makes the whole
        // concatenation NULL, so that entry is null. There is no GROUP BY, so a type used by
        // several headers appears once per header, in header id order.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT '\u2022 ' || ty.description" +
                " FROM transaction_headers th" +
                " JOIN inventory_types ty " +
                "   ON ty.id = th.type_id" +
                " JOIN type_configuration_mapping tcm " +
                "   ON tcm.type_id = ty.id " +
                "   AND tcm.code = 'SET_TO_ZERO_WHEN_OOS' " +
                "   AND tcm.value = 1 " +
                "   AND tcm.status = 1" +
                " WHERE th.cycle_id = ? AND th.owner_id = ?" +
                " ORDER BY th.id", 2);
        // A null cycleId binds NULL, which matches no header, so the list comes back empty.
        if (cycleId == null) query.bindNull(1);
        else query.bindLong(1, cycleId);
        query.bindLong(2, ownerId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }
}
