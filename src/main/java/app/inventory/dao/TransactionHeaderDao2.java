package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data access for `transaction_headers` and `transaction_details`. It overrides the query methods
 * of ItemDao2 with SQL bound by position, so each bind index must match the placeholder order in
 * its SQL string.
 */
public final class TransactionHeaderDao2 extends ItemDao2 {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<TransactionHeader> __insertionAdapterOfTransactionHeader3;
    public final androidx.room.EntityInsertionAdapter<TransactionDetail> __insertionAdapterOfTransactionDetail;
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteTransactions;
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteItemsByHeaderId;
    public final androidx.room.SharedSQLiteStatement updateTransactions;
    public final androidx.room.SharedSQLiteStatement cycleInsertAdapter;
    public final androidx.room.SharedSQLiteStatement cycleUpdateAdapter;
    public final androidx.room.SharedSQLiteStatement clearAdapter;
    public final androidx.room.SharedSQLiteStatement deleteUnpostedItems;
    public final androidx.room.SharedSQLiteStatement removeItems;
    public final androidx.room.SharedSQLiteStatement saveFromPostHistory;
    public final androidx.room.SharedSQLiteStatement insetHeaders;
    public final androidx.room.SharedSQLiteStatement deleteHeaders;
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfMarkAsComplete;
    public final androidx.room.SharedSQLiteStatement updateStatus;
    public final androidx.room.SharedSQLiteStatement updateStatus2;

    public TransactionHeaderDao2(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTransactionHeader3 = new androidx.room.EntityInsertionAdapter<TransactionHeader>(__db) {
            @Override
            public String createQuery() {
                // A row with the same key is replaced rather than rejected, so re-saving a header
                // overwrites every listed column. The 28 placeholders line up one-to-one with the
                // bind indices 1 to 28 below, so a column added here needs its bind added at the
                // same position.
                return "INSERT OR REPLACE INTO `transaction_headers` (`id`,`transaction_code`,`user_id`,`type_id`,`reference_number`,`date`,`cycle_id`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`device_version`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`,`inventory_tab_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionHeader value) {
                // A null id is bound as NULL instead of failing, so an unsaved header can go
                // through the same insert.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getTransactionCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTransactionCode());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getUserId());
                }
                // typeId, ownerId, deviceVersion, version, moduleId and status are bound without a
                // null check, so their getters must always yield a value.
                stmt.bindLong(4, value.getTypeId());
                if (value.getReferenceNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getReferenceNumber());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDate());
                }
                if (value.getCycleId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getCycleId());
                }
                stmt.bindLong(8, value.getOwnerId());
                if (value.getDeviceModifiedBy() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDeviceModifiedBy());
                }
                if (value.getDeviceModifiedDatetime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDeviceModifiedDatetime());
                }
                if (value.getDeviceCreatedDatetime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeviceCreatedDatetime());
                }
                stmt.bindLong(12, value.getDeviceVersion());
                if (value.getStartLocation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getStartLocation());
                }
                // Coordinates are stored as REAL and stay NULL when unknown, not 0.0, so a missing
                // position cannot be confused with a real point at 0,0.
                if (value.getStartLatitude() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, value.getStartLatitude());
                }
                if (value.getStartLongitude() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, value.getStartLongitude());
                }
                if (value.getEndLocation() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getEndLocation());
                }
                if (value.getEndLatitude() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, value.getEndLatitude());
                }
                if (value.getEndLongitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, value.getEndLongitude());
                }
                if (value.getUpdatedBy() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUpdatedBy());
                }
                if (value.getMessageRead() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getMessageRead());
                }
                if (value.getMessageReadDatetime() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getMessageReadDatetime());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getCreatedBy());
                }
                if (value.getInventoryTabId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getInventoryTabId());
                }
                stmt.bindLong(24, value.getVersion());
                stmt.bindLong(25, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getModifiedBy());
                }
                if (value.getModifiedDatetime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getModifiedDatetime());
                }
                stmt.bindLong(28, value.getStatus());
            }
        };
        this.__insertionAdapterOfTransactionDetail = new androidx.room.EntityInsertionAdapter<TransactionDetail>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. A detail that still has the default id
                // of 0 is therefore never written over an existing row with key 0 through the
                // REPLACE.
                return "INSERT OR REPLACE INTO `transaction_details` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`reason_id`,`negative_computed`,`osa_npi_tig_tag`,`days_oos`,`ocr_scanned`,`ocr_edited`,`ocr_from_value`,`ocr_to_value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionDetail value) {
                // The id is bound as a plain long with no null branch; 0 is the "no id" value that
                // the SQL maps to NULL.
                stmt.bindLong(1, value.getId());
                if (value.getHeaderId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getHeaderId());
                }
                stmt.bindLong(3, value.getItemId());
                if (value.getQuantity() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.getQuantity());
                }
                stmt.bindLong(5, value.getUomId());
                stmt.bindLong(6, value.getReasonId());
                stmt.bindLong(7, value.getNegativeComputed());
                stmt.bindLong(8, value.getOsaNpiTigTag());
                if (value.getDaysOos() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getDaysOos());
                }
                stmt.bindLong(10, value.getOcrScanned());
                stmt.bindLong(11, value.getOcrEdited());
                if (value.getOcrFromValue() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getOcrFromValue());
                }
                if (value.getOcrToValue() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getOcrToValue());
                }
                stmt.bindLong(14, value.getVersion());
                stmt.bindLong(15, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getModifiedBy());
                }
                if (value.getModifiedDatetime() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getModifiedDatetime());
                }
                stmt.bindLong(18, value.getStatus());
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteTransactions = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the status changes; the row itself stays in the table.
                return "UPDATE transaction_headers SET status = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteItemsByHeaderId = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets only reference_number on one header; the status is untouched.
                return "UPDATE transaction_headers SET reference_number = ? WHERE id = ?";
            }
        };
        this.updateTransactions = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes every header of the cycle for this owner to status 12, whatever its
                // current status. Bind the cycle first, then the owner.
                return "UPDATE transaction_headers SET status = 12 WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        this.cycleInsertAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only headers still at status 1 are changed. They must belong to a cycle whose
                // start date is a strictly earlier calendar day than the start of the given cycle,
                // and whose for_inventory matches. DATE() drops the time, so a cycle starting
                // earlier on the same day does not count, and the given cycle never matches
                // itself. Placeholders run given cycle, for_inventory, owner.
                return "UPDATE transaction_headers set status = 10, message_read = 0 WHERE cycle_id IN (   SELECT a.id FROM cycles a    JOIN cycles b ON b.id = ?    WHERE DATE(b.start_date) > Date(a.start_date)    AND a.for_inventory = ?) AND owner_id = ? AND status = 1";
            }
        };
        this.cycleUpdateAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Headers of this owner and cycle created by any user other than the given one
                // move to status 11 and become unread again. Placeholders run owner, cycle, user.
                return "UPDATE transaction_headers SET status = 11, message_read = 0 WHERE owner_id = ? AND cycle_id = ? AND user_id != ?";
            }
        };
        this.clearAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Marks unread headers of one owner as read. Status 9, 10 and 11 qualify for any
                // user, but 3, 7 and 8 only when the header belongs to a different user than the
                // one bound. The parentheses keep the owner and unread filters applying to both
                // branches. Placeholders run owner, then user.
                return "UPDATE transaction_headers SET message_read = 1, message_read_datetime = DATETIME('now', 'utc') WHERE message_read = 0 AND owner_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ";
            }
        };
        this.deleteUnpostedItems = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes every header of the cycle for this owner to status 15. Same bind order
                // as the status 12 statement: cycle, then owner.
                return "UPDATE transaction_headers SET status = 15 WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        this.removeItems = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every header of the cycle for this owner; rows in transaction_details
                // are not touched by this statement.
                return "DELETE FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        this.saveFromPostHistory = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Copies history rows for one cycle and owner back into transaction_headers.
                // inventory_tab_id is not in the column list, so the restored rows get that
                // column's default instead of their saved tab. This is a plain INSERT, so it does
                // not replace existing rows the way the adapters above do.
                return "INSERT INTO transaction_headers (id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_location, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status) SELECT id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_location, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        this.insetHeaders = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the saved history rows for one cycle and owner.
                return "DELETE FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        this.deleteHeaders = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Copies the current headers of one cycle and owner into
                // transaction_header_post_histories, including inventory_tab_id. Rows are copied,
                // not moved; the headers stay in place.
                return "INSERT INTO transaction_header_post_histories (id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_location, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status, inventory_tab_id) SELECT id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_location, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status, inventory_tab_id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        this.__preparedStmtOfMarkAsComplete = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders run status, version, id. modified_datetime is set by SQLite's
                // DATETIME('now') as UTC text, not taken from the model, so any value set on the
                // object is ignored.
                return "UPDATE transaction_headers SET status = ?, version = ?, modified_datetime = DATETIME('now') WHERE id = ?";
            }
        };
        this.updateStatus = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches by transaction_code rather than id, so every header that shares the code
                // gets the new status.
                return "UPDATE transaction_headers SET status = ? WHERE transaction_code = ?";
            }
        };
        this.updateStatus2 = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes headers of one cycle and owner, limited to a single type. Placeholders
                // run cycle, owner, type.
                return "DELETE FROM transaction_headers WHERE cycle_id = ? AND owner_id = ? AND type_id = ?";
            }
        };
    }

    @Override
    public TransactionDetail findTransactionDetail(long headerId, long itemId, long uomId) {
        final String _sql = "SELECT * FROM transaction_details WHERE header_id = ? AND item_id = ? AND uom_id = ? ";
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        statement.bindLong(_argIndex, itemId);
        _argIndex = 3;
        statement.bindLong(_argIndex, uomId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final int _cursorIndexOfUomId = r1.v.w0.a.e(_cursor, "uom_id");
            final int _cursorIndexOfReasonId = r1.v.w0.a.e(_cursor, "reason_id");
            final int _cursorIndexOfNegativeComputed = r1.v.w0.a.e(_cursor, "negative_computed");
            final int _cursorIndexOfOsaNpiTigTag = r1.v.w0.a.e(_cursor, "osa_npi_tig_tag");
            final int _cursorIndexOfDaysOos = r1.v.w0.a.e(_cursor, "days_oos");
            final int _cursorIndexOfOcrScanned = r1.v.w0.a.e(_cursor, "ocr_scanned");
            final int _cursorIndexOfOcrEdited = r1.v.w0.a.e(_cursor, "ocr_edited");
            final int _cursorIndexOfOcrFromValue = r1.v.w0.a.e(_cursor, "ocr_from_value");
            final int _cursorIndexOfOcrToValue = r1.v.w0.a.e(_cursor, "ocr_to_value");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final TransactionDetail _result;
            // Columns that the model holds as boxed types are checked for NULL before reading. The
            // others are read directly, so they are expected to be non-null in the table.
            if (_cursor.moveToFirst()) {
                _result = new TransactionDetail();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final Long _tmpHeaderId;
                if (_cursor.isNull(_cursorIndexOfHeaderId)) {
                    _tmpHeaderId = null;
                } else {
                    _tmpHeaderId = _cursor.getLong(_cursorIndexOfHeaderId);
                }
                _result.setHeaderId(_tmpHeaderId);
                final long _tmpItemId;
                _tmpItemId = _cursor.getLong(_cursorIndexOfItemId);
                _result.setItemId(_tmpItemId);
                final Double _tmpQuantity;
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _tmpQuantity = null;
                } else {
                    _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                }
                _result.setQuantity(_tmpQuantity);
                final long _tmpUomId;
                _tmpUomId = _cursor.getLong(_cursorIndexOfUomId);
                _result.setUomId(_tmpUomId);
                final long _tmpReasonId;
                _tmpReasonId = _cursor.getLong(_cursorIndexOfReasonId);
                _result.setReasonId(_tmpReasonId);
                final int _tmpNegativeComputed;
                _tmpNegativeComputed = _cursor.getInt(_cursorIndexOfNegativeComputed);
                _result.setNegativeComputed(_tmpNegativeComputed);
                final int _tmpOsaNpiTigTag;
                _tmpOsaNpiTigTag = _cursor.getInt(_cursorIndexOfOsaNpiTigTag);
                _result.setOsaNpiTigTag(_tmpOsaNpiTigTag);
                final Long _tmpDaysOos;
                if (_cursor.isNull(_cursorIndexOfDaysOos)) {
                    _tmpDaysOos = null;
                } else {
                    _tmpDaysOos = _cursor.getLong(_cursorIndexOfDaysOos);
                }
                _result.setDaysOos(_tmpDaysOos);
                final int _tmpOcrScanned;
                _tmpOcrScanned = _cursor.getInt(_cursorIndexOfOcrScanned);
                _result.setOcrScanned(_tmpOcrScanned);
                final int _tmpOcrEdited;
                _tmpOcrEdited = _cursor.getInt(_cursorIndexOfOcrEdited);
                _result.setOcrEdited(_tmpOcrEdited);
                final String _tmpOcrFromValue;
                if (_cursor.isNull(_cursorIndexOfOcrFromValue)) {
                    _tmpOcrFromValue = null;
                } else {
                    _tmpOcrFromValue = _cursor.getString(_cursorIndexOfOcrFromValue);
                }
                _result.setOcrFromValue(_tmpOcrFromValue);
                final String _tmpOcrToValue;
                if (_cursor.isNull(_cursorIndexOfOcrToValue)) {
                    _tmpOcrToValue = null;
                } else {
                    _tmpOcrToValue = _cursor.getString(_cursorIndexOfOcrToValue);
                }
                _result.setOcrToValue(_tmpOcrToValue);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result.setVersion(_tmpVersion);
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                _result.setModuleId(_tmpModuleId);
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                _result.setModifiedBy(_tmpModifiedBy);
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _result.setModifiedDatetime(_tmpModifiedDatetime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
            } else {
                // No matching row gives null, not an empty TransactionDetail, so callers must
                // check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void updateTransactionState(long ownerId, Long cycleId, Long userId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = cycleUpdateAdapter.acquire();
        int _argIndex = 1;
        // Bind order follows the placeholders in the SQL: owner, cycle, user. It is not an
        // arbitrary order.
        _stmt.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        if (cycleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, cycleId);
        }
        _argIndex = 3;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, userId);
        }
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The affected row count is not returned, so a call that matched nothing looks the
            // same to the caller as one that matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Give the shared statement back so it can be reused
            cycleUpdateAdapter.release(_stmt);
        }
    }

    @Override
    public List<TransactionHeader> getItemsForOwner(long inventoryTabId) {
        final String _sql = "SELECT * FROM transaction_headers WHERE status = 1 AND inventory_tab_id = ?";
        final androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        statement.bindLong(_argIndex, inventoryTabId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfTransactionCode = r1.v.w0.a.e(_cursor, "transaction_code");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfTypeId = r1.v.w0.a.e(_cursor, "type_id");
            final int _cursorIndexOfReferenceNumber = r1.v.w0.a.e(_cursor, "reference_number");
            final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
            final int _cursorIndexOfCycleId = r1.v.w0.a.e(_cursor, "cycle_id");
            final int _cursorIndexOfOwnerId = r1.v.w0.a.e(_cursor, "owner_id");
            final int _cursorIndexOfDeviceModifiedBy = r1.v.w0.a.e(_cursor, "device_modified_by");
            final int _cursorIndexOfDeviceModifiedDatetime = r1.v.w0.a.e(_cursor, "device_modified_datetime");
            final int _cursorIndexOfDeviceCreatedDatetime = r1.v.w0.a.e(_cursor, "device_created_datetime");
            final int _cursorIndexOfDeviceVersion = r1.v.w0.a.e(_cursor, "device_version");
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
            final int _cursorIndexOfInventoryTabId = r1.v.w0.a.e(_cursor, "inventory_tab_id");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfModuleId = r1.v.w0.a.e(_cursor, "module_id");
            final int _cursorIndexOfModifiedBy = r1.v.w0.a.e(_cursor, "modified_by");
            final int _cursorIndexOfModifiedDatetime = r1.v.w0.a.e(_cursor, "modified_datetime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            // Sized from the cursor's row count, so adding rows does not trigger a resize.
            final List<TransactionHeader> _result = new ArrayList<TransactionHeader>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TransactionHeader _item;
                _item = new TransactionHeader();
                final Long _tmpId;
                // id is nullable in the model, so a NULL key in the table comes back as null
                // instead of 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.setId(_tmpId);
                final String _tmpTransactionCode;
                if (_cursor.isNull(_cursorIndexOfTransactionCode)) {
                    _tmpTransactionCode = null;
                } else {
                    _tmpTransactionCode = _cursor.getString(_cursorIndexOfTransactionCode);
                }
                _item.setTransactionCode(_tmpTransactionCode);
                final Long _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final long _tmpTypeId;
                _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
                _item.setTypeId(_tmpTypeId);
                final String _tmpReferenceNumber;
                if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
                    _tmpReferenceNumber = null;
                } else {
                    _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
                }
                _item.setReferenceNumber(_tmpReferenceNumber);
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _item.setDate(_tmpDate);
                final Long _tmpCycleId;
                if (_cursor.isNull(_cursorIndexOfCycleId)) {
                    _tmpCycleId = null;
                } else {
                    _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                }
                _item.setCycleId(_tmpCycleId);
                final long _tmpOwnerId;
                _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                _item.setOwnerId(_tmpOwnerId);
                final String _tmpDeviceModifiedBy;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedBy)) {
                    _tmpDeviceModifiedBy = null;
                } else {
                    _tmpDeviceModifiedBy = _cursor.getString(_cursorIndexOfDeviceModifiedBy);
                }
                _item.setDeviceModifiedBy(_tmpDeviceModifiedBy);
                final String _tmpDeviceModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfDeviceModifiedDatetime)) {
                    _tmpDeviceModifiedDatetime = null;
                } else {
                    _tmpDeviceModifiedDatetime = _cursor.getString(_cursorIndexOfDeviceModifiedDatetime);
                }
                _item.setDeviceModifiedDatetime(_tmpDeviceModifiedDatetime);
                final String _tmpDeviceCreatedDatetime;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDatetime)) {
                    _tmpDeviceCreatedDatetime = null;
                } else {
                    _tmpDeviceCreatedDatetime = _cursor.getString(_cursorIndexOfDeviceCreatedDatetime);
                }
                _item.setDeviceCreatedDatetime(_tmpDeviceCreatedDatetime);
                final long _tmpDeviceVersion;
                _tmpDeviceVersion = _cursor.getLong(_cursorIndexOfDeviceVersion);
                _item.setDeviceVersion(_tmpDeviceVersion);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                _item.setStartLocation(_tmpStartLocation);
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                _item.setStartLatitude(_tmpStartLatitude);
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                _item.setStartLongitude(_tmpStartLongitude);
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                _item.setEndLocation(_tmpEndLocation);
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                _item.setEndLatitude(_tmpEndLatitude);
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                _item.setEndLongitude(_tmpEndLongitude);
                final String _tmpUpdatedBy;
                if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                    _tmpUpdatedBy = null;
                } else {
                    _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
                }
                _item.setUpdatedBy(_tmpUpdatedBy);
                final Integer _tmpMessageRead;
                if (_cursor.isNull(_cursorIndexOfMessageRead)) {
                    _tmpMessageRead = null;
                } else {
                    _tmpMessageRead = _cursor.getInt(_cursorIndexOfMessageRead);
                }
                _item.setMessageRead(_tmpMessageRead);
                final String _tmpMessageReadDatetime;
                if (_cursor.isNull(_cursorIndexOfMessageReadDatetime)) {
                    _tmpMessageReadDatetime = null;
                } else {
                    _tmpMessageReadDatetime = _cursor.getString(_cursorIndexOfMessageReadDatetime);
                }
                _item.setMessageReadDatetime(_tmpMessageReadDatetime);
                final String _tmpCreatedBy;
                if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                    _tmpCreatedBy = null;
                } else {
                    _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
                }
                _item.setCreatedBy(_tmpCreatedBy);
                final Long _tmpInventoryTabId;
                if (_cursor.isNull(_cursorIndexOfInventoryTabId)) {
                    _tmpInventoryTabId = null;
                } else {
                    _tmpInventoryTabId = _cursor.getLong(_cursorIndexOfInventoryTabId);
                }
                _item.setInventoryTabId(_tmpInventoryTabId);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _item.setVersion(_tmpVersion);
                final int _tmpModuleId;
                _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
                _item.setModuleId(_tmpModuleId);
                final String _tmpModifiedBy;
                if (_cursor.isNull(_cursorIndexOfModifiedBy)) {
                    _tmpModifiedBy = null;
                } else {
                    _tmpModifiedBy = _cursor.getString(_cursorIndexOfModifiedBy);
                }
                _item.setModifiedBy(_tmpModifiedBy);
                final String _tmpModifiedDatetime;
                if (_cursor.isNull(_cursorIndexOfModifiedDatetime)) {
                    _tmpModifiedDatetime = null;
                } else {
                    _tmpModifiedDatetime = _cursor.getString(_cursorIndexOfModifiedDatetime);
                }
                _item.setModifiedDatetime(_tmpModifiedDatetime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void reverseBalance(long ownerId, Long cycleId, long forInventory) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = cycleInsertAdapter.acquire();
        int _argIndex = 1;
        // The cycle goes first even though ownerId is the first parameter. The SQL reads the cycle
        // inside the subquery before the owner filter, so the binds follow placeholder order:
        // cycle, for_inventory, owner.
        if (cycleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, cycleId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, forInventory);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, ownerId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Give the shared statement back so it can be reused
            cycleInsertAdapter.release(_stmt);
        }
    }
}
