/*
 * Gives the app blocking and observable access to the transaction_headers table, with side paths
 * into transaction_details, the header history table and lookup tables such as cycles, owner and
 * inventory_types, all through one RoomDatabase. The constructor builds the insert, update and
 * delete adapters and the shared UPDATE, DELETE and INSERT … SELECT statements, then exposes
 * several of them again under second field names that later methods use. Blocking reads acquire a
 * query, bind arguments in placeholder order, map rows by column name, then close the cursor and
 * release the query in finally. LiveData reads hand a Callable to the invalidation tracker, which
 * reruns it when one of its listed tables changes. Writes run between beginTransaction and
 * endTransaction and commit only once setTransactionSuccessful is reached, so an exception rolls
 * that write back. Status values appear in the SQL as bare integers, so callers and queries must
 * agree on them.
 */
package app.inventory.dao;

import android.database.Cursor;

import app.inventory.model2.TransactionDetail;
import app.inventory.model2.TransactionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import android.content.Context;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.cache.model2.ItemHeader;
import app.cache.model2.ItemRow;
import app.cache.model2.VoidedTransactionListItem;
import app.db.util.CommonHelpers;
import app.inventory.model2.OsaTransaction;
import java.util.concurrent.Callable;
import androidx.sqlite.db.SimpleSQLiteQuery;
import app.cache.model2.Item;

/**
 * Every SQL string and adapter this DAO uses is built in its own constructor. The
 * importTransaction, removeItemData and saveTransactions overrides only wrap the ItemDao2
 * implementation in a transaction on __db. The fields declared further down the class body
 * (headerInsertionAdapter, insertionAdapter, detailInsertionAdapter, postHistoryStatement and the
 * three statement fields near the end) are final, so the constructor must assign each of them
 * exactly once, and it does so after every statement they alias exists.
 */
public final class TransactionHeaderDao2 extends ItemDao2 {
    /**
     * The single database that every adapter, shared statement and query in this class is compiled
     * against. Transactions opened on it cover all of them, which is why the write methods can
     * bracket several statements in one commit.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * INSERT OR REPLACE adapter for headers. It is the same instance as headerInsertionAdapter and
     * insertionAdapter, so insertItems, insertHeaders, insert, insertAndGetId and insertAll all
     * replace a conflicting row rather than skip it.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionHeader> __insertionAdapterOfTransactionHeader3;
    /**
     * INSERT OR REPLACE adapter for detail rows, reached by insertDetails through
     * detailInsertionAdapter.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionDetail> __insertionAdapterOfTransactionDetail;
    /**
     * Holds "SET status = ? WHERE id = ?". updateItemStatus passes the status first and the header
     * id second, matching the two placeholders.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteTransactions;
    /**
     * Holds "SET reference_number = ? WHERE id = ?". updateItemName binds the code first and the
     * id second to match.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteItemsByHeaderId;
    /**
     * Sets status 12 on every header with the given cycle_id and owner_id, in that bind order.
     * Used by updateOwner.
     */
    public final androidx.room.SharedSQLiteStatement updateTransactions;
    /**
     * Sets status 10 and clears message_read on an owner's status-1 headers whose cycle started on
     * an earlier date than a given cycle. reverseBalance supplies the cycle, for_inventory and
     * owner values.
     */
    public final androidx.room.SharedSQLiteStatement cycleInsertAdapter;
    /**
     * Sets status 11 and clears message_read for an owner's headers in a cycle written by any user
     * but the given one. updateTransactionState binds owner, cycle and user in that order.
     */
    public final androidx.room.SharedSQLiteStatement cycleUpdateAdapter;
    /**
     * Marks matching unread headers as read and stamps message_read_datetime. It is driven by
     * updateItemQuantity with the owner_id value and the user_id to exclude.
     */
    public final androidx.room.SharedSQLiteStatement clearAdapter;
    /**
     * Sets status 15 on every header of one cycle_id and owner_id pair. Used by rollbackEntry.
     */
    public final androidx.room.SharedSQLiteStatement deleteUnpostedItems;
    /**
     * Deletes every header of one cycle_id and owner_id pair. Aliased as removeEntriesStatement,
     * which removeEntries and purgeItem both acquire.
     */
    public final androidx.room.SharedSQLiteStatement removeItems;
    /**
     * Copies rows from transaction_header_post_histories back into transaction_headers for one
     * cycle and owner. Aliased as postHistoryStatement for deleteDetails.
     */
    public final androidx.room.SharedSQLiteStatement saveFromPostHistory;
    /**
     * Deletes history rows for one cycle_id and owner_id pair. Used by deleteItemLinks.
     */
    public final androidx.room.SharedSQLiteStatement insetHeaders;
    /**
     * Copies headers of one cycle and owner into transaction_header_post_histories, including
     * inventory_tab_id. Aliased as removeDetailsForItemStatement.
     */
    public final androidx.room.SharedSQLiteStatement deleteHeaders;
    /**
     * Sets status and version on one header by id and stamps modified_datetime. Used by
     * updateTotals.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfMarkAsComplete;
    /**
     * Sets status on every header with a given transaction_code. More than one row can match,
     * since nothing here limits it to one.
     */
    public final androidx.room.SharedSQLiteStatement updateStatus;
    /**
     * Deletes headers matching cycle_id, owner_id and type_id together. Aliased as
     * updateQuantityStatement for deleteItem(long, long, long).
     */
    public final androidx.room.SharedSQLiteStatement updateStatus2;

  /**
   * INSERT OR IGNORE twin of the replace adapter: a header whose key already exists is skipped and
   * the existing row is left untouched.
   */
  private final androidx.room.EntityInsertionAdapter<TransactionHeader> __insertionAdapterOfTransactionHeader_ignore;
  /**
   * Full-row UPDATE keyed on id, used by bind(TransactionHeader).
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<TransactionHeader> __updateAdapterOfTransactionHeader;
  /**
   * DELETE by id, used by deleteItem(TransactionHeader).
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<TransactionHeader> __deletionAdapterOfTransactionHeader;

    /**
     * Only builds objects; none of the statements are compiled or run here. Room compiles each
     * statement's createQuery text when it is first acquired, so a typo in the SQL only surfaces
     * at the first call that uses that statement.
     */
    public TransactionHeaderDao2(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        // On a key conflict, SQLite's OR REPLACE removes the existing row and writes this one in
        // its place. Placeholder n receives the nth column of the list, so bind must follow
        // exactly this column order.
        this.__insertionAdapterOfTransactionHeader3 = new androidx.room.EntityInsertionAdapter<TransactionHeader>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_headers` (`id`,`transaction_code`,`user_id`,`type_id`,`reference_number`,`date`,`cycle_id`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`device_version`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`,`inventory_tab_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable getter gets a null branch that binds SQL NULL; type_id, owner_id,
            // device_version, version, module_id and status are bound straight from their getters
            // with no null branch. Positions mirror the column list: for example, position 23 is
            // inventory_tab_id and position 28 is status.
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionHeader value) {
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
                if (value.getModifiedDateTime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getModifiedDateTime());
                }
                stmt.bindLong(28, value.getStatus());
            }
        };
        // The id placeholder is wrapped as nullif(?, 0) in the SQL, while every other column is
        // bound as given.
        this.__insertionAdapterOfTransactionDetail = new androidx.room.EntityInsertionAdapter<TransactionDetail>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `transaction_details` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`reason_id`,`negative_computed`,`osa_npi_tig_tag`,`days_oos`,`ocr_scanned`,`ocr_edited`,`ocr_from_value`,`ocr_to_value`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionDetail value) {
                // With nullif in the SQL, an id of 0 reaches the table as NULL and any other id is
                // written unchanged; for example, 0 becomes NULL and 42 stays 42.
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
                if (value.getModifiedDateTime() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getModifiedDateTime());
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
        // Two parameters: the new status, then the id of the one header to change.
        this.__preparedStmtOfDeleteTransactions = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET status = ? WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        // Two parameters: the new reference_number, then the header id.
        this.__preparedStmtOfDeleteItemsByHeaderId = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET reference_number = ? WHERE id = ?";
            }
        };
        // Status 12 is written as a literal in the SQL, so only cycle_id and owner_id are bound.
        this.updateTransactions = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET status = 12 WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // The subquery joins cycles to itself with b as the reference cycle bound at position 1.
        // It keeps every cycle a whose DATE(start_date) is strictly earlier than b's and whose
        // for_inventory equals position 2. For example, if cycles 5 and 6 start before cycle 7 and
        // share its for_inventory value, calling with 7 updates the owner's status-1 headers in
        // cycles 5 and 6, but not those in 7.
        this.cycleInsertAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers set status = 10, message_read = 0 WHERE cycle_id IN (   SELECT a.id FROM cycles a    JOIN cycles b ON b.id = ?    WHERE DATE(b.start_date) > Date(a.start_date)    AND a.for_inventory = ?) AND owner_id = ? AND status = 1";
            }
        };
        // Bind order is owner_id, cycle_id, then the user_id to exclude. A header whose user_id is
        // NULL never passes "user_id != ?", because that comparison is NULL in SQL.
        this.cycleUpdateAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET status = 11, message_read = 0 WHERE owner_id = ? AND cycle_id = ? AND user_id != ?";
            }
        };
        // Uses the same filter as the observeHistory and isAvailable queries, so a successful run
        // empties observeHistory's list for that owner and user. Headers with status 9, 10 or 11
        // qualify for any user, while statuses 3, 7 and 8 qualify only when another user wrote
        // them. DATETIME('now') is SQLite's current time in UTC.
        this.clearAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET message_read = 1, message_read_datetime = DATETIME('now') WHERE message_read = 0 AND owner_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ";
            }
        };
        // Status 15 is a literal here; the same value is what existsByCode and isDeleted look for.
        this.deleteUnpostedItems = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET status = 15 WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // Removes the header rows only. Details in transaction_details are left to
        // deleteItemsByIds.
        this.removeItems = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // Bound by deleteDetails as cycle_id then owner_id.
        this.saveFromPostHistory = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Copies history rows for one cycle and owner back into transaction_headers.
                // inventory_tab_id is not in the column list, so deleteDetails sets each restored
                // row's saved tab back after it. This is a plain INSERT, so it does
                // not replace existing rows the way the adapters above do.
                return "INSERT INTO transaction_headers (id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status) SELECT id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // Only the history copy is removed; live headers of the same cycle and owner stay.
        this.insetHeaders = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // The column lists on both sides run in the same order, so each value lands in its own
        // column. Unlike saveFromPostHistory, this copy includes inventory_tab_id, which the
        // update in deleteDetails later reads back.
        this.deleteHeaders = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "INSERT INTO transaction_header_post_histories (id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status, inventory_tab_id) SELECT id, transaction_code, user_id, type_id, reference_number, date, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, device_version, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status, inventory_tab_id FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // Bind order is status, version, then id. modified_datetime is set by SQLite as UTC "now",
        // not from a bound value.
        this.__preparedStmtOfMarkAsComplete = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET status = ?, version = ?, modified_datetime = DATETIME('now') WHERE id = ?";
            }
        };
        // First placeholder is the new status and the second is matched against transaction_code.
        this.updateStatus = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_headers SET status = ? WHERE transaction_code = ?";
            }
        };
        // Three placeholders, matched in order against cycle_id, owner_id and type_id.
        this.updateStatus2 = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM transaction_headers WHERE cycle_id = ? AND owner_id = ? AND type_id = ?";
            }
        };
    // Uses the same column list and bind order as the replace adapter; only the conflict clause
    // differs, so a conflicting row is dropped instead of replacing the stored one.
    this.__insertionAdapterOfTransactionHeader_ignore = new androidx.room.EntityInsertionAdapter<TransactionHeader>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `transaction_headers` (`id`,`transaction_code`,`user_id`,`type_id`,`reference_number`,`date`,`cycle_id`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`device_version`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`,`inventory_tab_id`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Must stay identical to the replace adapter's bind, position for position, because both map
      // to the same 28-column list.
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionHeader value) {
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
                if (value.getModifiedDateTime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getModifiedDateTime());
                }
                stmt.bindLong(28, value.getStatus());
            }
    };
    // UPDATE OR ABORT stops this statement on a constraint violation and undoes the statement. The
    // first 28 placeholders set the columns in the insert order and the 29th selects the row by
    // its current id.
    this.__updateAdapterOfTransactionHeader = new androidx.room.EntityDeletionOrUpdateAdapter<TransactionHeader>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `transaction_headers` SET `id` = ?,`transaction_code` = ?,`user_id` = ?,`type_id` = ?,`reference_number` = ?,`date` = ?,`cycle_id` = ?,`owner_id` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`device_version` = ?,`start_location` = ?,`start_latitude` = ?,`start_longitude` = ?,`end_location` = ?,`end_latitude` = ?,`end_longitude` = ?,`updated_by` = ?,`message_read` = ?,`message_read_datetime` = ?,`created_by` = ?,`inventory_tab_id` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      // Positions 1 to 28 copy the insert bind. The extra position 29 repeats the id for the WHERE
      // clause, so the row is both found by and rewritten with value.getId().
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionHeader value) {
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
                if (value.getModifiedDateTime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getModifiedDateTime());
                }
                stmt.bindLong(28, value.getStatus());
        // With a null id, the WHERE clause compares id to NULL, matches no row, and nothing is
        // updated.
        if (value.getId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getId());
        }
      }
    };
    // Only the id is bound. A header with a null id matches no row, so deleting it changes
    // nothing.
    this.__deletionAdapterOfTransactionHeader = new androidx.room.EntityDeletionOrUpdateAdapter<TransactionHeader>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transaction_headers` WHERE `id` = ?";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, TransactionHeader value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // The fields the other parts of this class declared share the statements above: each is
    // the statement whose SQL and bind order its method uses.
    this.headerInsertionAdapter = __insertionAdapterOfTransactionHeader3;
    this.insertionAdapter = __insertionAdapterOfTransactionHeader3;
    this.detailInsertionAdapter = __insertionAdapterOfTransactionDetail;
    this.removeEntriesStatement = removeItems;
    this.postHistoryStatement = saveFromPostHistory;
    this.removeDetailsForItemStatement = deleteHeaders;
    this.updateQuantityStatement = updateStatus2;
    }

    /**
     * Looks up the single detail row for a header, item and unit of measure. Returns null when no
     * row matches; when several match, only the first row the cursor yields is mapped.
     */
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
        // Room's guard against running this blocking read inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The false flag asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal, so the cursor reads straight from the database until it is closed.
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
            // Only the first row is mapped, so duplicate header, item and uom rows are silently
            // reduced to one.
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
                _result.setModifiedDateTime(_tmpModifiedDatetime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor first and then releasing the query returns the RoomSQLiteQuery to
            // Room's pool for reuse. The query must not be touched after release.
            _cursor.close();
            statement.release();
        }
    }

    /**
     * Runs the status-11 statement for one owner and cycle, excluding one user's headers.
     * Arguments are bound in the statement's placeholder order: owner, cycle, user.
     */
    @Override
    public void updateTransactionState(long ownerId, Long cycleId, Long userId) {
        this.__db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = cycleUpdateAdapter.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // A null cycleId becomes "cycle_id = NULL", which matches no row, so the call then changes
        // nothing.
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
        // Fails fast on the UI thread before a transaction is opened, so nothing is left
        // half-open.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // update back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Give the shared statement back so it can be reused
            cycleUpdateAdapter.release(_stmt);
        }
    }

    /**
     * Returns every status-1 header for one inventory tab as fully mapped TransactionHeader
     * objects, in whatever order SQLite yields them.
     */
    @Override
    public List<TransactionHeader> getItemsByStore(long inventoryTabId) {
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
            // Presizing from getCount avoids regrowing the list; an empty cursor gives an empty
            // list, never null.
            final List<TransactionHeader> _result = new ArrayList<TransactionHeader>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TransactionHeader _item;
                _item = new TransactionHeader();
                final Long _tmpId;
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
                _item.setModifiedDateTime(_tmpModifiedDatetime);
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

    /**
     * Runs the status-10 statement for one owner, relative to the given cycle and for_inventory
     * value.
     */
    @Override
    public void reverseBalance(long ownerId, Long cycleId, long forInventory) {
        this.__db.assertNotSuspendingTransaction();
        // Bind order follows the SQL, not the parameter list: cycleId first (the reference cycle
        // b), then forInventory, then ownerId. A null cycleId matches no reference cycle, so
        // nothing changes.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = cycleInsertAdapter.acquire();
        int _argIndex = 1;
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

    /**
     * Same instance as the replace adapter in __insertionAdapterOfTransactionHeader3, used by
     * insertItems.
     */
    public final EntityInsertionAdapter<TransactionHeader> headerInsertionAdapter;
    /**
     * Same instance as __insertionAdapterOfTransactionDetail, used by insertDetails.
     */
    public final EntityInsertionAdapter<TransactionDetail> detailInsertionAdapter;

    /**
     * Writes the whole list in a single adapter call. The calls on the __db before and after
     * it bracket that one write.
     */
    @Override
    public void insertDetails(final List<TransactionDetail> detail) {
        this.__db.assertNotSuspendingTransaction();
        // This alias points at the same field, so the two calls below act on the same instance as
        // this.__db.
        final RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.detailInsertionAdapter.insert(detail);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns all of an owner's headers in one cycle, unfiltered by status.
     */
    @Override
    public List<TransactionHeader> getItemsByOwner(final Long cycleId, final long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ?", 2);
        query.bindLong(1, ownerId);
        // Binding NULL makes the comparison "cycle_id = NULL", which is never true, so a null
        // cycleId returns an empty list rather than headers with no cycle.
        if (cycleId == null) {
            query.bindNull(2);
        }
        else {
            query.bindLong(2, (long)cycleId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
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
                header.setModifiedDateTime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
                list.add(header);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns an owner's headers that match either the given date or the given cycle.
     */
    @Override
    public List<TransactionHeader> searchItems(final String date, final Long cycleId, final long ownerId) {
        // The OR means one argument is enough: with date null and cycleId 4, only cycle 4's
        // headers return; with both set, a header matching either one is included; with both null,
        // the list is empty.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND (   date = ?    OR cycle_id = ?)", 3);
        query.bindLong(1, ownerId);
        if (date == null) {
            query.bindNull(2);
        }
        else {
            query.bindString(2, date);
        }
        if (cycleId == null) {
            query.bindNull(3);
        }
        else {
            query.bindLong(3, (long)cycleId);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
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
                header.setModifiedDateTime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
                list.add(header);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes the whole list through the replace adapter in one transaction, so either every header
     * is stored or, on an exception, none are.
     */
    @Override
    public void insertItems(final List<TransactionHeader> header) {
        this.__db.assertNotSuspendingTransaction();
        final RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            this.headerInsertionAdapter.insert(header);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Latest header per owner and inventory tab, taken from cycles used for inventory.
    @Override
    public List<TransactionHeader> getAllItems() {
        // The join drops headers whose cycle row is missing or has for_inventory of 0 or less. The
        // outer GROUP BY then leaves one row for each owner_id and inventory_tab_id pair, with the
        // row SQLite picks for each group.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT th.* FROM transaction_headers th JOIN cycles c ON c.id = th.cycle_id AND c.for_inventory > 0 ORDER by c.start_date DESC) GROUP BY owner_id, inventory_tab_id", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.__db, query, false, null);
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
                header.setModifiedDateTime(cursor.isNull(modifiedDatetimeColumn) ? null : cursor.getString(modifiedDatetimeColumn));
                header.setStatus(cursor.getInt(statusColumn));
                list.add(header);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Observable form of getItemsByStatus: headers with status 2, 4, 5 or 6 on one inventory tab,
     * recomputed whenever transaction_headers changes.
     */
    @Override
    public LiveData<List<TransactionHeader>> observeItemsForOwner(final long inventoryTabId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE status IN (2, 4, 5, 6) AND inventory_tab_id = ?", 1);
        int index = 1;
        query.bindLong(index, inventoryTabId);
        // call() reads through the same query object each time it runs. For that reason the query
        // is passed to release() from finalize() rather than from a finally block.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"transaction_headers"}, false, new Callable<List<TransactionHeader>>() {
            @Override
            public List<TransactionHeader> call() {
                // Runs when the LiveData is active and again after each change to
                // transaction_headers, on Room's query executor rather than the caller's thread.
                final Cursor cursorB = androidx.room.util.DBUtil.query(TransactionHeaderDao2.this.__db, query, false, null);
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
                        item.setModifiedDateTime(cursorB.isNull(modifiedDatetimeIndex) ? null : cursorB.getString(modifiedDatetimeIndex));
                        item.setStatus(cursorB.getInt(statusIndex));
                        result.add(item);
                    }
                    return result;
                } finally {
                    // The cursor is closed in finally, so it is released even if mapping a row
                    // throws. The query is not passed to release() here.
                    cursorB.close();
                }
            }
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Returns the ids of an owner's headers in one cycle whose status is above 7, so statuses 8
     * and up are included and 7 is not.
     */
    @Override
    public long[] findCycleItemIds(Long cycleId, long ownerId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND status > 7", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        this.__db.assertNotSuspendingTransaction();
        long[] arrayL = null;
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            // The array is sized from the cursor's row count before the loop, so it has exactly
            // one slot per matched id; with no match it is empty, not null.
            arrayL = new long[cursorB.getCount()];
            int Index = 0;
            while (cursorB.moveToNext()) {
                arrayL[Index] = cursorB.getLong(0);
                Index++;
            }
        } finally {
            // The cursor is closed in finally, so it is released even if a read throws. The query
            // then goes to release() on every path.
            cursorB.close();
            query.release();
        }

        return arrayL;
    }

    /**
     * Observes, per owner and date or cycle, the headers whose type is configured with
     * REF_NUM_REQUIRED = 1, paired with the type's description.
     */
    @Override
    public LiveData<List<ItemHeader>> observeItemHeaders(final String date, final Long cycleId, final long ownerId) {
        // The inner join to type_configuration_mapping drops every header whose type lacks a
        // REF_NUM_REQUIRED row with value 1. The same date-or-cycle OR as searchItems applies, so
        // either argument alone can match.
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
        // All three joined tables are watched, so a change to a type's description or
        // configuration reruns the query even when no header changed.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"transaction_headers", "inventory_types", "type_configuration_mapping"}, false, new Callable<List<ItemHeader>>() {
            @Override
            public List<ItemHeader> call() {
                final Cursor cursorB = androidx.room.util.DBUtil.query(TransactionHeaderDao2.this.__db, query, false, null);
                try {
                    final int headerIdIndex = r1.v.w0.a.e(cursorB, "header_id");
                    final int referenceNumberIndex = r1.v.w0.a.e(cursorB, "reference_number");
                    final int areaDescriptionIndex = r1.v.w0.a.e(cursorB, "area_description");
                    final ArrayList result = new ArrayList(cursorB.getCount());
                    while (cursorB.moveToNext()) {
                        final ItemHeader item = new ItemHeader();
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

    /**
     * Lists active owners that fall within the cycle's dates and have no header yet for that cycle
     * and tab.
     */
    @Override
    public List<Long> getLinkedIds(Long cycleId, Long inventoryTabId) {
        // Each CASE branch tests whichever owner dates exist. With both start and end set, the
        // cycle's start must lie inside the owner's range. With only a start, the owner must start
        // on or before the cycle's end. With only an end, the owner must end on or after the
        // cycle's start. With neither, the owner always passes. EXCEPT then removes owners already
        // holding a header for the cycle and tab, and also leaves each remaining id once.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT owner.id as store_id FROM owner owner LEFT JOIN cycles cy    ON cy.id = ? WHERE owner.status = 1 AND owner.store_status = 1 AND CASE    WHEN owner.start_date IS NOT NULL AND owner.end_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.start_date) AND DATE(owner.end_date) >= DATE(cy.start_date)    WHEN owner.start_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.end_date)    WHEN owner.end_date IS NOT NULL        THEN DATE(owner.end_date) >= DATE(cy.start_date)    ELSE 1 = 1 END EXCEPT SELECT owner_id as store_id FROM transaction_headers WHERE cycle_id = ? AND inventory_tab_id = ?", 3);
        // cycleId fills two placeholders: the LEFT JOIN to cycles and the cycle_id filter after
        // EXCEPT. When it is null, no cycle joins, every DATE comparison is NULL, and only owners
        // with neither date pass the CASE.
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
        if (inventoryTabId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, inventoryTabId);
        }
        this.__db.assertNotSuspendingTransaction();
        List<Long> result = null;
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.__db, query, false, null);
        try {
            result = new ArrayList(cursorB.getCount());
            while (cursorB.moveToNext()) {
                // A NULL store id is kept as a null element rather than skipped.
                final Long item = cursorB.isNull(0) ? null : cursorB.getLong(0);
                result.add(item);
            }
        } finally {
            cursorB.close();
            query.release();
        }

        return result;
    }

    /**
     * Fetches the single header for an owner, cycle and inventory tab, or null when none exists;
     * LIMIT 1 keeps only the first match.
     */
    @Override
    public TransactionHeader findHeaderByKeys(Long cycleId, long ownerId, long inventoryTabId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND inventory_tab_id = ? LIMIT 1", 3);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        query.bindLong(3, inventoryTabId);
        this.__db.assertNotSuspendingTransaction();
        TransactionHeader result = null;
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.__db, query, false, null);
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
            if (cursorB.moveToFirst()) {
                final TransactionHeader item = new TransactionHeader();
                item.setId(cursorB.isNull(idIndex) ? null : cursorB.getLong(idIndex));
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
                item.setModifiedDateTime(cursorB.isNull(modifiedDatetimeIndex) ? null : cursorB.getString(modifiedDatetimeIndex));
                item.setStatus(cursorB.getInt(statusIndex));
                result = item;
            }
        } finally {
            cursorB.close();
            query.release();
        }

        return result;
    }

    /**
     * Returns one header per owner in the given cycle. GROUP BY owner_id and cycle_id collapses
     * each owner's rows into one, with the row SQLite picks for the group.
     */
    @Override
    public List<TransactionHeader> getItemsByType(long cycleId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE cycle_id = ? GROUP BY owner_id, cycle_id", 1);
        query.bindLong(1, cycleId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor cursorB = androidx.room.util.DBUtil.query(this.__db, query, false, null);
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
                item.setModifiedDateTime(cursorB.isNull(modifiedDatetimeIndex) ? null : cursorB.getString(modifiedDatetimeIndex));
                item.setStatus(cursorB.getInt(statusIndex));
                result.add(item);
            }
            // The list is returned from inside try. The finally block still closes the cursor and
            // passes the query to release() after the list is built.
            return result;
        } finally {
            cursorB.close();
            query.release();
        }
    }
    /**
     * Same replace adapter again, used by insertHeaders and insert.
     */
    public final EntityInsertionAdapter<TransactionHeader> insertionAdapter;
    /**
     * Alias of saveFromPostHistory, acquired and released by deleteDetails.
     */
    public final SharedSQLiteStatement postHistoryStatement;

    /**
     * One-shot read of the same status 2, 4, 5 or 6 filter that observeItemsForOwner watches.
     */
    @Override
    public List<TransactionHeader> getItemsByStatus(long tabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE status IN (2, 4, 5, 6) AND inventory_tab_id = ?",
                1);
        query.bindLong(1, tabId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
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
                item.setModifiedDateTime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                item.setStatus(cursor.getInt(statusIndex));
                list.add(item);
            }
        } finally {
            cursor.close();
            query.release();
        }
        // The list is assigned inside try before finally runs; if mapping throws, the exception
        // propagates and nothing is returned.
        return list;
    }

    /**
     * Observes one summary row per cycle for an owner's unread headers that match the status
     * filter clearAdapter uses, so marking them read empties this list.
     */
    @Override
    public LiveData<List<VoidedTransactionListItem>> observeHistory(long ownerId, long userId) {
        // "null as message" makes message always NULL. After GROUP BY a.cycle_id, status comes
        // from whichever row SQLite picks in each cycle group, so one cycle with statuses 3 and 10
        // still yields a single entry.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT b.description as cycle_description, null as message, a.status as status FROM transaction_headers a JOIN cycles b ON a.cycle_id = b.id WHERE message_read = 0 AND a.owner_id = ? AND (a.status IN (9,10,11) OR (a.status IN (3, 7, 8) AND a.user_id != ?)) GROUP BY a.cycle_id ",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, userId);
        // cycles is watched too, so a renamed cycle description reaches observers without any
        // header change.
        return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_headers", "cycles"}, false, new Callable<List<VoidedTransactionListItem>>() {
            @Override
            public List<VoidedTransactionListItem> call() {
                Cursor cursor = DBUtil.query(TransactionHeaderDao2.this.__db, query, false, null);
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

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Runs the superclass import inside this DAO's transaction, so everything that import writes
     * on __db commits together or, on an exception, rolls back together.
     */
    @Override
    public TransactionHeader importTransaction(Context context, OsaTransaction transaction, int transactionStatus, int messageStatus) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        TransactionHeader header;
        try {
            header = super.importTransaction(context, transaction, transactionStatus, messageStatus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        // header is definitely assigned here: the only way past finally without assigning it is an
        // exception, which leaves the method before this return.
        return header;
    }

    /**
     * Checks for an owner's status-7 header on the given date or in the given cycle.
     */
    @Override
    public boolean existsByName(String transactionDate, Long cycleId, long ownerId) {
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
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Reads the first column of the first matching row and treats non-zero as true; no
            // matching row yields false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up the newest status-1 cycle with the given for_inventory that starts before the given
     * cycle, then checks whether the owner has a status-7 header on the given tab in that cycle.
     */
    @Override
    public boolean isLocked(Long cycleId, long ownerId, long modeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers  WHERE owner_id = ?  AND status = 7 AND inventory_tab_id = ? AND cycle_id = ( SELECT id FROM cycles        WHERE status = 1  AND for_inventory = ?       AND start_date < (           SELECT start_date FROM cycles            WHERE id = ?       ) ORDER BY start_date DESC LIMIT 1   )",
                4);
        query.bindLong(1, ownerId);
        // modeId fills two placeholders: it is matched against inventory_tab_id here and against
        // the cycle's for_inventory at position 3.
        query.bindLong(2, modeId);
        query.bindLong(3, modeId);
        // cycleId is unboxed for bindLong, so it must be non-null. If the subquery finds no
        // earlier cycle, cycle_id is compared with NULL and the result is false.
        query.bindLong(4, cycleId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Checks whether transaction_header_post_histories holds a row for the cycle and owner.
     */
    @Override
    public boolean hasLinkedRecords(Long cycleId, long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM transaction_header_post_histories WHERE cycle_id = ? AND owner_id = ?",
                2);
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId);
        }
        query.bindLong(2, ownerId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // Column 0 here is the history row's id, so a matching row counts only when that id is
            // non-zero.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same shape as existsByName, but for status 8.
     */
    @Override
    public boolean isCodeRejected(String transactionDate, Long cycleId, long ownerId) {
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
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same date-or-cycle check, for status 1.
     */
    @Override
    public boolean isCodePending(String transactionDate, Long cycleId, long ownerId) {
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
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same date-or-cycle check, accepting status 2 or 6.
     */
    @Override
    public boolean isCodeLocked(String transactionDate, Long cycleId, long ownerId) {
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
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Writes the list through the replace adapter in one transaction, after the same thread and
     * transaction guards as insertItems.
     */
    public void insertHeaders(List<TransactionHeader> headers) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            insertionAdapter.insert(headers);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Tells whether any header with this transaction_code has status 2, 6 or 14.
     */
    @Override
    public boolean hasName(String itemCode) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id  FROM transaction_headers  WHERE transaction_code = ?  AND status IN (2, 6, 14) LIMIT 1",
                1);
        // A null code binds NULL, and "transaction_code = NULL" is never true, so the result is
        // false.
        if (itemCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, itemCode);
        }
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same date-or-cycle check, for status 14.
     */
    @Override
    public boolean isCodeCanceled(String transactionDate, Long cycleId, long ownerId) {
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
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts or replaces one header and returns the SQLite rowid of the written row.
     */
    public long insert(TransactionHeader header) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        long rowId;
        try {
            rowId = insertionAdapter.insertAndReturnId(header);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return rowId;
    }

    /**
     * Checks for any header of the owner, cycle and inventory tab.
     */
    @Override
    public boolean isSynced(Long cycleID, long ownerId, long inventoryTypeId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND inventory_tab_id = ?",
                3);
        query.bindLong(1, ownerId);
        // cycleID is unboxed for bindLong, so a null value throws NullPointerException here,
        // before the query runs.
        query.bindLong(2, cycleID);
        query.bindLong(3, inventoryTypeId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the owner has a header of the type either in a status-1 cycle starting after the
     * given cycle's end_date, or dated after the given cycle's start_date.
     */
    @Override
    public boolean isMatched(Long cycleId, long typeId, long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE type_id = ? AND owner_id = ? AND (   cycle_id IN (      SELECT id FROM cycles       WHERE status = 1       AND start_date > (          SELECT end_date FROM cycles           WHERE id = ?       )   )   OR DATE(`date`) > (       SELECT start_date FROM cycles WHERE id = ?   ))",
                4);
        query.bindLong(1, typeId);
        query.bindLong(2, ownerId);
        // cycleId fills both subqueries and is unboxed, so it must be non-null. An unknown cycle
        // id makes both subqueries NULL and the check false.
        query.bindLong(3, cycleId);
        query.bindLong(4, cycleId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Restores a cycle and owner's headers from transaction_header_post_histories, together with
     * each header's inventory tab.
     */
    @Override
    public void deleteDetails(Long cycleId, long ownerId) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = postHistoryStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        __db.assertNotMainThread();
        // Both the INSERT … SELECT and the inventory_tab_id update run in one transaction, so a
        // failure in either leaves transaction_headers as it was. The insert must come first,
        // since the update only touches rows the insert has just restored.
        __db.beginTransaction();
        try {
            statement.executeInsert();
            // The restore leaves inventory_tab_id out: each header takes its tab back from its history row.
            __db.getOpenHelper().getWritableDatabase().execSQL("UPDATE transaction_headers SET inventory_tab_id = (SELECT h.inventory_tab_id FROM transaction_header_post_histories h WHERE h.id = transaction_headers.id) WHERE cycle_id = ? AND owner_id = ?", new Object[]{cycleId, ownerId});
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement is released even after a failed insert, so the next
            // deleteDetails call can acquire it again.
            postHistoryStatement.release(statement);
        }
    }

    /**
     * Same date-or-cycle check, for status 15, the value rollbackEntry writes.
     */
    @Override
    public boolean existsByCode(String transactionDate, Long cycleId, long ownerId) {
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
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Wraps the superclass removal in one transaction on __db, committed only if the superclass
     * returns normally.
     */
    @Override
    public void removeItemData(Context context, Long cycleId, long ownerId) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            super.removeItemData(context, cycleId, ownerId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Checks for a status-15 header for the owner on one inventory tab.
     */
    @Override
    public boolean isDeleted(long ownerId, long tabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ? AND status = 15",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, tabId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts the owner's headers on one inventory tab, whatever their status.
     */
    @Override
    public int countItems(long ownerId, long tabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ?",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, tabId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // COUNT(*) always yields a single row, so in practice the count itself is returned,
            // and 0 when nothing matches.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the owner has a header on the tab in a cycle that starts later than the given
     * cycle.
     */
    @Override
    public boolean hasTransaction(long ownerId, long cycleId, long tabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tnh.* FROM transaction_headers tnh JOIN cycles cy ON tnh.cycle_id = cy.id WHERE tnh.owner_id = ? AND tnh.inventory_tab_id = ? AND cy.start_date > (SELECT start_date FROM cycles WHERE id = ? AND for_inventory = ?)",
                4);
        query.bindLong(1, ownerId);
        query.bindLong(2, tabId);
        query.bindLong(3, cycleId);
        // tabId fills both inventory_tab_id and the reference cycle's for_inventory. If no cycle
        // matches that id and for_inventory, the start_date comparison is NULL and the result is
        // false.
        query.bindLong(4, tabId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
    /**
     * Alias of deleteHeaders: copies headers of one cycle_id and owner_id pair into the history
     * table.
     */
    public final SharedSQLiteStatement removeDetailsForItemStatement;
    /**
     * Alias of removeItems: deletes headers by cycle_id and owner_id. Shared by removeEntries and
     * purgeItem.
     */
    public final SharedSQLiteStatement removeEntriesStatement;
    /**
     * Alias of updateStatus2: deletes headers matching cycle_id, owner_id and type_id.
     */
    public final SharedSQLiteStatement updateQuantityStatement;

    /**
     * Checks whether the owner has a status-7 header in the cycle; GROUP BY cycle_id reduces the
     * matches to at most one row.
     */
    @Override
    public boolean hasItemInCycle(long ownerId, Long cycleId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND status = 7 GROUP BY cycle_id",
                2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId);
        }
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * True when transaction_headers has no rows with a non-NULL id.
     */
    public boolean isEmpty2() {
        boolean result = false;
        // The SELECT returns the comparison itself, so an empty table gives 1 and one or more rows
        // give 0. COUNT(id) skips NULL ids, so rows whose id is NULL do not count.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) == 0 FROM transaction_headers", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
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

    /**
     * Same unread-message filter as clearAdapter, narrowed to one inventory tab.
     */
    @Override
    public boolean isAvailable(long ownerId, long currentUserId, long inventoryTabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE message_read = 0 AND owner_id = ? AND inventory_tab_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ",
                3);
        query.bindLong(1, ownerId);
        query.bindLong(2, inventoryTabId);
        // currentUserId fills the "user_id != ?" placeholder, so statuses 3, 7 and 8 count only
        // for other users' headers.
        query.bindLong(3, currentUserId);
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Same date-or-cycle check, for status 3.
     */
    @Override
    public boolean isCodeSynced(String date, Long cycleId, long ownerId) {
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
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Deletes all headers of one cycle and owner through the shared removeItems statement; detail
     * rows are not touched.
     */
    @Override
    public void removeEntries(Long cycleId, long ownerId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = removeEntriesStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        // The main-thread check runs before the transaction opens, so a call from the UI thread
        // fails without touching the __db.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            removeEntriesStatement.release(statement);
        }
    }

    /**
     * True when the owner has any header in the cycle, whatever its status.
     */
    @Override
    public boolean isActive(Long cycleId, long ownerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND cycle_id = ?", 2);
        query.bindLong(1, ownerId);
        // cycleId is unboxed for bindLong, so it must be non-null.
        query.bindLong(2, cycleId);
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Deletes headers whose id is in the array, in one statement and one transaction.
     */
    @Override
    public void clearItems(long[] ids) {
        // The statement is compiled fresh on each call because the number of placeholders depends
        // on ids.length.
        String sql = CommonHelpers.closeInClause(CommonHelpers.newQueryBuilder(this.__db, "DELETE FROM transaction_headers WHERE id IN ("), ids.length,
                ")");
        SupportSQLiteStatement statement = this.__db.compileStatement(sql);
        int index = 1;
        // Binds from index 1 in array order, so the SQL from CommonHelpers must contain exactly
        // ids.length placeholders; for three ids, indexes 1, 2 and 3 are filled.
        for (long id : ids) {
            statement.bindLong(index, id);
            index++;
        }
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Checks the tab and owner for a header in the cycle or dated on the cycle's start_date.
     */
    @Override
    public boolean hasRecord(Long cycleId, Long ownerId, Long inventoryTabId) {
        // The date branch compares the stored date text to start_date as stored, without DATE(),
        // so both must be written in the same format to match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE inventory_tab_id = ? AND owner_id = ? AND (   cycle_id = ?   OR `date` = (       SELECT start_date FROM cycles WHERE id = ?   ))",
                4);
        // Any null argument binds NULL, and that equality then never holds; a null ownerId, for
        // example, makes the result false.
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
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Deletes headers through the shared updateStatus2 statement.
     */
    @Override
    public void deleteItem(long id, long ownerId, long quantity) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateQuantityStatement.acquire();
        statement.bindLong(1, id);
        statement.bindLong(2, ownerId);
        // The three values fill cycle_id, owner_id and type_id in that order: id is matched
        // against cycle_id, ownerId against owner_id, and quantity against type_id.
        statement.bindLong(3, quantity);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            updateQuantityStatement.release(statement);
        }
    }

    /**
     * Same test as isMatched, but filtered by inventory tab instead of type.
     */
    @Override
    public boolean hasEntry(Long cycleId, long ownerId, long inventoryTabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ? AND (   cycle_id IN (      SELECT id FROM cycles       WHERE status = 1       AND start_date > (          SELECT end_date FROM cycles           WHERE id = ?       )   )   OR DATE(`date`) > (       SELECT start_date FROM cycles WHERE id = ?   ))",
                4);
        query.bindLong(1, ownerId);
        query.bindLong(2, inventoryTabId);
        // cycleId is unboxed twice, for both subqueries, so it must be non-null.
        query.bindLong(3, cycleId);
        query.bindLong(4, cycleId);
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Deletes every detail row belonging to the given header ids.
     */
    @Override
    public void deleteItemsByIds(long[] headerIds) {
        // Built per call like clearItems, with one placeholder per header id; the loop below fills
        // them from index 1.
        String sql = CommonHelpers.closeInClause(CommonHelpers.newQueryBuilder(this.__db, "DELETE FROM transaction_details WHERE header_id in ("),
                headerIds.length, ")");
        SupportSQLiteStatement statement = this.__db.compileStatement(sql);
        int index = 1;
        for (long headerId : headerIds) {
            statement.bindLong(index, headerId);
            index++;
        }
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Checks for an owner's header on the tab with status 1 or 5.
     */
    @Override
    public boolean isItemLinked(long ownerId, long inventoryTabId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers WHERE owner_id = ? AND inventory_tab_id = ? AND (status = 1 OR status = 5)",
                2);
        query.bindLong(1, ownerId);
        query.bindLong(2, inventoryTabId);
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Runs the shared removeItems DELETE; id is matched against cycle_id and statusId against
     * owner_id.
     */
    @Override
    public void purgeItem(long id, long statusId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = removeEntriesStatement.acquire();
        statement.bindLong(1, id);
        statement.bindLong(2, statusId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            removeEntriesStatement.release(statement);
        }
    }

    /**
     * Same date-or-cycle check, for status 5.
     */
    @Override
    public boolean isCodeApproved(String date, Long cycleId, long ownerId) {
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
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Runs the shared INSERT … SELECT into transaction_header_post_histories; id is matched
     * against cycle_id and headerId against owner_id. Because that copy keeps inventory_tab_id,
     * deleteDetails can later restore the tab from it.
     */
    @Override
    public void removeDetailsForItem(long id, long headerId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = removeDetailsForItemStatement.acquire();
        statement.bindLong(1, id);
        statement.bindLong(2, headerId);
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            removeDetailsForItemStatement.release(statement);
        }
    }

    /**
     * Wraps the superclass save in one transaction on __db, so a failure part-way through the list
     * leaves no partial save.
     */
    @Override
    public void saveTransactions(Context context, List<OsaTransaction> records, long id, boolean replace) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            super.saveTransactions(context, records, id, replace);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Reads and maps every header, with no filter or order.
     */
    @Override
    public List<TransactionHeader> getAllRecords() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM transaction_headers", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, query, false, null);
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
                header.setModifiedDateTime(cursor.isNull(modifiedDatetimeIndex) ? null : cursor.getString(modifiedDatetimeIndex));
                header.setStatus(cursor.getInt(statusIndex));
                list.add(header);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Same date-or-cycle check, accepting status 2, 3, 5 or 6.
     */
    @Override
    public boolean isCodeCounted(String date, Long cycleId, long ownerId) {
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
        this.__db.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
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

    /**
     * Observes one row per inventory type with has_module = 1 that has a header for the owner on
     * the date or in the cycle, carrying the type's configuration flags, answered item count and
     * freshness mark.
     */
    @Override
    public LiveData<List<ItemRow>> observeItemRows(String date, Long cycleId, long ownerId) {
        // Each configuration LEFT JOIN picks a single code, and COALESCE turns a missing setting
        // into 0. item_count counts distinct item_id values among details whose quantity is not
        // NULL, so a detail without a quantity is not counted. freshness is 1 when a
        // transaction_freshness_header row matches the header's cycle, type and owner. CAST makes
        // sequence sort as a number, so 9 comes before 10 even when stored as text.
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
        // Every table the query reads is listed, so a new detail quantity or freshness header
        // refreshes item_count or freshness without any header change.
        return __db.getInvalidationTracker().createLiveData(new String[]{"inventory_types", "type_configuration_mapping", "transaction_headers",
                "transaction_details", "transaction_freshness_header"}, false, new Callable<List<ItemRow>>() {
            @Override
            public List<ItemRow> call() {
                Cursor cursor = DBUtil.query(TransactionHeaderDao2.this.__db, query, false, null);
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
                        // Both flags turn any non-zero value into true, so a configuration value
                        // of 2 counts the same as 1.
                        row.freshnessTypeEnabled = cursor.getInt(freshnessTypeEnabledIndex) != 0;
                        row.freshness = cursor.getInt(freshnessIndex) != 0;
                        list.add(row);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

  /**
   * Inserts the list with OR IGNORE in one transaction; rows whose key already exists are skipped
   * and the others are written.
   */
  @Override
  public void insertIgnoreAll(final List<TransactionHeader> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionHeader_ignore.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the new rowid, or -1 when the row was ignored because of a conflict.
   */
  @Override
  public long insertIgnoreAndGetId(final TransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTransactionHeader_ignore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      // Returning inside try is safe: finally still ends the transaction, which commits because
      // setTransactionSuccessful has already run.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replace-style single insert; returns the rowid written even when an existing row was replaced.
   */
  @Override
  public long insertAndGetId(final TransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTransactionHeader3.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list through the replace adapter in one transaction.
   */
  @Override
  public void insertAll(final List<TransactionHeader> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransactionHeader3.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of the stored header whose id matches item.getId(); a header with no
   * stored row changes nothing.
   */
  @Override
  public void bind(final TransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTransactionHeader.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the stored header with item's id; its detail rows are left in place.
   */
  @Override
  public void deleteItem(final TransactionHeader item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTransactionHeader.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

    /**
     * Runs raw SQL with positional arguments; SimpleSQLiteQuery binds each argument by its Java
     * type, and a null argument binds NULL. The caller owns the returned cursor and must close it.
     */
    private Cursor query(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        return __db.query(new SimpleSQLiteQuery(sql, args));
    }

    /**
     * Shared mapper for the helper-based reads. It resolves each column by name on every row, so
     * it works with any SELECT that returns all header columns.
     */
    private List<TransactionHeader> queryHeaders(String sql, Object... args) {
        Cursor cursor = query(sql, args);
        try {
            ArrayList<TransactionHeader> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TransactionHeader header = new TransactionHeader();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so a query that omits a header column fails here instead of mapping a default.
                header.setId(cursor.isNull(cursor.getColumnIndexOrThrow("id")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                header.setTransactionCode(stringOf(cursor, "transaction_code"));
                header.setUserId(longOf(cursor, "user_id"));
                header.setTypeId(cursor.getLong(cursor.getColumnIndexOrThrow("type_id")));
                header.setReferenceNumber(stringOf(cursor, "reference_number"));
                header.setDate(stringOf(cursor, "date"));
                header.setCycleId(longOf(cursor, "cycle_id"));
                header.setOwnerId(cursor.getLong(cursor.getColumnIndexOrThrow("owner_id")));
                header.setDeviceModifiedBy(stringOf(cursor, "device_modified_by"));
                header.setDeviceModifiedDatetime(stringOf(cursor, "device_modified_datetime"));
                header.setDeviceCreatedDatetime(stringOf(cursor, "device_created_datetime"));
                header.setDeviceVersion(cursor.getLong(cursor.getColumnIndexOrThrow("device_version")));
                header.setStartLocation(stringOf(cursor, "start_location"));
                header.setStartLatitude(doubleOf(cursor, "start_latitude"));
                header.setStartLongitude(doubleOf(cursor, "start_longitude"));
                header.setEndLocation(stringOf(cursor, "end_location"));
                header.setEndLatitude(doubleOf(cursor, "end_latitude"));
                header.setEndLongitude(doubleOf(cursor, "end_longitude"));
                header.setUpdatedBy(stringOf(cursor, "updated_by"));
                // message_read is read as a Long and narrowed to int, keeping NULL as null rather
                // than 0.
                Long messageRead = longOf(cursor, "message_read");
                header.setMessageRead(messageRead == null ? null : messageRead.intValue());
                header.setMessageReadDatetime(stringOf(cursor, "message_read_datetime"));
                header.setCreatedBy(stringOf(cursor, "created_by"));
                header.setInventoryTabId(longOf(cursor, "inventory_tab_id"));
                header.setVersion(cursor.getLong(cursor.getColumnIndexOrThrow("version")));
                header.setModuleId(cursor.getInt(cursor.getColumnIndexOrThrow("module_id")));
                header.setModifiedBy(stringOf(cursor, "modified_by"));
                header.setModifiedDateTime(stringOf(cursor, "modified_datetime"));
                header.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                list.add(header);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns null for a NULL cell instead of relying on getString's handling of NULL.
     */
    private static String stringOf(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Boxed so that a NULL cell stays distinguishable from 0.
     */
    private static Long longOf(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Boxed for the same reason: a NULL latitude stays null instead of becoming 0.0.
     */
    private static Double doubleOf(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getDouble(index);
    }

    /**
     * Maps every row and keeps the first, so callers add LIMIT 1 where more than one row could
     * match.
     */
    private TransactionHeader firstHeader(String sql, Object... args) {
        List<TransactionHeader> headers = queryHeaders(sql, args);
        return headers.isEmpty() ? null : headers.get(0);
    }

    /** The first column of the first row, or null when there is no row or it holds NULL. */
    private Long firstLong(String sql, Object... args) {
        Cursor cursor = query(sql, args);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Null when there is no row or the first column holds NULL.
     */
    private String firstString(String sql, Object... args) {
        Cursor cursor = query(sql, args);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Any row counts, even one whose first column is 0 or NULL, unlike the getInt(0) != 0 checks
     * elsewhere in the class.
     */
    private boolean anyRow(String sql, Object... args) {
        Cursor cursor = query(sql, args);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Generic runner for the shared statements: acquire, bind, execute in a transaction, then
     * release in finally so the cached statement is free for the next caller.
     */
    private void execute(SharedSQLiteStatement shared, Object... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = shared.acquire();
        // Arguments bind from index 1 in the order given, so each caller's order must match the
        // placeholders of its SQL.
        SimpleSQLiteQuery.bind(statement, args);
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            shared.release(statement);
        }
    }

    /**
     * Only transaction_headers is watched, so a callable that also reads other tables reruns only
     * when headers change.
     */
    private <T> LiveData<T> observe(Callable<T> callable) {
        return __db.getInvalidationTracker().createLiveData(new String[]{"transaction_headers"}, false, callable);
    }

    /**
     * Binds status, version and id, in the statement's order. A null itemId compares id with NULL,
     * so no header changes.
     */
    @Override
    public void updateTotals(int status, long itemSyncVersion, Long itemId) {
        execute(__preparedStmtOfMarkAsComplete, status, itemSyncVersion, itemId);
    }

    /**
     * The int argument becomes the new status and the string is matched against transaction_code.
     */
    @Override
    public void updateStatusText(int ownerId, String status) {
        execute(updateStatus, ownerId, status);
    }

    /**
     * Sets reference_number to code on the header whose id is i.
     */
    @Override
    public void updateItemName(long i, String code) {
        execute(__preparedStmtOfDeleteItemsByHeaderId, code, i);
    }

    /**
     * status is bound first as the new value and ownerId second, where it is matched against the
     * header id.
     */
    @Override
    public void updateItemStatus(long ownerId, int status) {
        execute(__preparedStmtOfDeleteTransactions, status, ownerId);
    }

    /**
     * Deletes history rows; ownerId is matched against cycle_id and itemType against owner_id.
     */
    @Override
    public void deleteItemLinks(long ownerId, long itemType) {
        execute(insetHeaders, ownerId, itemType);
    }

    /**
     * Sets status 12 where cycle_id is itemKey and owner_id is i; a null itemKey matches no row.
     */
    @Override
    public void updateOwner(Long itemKey, long i) {
        execute(updateTransactions, itemKey, i);
    }

    /**
     * Sets status 15 where cycle_id is reconciled and owner_id is i.
     */
    @Override
    public void rollbackEntry(Long reconciled, long i) {
        execute(deleteUnpostedItems, reconciled, i);
    }

    /**
     * Marks unread messages read where owner_id is i, excluding the headers written by storeId as
     * user_id for statuses 3, 7 and 8.
     */
    @Override
    public void updateItemQuantity(long i, long storeId) {
        execute(clearAdapter, i, storeId);
    }

    /**
     * True when at least one header has a non-NULL id.
     */
    @Override
    public boolean hasAnyItems() {
        return !isEmpty2();
    }

    /**
     * Null when no header has this id.
     */
    @Override
    public Long getOwnerId(long myStore) {
        return firstLong("SELECT owner_id FROM transaction_headers WHERE id = ?", myStore);
    }

    @Override
    public int getCount() {
        // COUNT(*) always returns one row with a non-NULL value, so firstLong never yields null
        // here and intValue cannot hit a null.
        return firstLong("SELECT COUNT(*) FROM transaction_headers").intValue();
    }

    @Override
    public TransactionHeader getItemById(long myStore) {
        // Ids identify one row, so no LIMIT is needed; null when the id is absent.
        return firstHeader("SELECT * FROM transaction_headers WHERE id = ?", myStore);
    }

    @Override
    public TransactionHeader findItem(long ownerId, long itemType, long i) {
        // Arguments fill owner_id, type_id and cycle_id in that order.
        return firstHeader("SELECT * FROM transaction_headers WHERE owner_id = ? AND type_id = ? AND cycle_id = ? LIMIT 1", ownerId, itemType, i);
    }

    @Override
    public TransactionHeader getFirstItem() {
        // Picks the status 2 or 6 header with the lowest id, or null when none exists.
        return firstHeader("SELECT * FROM transaction_headers WHERE status IN (2, 6) ORDER BY id LIMIT 1");
    }

    @Override
    public TransactionHeader findHeader(String reference) {
        // First header with this transaction_code, or null.
        return firstHeader("SELECT * FROM transaction_headers WHERE transaction_code = ? LIMIT 1", reference);
    }

    /**
     * IS, unlike =, treats two NULLs as equal, so a null date or cycle finds headers whose column
     * is NULL rather than matching nothing.
     */
    @Override
    public TransactionHeader findItemByCode(String ownerId, long transactionId, String statusCode, long status, Long statusText, long activeCycle) {
        // saveTransactions passes code, store, date, user, cycle and type in that order.
        return firstHeader("SELECT * FROM transaction_headers WHERE transaction_code IS ? AND owner_id = ? AND date IS ? AND user_id = ? AND cycle_id IS ? AND type_id = ? LIMIT 1",
                ownerId, transactionId, statusCode, status, statusText, activeCycle);
    }

    @Override
    public String getName(long ownerId) {
        // Reads transaction_code by header id; null when the header is missing or its code is
        // NULL.
        return firstString("SELECT transaction_code FROM transaction_headers WHERE id = ?", ownerId);
    }

    @Override
    public String getLabel(long ownerId) {
        // Reads the header's date column by id, with the same null cases as getName.
        return firstString("SELECT date FROM transaction_headers WHERE id = ?", ownerId);
    }

    @Override
    public Integer getStatus(long ownerId) {
        // The argument is matched against cycle_id, and the outer COUNT gives the number of
        // distinct owner_id values among that cycle's headers; for example, three owners with two
        // headers each give 3.
        Long status = firstLong("SELECT COUNT(*) FROM (SELECT id FROM transaction_headers WHERE cycle_id = ? GROUP BY owner_id, cycle_id)", ownerId);
        return status == null ? null : status.intValue();
    }

    /**
     * Returns ids in the order SQLite yields them.
     */
    @Override
    public long[] findItemIds(String itemName, Long i, long cycle) {
        // Bound by position: cycle as owner_id, itemName as date, i as cycle_id. As in
        // searchItems, either date or cycle alone can match.
        Cursor cursor = query("SELECT id FROM transaction_headers WHERE owner_id = ? AND (date = ? OR cycle_id = ?)", cycle, itemName, i);
        try {
            long[] ids = new long[cursor.getCount()];
            for (int index = 0; cursor.moveToNext(); index++) {
                ids[index] = cursor.getLong(0);
            }
            return ids;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean isReserved(long ownerId, long createdBy, long createdAt) {
        // Arguments fill owner_id, cycle_id and type_id in that order, so createdBy is compared
        // with cycle_id and createdAt with type_id.
        return anyRow("SELECT id FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? AND type_id = ? LIMIT 1", ownerId, createdBy, createdAt);
    }

    @Override
    public boolean hasReservation(long ownerId, long createdAt) {
        // createdAt is matched against cycle_id; true when any header of the owner exists in it.
        return anyRow("SELECT id FROM transaction_headers WHERE owner_id = ? AND cycle_id = ? LIMIT 1", ownerId, createdAt);
    }

    /**
     * GROUP BY cycle_id gives one entry per cycle; within a cycle, the date, status and creation
     * time come from whichever row SQLite picks, and a changed cycle description alone does not
     * rerun the query.
     */
    @Override
    public LiveData<List<Item>> observeEntries(Long storeId, Long bookings) {
        // One entry a transaction of the owner on the tab, its headers (one an area) taken together:
        // its cycle id, date (the cycle's description where the header has none, as the tab's add hands it),
        // owner and status (the list opens a transaction by cycle and owner), newest first.
        return observe(() -> {
            // storeId fills owner_id and bookings fills inventory_tab_id. The loop reads the
            // columns by position: 0 cycle_id, 1 date or description, 2 status, 3
            // device_created_datetime, 4 owner_id.
            Cursor cursor = query("SELECT th.cycle_id, COALESCE(th.date, cy.description), th.status, th.device_created_datetime, th.owner_id FROM transaction_headers th LEFT JOIN cycles cy ON cy.id = th.cycle_id WHERE th.owner_id = ? AND th.inventory_tab_id = ? GROUP BY th.cycle_id ORDER BY th.date DESC, th.id DESC", storeId, bookings);
            try {
                List<Item> items = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Passes cycle id, date text, owner id and status to the constructor, in the
                    // order the existing comment lists.
                    Item item = new Item(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1), cursor.getLong(4), cursor.getInt(2));
                    // A NULL creation time becomes an empty string, so description is never null.
                    item.description = cursor.isNull(3) ? "" : cursor.getString(3);
                    items.add(item);
                }
                return items;
            } finally {
                cursor.close();
            }
        });
    }

    /**
     * Returns distinct item ids mapped to the owner at the given mapping status.
     */
    @Override
    public List<Long> getStoreItemIds(long storeId, int status) {
        // Each 0 in store, channel, store channel or region works as a wildcard. A row with
        // store_id 0 and the owner's own channel, store channel and region applies to that owner,
        // while a row naming another store does not. GROUP BY lists each item once.
        return longList("SELECT a.item_id FROM item_store_inventory_map a LEFT JOIN owner o ON o.id = ? WHERE a.status = ? AND (a.store_id = o.id OR a.store_id = 0) AND (a.channel_id = o.channel_id OR a.channel_id = 0) AND (a.store_channel_id = o.store_channel_id OR a.store_channel_id = 0) AND (a.region_id = o.region_id OR a.region_id = 0) GROUP BY a.item_id", storeId, status);
    }

    /**
     * True when the cycle exists and today, in local time, is no later than end_date plus
     * postRange days.
     */
    @Override
    public boolean isPostedWithinRange(Long cycleId, int postRange, long version) {
        // The day offset is built as text; with postRange 3 it becomes '+3 days', so the cutoff
        // falls three days after end_date.
        return anyRow("SELECT id FROM cycles WHERE id = ? AND DATE('now', 'localtime') <= DATE(end_date, '+' || ? || ' days')", cycleId, postRange);
    }

    /**
     * Distinct items whose active mapping tag points to an inventory_mode on this tab.
     */
    @Override
    public List<Long> getMappedItems(long inventoryTabId) {
        return longList("SELECT a.item_id FROM item_store_inventory_map a JOIN inventory_mode im ON im.id = a.tag WHERE a.status = 1 AND im.inventory_tab_id = ? GROUP BY a.item_id", inventoryTabId);
    }

    /**
     * Keeps the given ids that exist in owner, then narrows them by type through ownerDao and, in
     * one case, by tab mappings.
     */
    @Override
    public List<Long> filterStoreIds(List<Long> storeIds, int type, long inventoryTabId) {
        // Returns early because an empty IN list would produce "IN ()".
        if (storeIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Builds one placeholder per id; three ids give "?, ?, ?".
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < storeIds.size(); i++) {
            marks.append(i == 0 ? "?" : ", ?");
        }
        List<Long> ids = longList("SELECT id FROM owner WHERE id IN (" + marks + ")", storeIds.toArray());
        // The cast throws ClassCastException if __db is any other RoomDatabase subclass.
        com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase db = (com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase) __db;
        // Type 6 skips the ownerDao filter and keeps every existing owner id.
        if (type != 6) {
            ids = db.ownerDao().getFilteredIdsByType(ids, type, null);
        }
        // Only when type is 2, a tab is given and ownerDao reports mode 1, the result is
        // intersected with owners that have an active mapping to that tab, store_id 0 counting for
        // every owner.
        if (ids != null && type == 2 && inventoryTabId > 0 && db.ownerDao().getMode() == 1) {
            ids.retainAll(longList("SELECT o.id FROM owner o JOIN item_store_inventory_map a ON a.status = 1 AND a.store_id IN (0, o.id) JOIN inventory_mode im ON im.id = a.tag WHERE im.inventory_tab_id = ?", inventoryTabId));
        }
        return ids;
    }

    /**
     * Collects column 0 of every row, in cursor order.
     */
    private List<Long> longList(String sql, Object... args) {
        Cursor cursor = query(sql, args);
        try {
            List<Long> ids = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
            return ids;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reruns getItemById after each header change, emitting null once the row is gone.
     */
    @Override
    public LiveData<TransactionHeader> observeItem(long id) {
        return observe(() -> getItemById(id));
    }

    /**
     * COUNT(*) always returns a value, so intValue is never called on null.
     */
    @Override
    public LiveData<Integer> observeItemCount(long cycleId, long storeId) {
        return observe(() -> firstLong("SELECT COUNT(*) FROM transaction_headers WHERE cycle_id = ? AND owner_id = ?", cycleId, storeId).intValue());
    }

    /**
     * Headers whose created_by equals the given value, rebuilt on every header change.
     */
    @Override
    public LiveData<List<TransactionHeader>> observeItemsByGroup(long createdBy) {
        return observe(() -> queryHeaders("SELECT * FROM transaction_headers WHERE created_by = ?", createdBy));
    }

    /**
     * Observable form of getHeadersByInventoryTab.
     */
    @Override
    public LiveData<List<TransactionHeader>> getHeadersByTab(long inventoryTabId) {
        return observe(() -> getHeadersByInventoryTab(inventoryTabId));
    }

    /**
     * Same status-1 and tab filter as getItemsByStore, mapped by the shared helper instead.
     */
    @Override
    public List<TransactionHeader> getHeadersByInventoryTab(long inventoryTabId) {
        return queryHeaders("SELECT * FROM transaction_headers WHERE status = 1 AND inventory_tab_id = ?", inventoryTabId);
    }

    /** The headers of the type in the cycle, in id order. */
    @Override
    public List<TransactionHeader> getHeaders(long cycleId, long typeId) {
        return queryHeaders("SELECT * FROM transaction_headers WHERE cycle_id = ? AND type_id = ? ORDER BY id", cycleId, typeId);
    }
}
