/*
 * Reads and writes near-expiry transaction headers in transaction_near_expiry_header through Room.
 * It also writes their lines in transaction_near_expiry_detail and a copy of headers in
 * transaction_near_expiry_header_post_histories. The constructor builds every shared statement and
 * every insert, update and delete adapter once. The query methods each acquire a pooled
 * RoomSQLiteQuery, bind its arguments, map the cursor into CycleCountHeader, InventoryRecord or
 * VoidedTransactionListItem objects, and then close the cursor and release the query in a finally
 * block. The write methods wrap one adapter call or shared statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls the change back. Several methods
 * only make sense in sequence: headers are copied to the history table, deleted, copied back and
 * purged, and group status rewrites are keyed on cycle and owner.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.model2.VoidedTransactionListItem;
import app.cache.model2.InventoryRecord;
import app.common.util.text.QueryStrings;
import app.inventory.osa.model.PageMetadata;
import app.inventory.model2.CycleCountHeader;
import app.inventory.model2.NearExpiryTransaction;
import app.inventory.model2.TransactionLine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

// Room DAO for near expiry transaction headers, their details and post histories.
public final class NearExpiryHeaderDao extends ItemDao3 {
    /**
     * Room database behind every statement, adapter and query in this class. Its transaction calls
     * frame each write, and its invalidation tracker reruns the LiveData queries when the tables
     * they name change.
     */
    public final RoomDatabase database;
    /**
     * Shared statement that sets status 15 on every header of one cycle and owner.
     * deleteItemsForParent executes it, and isItemActive looks for that same status 15.
     */
    public final androidx.room.SharedSQLiteStatement setFinishedStatement;
    /**
     * INSERT OR REPLACE adapter for detail lines, used by insertItemRecords. A line whose id
     * already exists replaces that row.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionLine> detailInsertAdapter;
    /**
     * INSERT OR REPLACE adapter for headers, used by insertAll, insertHeader and insertAndGetId.
     * On an id collision SQLite deletes the old row and inserts the new one, so every column takes
     * the new object's values.
     */
    public final androidx.room.EntityInsertionAdapter<CycleCountHeader> headerInsertAdapter;
    /**
     * UPDATE OR ABORT adapter that matches the header row by id. updateHeader uses it.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<CycleCountHeader> headerUpdateAdapter;
    /**
     * Shared statement that deletes one header by id, used by deleteItemById. Its SQL names only
     * the header table.
     */
    public final androidx.room.SharedSQLiteStatement deleteHeaderStatement;
    /**
     * Shared statement that sets status 12 on every header of one cycle and owner.
     * deleteItemsByOwner executes it.
     */
    public final androidx.room.SharedSQLiteStatement markSubmittedStatement;
    /**
     * Shared statement that sets status 11 and resets message_read to 0 for one owner and cycle.
     * clearLinks executes it.
     */
    public final androidx.room.SharedSQLiteStatement markCompletedStatement;
    /**
     * Shared statement that moves this owner's status-1 headers in earlier near-expiry cycles to
     * status 10, unread. deleteLinks executes it.
     */
    public final androidx.room.SharedSQLiteStatement markOutdatedStatement;
    /**
     * Shared statement that marks an owner's unread headers in the listed statuses as read and
     * stamps the time. deleteStock executes it.
     */
    public final androidx.room.SharedSQLiteStatement markMessagesReadStatement;
    /**
     * Shared statement that deletes every header row of one cycle and owner. resetItemStock
     * executes it.
     */
    public final androidx.room.SharedSQLiteStatement deleteByCycleOwnerStatement;
    /**
     * Shared statement that copies history rows of one cycle and owner back into the header table.
     * deleteItemsByStock executes it.
     */
    public final androidx.room.SharedSQLiteStatement restoreFromHistoryStatement;
    /**
     * Shared statement that deletes history rows of one cycle and owner. removeItemsOf and
     * deleteItemsByLocation both execute it.
     */
    public final androidx.room.SharedSQLiteStatement deleteHistoryStatement;
    /**
     * Shared statement that copies live header rows of one cycle and owner into the history table.
     * clearItemsFor executes it.
     */
    public final androidx.room.SharedSQLiteStatement archiveToHistoryStatement;
    /**
     * INSERT OR IGNORE adapter for headers, used by insertIgnoringHeader, insertIgnoreAll and
     * insertIgnoreAndGetId. On a conflict the existing row stays as it is.
     */
    public final androidx.room.EntityInsertionAdapter<CycleCountHeader> headerInsertIgnoreAdapter;

  /**
   * Update adapter with the same SQL and binding order as headerUpdateAdapter, held as a separate
   * instance. It is used only by bind(CycleCountHeader).
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CycleCountHeader> __updateAdapterOfCycleCountHeader;
  /**
   * Deletion adapter that removes the header row matching an object's id. deleteItem uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<CycleCountHeader> __deletionAdapterOfCycleCountHeader;

    /**
     * Builds all statements and adapters against the given database without running any SQL. Each
     * one compiles its createQuery text the first time it is acquired and then reuses the compiled
     * statement across calls.
     */
    public NearExpiryHeaderDao(RoomDatabase database) {
        this.database = database;
        this.setFinishedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders are cycle_id first and owner_id second, and deleteItemsForParent
                // binds them in that order. A NULL cycle id makes cycle_id = ? unknown for every
                // row, so nothing is updated.
                return "UPDATE transaction_near_expiry_header SET status = 15 WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // Detail-line insert adapter. Each bind call writes one TransactionLine into the eight
        // placeholders in column-list order.
        this.detailInsertAdapter = new EntityInsertionAdapter<TransactionLine>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, so a line that has not been saved gets a
                // key chosen by SQLite rather than being stored as row 0. Any other id either
                // inserts with that key or replaces the line already holding it.
                return "INSERT OR REPLACE INTO `transaction_near_expiry_detail` (`id`,`header_id`,`item_id`,`quantity`,`uom_id`,`expiry_period`,`expiry_cycle`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TransactionLine value) {
                // The id is bound as a long with no null check. The value 0 is the unsaved case
                // that nullif in the SQL handles.
                statement.bindLong(1, value.getId());
                // header_id is written as NULL when the line has no header; any other value links
                // the line to a header id.
                if (value.getHeaderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getHeaderId());
                }

                // item_id, uom_id (position 5) and sent (position 8) are bound without a null
                // check, so these columns always receive a number. The other four values can be
                // NULL.
                statement.bindLong(3, value.getItemId());
                if (value.getQuantity() == null) {
                    statement.bindNull(4);
                } else {
                    // Quantity is bound as a double, so a fractional quantity is stored as it is.
                    statement.bindDouble(4, value.getQuantity());
                }

                statement.bindLong(5, value.getUomId());
                if (value.getExpiryPeriod() == null) {
                    statement.bindNull(6);
                } else {
                    // expiry_period is bound as text and expiry_cycle as a long; either may be
                    // NULL independently.
                    statement.bindString(6, value.getExpiryPeriod());
                }

                if (value.getExpiryCycle() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getExpiryCycle());
                }

                statement.bindLong(8, value.getSent());
            }
        };
        // Header insert adapter. Its bind writes the 23 header fields in the same positions as the
        // column list in createQuery.
        this.headerInsertAdapter = new EntityInsertionAdapter<CycleCountHeader>(database) {
            @Override
            public String createQuery() {
                // Values are matched to columns by position only, so bind must keep exactly this
                // order from 1 for id to 23 for status. Moving a column here without moving its
                // bind call shifts every later value into the wrong column.
                return "INSERT OR REPLACE INTO `transaction_near_expiry_header` (`id`,`transaction_code`,`user_id`,`cycle_id`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CycleCountHeader value) {
                // A header without an id binds NULL at position 1; otherwise the given id is the
                // key that INSERT OR REPLACE collides on.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }

                if (value.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getUserId());
                }

                if (value.getCycleId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getCycleId());
                }

                // owner_id (5), version (19), module_id (20) and status (23) are the header
                // columns bound with no null check. Every other header column may be written as
                // NULL.
                statement.bindLong(5, value.getOwnerId());
                if (value.getDeviceModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDeviceModifiedBy());
                }

                if (value.getDeviceModifiedDatetime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDeviceModifiedDatetime());
                }

                if (value.getDeviceCreatedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDeviceCreatedDatetime());
                }

                if (value.getStartLocation() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStartLocation());
                }

                // Coordinates are stored as doubles. Start latitude and longitude are bound
                // independently, so one can be NULL while the other is set.
                if (value.getStartLatitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getStartLatitude());
                }

                if (value.getStartLongitude() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, value.getStartLongitude());
                }

                if (value.getEndLocation() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEndLocation());
                }

                if (value.getEndLatitude() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, value.getEndLatitude());
                }

                if (value.getEndLongitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getEndLongitude());
                }

                if (value.getUpdatedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUpdatedBy());
                }

                // message_read is a nullable integer here, while the grouped status statements
                // write it as 0 or 1 directly.
                if (value.getMessageRead() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getMessageRead());
                }

                if (value.getMessageReadDatetime() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getMessageReadDatetime());
                }

                if (value.getCreatedBy() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getCreatedBy());
                }

                statement.bindLong(19, value.getVersion());
                statement.bindLong(20, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getModifiedBy());
                }

                if (value.getModifiedDateTime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModifiedDateTime());
                }

                // status takes the last placeholder, 23. It must stay last to line up with the
                // final ? in VALUES.
                statement.bindLong(23, value.getStatus());
            }
        };
        new AtomicBoolean(false);
        // Header update adapter. It binds the same 23 values as the insert adapter, plus the id
        // again for the WHERE clause.
        this.headerUpdateAdapter = new EntityDeletionOrUpdateAdapter<CycleCountHeader>(database) {
            @Override
            public String createQuery() {
                // Position 24 is the WHERE id, so the row is found by the object's id and SET `id`
                // = ? writes that same value back. On a constraint failure, OR ABORT undoes this
                // statement's own changes and raises an error. That error makes updateHeader skip
                // setTransactionSuccessful and roll back.
                return "UPDATE OR ABORT `transaction_near_expiry_header` SET `id` = ?,`transaction_code` = ?,`user_id` = ?,`cycle_id` = ?,`owner_id` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`start_location` = ?,`start_latitude` = ?,`start_longitude` = ?,`end_location` = ?,`end_latitude` = ?,`end_longitude` = ?,`updated_by` = ?,`message_read` = ?,`message_read_datetime` = ?,`created_by` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CycleCountHeader value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }

                if (value.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getUserId());
                }

                if (value.getCycleId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getCycleId());
                }

                // As in the insert adapter, owner_id is always bound as a number here.
                statement.bindLong(5, value.getOwnerId());
                if (value.getDeviceModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDeviceModifiedBy());
                }

                if (value.getDeviceModifiedDatetime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDeviceModifiedDatetime());
                }

                if (value.getDeviceCreatedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDeviceCreatedDatetime());
                }

                if (value.getStartLocation() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStartLocation());
                }

                if (value.getStartLatitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getStartLatitude());
                }

                if (value.getStartLongitude() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, value.getStartLongitude());
                }

                if (value.getEndLocation() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEndLocation());
                }

                if (value.getEndLatitude() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, value.getEndLatitude());
                }

                if (value.getEndLongitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getEndLongitude());
                }

                if (value.getUpdatedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUpdatedBy());
                }

                if (value.getMessageRead() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getMessageRead());
                }

                if (value.getMessageReadDatetime() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getMessageReadDatetime());
                }

                if (value.getCreatedBy() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getCreatedBy());
                }

                statement.bindLong(19, value.getVersion());
                statement.bindLong(20, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getModifiedBy());
                }

                if (value.getModifiedDateTime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModifiedDateTime());
                }

                // Status fills position 23, the last SET value; the WHERE key follows at 24.
                statement.bindLong(23, value.getStatus());
                // The id is bound a second time, at 24, for WHERE `id` = ?. A null id binds NULL
                // there, the comparison is never true, and the update changes no row.
                if (value.getId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getId());
                }

            }
        };
        // Single-row delete by header id, with one placeholder.
        this.deleteHeaderStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only the header row is named here; detail lines with this header_id are removed
                // separately by deleteItemsByIds.
                return "DELETE FROM transaction_near_expiry_header WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.markSubmittedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholders are cycle_id first and owner_id second, as deleteItemsByOwner binds
                // them. Every header of that pair gets status 12, whatever its current status.
                return "UPDATE transaction_near_expiry_header SET status = 12 WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        new AtomicBoolean(false);
        this.markCompletedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder order here is owner_id first and cycle_id second, the reverse of the
                // sibling cycle and owner statements. clearLinks binds in this order, so swapping
                // the SQL without swapping the binds would cross the two ids.
                return "UPDATE transaction_near_expiry_header SET status = 11, message_read = 0 WHERE owner_id = ? AND cycle_id = ?";
            }
        };
        this.markOutdatedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Joins cycles b on the bound cycle id, then takes every near-expiry cycle a whose
                // start date, with the time dropped, is strictly before b's. This owner's status-1
                // headers in those cycles become status 10, unread. Example: if the bound cycle
                // starts on day D, cycles starting on D-30 and D-1 qualify and another cycle
                // starting on D does not. An unknown bound id matches no b, so no cycle qualifies
                // and nothing changes.
                return "UPDATE transaction_near_expiry_header set status = 10, message_read = 0 WHERE cycle_id IN (   SELECT a.id FROM cycles a    JOIN cycles b ON b.id = ?    WHERE DATE(b.start_date) > Date(a.start_date)    AND a.for_near_expiry = 1) AND owner_id = ? AND status = 1";
            }
        };
        this.markMessagesReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Selects unread rows of the owner with status 9, 10 or 11, plus status 3, 7 or 8
                // when user_id differs from the bound user. A NULL user_id makes that != test
                // unknown, so such 3/7/8 rows stay unread. DATETIME('now') is SQLite's current UTC
                // time as text. hasPendingItem checks this same condition without writing.
                return "UPDATE transaction_near_expiry_header SET message_read = 1, message_read_datetime = DATETIME('now') WHERE message_read = 0 AND owner_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ";
            }
        };
        // Deletes live header rows for one cycle and owner; the history table is untouched.
        this.deleteByCycleOwnerStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholders are cycle then owner, matching resetItemStock's binds.
                return "DELETE FROM transaction_near_expiry_header WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        this.restoreFromHistoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A plain INSERT with no OR REPLACE: if a live header still holds one of the
                // copied ids, the id conflict makes the statement fail and the caller's
                // transaction roll back. The live rows for the pair therefore have to be removed
                // first, for example by resetItemStock, before this copy runs.
                return "INSERT INTO transaction_near_expiry_header (id, transaction_code, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, end_location,end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status) SELECT id, transaction_code, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status FROM transaction_near_expiry_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // Deletes history rows for one cycle and owner.
        this.deleteHistoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This is the only statement here that removes history rows; after it runs,
                // hasRecord reports false for the pair.
                return "DELETE FROM transaction_near_expiry_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // Copies header rows into the history table.
        this.archiveToHistoryStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // This copies and does not move: the header rows stay until resetItemStock deletes
                // them. Only rows of the one bound cycle and owner are copied, with their status
                // and message fields as they are at that moment.
                return "INSERT INTO transaction_near_expiry_header_post_histories (id, transaction_code, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status) SELECT id, transaction_code, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by, version, module_id, modified_by, modified_datetime, status FROM transaction_near_expiry_header WHERE cycle_id = ? AND owner_id = ?";
            }
        };
        // INSERT OR IGNORE header adapter. Its bind code matches headerInsertAdapter position for
        // position.
        this.headerInsertIgnoreAdapter = new EntityInsertionAdapter<CycleCountHeader>(database) {
            @Override
            public String createQuery() {
                // On a key or unique conflict the existing row is kept unchanged. Room's
                // insertAndReturnId then reports -1, so callers can tell a skipped insert from a
                // new rowid.
                return "INSERT OR IGNORE INTO `transaction_near_expiry_header` (`id`,`transaction_code`,`user_id`,`cycle_id`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CycleCountHeader value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }

                if (value.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getUserId());
                }

                if (value.getCycleId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getCycleId());
                }

                // owner_id is again bound without a null check, so an ignored-insert header still
                // always carries an owner.
                statement.bindLong(5, value.getOwnerId());
                if (value.getDeviceModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDeviceModifiedBy());
                }

                if (value.getDeviceModifiedDatetime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDeviceModifiedDatetime());
                }

                if (value.getDeviceCreatedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDeviceCreatedDatetime());
                }

                if (value.getStartLocation() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStartLocation());
                }

                if (value.getStartLatitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getStartLatitude());
                }

                if (value.getStartLongitude() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, value.getStartLongitude());
                }

                if (value.getEndLocation() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEndLocation());
                }

                if (value.getEndLatitude() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, value.getEndLatitude());
                }

                if (value.getEndLongitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getEndLongitude());
                }

                if (value.getUpdatedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUpdatedBy());
                }

                if (value.getMessageRead() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getMessageRead());
                }

                if (value.getMessageReadDatetime() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getMessageReadDatetime());
                }

                if (value.getCreatedBy() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getCreatedBy());
                }

                statement.bindLong(19, value.getVersion());
                statement.bindLong(20, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getModifiedBy());
                }

                if (value.getModifiedDateTime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModifiedDateTime());
                }

                // Status goes in the last position, 23, as in the other two header adapters.
                statement.bindLong(23, value.getStatus());
            }
        };
    // Second update adapter with the same SQL as headerUpdateAdapter. It is kept as a separate
    // instance, and bind(CycleCountHeader) goes through it.
    this.__updateAdapterOfCycleCountHeader = new androidx.room.EntityDeletionOrUpdateAdapter<CycleCountHeader>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `transaction_near_expiry_header` SET `id` = ?,`transaction_code` = ?,`user_id` = ?,`cycle_id` = ?,`owner_id` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`start_location` = ?,`start_latitude` = ?,`start_longitude` = ?,`end_location` = ?,`end_latitude` = ?,`end_longitude` = ?,`updated_by` = ?,`message_read` = ?,`message_read_datetime` = ?,`created_by` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CycleCountHeader value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }

                if (value.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCode());
                }

                if (value.getUserId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getUserId());
                }

                if (value.getCycleId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getCycleId());
                }

                statement.bindLong(5, value.getOwnerId());
                if (value.getDeviceModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getDeviceModifiedBy());
                }

                if (value.getDeviceModifiedDatetime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getDeviceModifiedDatetime());
                }

                if (value.getDeviceCreatedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDeviceCreatedDatetime());
                }

                if (value.getStartLocation() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getStartLocation());
                }

                if (value.getStartLatitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getStartLatitude());
                }

                if (value.getStartLongitude() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindDouble(11, value.getStartLongitude());
                }

                if (value.getEndLocation() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEndLocation());
                }

                if (value.getEndLatitude() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindDouble(13, value.getEndLatitude());
                }

                if (value.getEndLongitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getEndLongitude());
                }

                if (value.getUpdatedBy() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUpdatedBy());
                }

                if (value.getMessageRead() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getMessageRead());
                }

                if (value.getMessageReadDatetime() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getMessageReadDatetime());
                }

                if (value.getCreatedBy() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getCreatedBy());
                }

                statement.bindLong(19, value.getVersion());
                statement.bindLong(20, value.getModuleId());
                if (value.getModifiedBy() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getModifiedBy());
                }

                if (value.getModifiedDateTime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModifiedDateTime());
                }

                statement.bindLong(23, value.getStatus());
        // The id is bound again at position 24 for the WHERE clause; a null id there updates no
        // row.
        if (value.getId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, value.getId());
        }
      }
    };
    // Deletion adapter keyed only on id.
    this.__deletionAdapterOfCycleCountHeader = new androidx.room.EntityDeletionOrUpdateAdapter<CycleCountHeader>(database) {
      @Override
      public String createQuery() {
        // Only the id of the passed header decides which row is removed; its other fields are
        // ignored.
        return "DELETE FROM `transaction_near_expiry_header` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CycleCountHeader value) {
        // A header with a null id binds NULL, which equals no row, so the delete removes nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
    }


    /**
     * Loads the header for one owner and cycle, or null when there is none. If several rows match,
     * only the first one the cursor returns is mapped, and no ORDER BY fixes which. A null cycleId
     * binds NULL, and cycle_id = NULL is never true, so the result is then null even for headers
     * stored with a NULL cycle.
     */
    @Override
    public CycleCountHeader getItemByIdAndOwner(final long ownerId, final Long cycleId) {
        // The second argument to acquire, 2, is the number of placeholders. The query object comes
        // from Room's pool and goes back through release in the finally block.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE owner_id = ? AND cycle_id = ?", 2);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        } else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        // Room throws here if this blocking read runs inside a suspending (coroutine) transaction
        // on this database.
        database.assertNotSuspendingTransaction();
        // Runs the bound SQL. The false flag declines Room's cursor copy, and null passes no
        // cancellation signal.
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            // The column positions are obtained once per query from the column names and reused
            // for each row. The cursor getters below take these ints as positions, so the code
            // does not rely on the order in which SELECT * lists columns.
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            CycleCountHeader header;
            // moveToFirst is false on an empty result, and the method then returns null rather
            // than an empty header.
            if (query.moveToFirst()) {
                header = new CycleCountHeader();
                Long idValue;
                // Each nullable column is checked with isNull first, so a SQL NULL reaches the
                // entity as a Java null rather than being read as a number.
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                // owner_id is read straight into the entity, matching the adapters that bind it
                // without a null check.
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                // version, module_id and status are also read without isNull, as the adapters
                // always write them.
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
            } else {
                header = null;
            }
            return header;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns the ids of this owner's headers in the cycle whose status is greater than 7, in no
     * fixed order. The array is empty when none match, and also when cycleId is null, because
     * cycle_id = NULL matches nothing.
     */
    @Override
    public long[] getItemIdsArray(final Long cycleId, final long ownerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT id FROM transaction_near_expiry_header WHERE owner_id = ? AND cycle_id = ? AND status > 7", 2);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        } else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            // The array is sized from getCount before the loop, so each row fills one slot and
            // index ends equal to the length. Example: three matching ids fill positions 0, 1 and
            // 2 of a length-3 array.
            final long[] array = new long[query.getCount()];
            int index = 0;
            while (query.moveToNext()) {
                // Column 0 is the only selected column, id, read as a long.
                array[index] = query.getLong(0);
                ++index;
            }
            return array;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Reads every header of any owner and cycle whose status is 2, 4, 5 or 6. The list is empty
     * when none match. observeItems runs the same SQL as a LiveData.
     */
    @Override
    public List<CycleCountHeader> getItemsList() {
        // There are no placeholders, so 0 is passed as the argument count.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE status IN (2, 4, 5, 6)", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            // The list is presized to the row count. The raw ArrayList is cast to
            // List<CycleCountHeader> on return.
            final ArrayList list = new ArrayList(query.getCount());
            // moveToNext starts before the first row, so an empty cursor skips the loop and yields
            // an empty list, never null.
            while (query.moveToNext()) {
                final CycleCountHeader header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
                list.add(header);
            }
            return (List<CycleCountHeader>)list;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when the owner has a header in the cycle and that first row's column 0 is not 0. The
     * answer rests on getInt(0) of SELECT *, not on a count, so a matching row holding 0 in its
     * first column reports false. A null cycleId always gives false.
     */
    @Override
    public boolean isItemInOrder(final Long cycleId, final long ownerId) {
        // The parentheses around cycle_id = ? only group the condition; the filter is the same as
        // getItemByOwner's.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE owner_id = ? AND (   cycle_id = ?)", 2);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        } else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            // With no matching row, firstColumn stays 0 and the result is false.
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Loads one header by id, or null if no row has it. id is the key the update and delete
     * adapters match on, so at most one row is expected.
     */
    @Override
    public CycleCountHeader getItemById(final long headerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE id = ?", 1);
        roomSqlQuery.bindLong(1, headerId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            CycleCountHeader header;
            // An empty cursor, meaning no header with this id, falls through to the null branch.
            if (query.moveToFirst()) {
                header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
            } else {
                header = null;
            }
            return header;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns the ids of every header of this owner in the cycle, with no status filter, unlike
     * getItemIdsArray. A null cycleId gives an empty array.
     */
    @Override
    public long[] getItemIdsByRef(final Long cycleId, final long ownerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT id FROM transaction_near_expiry_header WHERE owner_id = ? AND cycle_id = ?", 2);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        } else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            // One slot per row is reserved from getCount before reading; a cycle and owner with no
            // headers returns a zero-length array.
            final long[] array = new long[query.getCount()];
            int index = 0;
            while (query.moveToNext()) {
                array[index] = query.getLong(0);
                ++index;
            }
            return array;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when any header of the owner, in any cycle, has status 1 or 5 and the first row found
     * holds a non-zero column 0.
     */
    @Override
    public boolean isItemFlagged(final long ownerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE owner_id = ? AND (status = 1 OR status = 5)", 1);
        roomSqlQuery.bindLong(1, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            // Only the first matching row is inspected; other rows with status 1 or 5 do not
            // change the result.
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Runs the same SQL as getItemByIdAndOwner. Both bind the owner at 1 and the cycle at 2; only
     * the Java parameter order differs.
     */
    @Override
    public CycleCountHeader getItemByOwner(final Long cycleId, final long ownerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE owner_id = ? AND (   cycle_id = ?)", 2);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        } else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            CycleCountHeader header;
            // The first row found is mapped; when the owner has none for the cycle, the method
            // returns null.
            if (query.moveToFirst()) {
                header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
            } else {
                header = null;
            }
            return header;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Reads every header of one cycle across all owners. The primitive long parameter means a NULL
     * cycle cannot be requested here.
     */
    @Override
    public List<CycleCountHeader> getItemsByParent(long cycleId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE cycle_id = ?", 1);
        roomSqlQuery.bindLong(1, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            // The list size matches the number of headers stored for this cycle; an unknown cycle
            // id gives an empty list.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final CycleCountHeader header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
                list.add(header);
            }
            return (List<CycleCountHeader>)list;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Emits the number of distinct owners that have at least one header in the cycle. The inner
     * GROUP BY owner_id, cycle_id leaves one row per owner, since the WHERE fixes cycle_id, and
     * the outer COUNT counts those rows. Example: headers for owners 3, 3 and 8 give two groups
     * and a count of 2.
     */
    @Override
    public LiveData<Integer> observeItemCount(long cycleId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT id FROM transaction_near_expiry_header WHERE cycle_id = ? GROUP BY owner_id, cycle_id)", 1);
        roomSqlQuery.bindLong(1, cycleId);
        // The query is bound once here and reused on every rerun, so it is released only when the
        // Callable is finalized rather than after each call. The LiveData reruns call() whenever
        // transaction_near_expiry_header is invalidated. The false flag means each run is not
        // wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] { "transaction_near_expiry_header" }, false, new Callable<Integer>() {
            @Override
            public void finalize() {
                roomSqlQuery.release();
            }
            
            @Override
            public Integer call() {
                final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    Integer count;
                    // COUNT(*) yields exactly one non-NULL row, so a cycle with no headers reports
                    // 0; the null branch covers an empty cursor or a NULL value.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        count = query.getInt(0);
                    }
                    else {
                        count = null;
                    }
                    return count;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Lists owners eligible for the cycle that have no header in it yet. An owner is eligible when
     * owner.status and owner.store_status are both 1 and its optional date window overlaps the
     * cycle as the CASE below defines. The EXCEPT then removes every owner_id that already has a
     * header in the cycle and drops duplicate ids.
     */
    @Override
    public List<Long> getItemIdsByOwner(final Long cycleId) {
        // The CASE covers four date cases. With both owner dates set, the owner must start on or
        // before the cycle start and end on or after it. With only a start date, the owner must
        // start on or before the cycle end. With only an end date, the owner must end on or after
        // the cycle start. With neither, the owner is accepted. If the cycle id is unknown, the
        // LEFT JOIN leaves the cycle dates NULL, the comparisons are unknown, and only owners
        // without any dates remain.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT owner.id as store_id FROM owner owner LEFT JOIN cycles cy    ON cy.id = ? WHERE owner.status = 1 AND owner.store_status = 1 AND CASE    WHEN owner.start_date IS NOT NULL AND owner.end_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.start_date) AND DATE(owner.end_date) >= DATE(cy.start_date)    WHEN owner.start_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.end_date)    WHEN owner.end_date IS NOT NULL        THEN DATE(owner.end_date) >= DATE(cy.start_date)    ELSE 1 = 1 END EXCEPT SELECT owner_id as store_id FROM transaction_near_expiry_header WHERE cycle_id = ?", 2);
        // Both placeholders take the same cycle id. ?1 picks the cycle whose dates are compared,
        // and ?2 picks the headers whose owners are subtracted. A null id binds NULL to both.
        if (cycleId == null) {
            roomSqlQuery.bindNull(1);
        }
        else {
            roomSqlQuery.bindLong(1, cycleId);
        }
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        }
        else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            // One Long per remaining owner id, in the order the compound SELECT returns them.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                Long storeId;
                // A NULL store_id is kept as a null list entry rather than skipped.
                if (query.isNull(0)) {
                    storeId = null;
                }
                else {
                    storeId = query.getLong(0);
                }
                list.add(storeId);
            }
            return (List<Long>)list;
        }
        finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when the history table holds a row for this cycle and owner with a non-zero id, for
     * example after clearItemsFor archived it and before removeItemsOf or deleteItemsByLocation
     * purged it. Only column 0, the selected id, of the first row is inspected.
     */
    @Override
    public boolean hasRecord(final long cycleId, final long ownerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT id FROM transaction_near_expiry_header_post_histories WHERE cycle_id = ? AND owner_id = ?", 2);
        roomSqlQuery.bindLong(1, cycleId);
        roomSqlQuery.bindLong(2, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when the owner has a header in any cycle with status 15, the value deleteItemsForParent
     * writes, and the first such row's column 0 is not 0.
     */
    @Override
    public boolean isItemActive(final long ownerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE owner_id = ? AND status = 15", 1);
        roomSqlQuery.bindLong(1, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns a list of at most one header, because the SQL ends in LIMIT 1. It picks a header
     * with status 2, 6 or 14, or with status 9, 10 or 11 that is already read. No ORDER BY decides
     * which qualifying row comes first. getFirstItem runs the same SQL and returns the element
     * itself.
     */
    @Override
    public List<CycleCountHeader> getActiveItems() {
        // message_read = 1 limits only the 9/10/11 branch; headers with status 2, 6 or 14 qualify
        // whether read or not.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE (status = 2 OR status = 6 OR status = 14 OR (status IN (9, 10, 11) AND message_read = 1)) LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            // With LIMIT 1 the capacity, and the returned size, is 0 or 1.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final CycleCountHeader header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
                list.add(header);
            }
            return (List<CycleCountHeader>)list;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    // True when the header table has no rows.
    @Override
    public boolean hasAnyItems() {
        boolean empty = false;
        // SQLite evaluates COUNT(id) == 0 to 1 or 0 in a single row, which the cursor reads as
        // firstColumn.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(id) == 0 FROM transaction_near_expiry_header", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            // A value of 1 from the SQL flips the result to true; 0, or an empty cursor, leaves it
            // false.
            if (firstColumn != 0) {
                empty = true;
            }
            return empty;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when the owner has a header in any cycle with status 1 that starts strictly after the
     * end_date of the given cycle. Example: if the given cycle ends on day E, a header in an
     * active cycle starting on E+1 makes this true and one starting on E does not. A null or
     * unknown cycleId makes the subquery NULL, so the result is false.
     */
    @Override
    public boolean isItemMatched(final Long cycleId, final long ownerId) {
        // start_date and end_date are compared as stored values here, not wrapped in DATE(),
        // unlike markOutdatedStatement and getItemIdsByOwner.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE owner_id = ? AND (   cycle_id IN (      SELECT id FROM cycles       WHERE status = 1       AND start_date > (          SELECT end_date FROM cycles           WHERE id = ?       )   )   )", 2);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        }
        else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            }
            else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        }
        finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when a header exists for this owner and cycle whose id, the only selected column, is
     * non-zero. Both ids are primitives, so no NULL binding arises.
     */
    @Override
    public boolean isItemStocked(final long ownerId, final long cycleId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT id FROM transaction_near_expiry_header WHERE owner_id = ? AND cycle_id = ?", 2);
        roomSqlQuery.bindLong(1, ownerId);
        roomSqlQuery.bindLong(2, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns the largest version across all headers, or 0 when the table is empty. Example:
     * stored versions 3, 7 and 5 give 7. ORDER BY version DESC LIMIT 1 reads only that top row.
     */
    @Override
    public long lastTransactionId() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT version FROM transaction_near_expiry_header ORDER BY version DESC LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            long version;
            if (query.moveToFirst()) {
                version = query.getLong(0);
            } else {
                version = 0L;
            }
            return version;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Inserts every header in one transaction with INSERT OR REPLACE. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. An empty
     * list commits nothing.
     */
    @Override
    public void insertAll(final List<CycleCountHeader> list) {
        database.assertNotSuspendingTransaction();
        // Room throws when this write is called on the main thread, unless the database was built
        // to allow main-thread queries.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            headerInsertAdapter.insert(list);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Counts this owner's headers across all cycles and statuses. COUNT(*) returns one row, so an
     * owner with no headers gives 0.
     */
    @Override
    public int countItems(final long ownerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM transaction_near_expiry_header WHERE owner_id = ?", 1);
        roomSqlQuery.bindLong(1, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int count;
            if (query.moveToFirst()) {
                count = query.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Reads every header row with no filter or ordering; empty list when the table is empty.
     */
    @Override
    public List<CycleCountHeader> getAllItems() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            // Sized to the whole table's row count, since there is no WHERE.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final CycleCountHeader header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
                list.add(header);
            }
            return (List<CycleCountHeader>)list;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Emits the header with this id, or null while no such row exists. The LiveData reruns on any
     * change to the header table, including changes to other rows, so observers may receive the
     * same header again.
     */
    @Override
    public LiveData<CycleCountHeader> observeItem(final long headerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE id = ?", 1);
        roomSqlQuery.bindLong(1, headerId);
        return database.getInvalidationTracker().createLiveData(new String[] { "transaction_near_expiry_header" }, false, new Callable<CycleCountHeader>() {
            @Override
            public void finalize() {
                roomSqlQuery.release();
            }
            
            @Override
            public CycleCountHeader call() {
                // This runs on each invalidation. The cursor is closed every time, but the query
                // stays bound for the next rerun.
                final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    final int idColumn = r1.v.w0.a.e(query, "id");
                    final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
                    final int userIdColumn = r1.v.w0.a.e(query, "user_id");
                    final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
                    final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
                    final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
                    final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
                    final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
                    final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
                    final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
                    final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
                    final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
                    final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
                    final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
                    final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
                    final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
                    final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
                    final int createdByColumn = r1.v.w0.a.e(query, "created_by");
                    final int versionColumn = r1.v.w0.a.e(query, "version");
                    final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
                    final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
                    final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
                    final int statusColumn = r1.v.w0.a.e(query, "status");
                    CycleCountHeader header;
                    // A deleted or not-yet-inserted id maps to null here rather than an exception.
                    if (query.moveToFirst()) {
                        header = new CycleCountHeader();
                        Long idValue;
                        if (query.isNull(idColumn)) {
                            idValue = null;
                        }
                        else {
                            idValue = query.getLong(idColumn);
                        }
                        header.setId(idValue);
                        String codeValue;
                        if (query.isNull(codeColumn)) {
                            codeValue = null;
                        }
                        else {
                            codeValue = query.getString(codeColumn);
                        }
                        header.setCode(codeValue);
                        Long userIdValue;
                        if (query.isNull(userIdColumn)) {
                            userIdValue = null;
                        }
                        else {
                            userIdValue = query.getLong(userIdColumn);
                        }
                        header.setUserId(userIdValue);
                        Long cycleIdValue;
                        if (query.isNull(cycleIdColumn)) {
                            cycleIdValue = null;
                        }
                        else {
                            cycleIdValue = query.getLong(cycleIdColumn);
                        }
                        header.setCycleId(cycleIdValue);
                        header.setOwnerId(query.getLong(ownerIdColumn));
                        String deviceModifiedByValue;
                        if (query.isNull(deviceModifiedByColumn)) {
                            deviceModifiedByValue = null;
                        }
                        else {
                            deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                        }
                        header.setDeviceModifiedBy(deviceModifiedByValue);
                        String deviceModifiedDatetimeValue;
                        if (query.isNull(deviceModifiedDatetimeColumn)) {
                            deviceModifiedDatetimeValue = null;
                        }
                        else {
                            deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                        }
                        header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                        String deviceCreatedDatetimeValue;
                        if (query.isNull(deviceCreatedDatetimeColumn)) {
                            deviceCreatedDatetimeValue = null;
                        }
                        else {
                            deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                        }
                        header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                        String startLocationValue;
                        if (query.isNull(startLocationColumn)) {
                            startLocationValue = null;
                        }
                        else {
                            startLocationValue = query.getString(startLocationColumn);
                        }
                        header.setStartLocation(startLocationValue);
                        Double startLatitudeValue;
                        if (query.isNull(startLatitudeColumn)) {
                            startLatitudeValue = null;
                        }
                        else {
                            startLatitudeValue = query.getDouble(startLatitudeColumn);
                        }
                        header.setStartLatitude(startLatitudeValue);
                        Double startLongitudeValue;
                        if (query.isNull(startLongitudeColumn)) {
                            startLongitudeValue = null;
                        }
                        else {
                            startLongitudeValue = query.getDouble(startLongitudeColumn);
                        }
                        header.setStartLongitude(startLongitudeValue);
                        String endLocationValue;
                        if (query.isNull(endLocationColumn)) {
                            endLocationValue = null;
                        }
                        else {
                            endLocationValue = query.getString(endLocationColumn);
                        }
                        header.setEndLocation(endLocationValue);
                        Double endLatitudeValue;
                        if (query.isNull(endLatitudeColumn)) {
                            endLatitudeValue = null;
                        }
                        else {
                            endLatitudeValue = query.getDouble(endLatitudeColumn);
                        }
                        header.setEndLatitude(endLatitudeValue);
                        Double endLongitudeValue;
                        if (query.isNull(endLongitudeColumn)) {
                            endLongitudeValue = null;
                        }
                        else {
                            endLongitudeValue = query.getDouble(endLongitudeColumn);
                        }
                        header.setEndLongitude(endLongitudeValue);
                        String updatedByValue;
                        if (query.isNull(updatedByColumn)) {
                            updatedByValue = null;
                        }
                        else {
                            updatedByValue = query.getString(updatedByColumn);
                        }
                        header.setUpdatedBy(updatedByValue);
                        Integer messageReadValue;
                        if (query.isNull(messageReadColumn)) {
                            messageReadValue = null;
                        }
                        else {
                            messageReadValue = query.getInt(messageReadColumn);
                        }
                        header.setMessageRead(messageReadValue);
                        String messageReadDatetimeValue;
                        if (query.isNull(messageReadDatetimeColumn)) {
                            messageReadDatetimeValue = null;
                        }
                        else {
                            messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                        }
                        header.setMessageReadDatetime(messageReadDatetimeValue);
                        String createdByValue;
                        if (query.isNull(createdByColumn)) {
                            createdByValue = null;
                        }
                        else {
                            createdByValue = query.getString(createdByColumn);
                        }
                        header.setCreatedBy(createdByValue);
                        header.setVersion(query.getLong(versionColumn));
                        header.setModuleId(query.getInt(moduleIdColumn));
                        String modifiedByValue;
                        if (query.isNull(modifiedByColumn)) {
                            modifiedByValue = null;
                        }
                        else {
                            modifiedByValue = query.getString(modifiedByColumn);
                        }
                        header.setModifiedBy(modifiedByValue);
                        String modifiedDateTimeValue;
                        if (query.isNull(modifiedDateTimeColumn)) {
                            modifiedDateTimeValue = null;
                        }
                        else {
                            modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                        }
                        header.setModifiedDateTime(modifiedDateTimeValue);
                        header.setStatus(query.getInt(statusColumn));
                    }
                    else {
                        header = null;
                    }
                    return header;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Reads every header of any owner and cycle whose status is 1. observeAllItems shows status-1
     * headers too, but joined to owner and sorted.
     */
    @Override
    public List<CycleCountHeader> getUnsyncedItems() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE status = 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            // Capacity equals the number of status-1 rows; the list is empty when there are none.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final CycleCountHeader header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
                list.add(header);
            }
            return (List<CycleCountHeader>)list;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Returns one header per owner_id, drawn from headers whose cycle has for_near_expiry = 1. The
     * inner query orders those rows by cycle start date, newest first. The outer GROUP BY owner_id
     * has no aggregate to pick a row, so which of an owner's headers supplies the columns is left
     * to SQLite.
     */
    @Override
    public List<CycleCountHeader> getPendingItems() {
        // The JOIN drops headers whose cycle row is missing or not marked for near expiry, so
        // owners with only such headers are absent from the result.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM (SELECT th.* FROM transaction_near_expiry_header th JOIN cycles c ON c.id = th.cycle_id AND c.for_near_expiry = 1 ORDER by c.start_date DESC) GROUP BY owner_id", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            // One element per owner group, not per header.
            final ArrayList list = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                final CycleCountHeader header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
                list.add(header);
            }
            return (List<CycleCountHeader>)list;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Loads the header matching owner, cycle and user, or null. A null cycleId or userId binds
     * NULL, which equals no stored value, so the result is then always null.
     */
    @Override
    public CycleCountHeader getItemByKeys(final long ownerId, final Long cycleId, final Long userId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE owner_id = ? AND cycle_id = ? AND user_id = ?", 3);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        } else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        if (userId == null) {
            roomSqlQuery.bindNull(3);
        } else {
            roomSqlQuery.bindLong(3, userId);
        }
        // Three placeholders, owner, cycle and user, bound in that order to match the SQL.
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            CycleCountHeader header;
            // Only the first matching row is mapped; duplicates for the same three keys are not
            // detected.
            if (query.moveToFirst()) {
                header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
            } else {
                header = null;
            }
            return header;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Same SQL and status filter as getActiveItems, but returns the single header directly, or
     * null when none qualifies.
     */
    @Override
    public CycleCountHeader getFirstItem() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE (status = 2 OR status = 6 OR status = 14 OR (status IN (9, 10, 11) AND message_read = 1)) LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            final int idColumn = r1.v.w0.a.e(query, "id");
            final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
            final int userIdColumn = r1.v.w0.a.e(query, "user_id");
            final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
            final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
            final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
            final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
            final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
            final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
            final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
            final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
            final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
            final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
            final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
            final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
            final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
            final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
            final int createdByColumn = r1.v.w0.a.e(query, "created_by");
            final int versionColumn = r1.v.w0.a.e(query, "version");
            final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
            final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
            final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
            final int statusColumn = r1.v.w0.a.e(query, "status");
            CycleCountHeader header;
            // No qualifying header leaves header null, which is returned as is.
            if (query.moveToFirst()) {
                header = new CycleCountHeader();
                Long idValue;
                if (query.isNull(idColumn)) {
                    idValue = null;
                } else {
                    idValue = query.getLong(idColumn);
                }
                header.setId(idValue);
                String codeValue;
                if (query.isNull(codeColumn)) {
                    codeValue = null;
                } else {
                    codeValue = query.getString(codeColumn);
                }
                header.setCode(codeValue);
                Long userIdValue;
                if (query.isNull(userIdColumn)) {
                    userIdValue = null;
                } else {
                    userIdValue = query.getLong(userIdColumn);
                }
                header.setUserId(userIdValue);
                Long cycleIdValue;
                if (query.isNull(cycleIdColumn)) {
                    cycleIdValue = null;
                } else {
                    cycleIdValue = query.getLong(cycleIdColumn);
                }
                header.setCycleId(cycleIdValue);
                header.setOwnerId(query.getLong(ownerIdColumn));
                String deviceModifiedByValue;
                if (query.isNull(deviceModifiedByColumn)) {
                    deviceModifiedByValue = null;
                } else {
                    deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                }
                header.setDeviceModifiedBy(deviceModifiedByValue);
                String deviceModifiedDatetimeValue;
                if (query.isNull(deviceModifiedDatetimeColumn)) {
                    deviceModifiedDatetimeValue = null;
                } else {
                    deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                }
                header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                String deviceCreatedDatetimeValue;
                if (query.isNull(deviceCreatedDatetimeColumn)) {
                    deviceCreatedDatetimeValue = null;
                } else {
                    deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                }
                header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                String startLocationValue;
                if (query.isNull(startLocationColumn)) {
                    startLocationValue = null;
                } else {
                    startLocationValue = query.getString(startLocationColumn);
                }
                header.setStartLocation(startLocationValue);
                Double startLatitudeValue;
                if (query.isNull(startLatitudeColumn)) {
                    startLatitudeValue = null;
                } else {
                    startLatitudeValue = query.getDouble(startLatitudeColumn);
                }
                header.setStartLatitude(startLatitudeValue);
                Double startLongitudeValue;
                if (query.isNull(startLongitudeColumn)) {
                    startLongitudeValue = null;
                } else {
                    startLongitudeValue = query.getDouble(startLongitudeColumn);
                }
                header.setStartLongitude(startLongitudeValue);
                String endLocationValue;
                if (query.isNull(endLocationColumn)) {
                    endLocationValue = null;
                } else {
                    endLocationValue = query.getString(endLocationColumn);
                }
                header.setEndLocation(endLocationValue);
                Double endLatitudeValue;
                if (query.isNull(endLatitudeColumn)) {
                    endLatitudeValue = null;
                } else {
                    endLatitudeValue = query.getDouble(endLatitudeColumn);
                }
                header.setEndLatitude(endLatitudeValue);
                Double endLongitudeValue;
                if (query.isNull(endLongitudeColumn)) {
                    endLongitudeValue = null;
                } else {
                    endLongitudeValue = query.getDouble(endLongitudeColumn);
                }
                header.setEndLongitude(endLongitudeValue);
                String updatedByValue;
                if (query.isNull(updatedByColumn)) {
                    updatedByValue = null;
                } else {
                    updatedByValue = query.getString(updatedByColumn);
                }
                header.setUpdatedBy(updatedByValue);
                Integer messageReadValue;
                if (query.isNull(messageReadColumn)) {
                    messageReadValue = null;
                } else {
                    messageReadValue = query.getInt(messageReadColumn);
                }
                header.setMessageRead(messageReadValue);
                String messageReadDatetimeValue;
                if (query.isNull(messageReadDatetimeColumn)) {
                    messageReadDatetimeValue = null;
                } else {
                    messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                }
                header.setMessageReadDatetime(messageReadDatetimeValue);
                String createdByValue;
                if (query.isNull(createdByColumn)) {
                    createdByValue = null;
                } else {
                    createdByValue = query.getString(createdByColumn);
                }
                header.setCreatedBy(createdByValue);
                header.setVersion(query.getLong(versionColumn));
                header.setModuleId(query.getInt(moduleIdColumn));
                String modifiedByValue;
                if (query.isNull(modifiedByColumn)) {
                    modifiedByValue = null;
                } else {
                    modifiedByValue = query.getString(modifiedByColumn);
                }
                header.setModifiedBy(modifiedByValue);
                String modifiedDateTimeValue;
                if (query.isNull(modifiedDateTimeColumn)) {
                    modifiedDateTimeValue = null;
                } else {
                    modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                }
                header.setModifiedDateTime(modifiedDateTimeValue);
                header.setStatus(query.getInt(statusColumn));
            } else {
                header = null;
            }
            return header;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Emits this device's status-1 headers across all owners, ordered oldest first by
     * device_created_datetime and then by owner name. The inner JOIN drops headers whose owner row
     * is missing. The query reruns when either transaction_near_expiry_header or owner changes,
     * because both are listed for the tracker.
     */
    @Override
    public LiveData<List<CycleCountHeader>> observeAllItems() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT th.* FROM transaction_near_expiry_header th        JOIN owner o             ON o.id = th.owner_id        WHERE th.status = 1        ORDER BY th.device_created_datetime ASC, o.name ASC", 0);
        // owner is listed along with the header table because the sort uses o.name, so a renamed
        // owner re-sorts the list.
        return database.getInvalidationTracker().createLiveData(new String[] { "transaction_near_expiry_header", "owner" }, false, new Callable<List<CycleCountHeader>>() {
            @Override
            public void finalize() {
                roomSqlQuery.release();
            }
            
            @Override
            public List<CycleCountHeader> call() {
                final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    final int idColumn = r1.v.w0.a.e(query, "id");
                    final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
                    final int userIdColumn = r1.v.w0.a.e(query, "user_id");
                    final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
                    final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
                    final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
                    final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
                    final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
                    final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
                    final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
                    final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
                    final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
                    final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
                    final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
                    final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
                    final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
                    final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
                    final int createdByColumn = r1.v.w0.a.e(query, "created_by");
                    final int versionColumn = r1.v.w0.a.e(query, "version");
                    final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
                    final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
                    final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
                    final int statusColumn = r1.v.w0.a.e(query, "status");
                    // A new list is built on every rerun; earlier emissions are not mutated.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        final CycleCountHeader header = new CycleCountHeader();
                        Long idValue;
                        if (query.isNull(idColumn)) {
                            idValue = null;
                        }
                        else {
                            idValue = query.getLong(idColumn);
                        }
                        header.setId(idValue);
                        String codeValue;
                        if (query.isNull(codeColumn)) {
                            codeValue = null;
                        }
                        else {
                            codeValue = query.getString(codeColumn);
                        }
                        header.setCode(codeValue);
                        Long userIdValue;
                        if (query.isNull(userIdColumn)) {
                            userIdValue = null;
                        }
                        else {
                            userIdValue = query.getLong(userIdColumn);
                        }
                        header.setUserId(userIdValue);
                        Long cycleIdValue;
                        if (query.isNull(cycleIdColumn)) {
                            cycleIdValue = null;
                        }
                        else {
                            cycleIdValue = query.getLong(cycleIdColumn);
                        }
                        header.setCycleId(cycleIdValue);
                        header.setOwnerId(query.getLong(ownerIdColumn));
                        String deviceModifiedByValue;
                        if (query.isNull(deviceModifiedByColumn)) {
                            deviceModifiedByValue = null;
                        }
                        else {
                            deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                        }
                        header.setDeviceModifiedBy(deviceModifiedByValue);
                        String deviceModifiedDatetimeValue;
                        if (query.isNull(deviceModifiedDatetimeColumn)) {
                            deviceModifiedDatetimeValue = null;
                        }
                        else {
                            deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                        }
                        header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                        String deviceCreatedDatetimeValue;
                        if (query.isNull(deviceCreatedDatetimeColumn)) {
                            deviceCreatedDatetimeValue = null;
                        }
                        else {
                            deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                        }
                        header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                        String startLocationValue;
                        if (query.isNull(startLocationColumn)) {
                            startLocationValue = null;
                        }
                        else {
                            startLocationValue = query.getString(startLocationColumn);
                        }
                        header.setStartLocation(startLocationValue);
                        Double startLatitudeValue;
                        if (query.isNull(startLatitudeColumn)) {
                            startLatitudeValue = null;
                        }
                        else {
                            startLatitudeValue = query.getDouble(startLatitudeColumn);
                        }
                        header.setStartLatitude(startLatitudeValue);
                        Double startLongitudeValue;
                        if (query.isNull(startLongitudeColumn)) {
                            startLongitudeValue = null;
                        }
                        else {
                            startLongitudeValue = query.getDouble(startLongitudeColumn);
                        }
                        header.setStartLongitude(startLongitudeValue);
                        String endLocationValue;
                        if (query.isNull(endLocationColumn)) {
                            endLocationValue = null;
                        }
                        else {
                            endLocationValue = query.getString(endLocationColumn);
                        }
                        header.setEndLocation(endLocationValue);
                        Double endLatitudeValue;
                        if (query.isNull(endLatitudeColumn)) {
                            endLatitudeValue = null;
                        }
                        else {
                            endLatitudeValue = query.getDouble(endLatitudeColumn);
                        }
                        header.setEndLatitude(endLatitudeValue);
                        Double endLongitudeValue;
                        if (query.isNull(endLongitudeColumn)) {
                            endLongitudeValue = null;
                        }
                        else {
                            endLongitudeValue = query.getDouble(endLongitudeColumn);
                        }
                        header.setEndLongitude(endLongitudeValue);
                        String updatedByValue;
                        if (query.isNull(updatedByColumn)) {
                            updatedByValue = null;
                        }
                        else {
                            updatedByValue = query.getString(updatedByColumn);
                        }
                        header.setUpdatedBy(updatedByValue);
                        Integer messageReadValue;
                        if (query.isNull(messageReadColumn)) {
                            messageReadValue = null;
                        }
                        else {
                            messageReadValue = query.getInt(messageReadColumn);
                        }
                        header.setMessageRead(messageReadValue);
                        String messageReadDatetimeValue;
                        if (query.isNull(messageReadDatetimeColumn)) {
                            messageReadDatetimeValue = null;
                        }
                        else {
                            messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                        }
                        header.setMessageReadDatetime(messageReadDatetimeValue);
                        String createdByValue;
                        if (query.isNull(createdByColumn)) {
                            createdByValue = null;
                        }
                        else {
                            createdByValue = query.getString(createdByColumn);
                        }
                        header.setCreatedBy(createdByValue);
                        header.setVersion(query.getLong(versionColumn));
                        header.setModuleId(query.getInt(moduleIdColumn));
                        String modifiedByValue;
                        if (query.isNull(modifiedByColumn)) {
                            modifiedByValue = null;
                        }
                        else {
                            modifiedByValue = query.getString(modifiedByColumn);
                        }
                        header.setModifiedBy(modifiedByValue);
                        String modifiedDateTimeValue;
                        if (query.isNull(modifiedDateTimeColumn)) {
                            modifiedDateTimeValue = null;
                        }
                        else {
                            modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                        }
                        header.setModifiedDateTime(modifiedDateTimeValue);
                        header.setStatus(query.getInt(statusColumn));
                        list.add(header);
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    /**
     * LiveData version of getItemsList: headers with status 2, 4, 5 or 6, reread whenever the
     * header table changes.
     */
    @Override
    public LiveData<List<CycleCountHeader>> observeItems() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE status IN (2, 4, 5, 6)", 0);
        return database.getInvalidationTracker().createLiveData(new String[] { "transaction_near_expiry_header" }, false, new Callable<List<CycleCountHeader>>() {
            @Override
            public void finalize() {
                roomSqlQuery.release();
            }
            
            @Override
            public List<CycleCountHeader> call() {
                final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    final int idColumn = r1.v.w0.a.e(query, "id");
                    final int codeColumn = r1.v.w0.a.e(query, "transaction_code");
                    final int userIdColumn = r1.v.w0.a.e(query, "user_id");
                    final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
                    final int ownerIdColumn = r1.v.w0.a.e(query, "owner_id");
                    final int deviceModifiedByColumn = r1.v.w0.a.e(query, "device_modified_by");
                    final int deviceModifiedDatetimeColumn = r1.v.w0.a.e(query, "device_modified_datetime");
                    final int deviceCreatedDatetimeColumn = r1.v.w0.a.e(query, "device_created_datetime");
                    final int startLocationColumn = r1.v.w0.a.e(query, "start_location");
                    final int startLatitudeColumn = r1.v.w0.a.e(query, "start_latitude");
                    final int startLongitudeColumn = r1.v.w0.a.e(query, "start_longitude");
                    final int endLocationColumn = r1.v.w0.a.e(query, "end_location");
                    final int endLatitudeColumn = r1.v.w0.a.e(query, "end_latitude");
                    final int endLongitudeColumn = r1.v.w0.a.e(query, "end_longitude");
                    final int updatedByColumn = r1.v.w0.a.e(query, "updated_by");
                    final int messageReadColumn = r1.v.w0.a.e(query, "message_read");
                    final int messageReadDatetimeColumn = r1.v.w0.a.e(query, "message_read_datetime");
                    final int createdByColumn = r1.v.w0.a.e(query, "created_by");
                    final int versionColumn = r1.v.w0.a.e(query, "version");
                    final int moduleIdColumn = r1.v.w0.a.e(query, "module_id");
                    final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
                    final int modifiedDateTimeColumn = r1.v.w0.a.e(query, "modified_datetime");
                    final int statusColumn = r1.v.w0.a.e(query, "status");
                    // The list is rebuilt in full on each rerun, and an empty result still emits
                    // an empty list rather than null.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        final CycleCountHeader header = new CycleCountHeader();
                        Long idValue;
                        if (query.isNull(idColumn)) {
                            idValue = null;
                        }
                        else {
                            idValue = query.getLong(idColumn);
                        }
                        header.setId(idValue);
                        String codeValue;
                        if (query.isNull(codeColumn)) {
                            codeValue = null;
                        }
                        else {
                            codeValue = query.getString(codeColumn);
                        }
                        header.setCode(codeValue);
                        Long userIdValue;
                        if (query.isNull(userIdColumn)) {
                            userIdValue = null;
                        }
                        else {
                            userIdValue = query.getLong(userIdColumn);
                        }
                        header.setUserId(userIdValue);
                        Long cycleIdValue;
                        if (query.isNull(cycleIdColumn)) {
                            cycleIdValue = null;
                        }
                        else {
                            cycleIdValue = query.getLong(cycleIdColumn);
                        }
                        header.setCycleId(cycleIdValue);
                        header.setOwnerId(query.getLong(ownerIdColumn));
                        String deviceModifiedByValue;
                        if (query.isNull(deviceModifiedByColumn)) {
                            deviceModifiedByValue = null;
                        }
                        else {
                            deviceModifiedByValue = query.getString(deviceModifiedByColumn);
                        }
                        header.setDeviceModifiedBy(deviceModifiedByValue);
                        String deviceModifiedDatetimeValue;
                        if (query.isNull(deviceModifiedDatetimeColumn)) {
                            deviceModifiedDatetimeValue = null;
                        }
                        else {
                            deviceModifiedDatetimeValue = query.getString(deviceModifiedDatetimeColumn);
                        }
                        header.setDeviceModifiedDatetime(deviceModifiedDatetimeValue);
                        String deviceCreatedDatetimeValue;
                        if (query.isNull(deviceCreatedDatetimeColumn)) {
                            deviceCreatedDatetimeValue = null;
                        }
                        else {
                            deviceCreatedDatetimeValue = query.getString(deviceCreatedDatetimeColumn);
                        }
                        header.setDeviceCreatedDatetime(deviceCreatedDatetimeValue);
                        String startLocationValue;
                        if (query.isNull(startLocationColumn)) {
                            startLocationValue = null;
                        }
                        else {
                            startLocationValue = query.getString(startLocationColumn);
                        }
                        header.setStartLocation(startLocationValue);
                        Double startLatitudeValue;
                        if (query.isNull(startLatitudeColumn)) {
                            startLatitudeValue = null;
                        }
                        else {
                            startLatitudeValue = query.getDouble(startLatitudeColumn);
                        }
                        header.setStartLatitude(startLatitudeValue);
                        Double startLongitudeValue;
                        if (query.isNull(startLongitudeColumn)) {
                            startLongitudeValue = null;
                        }
                        else {
                            startLongitudeValue = query.getDouble(startLongitudeColumn);
                        }
                        header.setStartLongitude(startLongitudeValue);
                        String endLocationValue;
                        if (query.isNull(endLocationColumn)) {
                            endLocationValue = null;
                        }
                        else {
                            endLocationValue = query.getString(endLocationColumn);
                        }
                        header.setEndLocation(endLocationValue);
                        Double endLatitudeValue;
                        if (query.isNull(endLatitudeColumn)) {
                            endLatitudeValue = null;
                        }
                        else {
                            endLatitudeValue = query.getDouble(endLatitudeColumn);
                        }
                        header.setEndLatitude(endLatitudeValue);
                        Double endLongitudeValue;
                        if (query.isNull(endLongitudeColumn)) {
                            endLongitudeValue = null;
                        }
                        else {
                            endLongitudeValue = query.getDouble(endLongitudeColumn);
                        }
                        header.setEndLongitude(endLongitudeValue);
                        String updatedByValue;
                        if (query.isNull(updatedByColumn)) {
                            updatedByValue = null;
                        }
                        else {
                            updatedByValue = query.getString(updatedByColumn);
                        }
                        header.setUpdatedBy(updatedByValue);
                        Integer messageReadValue;
                        if (query.isNull(messageReadColumn)) {
                            messageReadValue = null;
                        }
                        else {
                            messageReadValue = query.getInt(messageReadColumn);
                        }
                        header.setMessageRead(messageReadValue);
                        String messageReadDatetimeValue;
                        if (query.isNull(messageReadDatetimeColumn)) {
                            messageReadDatetimeValue = null;
                        }
                        else {
                            messageReadDatetimeValue = query.getString(messageReadDatetimeColumn);
                        }
                        header.setMessageReadDatetime(messageReadDatetimeValue);
                        String createdByValue;
                        if (query.isNull(createdByColumn)) {
                            createdByValue = null;
                        }
                        else {
                            createdByValue = query.getString(createdByColumn);
                        }
                        header.setCreatedBy(createdByValue);
                        header.setVersion(query.getLong(versionColumn));
                        header.setModuleId(query.getInt(moduleIdColumn));
                        String modifiedByValue;
                        if (query.isNull(modifiedByColumn)) {
                            modifiedByValue = null;
                        }
                        else {
                            modifiedByValue = query.getString(modifiedByColumn);
                        }
                        header.setModifiedBy(modifiedByValue);
                        String modifiedDateTimeValue;
                        if (query.isNull(modifiedDateTimeColumn)) {
                            modifiedDateTimeValue = null;
                        }
                        else {
                            modifiedDateTimeValue = query.getString(modifiedDateTimeColumn);
                        }
                        header.setModifiedDateTime(modifiedDateTimeValue);
                        header.setStatus(query.getInt(statusColumn));
                        list.add(header);
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Emits one InventoryRecord per cycle for this owner, newest cycle start first. Each record
     * summarizes one header of that cycle.
     */
    @Override
    public LiveData<List<InventoryRecord>> observeStockByItem(final long ownerId, final String cycle) {
        // The inner query works per header of the owner whose status is not 0, 9, 10, 11 or 12.
        // count is the number of distinct items with at least one line above zero quantity, and
        // total is the number of distinct items with any line. Example: item A with quantities 0
        // and 2 and item B with 0 give count 1 and total 2. cycle is the description of an active
        // cycle, or '' when none matches, and the bound LIKE pattern filters on it. The value
        // exposed as modified_date is the header's device_created_datetime. The outer JOIN cycles
        // drops headers without a cycle row, and GROUP BY a.cycle_id keeps one row per cycle.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT a.header_id,    a.cycle,    a.status,    a.count,    a.total,    a.created_date as modified_date,    a.modified_by as modified_by,    CASE WHEN DATETIME(a.modified_date) = DATETIME(a.created_date) THEN 1 ELSE 0 END as is_modified,    a.cycle_id    FROM (SELECT a.id AS header_id,    COALESCE(c.description, '') AS cycle,    a.status,    sum(case when positive_count > 0 THEN 1 ELSE 0 END) as count,    count(DISTINCT(b.item_id)) AS total,    a.device_created_datetime as created_date,   a.device_modified_datetime as modified_date,   a.updated_by as modified_by,   a.cycle_id   FROM transaction_near_expiry_header a    LEFT JOIN    (SELECT header_id,            item_id,            SUM(CASE WHEN quantity > 0 THEN 1 ELSE 0 END) AS positive_count        FROM transaction_near_expiry_detail        GROUP BY header_id, item_id    ) AS b ON a.id = b.header_id   LEFT JOIN cycles c ON a.cycle_id = c.id AND c.status = 1    WHERE a.owner_id = ?    AND cycle LIKE ?    AND a.status NOT IN (0,9,10,11,12)    GROUP BY a.id   ) a    JOIN cycles b ON b.id = a.cycle_id   GROUP BY a.cycle_id   ORDER BY b.start_date DESC", 2);
        roomSqlQuery.bindLong(1, ownerId);
        // A null pattern makes cycle LIKE NULL unknown for every row, so the list is empty. A
        // pattern of '%' keeps every cycle description, including ''. SQLite's LIKE ignores case
        // for ASCII letters.
        if (cycle == null) {
            roomSqlQuery.bindNull(2);
        }
        else {
            roomSqlQuery.bindString(2, cycle);
        }
        // The results depend on the header, detail and cycles tables, so a change to any of the
        // three reruns the query.
        return database.getInvalidationTracker().createLiveData(new String[] { "transaction_near_expiry_header", "transaction_near_expiry_detail", "cycles" }, false, new Callable<List<InventoryRecord>>() {
            @Override
            public void finalize() {
                roomSqlQuery.release();
            }
            
            @Override
            public List<InventoryRecord> call() {
                final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    final int headerIdColumn = r1.v.w0.a.e(query, "header_id");
                    final int cycleColumn = r1.v.w0.a.e(query, "cycle");
                    final int statusColumn = r1.v.w0.a.e(query, "status");
                    final int countColumn = r1.v.w0.a.e(query, "count");
                    final int totalColumn = r1.v.w0.a.e(query, "total");
                    final int modifiedDateColumn = r1.v.w0.a.e(query, "modified_date");
                    final int modifiedByColumn = r1.v.w0.a.e(query, "modified_by");
                    final int isModifiedColumn = r1.v.w0.a.e(query, "is_modified");
                    final int cycleIdColumn = r1.v.w0.a.e(query, "cycle_id");
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        final InventoryRecord inventoryRecord = new InventoryRecord();
                        // header_id, status, count and total are read without isNull. count and
                        // total come from aggregates, so they are at least 0 for a header with no
                        // lines.
                        inventoryRecord.headerId = query.getLong(headerIdColumn);
                        String cycleValue;
                        if (query.isNull(cycleColumn)) {
                            cycleValue = null;
                        }
                        else {
                            cycleValue = query.getString(cycleColumn);
                        }
                        inventoryRecord.cycle = cycleValue;
                        inventoryRecord.status = query.getInt(statusColumn);
                        inventoryRecord.count = query.getInt(countColumn);
                        inventoryRecord.total = query.getInt(totalColumn);
                        String modifiedDateValue;
                        if (query.isNull(modifiedDateColumn)) {
                            modifiedDateValue = null;
                        }
                        else {
                            modifiedDateValue = query.getString(modifiedDateColumn);
                        }
                        inventoryRecord.modifiedDate = modifiedDateValue;
                        String modifiedByValue;
                        if (query.isNull(modifiedByColumn)) {
                            modifiedByValue = null;
                        }
                        else {
                            modifiedByValue = query.getString(modifiedByColumn);
                        }
                        inventoryRecord.modifiedBy = modifiedByValue;
                        query.getInt(isModifiedColumn);
                        Long cycleIdValue;
                        if (query.isNull(cycleIdColumn)) {
                            cycleIdValue = null;
                        }
                        else {
                            cycleIdValue = query.getLong(cycleIdColumn);
                        }
                        // cycle_id keeps its NULL check even though the outer JOIN requires a
                        // matching cycle row.
                        inventoryRecord.cycleId = cycleIdValue;
                        list.add(inventoryRecord);
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    /**
     * One-shot version of observeItemCount: the number of distinct owners with a header in the
     * cycle. COUNT(*) gives 0 rather than null when there are none.
     */
    @Override
    public Integer getItemStatus(final long cycleId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT id FROM transaction_near_expiry_header WHERE cycle_id = ? GROUP BY owner_id, cycle_id)", 1);
        roomSqlQuery.bindLong(1, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            Integer count;
            if (query.moveToFirst() && !query.isNull(0)) {
                count = query.getInt(0);
            }
            else {
                count = null;
            }
            return count;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when the owner has a status-7 header in the one active near-expiry cycle that started
     * most recently before the given cycle. Example: if near-expiry cycles start on days 1, 10 and
     * 20 and the given cycle starts on day 20, only the day-10 cycle is checked. A null or unknown
     * cycleId, or no earlier cycle, yields false.
     */
    @Override
    public boolean existsForOwner(final Long cycleId, final long ownerId) {
        // The = comparison takes the single cycle id picked by ORDER BY start_date DESC LIMIT 1,
        // so earlier near-expiry cycles are never considered.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header  WHERE owner_id = ?  AND status = 7 AND cycle_id = ( SELECT id FROM cycles        WHERE status = 1  AND for_near_expiry = 1       AND start_date < (           SELECT start_date FROM cycles            WHERE id = ?       ) ORDER BY start_date DESC LIMIT 1   )", 2);
        roomSqlQuery.bindLong(1, ownerId);
        if (cycleId == null) {
            roomSqlQuery.bindNull(2);
        }
        else {
            roomSqlQuery.bindLong(2, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            }
            else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        }
        finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True when the owner has a header in any cycle starting after the given cycle's start. The
     * given cycle must itself have for_near_expiry = 1; otherwise the subquery is NULL and the
     * result is false. The later cycles are not filtered by for_near_expiry.
     */
    @Override
    public boolean hasItemAtPlace(final long ownerId, final long cycleId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT neh.* FROM transaction_near_expiry_header neh JOIN cycles cy ON neh.cycle_id = cy.id WHERE neh.owner_id = ? AND cy.start_date > (SELECT start_date FROM cycles WHERE id = ? AND for_near_expiry = 1)", 2);
        roomSqlQuery.bindLong(1, ownerId);
        roomSqlQuery.bindLong(2, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * True only when a header with this id exists, has status 7, and has a non-zero column 0. An
     * empty cursor short-circuits to false before getInt is called.
     */
    @Override
    public boolean isItemRemoved(final long headerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE id = ? AND status = 7", 1);
        roomSqlQuery.bindLong(1, headerId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            return query.moveToFirst() && query.getInt(0) != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * The cast to CycleCountHeader runs before any database call, so passing another type throws
     * ClassCastException without opening a transaction. The affected-row count from handle is
     * discarded, so a header whose id matches no row completes silently.
     */
    @Override
    public void updateHeader(Object item) {
        final CycleCountHeader header = (CycleCountHeader) item;
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            headerUpdateAdapter.handle(header);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts all detail lines in one transaction with INSERT OR REPLACE; an id of 0 gets a new
     * key from SQLite. If one line fails, none of the batch is kept.
     */
    @Override
    public void insertItemRecords(List<TransactionLine> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            detailInsertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces one header and returns the rowid from insertAndReturnId. A replace
     * removes the old row before inserting, so the new row carries only the values of the passed
     * object.
     */
    @Override
    public long insertHeader(Object item) {
        final CycleCountHeader header = (CycleCountHeader) item;
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        long res;
        try {
            // The rowid is assigned inside the transaction, but res is returned only after
            // endTransaction has committed.
            res = headerInsertAdapter.insertAndReturnId(header);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return res;
    }

    /**
     * Inserts one header unless its key already exists. In that case the stored row is left
     * unchanged and the return value is -1 instead of a rowid.
     */
    @Override
    public long insertIgnoringHeader(Object item) {
        final CycleCountHeader header = (CycleCountHeader) item;
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        long res;
        try {
            res = headerInsertIgnoreAdapter.insertAndReturnId(header);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return res;
    }

    /**
     * Inserts each header with INSERT OR IGNORE in one transaction. Conflicting rows are skipped
     * one by one, not failed as a batch.
     */
    @Override
    public void insertIgnoreAll(List<CycleCountHeader> items) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            headerInsertIgnoreAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The shared statement is acquired and bound before the transaction starts, and released in
     * finally after endTransaction, so it can be reused by the next call even if the delete
     * throws. The affected-row count is ignored; an unknown id deletes nothing without error.
     */
    @Override
    public void deleteItemById(long headerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteHeaderStatement.acquire();
        statement.bindLong(1, headerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.deleteHeaderStatement.release(statement);
        }
    }

    /**
     * Deletes detail lines whose header_id is one of the given ids. The statement is compiled on
     * each call because the number of placeholders follows ids.length. Ids are bound from position
     * 1 in array order; for {12, 15}, 12 goes to 1 and 15 to 2.
     */
    @Override
    public void deleteItemsByIds(long[] ids) {
        final String sql = QueryStrings.appendPlaceholders(QueryStrings.newQueryBuilder(database, "DELETE FROM transaction_near_expiry_detail WHERE header_id in ("), ids.length, ")");
        final SupportSQLiteStatement compileStatement = database.compileStatement(sql);
        int index = 1;
        for (final long id : ids) {
            compileStatement.bindLong(index, id);
            ++index;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Emits one VoidedTransactionListItem per matching unread header of the owner. Owner and user
     * are bound once, and the query reruns when the header or cycles table changes.
     */
    @Override
    public LiveData<List<VoidedTransactionListItem>> observeStockLevels(final long ownerId, final long userId) {
        // The message column is always NULL in this SQL, so every VoidedTransactionListItem is built with
        // a null message. The inner JOIN drops headers whose cycle_id has no cycle row. These
        // headers can still be cleared by markMessagesRead, whose filter has no join. The status
        // filter must stay the same as markMessagesRead's and hasUnreadMessages'.
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT b.description as cycle_description, null as message, a.status as status FROM transaction_near_expiry_header a JOIN cycles b ON a.cycle_id = b.id WHERE message_read = 0 AND a.owner_id = ? AND (a.status IN (9,10,11) OR (a.status IN (3, 7, 8) AND a.user_id != ?)) ", 2);
        roomSqlQuery.bindLong(1, ownerId);
        roomSqlQuery.bindLong(2, userId);
        return database.getInvalidationTracker().createLiveData(new String[] { "transaction_near_expiry_header", "cycles" }, false, new Callable<List<VoidedTransactionListItem>>() {
            @Override
            public void finalize() {
                roomSqlQuery.release();
            }

            @Override
            public List<VoidedTransactionListItem> call() {
                final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    final int cycleDescriptionColumn = r1.v.w0.a.e(query, "cycle_description");
                    final int messageColumn = r1.v.w0.a.e(query, "message");
                    final int statusColumn = r1.v.w0.a.e(query, "status");
                    // Each row becomes one item of cycle description, message and status; the list
                    // is empty when no header qualifies.
                    final ArrayList list = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String cycleDescription;
                        if (query.isNull(cycleDescriptionColumn)) {
                            cycleDescription = null;
                        }
                        else {
                            cycleDescription = query.getString(cycleDescriptionColumn);
                        }
                        String message;
                        if (query.isNull(messageColumn)) {
                            message = null;
                        }
                        else {
                            message = query.getString(messageColumn);
                        }
                        final int status = query.getInt(statusColumn);
                        list.add(new VoidedTransactionListItem(cycleDescription, message, status));
                    }
                    return list;
                }
                finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Returns the description of the cycle linked to this header. The LEFT JOIN keeps the header
     * row even if its cycle is missing, so the result is null when the header is absent, its cycle
     * is absent, or the description is NULL.
     */
    @Override
    public String getItemName(final long headerId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT b.description FROM transaction_near_expiry_header a LEFT JOIN cycles b ON a.cycle_id = b.id WHERE a.id = ?", 1);
        roomSqlQuery.bindLong(1, headerId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            String description;
            if (query.moveToFirst() && !query.isNull(0)) {
                description = query.getString(0);
            } else {
                description = null;
            }
            return description;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Read-only check with the same unread-and-status condition that deleteStock's update clears.
     * It is true when a first matching row exists with a non-zero column 0. After deleteStock runs
     * for the same owner and user, it reports false until new rows qualify.
     */
    @Override
    public boolean hasPendingItem(final long ownerId, final long userId) {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM transaction_near_expiry_header WHERE message_read = 0 AND owner_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ", 2);
        roomSqlQuery.bindLong(1, ownerId);
        roomSqlQuery.bindLong(2, userId);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
        try {
            int firstColumn;
            if (query.moveToFirst()) {
                firstColumn = query.getInt(0);
            } else {
                firstColumn = 0;
            }
            return firstColumn != 0;
        } finally {
            query.close();
            roomSqlQuery.release();
        }
    }

    /**
     * Executes setFinishedStatement: every header of the cycle and owner gets status 15, whatever
     * status it had. A null cycleId binds NULL and changes nothing.
     */
    @Override
    public void deleteItemsForParent(Long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.setFinishedStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        // The owner goes to position 2, after the cycle, matching the SQL's cycle_id = ? AND
        // owner_id = ? order.
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.setFinishedStatement.release(statement);
        }
    }

    /**
     * Runs the inherited updateItemFromRecord inside a transaction on this database. Writes it
     * makes through this database on this thread commit together, or roll back together if it
     * throws, because setTransactionSuccessful is then skipped.
     */
    @Override
    public void updateItemFromRecord(Context context, NearExpiryTransaction store, PageMetadata listener) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.updateItemFromRecord(context, store, listener);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the inherited applyRecords, called with the same store list, cycle id and force flag,
     * in one transaction. A failure partway leaves none of its database writes on this thread
     * committed.
     */
    @Override
    public void applyRecords(Context context, List<NearExpiryTransaction> stores, long cycleId, boolean force) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.applyRecords(context, stores, cycleId, force);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the inherited addMissingItems in a single transaction. A throw skips
     * setTransactionSuccessful, so endTransaction rolls the work back.
     */
    @Override
    public void addMissingItems(Context context) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.addMissingItems(context);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Transaction wrapper around the inherited purgeItemData for one cycle and owner. Room's
     * main-thread check runs before the transaction is opened.
     */
    @Override
    public void purgeItemData(Context context, Long cycleId, long ownerId) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.purgeItemData(context, cycleId, ownerId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Transaction wrapper around the inherited removeItemRecords for one cycle and owner. Its
     * writes on this database commit only if it returns normally.
     */
    @Override
    public void removeItemRecords(Context context, Long cycleId, long ownerId) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.removeItemRecords(context, cycleId, ownerId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Transaction wrapper around the inherited revertRecords. An exception from it rolls back the
     * database writes it made through this database on this thread.
     */
    @Override
    public void revertRecords(Context context, List<NearExpiryTransaction> stores) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            super.revertRecords(context, stores);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Executes restoreFromHistoryStatement, copying the archived header rows of the cycle and
     * owner back into the live table. The rowid that executeInsert returns is discarded. If a live
     * row with one of the ids still exists, the insert fails and the transaction rolls back.
     */
    @Override
    public void deleteItemsByStock(long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.restoreFromHistoryStatement.acquire();
        statement.bindLong(1, cycleId);
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeInsert();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.restoreFromHistoryStatement.release(statement);
        }
    }

    /**
     * Executes markCompletedStatement: this owner's headers in the cycle get status 11 with
     * message_read 0. The owner binds first and the cycle second, matching that statement's
     * reversed placeholder order.
     */
    @Override
    public void clearLinks(long ownerId, Long cycleId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.markCompletedStatement.acquire();
        statement.bindLong(1, ownerId);
        if (cycleId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, cycleId);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.markCompletedStatement.release(statement);
        }
    }

    /**
     * Executes markOutdatedStatement for the cycle and owner. This owner's status-1 headers in
     * earlier near-expiry cycles become status 10, unread; the bound cycle's own headers are not
     * changed.
     */
    @Override
    public void deleteLinks(long ownerId, Long cycleId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.markOutdatedStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.markOutdatedStatement.release(statement);
        }
    }

    /**
     * Executes markSubmittedStatement: every header of the cycle and owner gets status 12. A null
     * cycleId matches no row.
     */
    @Override
    public void deleteItemsByOwner(Long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.markSubmittedStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.markSubmittedStatement.release(statement);
        }
    }

    /**
     * Executes archiveToHistoryStatement, copying this cycle and owner's live header rows into the
     * history table. The live rows are left in place; resetItemStock is what removes them.
     */
    @Override
    public void clearItemsFor(Long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.archiveToHistoryStatement.acquire();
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
        }
        finally {
            database.endTransaction();
            this.archiveToHistoryStatement.release(statement);
        }
    }

    /**
     * Sets one status on every header whose id is in the array, in one statement. The status goes
     * to position 1 and the ids to positions 2 onward. For status 8 and ids {4, 9}, 8 binds at 1,
     * 4 at 2 and 9 at 3. Ids with no row are skipped without error.
     */
    @Override
    public void updateStatusForIds(int status, long[] ids) {
        database.assertNotSuspendingTransaction();
        final String sql = QueryStrings.appendPlaceholders(new StringBuilder().append("UPDATE transaction_near_expiry_header SET status = ")
                .append("?").append(" WHERE id IN ("), ids.length, ")");
        final SupportSQLiteStatement compileStatement = database.compileStatement(sql);
        compileStatement.bindLong(1, status);
        // index starts at 2 because position 1 already holds the status.
        int index = 2;
        for (final long id : ids) {
            compileStatement.bindLong(index, id);
            ++index;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    /**
     * Executes markMessagesReadStatement: marks as read, with the current UTC time, the owner's
     * unread headers that hasPendingItem and observeStockLevels would list for this user.
     */
    @Override
    public void deleteStock(long ownerId, long userId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.markMessagesReadStatement.acquire();
        statement.bindLong(1, ownerId);
        statement.bindLong(2, userId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.markMessagesReadStatement.release(statement);
        }
    }

    /**
     * Executes deleteHistoryStatement for a cycle that may be null. A null cycleId binds NULL and
     * deletes no history rows.
     */
    @Override
    public void removeItemsOf(Long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteHistoryStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId);
        }
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.deleteHistoryStatement.release(statement);
        }
    }

    /**
     * Same history delete as removeItemsOf, but with a primitive cycle id, so it always binds a
     * number.
     */
    @Override
    public void deleteItemsByLocation(long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteHistoryStatement.acquire();
        statement.bindLong(1, cycleId);
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.deleteHistoryStatement.release(statement);
        }
    }

    /**
     * Executes deleteByCycleOwnerStatement: removes every live header of the cycle and owner.
     * Detail lines keyed by those header ids are not named in this SQL. This has to run before
     * deleteItemsByStock can copy archived rows with the same ids back in.
     */
    @Override
    public void resetItemStock(long cycleId, long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement statement = this.deleteByCycleOwnerStatement.acquire();
        statement.bindLong(1, cycleId);
        statement.bindLong(2, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            this.deleteByCycleOwnerStatement.release(statement);
        }
    }

  /**
   * Inserts with INSERT OR IGNORE and returns the new rowid, or -1 when a conflicting row was
   * kept. The result is read inside the try, and the return completes after endTransaction in
   * finally has committed.
   */
  @Override
  public long insertIgnoreAndGetId(final CycleCountHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = headerInsertIgnoreAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts with INSERT OR REPLACE and returns the rowid. The transaction commits in finally
   * before the value reaches the caller.
   */
  @Override
  public long insertAndGetId(final CycleCountHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = headerInsertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the stored header matching the item's id through the second update adapter, in its own
   * transaction. An item whose id matches no row updates nothing and raises no error.
   */
  @Override
  public void bind(final CycleCountHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfCycleCountHeader.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the header row whose id equals the item's id, in its own transaction. A null id
   * deletes nothing.
   */
  @Override
  public void deleteItem(final CycleCountHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfCycleCountHeader.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
