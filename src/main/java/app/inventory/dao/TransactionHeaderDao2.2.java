package app.inventory.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed reads and writes for the transaction_headers table, plus detail inserts. All three
 * queries map rows to TransactionHeader with the same column-by-column code, so a schema change
 * must be applied to each copy.
 */
public final class TransactionHeaderDao2 extends ItemDao2 {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<TransactionHeader> headerInsertionAdapter;
    public final EntityInsertionAdapter<TransactionDetail> detailInsertionAdapter;

    /**
     * Writes the whole list in a single adapter call. The calls on the database before and after
     * it bracket that one write.
     */
    @Override
    public void insertDetails(final List<TransactionDetail> detail) {
        this.database.b();
        // This alias points at the same field, so the two calls below act on the same instance as
        // this.database.
        final RoomDatabase database = this.database;
        database.a();
        database.k();
        try {
            // The call after this line runs only if the adapter write does not throw. A failing
            // row skips it and goes straight to the finally call.
            this.detailInsertionAdapter.e(detail);
            this.database.p();
        } finally {
            // Runs on both success and failure, so it must stay in finally and after the try body.
            this.database.l();
        }
    }

    /**
     * Headers for one owner within one cycle. The owner id is a primitive and is always bound; the
     * cycle id may be null.
     */
    @Override
    public List<TransactionHeader> getItemsByOwner(final Long cycleId, final long ownerId) {
        // The 2 must equal the number of ? marks. Bind indexes are 1-based and follow the order of
        // the marks: owner first, then cycle.
        RoomSQLiteQuery query = RoomSQLiteQuery.d("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ?", 2);
        query.bindLong(1, ownerId);
        // Binding NULL makes "cycle_id = ?" compare against NULL, which is never true in SQL. A
        // null cycleId therefore returns an empty list, not the headers whose cycle_id is NULL.
        if (cycleId == null) {
            query.bindNull(2);
        }
        else {
            query.bindLong(2, (long)cycleId);
        }
        this.database.b();
        // The cursor is opened outside the try, and everything that uses it is inside, so the
        // finally below always closes it.
        final Cursor cursor = DBUtil.b(this.database, query, false, null);
        try {
            // Indexes are looked up by column name once, before the loop. The mapping therefore
            // does not depend on the column order that SELECT * returns.
            final int idColumn = r1.v.w0.a.e(cursor, "id");
            final int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            final int typeIdColumn = r1.v.w0.a.e(cursor, "type_id");
            final int referenceNumberColumn = r1.v.w0.a.e(cursor, "reference_number");
            final int dateColumn = r1.v.w0.a.e(cursor, "date");
            final int cycleIdColumn = r1.v.w0.a.e(cursor, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(cursor, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(cursor, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(cursor, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(cursor, "device_created_datetime");
            final int deviceVersionColumn = r1.v.w0.a.e(cursor, "device_version");
            final int startLocationColumn = r1.v.w0.a.e(cursor, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(cursor, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(cursor, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(cursor, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(cursor, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(cursor, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(cursor, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(cursor, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(cursor, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(cursor, "created_by");
            final int inventoryTabIdColumn = r1.v.w0.a.e(cursor, "inventory_tab_id");
            final int versionColumn = r1.v.w0.a.e(cursor, "version");
            final int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDatetimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(cursor, "status");
            // Sized from the row count so that adding rows does not regrow the list.
            final ArrayList<TransactionHeader> list = new ArrayList<TransactionHeader>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TransactionHeader header = new TransactionHeader();
                Long id;
                // id is nullable in the model, so a NULL id stays null instead of becoming 0.
                if (cursor.isNull(idColumn)) {
                    id = null;
                }
                else {
                    id = cursor.getLong(idColumn);
                }
                header.setId(id);
                header.setTransactionCode(cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn));
                header.setUserId(cursor.isNull(userIdColumn) ? null : cursor.getLong(userIdColumn));
                // type_id, owner_id, device_version, version, module_id and status are read
                // without a null check. A NULL stored there comes back as 0, not null.
                header.setTypeId(cursor.getLong(typeIdColumn));
                header.setReferenceNumber(cursor.isNull(referenceNumberColumn) ? null : cursor.getString(referenceNumberColumn));
                header.setDate(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn));
                header.setCycleId(cursor.isNull(cycleIdColumn) ? null : cursor.getLong(cycleIdColumn));
                header.setOwnerId(cursor.getLong(ownerIdColumn));
                header.setDeviceModifiedBy(cursor.isNull(deviceModifiedByColumn) ? null : cursor.getString(deviceModifiedByColumn));
                header.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeColumn) ? null : cursor.getString(deviceModifiedDatetimeColumn));
                header.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeColumn) ? null : cursor.getString(deviceCreatedDatetimeColumn));
                header.setDeviceVersion(cursor.getLong(deviceVersionColumn));
                header.setStartLocation(cursor.isNull(startLocationColumn) ? null : cursor.getString(startLocationColumn));
                header.setStartLatitude(cursor.isNull(startLatitudeColumn) ? null : cursor.getDouble(startLatitudeColumn));
                header.setStartLongitude(cursor.isNull(startLongitudeColumn) ? null : cursor.getDouble(startLongitudeColumn));
                header.setEndLocation(cursor.isNull(endLocationColumn) ? null : cursor.getString(endLocationColumn));
                header.setEndLatitude(cursor.isNull(endLatitudeColumn) ? null : cursor.getDouble(endLatitudeColumn));
                header.setEndLongitude(cursor.isNull(endLongitudeColumn) ? null : cursor.getDouble(endLongitudeColumn));
                header.setUpdatedBy(cursor.isNull(updatedByColumn) ? null : cursor.getString(updatedByColumn));
                // message_read is read as a nullable int. NULL and 0 stay distinct.
                header.setMessageRead(cursor.isNull(messageReadColumn) ? null : cursor.getInt(messageReadColumn));
                header.setMessageReadDatetime(cursor.isNull(messageReadDatetimeColumn) ? null : cursor.getString(messageReadDatetimeColumn));
                header.setCreatedBy(cursor.isNull(createdByColumn) ? null : cursor.getString(createdByColumn));
                header.setInventoryTabId(cursor.isNull(inventoryTabIdColumn) ? null : cursor.getLong(inventoryTabIdColumn));
                header.setVersion(cursor.getLong(versionColumn));
                header.setModuleId(cursor.getInt(moduleIdColumn));
                header.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                header.setModifiedDatetime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
                list.add(header);
            }
            return list;
        } finally {
            // Closes the cursor whether the method returns the list or throws partway through the
            // loop.
            cursor.close();
            query.f();
        }
    }

    /**
     * Headers for one owner that match either the date or the cycle. If only one of date and
     * cycleId is null, only the other condition can match. If both are null, neither "= NULL" test
     * is true and the list is empty.
     */
    @Override
    public List<TransactionHeader> searchItems(final String date, final Long cycleId, final long ownerId) {
        // The extra spaces inside the parentheses do not affect the query. The 3 must match the
        // three ? marks, bound as owner, date, cycle.
        final RoomSQLiteQuery query = RoomSQLiteQuery.d("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   date = ?    OR cycle_id = ?)", 3);
        query.bindLong(1, ownerId);
        // A null date is bound as SQL NULL, so "date = ?" never matches for that call.
        if (date == null) {
            query.bindNull(2);
        }
        else {
            query.bindString(2, date);
        }
        // Same NULL rule as date: a null cycleId disables the cycle_id branch of the OR.
        if (cycleId == null) {
            query.bindNull(3);
        }
        else {
            query.bindLong(3, (long)cycleId);
        }
        this.database.b();
        final Cursor cursor = DBUtil.b(this.database, query, false, null);
        try {
            // Same by-name index lookup as the other queries. A column missing from the result
            // would fail here, before any row is read.
            final int idColumn = r1.v.w0.a.e(cursor, "id");
            final int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            final int typeIdColumn = r1.v.w0.a.e(cursor, "type_id");
            final int referenceNumberColumn = r1.v.w0.a.e(cursor, "reference_number");
            final int dateColumn = r1.v.w0.a.e(cursor, "date");
            final int cycleIdColumn = r1.v.w0.a.e(cursor, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(cursor, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(cursor, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(cursor, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(cursor, "device_created_datetime");
            final int deviceVersionColumn = r1.v.w0.a.e(cursor, "device_version");
            final int startLocationColumn = r1.v.w0.a.e(cursor, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(cursor, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(cursor, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(cursor, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(cursor, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(cursor, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(cursor, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(cursor, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(cursor, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(cursor, "created_by");
            final int inventoryTabIdColumn = r1.v.w0.a.e(cursor, "inventory_tab_id");
            final int versionColumn = r1.v.w0.a.e(cursor, "version");
            final int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDatetimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(cursor, "status");
            final ArrayList<TransactionHeader> list = new ArrayList<TransactionHeader>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TransactionHeader header = new TransactionHeader();
                Long id;
                if (cursor.isNull(idColumn)) {
                    id = null;
                }
                else {
                    id = cursor.getLong(idColumn);
                }
                header.setId(id);
                header.setTransactionCode(cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn));
                header.setUserId(cursor.isNull(userIdColumn) ? null : cursor.getLong(userIdColumn));
                header.setTypeId(cursor.getLong(typeIdColumn));
                header.setReferenceNumber(cursor.isNull(referenceNumberColumn) ? null : cursor.getString(referenceNumberColumn));
                header.setDate(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn));
                header.setCycleId(cursor.isNull(cycleIdColumn) ? null : cursor.getLong(cycleIdColumn));
                header.setOwnerId(cursor.getLong(ownerIdColumn));
                header.setDeviceModifiedBy(cursor.isNull(deviceModifiedByColumn) ? null : cursor.getString(deviceModifiedByColumn));
                header.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeColumn) ? null : cursor.getString(deviceModifiedDatetimeColumn));
                header.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeColumn) ? null : cursor.getString(deviceCreatedDatetimeColumn));
                header.setDeviceVersion(cursor.getLong(deviceVersionColumn));
                header.setStartLocation(cursor.isNull(startLocationColumn) ? null : cursor.getString(startLocationColumn));
                header.setStartLatitude(cursor.isNull(startLatitudeColumn) ? null : cursor.getDouble(startLatitudeColumn));
                header.setStartLongitude(cursor.isNull(startLongitudeColumn) ? null : cursor.getDouble(startLongitudeColumn));
                header.setEndLocation(cursor.isNull(endLocationColumn) ? null : cursor.getString(endLocationColumn));
                header.setEndLatitude(cursor.isNull(endLatitudeColumn) ? null : cursor.getDouble(endLatitudeColumn));
                header.setEndLongitude(cursor.isNull(endLongitudeColumn) ? null : cursor.getDouble(endLongitudeColumn));
                header.setUpdatedBy(cursor.isNull(updatedByColumn) ? null : cursor.getString(updatedByColumn));
                header.setMessageRead(cursor.isNull(messageReadColumn) ? null : cursor.getInt(messageReadColumn));
                header.setMessageReadDatetime(cursor.isNull(messageReadDatetimeColumn) ? null : cursor.getString(messageReadDatetimeColumn));
                header.setCreatedBy(cursor.isNull(createdByColumn) ? null : cursor.getString(createdByColumn));
                header.setInventoryTabId(cursor.isNull(inventoryTabIdColumn) ? null : cursor.getLong(inventoryTabIdColumn));
                header.setVersion(cursor.getLong(versionColumn));
                header.setModuleId(cursor.getInt(moduleIdColumn));
                header.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                header.setModifiedDatetime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
                list.add(header);
            }
            return list;
        } finally {
            cursor.close();
            query.f();
        }
    }

    /**
     * Writes every header in one adapter call, inside the same bracketing calls and finally block
     * as insertDetails.
     */
    @Override
    public void insertItems(final List<TransactionHeader> header) {
        this.database.b();
        final RoomDatabase database = this.database;
        database.a();
        database.k();
        try {
            this.headerInsertionAdapter.e(header);
            // Reached only if the adapter write did not throw.
            this.database.p();
        } finally {
            // Must run even when the write fails, so it stays in finally.
            this.database.l();
        }
    }

    // Latest header per owner and inventory tab, taken from cycles used for inventory.
    @Override
    public List<TransactionHeader> getAllItems() {
        // The inner join drops headers whose cycle_id is NULL or matches no cycle. It also drops
        // headers whose cycle has for_inventory of 0, a negative value or NULL. GROUP BY returns
        // one row per (owner_id, inventory_tab_id) pair. Headers with a NULL inventory_tab_id form
        // a single group per owner. The query has no placeholders, so the argument count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.d("SELECT * FROM (SELECT th.* FROM transaction_headers th JOIN cycles c ON c.id = th.cycle_id AND c.for_inventory > 0 ORDER by c.start_date DESC) GROUP BY owner_id, inventory_tab_id", 0);
        this.database.b();
        // No arguments are bound before the cursor opens, which matches the 0 above.
        final Cursor cursor = DBUtil.b(this.database, query, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(cursor, "id");
            final int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(cursor, "user_id");
            final int typeIdColumn = r1.v.w0.a.e(cursor, "type_id");
            final int referenceNumberColumn = r1.v.w0.a.e(cursor, "reference_number");
            final int dateColumn = r1.v.w0.a.e(cursor, "date");
            final int cycleIdColumn = r1.v.w0.a.e(cursor, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(cursor, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(cursor, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(cursor, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(cursor, "device_created_datetime");
            final int deviceVersionColumn = r1.v.w0.a.e(cursor, "device_version");
            final int startLocationColumn = r1.v.w0.a.e(cursor, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(cursor, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(cursor, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(cursor, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(cursor, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(cursor, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(cursor, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(cursor, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(cursor, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(cursor, "created_by");
            final int inventoryTabIdColumn = r1.v.w0.a.e(cursor, "inventory_tab_id");
            final int versionColumn = r1.v.w0.a.e(cursor, "version");
            final int moduleIdColumn = r1.v.w0.a.e(cursor, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(cursor, "modified_by");
            final int modifiedDatetimeColumn = r1.v.w0.a.e(cursor, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(cursor, "status");
            // The list holds at most one header per owner and tab pair, because the query already
            // grouped them.
            final ArrayList<TransactionHeader> list = new ArrayList<TransactionHeader>(cursor.getCount());
            while (cursor.moveToNext()) {
                final TransactionHeader header = new TransactionHeader();
                Long id;
                if (cursor.isNull(idColumn)) {
                    id = null;
                }
                else {
                    id = cursor.getLong(idColumn);
                }
                header.setId(id);
                header.setTransactionCode(cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn));
                header.setUserId(cursor.isNull(userIdColumn) ? null : cursor.getLong(userIdColumn));
                header.setTypeId(cursor.getLong(typeIdColumn));
                header.setReferenceNumber(cursor.isNull(referenceNumberColumn) ? null : cursor.getString(referenceNumberColumn));
                header.setDate(cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn));
                header.setCycleId(cursor.isNull(cycleIdColumn) ? null : cursor.getLong(cycleIdColumn));
                header.setOwnerId(cursor.getLong(ownerIdColumn));
                header.setDeviceModifiedBy(cursor.isNull(deviceModifiedByColumn) ? null : cursor.getString(deviceModifiedByColumn));
                header.setDeviceModifiedDatetime(cursor.isNull(deviceModifiedDatetimeColumn) ? null : cursor.getString(deviceModifiedDatetimeColumn));
                header.setDeviceCreatedDatetime(cursor.isNull(deviceCreatedDatetimeColumn) ? null : cursor.getString(deviceCreatedDatetimeColumn));
                header.setDeviceVersion(cursor.getLong(deviceVersionColumn));
                header.setStartLocation(cursor.isNull(startLocationColumn) ? null : cursor.getString(startLocationColumn));
                header.setStartLatitude(cursor.isNull(startLatitudeColumn) ? null : cursor.getDouble(startLatitudeColumn));
                header.setStartLongitude(cursor.isNull(startLongitudeColumn) ? null : cursor.getDouble(startLongitudeColumn));
                header.setEndLocation(cursor.isNull(endLocationColumn) ? null : cursor.getString(endLocationColumn));
                header.setEndLatitude(cursor.isNull(endLatitudeColumn) ? null : cursor.getDouble(endLatitudeColumn));
                header.setEndLongitude(cursor.isNull(endLongitudeColumn) ? null : cursor.getDouble(endLongitudeColumn));
                header.setUpdatedBy(cursor.isNull(updatedByColumn) ? null : cursor.getString(updatedByColumn));
                header.setMessageRead(cursor.isNull(messageReadColumn) ? null : cursor.getInt(messageReadColumn));
                header.setMessageReadDatetime(cursor.isNull(messageReadDatetimeColumn) ? null : cursor.getString(messageReadDatetimeColumn));
                header.setCreatedBy(cursor.isNull(createdByColumn) ? null : cursor.getString(createdByColumn));
                // inventory_tab_id may be NULL. Such a row represents the grouped NULL-tab headers
                // for its owner.
                header.setInventoryTabId(cursor.isNull(inventoryTabIdColumn) ? null : cursor.getLong(inventoryTabIdColumn));
                header.setVersion(cursor.getLong(versionColumn));
                header.setModuleId(cursor.getInt(moduleIdColumn));
                header.setModifiedBy(cursor.isNull(modifiedByColumn) ? null : cursor.getString(modifiedByColumn));
                header.setModifiedDatetime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
                list.add(header);
            }
            return list;
        } finally {
            cursor.close();
            query.f();
        }
    }
}
