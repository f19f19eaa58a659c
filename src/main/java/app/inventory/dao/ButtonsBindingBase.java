/*
 * Room data access for share-of-shelf transaction headers, their detail rows and a post-histories
 * copy of the header table, all through the one RoomDatabase passed to the constructor. The
 * constructor builds every insert, update and delete adapter and every shared statement once. The
 * methods then do one of three things: run a one-shot query through a pooled RoomSQLiteQuery, wrap
 * a write in a begin/end transaction, or return LiveData whose query reruns when named tables
 * change. Headers move between integer status values that the shared statements set and the
 * queries filter on. Several overrides only wrap the inherited implementation in a transaction.
 */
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

import app.db.util.CommonHelpers;
import app.cache.model2.VoidedTransactionListItem;
import app.inventory.model2.ShareOfShelfTransactionWithDetails;

import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionDetails;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every field is assigned once in the constructor and never reassigned, so one instance serves
 * every caller of the same database. Blocking reads call assertNotSuspendingTransaction and open
 * no transaction. Writes begin a transaction and end it in finally. LiveData methods hand a
 * Callable to the invalidation tracker and release their pooled query only in finalize.
 */
public final class ButtonsBindingBase extends ShareOfShelfTransactionDao3 {
    /**
     * The single database that every adapter, shared statement, query and transaction in this
     * class goes through. A transaction begun on it must be ended on the same thread, so every
     * beginTransaction here is paired with an endTransaction in a finally block.
     */
    public final RoomDatabase database;

    /**
     * Writes all 22 header columns with INSERT OR IGNORE. When the new row would break a
     * uniqueness constraint, nothing is written and the stored row keeps every value it had.
     * insertHeader, insertIgnoreAll and insertIgnoreAndGetId write through this adapter.
     */
    public final EntityInsertionAdapter<ShareOfShelfTransactionHeader> headerInsertionAdapter;

    /**
     * Writes detail rows (id, header_id, item_id, facing, quantity) with INSERT OR REPLACE.
     * insertDetails is the only method that uses it.
     */
    public final EntityInsertionAdapter<ShareOfShelfTransactionDetails> detailsInsertionAdapter;

    /**
     * The same 22-column header insert as headerInsertionAdapter, but with OR REPLACE: a
     * conflicting stored row is deleted and the new one is written in full. insertGeneric,
     * insertAll and insertAndGetId use it.
     */
    public final EntityInsertionAdapter<ShareOfShelfTransactionHeader> headerReplaceAdapter;

    /**
     * A DELETE of one header chosen by id, reused by every deleteById call.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Sets status 12 on the headers of one cycle and owner; clearHeaderDetails runs it.
     */
    public final SharedSQLiteStatement resetHeaderStatement;

    /**
     * Moves status-1 headers in earlier for_sos cycles to status 10 and clears message_read;
     * resetHeaderState runs it.
     */
    public final SharedSQLiteStatement messageReadStatement;

    /**
     * Sets status 11 and clears message_read for one owner and cycle; markDetailsSynced runs it.
     */
    public final SharedSQLiteStatement cycleStatusStatement;

    /**
     * Sets message_read to 1 and stamps message_read_datetime on unread headers that meet a status
     * and user test; resetHeader runs it.
     */
    public final SharedSQLiteStatement finishStatusStatement;

    /**
     * Sets status 15 for one cycle and owner; deleteDetails runs it.
     */
    public final SharedSQLiteStatement markReadStatement;

    /**
     * Deletes every header row of one cycle and owner; deleteByStore runs it.
     */
    public final SharedSQLiteStatement resetFacingsStatement;

    /**
     * Copies rows from transaction_share_of_shelf_header_post_histories back into the header
     * table; deleteHeaders runs it.
     */
    public final SharedSQLiteStatement clearHeaderStatement;

    /**
     * Deletes post-histories rows of one cycle and owner; resetTransaction and deleteStoreData
     * both run it.
     */
    public final SharedSQLiteStatement restoreFromHistoryStatement;

    /**
     * Copies header rows of one cycle and owner into the post-histories table; deleteByHeader runs
     * it.
     */
    public final SharedSQLiteStatement deleteHistoryByStatement;

  /**
   * Rewrites every column of the header whose id matches the entity; the
   * bind(ShareOfShelfTransactionHeader) method uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionHeader> __updateAdapterOfShareOfShelfTransactionHeader;
  /**
   * Deletes the header whose id matches the entity's id; deleteItem uses it.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionHeader> __deletionAdapterOfShareOfShelfTransactionHeader;

    /**
     * Building these objects runs no SQL. Each adapter or shared statement compiles its
     * createQuery text the first time it is used, so a mistake in one of the strings below shows
     * up at the first call that uses it, not at construction.
     */
    public ButtonsBindingBase(final RoomDatabase __db) {
        this.database = __db;
        // createQuery supplies the SQL and bind fills its placeholders from one entity. For a list
        // insert, bind runs once per element, and the one compiled statement is reused for each
        // element.
        this.headerInsertionAdapter = new EntityInsertionAdapter<ShareOfShelfTransactionHeader>(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 wraps id in nullif(?, 0). An entity whose id is 0 therefore
                // reaches the table with a NULL id, while any nonzero id is written exactly as
                // given. Example: an entity with id 0 and status 1 is written as (NULL, …, 1, …),
                // and an entity with id 42 is written with id 42.
                return "INSERT OR IGNORE INTO `transaction_share_of_shelf_header` (`id`,`user_id`,`cycle_id`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indices follow the column list returned by createQuery(): index 1 goes to `id` through
            // nullif, and index 22 goes to `created_by`.
            @Override
            public void bind(final SupportSQLiteStatement stmt,
                    final ShareOfShelfTransactionHeader entity) {
                // The first four values are primitive longs, so they are bound without a null
                // branch. An entity not yet stored passes id 0 here, which the nullif in the SQL
                // turns into NULL.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getUserId());
                stmt.bindLong(3, entity.getCycleId());
                stmt.bindLong(4, entity.getOwnerId());
                // Each nullable String column binds SQL NULL when its getter returns null.
                // bindString on Android rejects a null value with an exception, so the check is
                // required, not only tidy.
                if (entity.getDeviceModifiedBy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDeviceModifiedBy());
                }
                // Datetimes are bound as text. The DATE() calls and ORDER BY clauses elsewhere in
                // this class work on that text, and SQLite's DATE() returns NULL for text it
                // cannot parse, so the stored format decides whether those filters match.
                if (entity.getDeviceModifiedDateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDeviceModifiedDateTime());
                }
                // The getter getDeviceCreatedTime feeds the device_created_datetime column.
                // observeAllHeaders sorts its list by that column.
                if (entity.getDeviceCreatedTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDeviceCreatedTime());
                }
                // version and module_id are primitive longs and are always bound as numbers.
                stmt.bindLong(8, entity.getVersion());
                stmt.bindLong(9, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedDateTime());
                }
                // status is always bound. It is the integer that every status filter in this class
                // compares against, for example IN (1, 2, 4, 5, 6) in observeAll and = 15 in
                // isFacingsFilled.
                stmt.bindLong(12, entity.getStatus());
                if (entity.getStartLocation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getStartLocation());
                }
                // The coordinate getters return boxed Doubles. A null coordinate is stored as SQL
                // NULL rather than 0.0, so a missing position stays distinguishable from a real
                // zero latitude or longitude when read back.
                if (entity.getStartLatitude() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, entity.getStartLatitude());
                }
                if (entity.getStartLongitude() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, entity.getStartLongitude());
                }
                if (entity.getEndLocation() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getEndLocation());
                }
                if (entity.getEndLatitude() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, entity.getEndLatitude());
                }
                if (entity.getEndLongitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, entity.getEndLongitude());
                }
                if (entity.getUpdatedBy() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getUpdatedBy());
                }
                // message_read is a boxed integer, and null is stored as SQL NULL. observeFacings,
                // isFinished and finishStatusStatement all test message_read = 0, which NULL never
                // satisfies. A header written with a null message_read is therefore absent from
                // those results until something stores 0 in it.
                if (entity.getMessageRead() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, entity.getMessageRead());
                }
                if (entity.getMessageReadDatetime() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getMessageReadDatetime());
                }
                // created_by at position 22 is the last placeholder. A new column needs a
                // placeholder in createQuery, a bind at the next index, the matching column in
                // both copy statements, and a mapping in every reader.
                if (entity.getCreatedBy() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCreatedBy());
                }
            }
        };
        // Detail rows go in with OR REPLACE. insertDetails returns one row id per element of its
        // list.
        this.detailsInsertionAdapter = new EntityInsertionAdapter<ShareOfShelfTransactionDetails>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a detail id of 0 as NULL, as for headers. Under OR REPLACE, a
                // detail that conflicts with a stored row removes that row first, so the old
                // quantity is overwritten, not merged.
                return "INSERT OR REPLACE INTO `transaction_share_of_shelf_details` (`id`,`header_id`,`item_id`,`facing`,`quantity`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                    final ShareOfShelfTransactionDetails entity) {
                // id, header_id, item_id and facing are primitive longs; quantity is the only
                // nullable column.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getHeaderId());
                stmt.bindLong(3, entity.getItemId());
                stmt.bindLong(4, entity.getFacing());
                // A null quantity is stored as SQL NULL, and findDetail maps it back to a null
                // Double.
                if (entity.getQuantity() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, entity.getQuantity());
                }
            }
        };
        // The replace variant of the header adapter, with the same column list and placeholders as
        // headerInsertionAdapter.
        this.headerReplaceAdapter = new EntityInsertionAdapter<ShareOfShelfTransactionHeader>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes a conflicting row and writes this one, so every column takes
                // the entity's value. Example: a stored header with id 7 and message_read 1,
                // written again from an entity whose message_read is null, ends up with
                // message_read NULL.
                return "INSERT OR REPLACE INTO `transaction_share_of_shelf_header` (`id`,`user_id`,`cycle_id`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt,
                    final ShareOfShelfTransactionHeader entity) {
                // These bindings must stay identical to headerInsertionAdapter's bind(), index for
                // index.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getUserId());
                stmt.bindLong(3, entity.getCycleId());
                stmt.bindLong(4, entity.getOwnerId());
                if (entity.getDeviceModifiedBy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDeviceModifiedBy());
                }
                if (entity.getDeviceModifiedDateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDeviceModifiedDateTime());
                }
                if (entity.getDeviceCreatedTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDeviceCreatedTime());
                }
                stmt.bindLong(8, entity.getVersion());
                stmt.bindLong(9, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedDateTime());
                }
                stmt.bindLong(12, entity.getStatus());
                if (entity.getStartLocation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getStartLocation());
                }
                if (entity.getStartLatitude() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, entity.getStartLatitude());
                }
                if (entity.getStartLongitude() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, entity.getStartLongitude());
                }
                if (entity.getEndLocation() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getEndLocation());
                }
                if (entity.getEndLatitude() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, entity.getEndLatitude());
                }
                if (entity.getEndLongitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, entity.getEndLongitude());
                }
                if (entity.getUpdatedBy() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getUpdatedBy());
                }
                if (entity.getMessageRead() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, entity.getMessageRead());
                }
                if (entity.getMessageReadDatetime() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getMessageReadDatetime());
                }
                if (entity.getCreatedBy() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCreatedBy());
                }
            }
        };
        // Created and discarded; nothing holds these.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Deletes at most the header rows whose id equals the bound value. Nothing else is
        // filtered, so status and owner play no part.
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM transaction_share_of_shelf_header WHERE id = ?";
                return query;
            }
        };
        new AtomicBoolean(false);
        // Its two placeholders are cycle_id, then owner_id. clearHeaderDetails binds them in that
        // order.
        this.resetHeaderStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Status 12 is one of the values observeByOwner leaves out.
                final String query = "UPDATE transaction_share_of_shelf_header SET status = 12  WHERE cycle_id = ? AND owner_id = ?";
                return query;
            }
        };
        // Placeholder 1 names the reference cycle joined as b; placeholder 2 is matched against
        // owner_id.
        this.messageReadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only headers still in status 1 change, and only when their cycle is a for_sos
                // cycle that starts on an earlier calendar day than cycle b. DATE() drops the time
                // of day, so two cycles starting on the same day never match. Example: b starts on
                // day 10, cycle A (for_sos 1) on day 3, cycle C on day 10. A's status-1 headers
                // become status 10 with message_read 0; C's are untouched. If b's id has no cycles
                // row, the subquery is empty and no header changes.
                final String query = "UPDATE transaction_share_of_shelf_header set status = 10, message_read = 0 WHERE cycle_id IN (   SELECT a.id FROM cycles a    JOIN cycles b ON b.id = ?    WHERE DATE(b.start_date) > Date(a.start_date)    AND a.for_sos = 1) AND owner_id = ? AND status = 1";
                return query;
            }
        };
        // The placeholders here are owner_id, then cycle_id, the reverse of the statements above
        // and below.
        this.cycleStatusStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Status 11 with message_read 0 makes a row part of the set that observeFacings
                // and isFinished report, and drops it from observeByOwner. Whatever status the row
                // had before is overwritten.
                final String query = "UPDATE transaction_share_of_shelf_header SET status = 11, message_read = 0 WHERE owner_id = ? AND cycle_id = ?";
                return query;
            }
        };
        this.finishStatusStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // This WHERE clause is the same predicate that observeFacings and isFinished use.
                // The rows those methods report are the rows this marks read, so a change to the
                // status lists in one needs the same change in the others. After this runs, rows
                // in status 9, 10 or 11 meet the message_read = 1 half of getCompletedHeaders and
                // getTransactionCount.
                final String query = "UPDATE transaction_share_of_shelf_header SET message_read = 1, message_read_datetime = DATETIME('now') WHERE message_read = 0 AND owner_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ";
                return query;
            }
        };
        // The placeholders are cycle_id, then owner_id.
        this.markReadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Status 15 is the value hasStoreTransactions and isFacingsFilled look for.
                final String query = "UPDATE transaction_share_of_shelf_header SET status = 15 WHERE cycle_id = ? AND owner_id = ?";
                return query;
            }
        };
        this.resetFacingsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every header of the matched cycle and owner, whatever its status. If
                // either placeholder is bound to NULL, nothing is deleted, because = NULL is never
                // true in SQL.
                final String query = "DELETE FROM transaction_share_of_shelf_header WHERE cycle_id = ? AND owner_id = ?";
                return query;
            }
        };
        // This statement restores rows from the post-histories table.
        this.clearHeaderStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Copies the matching post-history rows back with their original ids, statuses and
                // every other column. It is a plain INSERT with SQLite's default ABORT handling.
                // If any copied row breaks a constraint, the statement throws, and the calling
                // method's transaction ends without being marked successful. Both 22-column lists
                // must match the header columns one for one.
                final String query = "INSERT INTO transaction_share_of_shelf_header (id, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version, module_id, modified_by, modified_datetime, status, start_location, start_latitude,  start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by) SELECT id, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version, module_id, modified_by, modified_datetime, status, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by  FROM transaction_share_of_shelf_header_post_histories  WHERE cycle_id = ? AND owner_id = ?";
                return query;
            }
        };
        // This statement clears history rows.
        this.restoreFromHistoryStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the post-histories table is affected; header rows of the same cycle and
                // owner stay where they are.
                final String query = "DELETE FROM transaction_share_of_shelf_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
                return query;
            }
        };
        // This statement snapshots header rows.
        this.deleteHistoryByStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The copy in the other direction from clearHeaderStatement: the matching header
                // rows are appended to the post-histories table with every column, ids included.
                // Running it twice for the same cycle and owner writes the rows twice, unless a
                // constraint on the history table rejects the second copy, in which case the
                // statement aborts. isStoreFinished checks for these copies.
                final String query = "INSERT INTO transaction_share_of_shelf_header_post_histories (id, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version, module_id, modified_by, modified_datetime, status, start_location, start_latitude,  start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by) SELECT id, user_id, cycle_id, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version, module_id, modified_by, modified_datetime, status, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by  FROM transaction_share_of_shelf_header  WHERE cycle_id = ? AND owner_id = ?";
                return query;
            }
        };
    // handle(entity) binds one entity and runs this UPDATE. It changes at most the rows whose id
    // equals the entity's id.
    this.__updateAdapterOfShareOfShelfTransactionHeader = new androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionHeader>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw rather than be skipped. The 22 SET
        // placeholders are followed by a 23rd for WHERE `id`. Because id is both set and matched,
        // a row keeps its id. A header whose id has no stored row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `transaction_share_of_shelf_header` SET `id` = ?,`user_id` = ?,`cycle_id` = ?,`owner_id` = ?,`device_modified_by` = ?,`device_modified_datetime` = ?,`device_created_datetime` = ?,`version` = ?,`module_id` = ?,`modified_by` = ?,`modified_datetime` = ?,`status` = ?,`start_location` = ?,`start_latitude` = ?,`start_longitude` = ?,`end_location` = ?,`end_latitude` = ?,`end_longitude` = ?,`updated_by` = ?,`message_read` = ?,`message_read_datetime` = ?,`created_by` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
                    final ShareOfShelfTransactionHeader entity) {
                // Indices 1 to 22 follow the insert adapters' column order exactly.
                stmt.bindLong(1, entity.getId());
                stmt.bindLong(2, entity.getUserId());
                stmt.bindLong(3, entity.getCycleId());
                stmt.bindLong(4, entity.getOwnerId());
                if (entity.getDeviceModifiedBy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getDeviceModifiedBy());
                }
                if (entity.getDeviceModifiedDateTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getDeviceModifiedDateTime());
                }
                if (entity.getDeviceCreatedTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getDeviceCreatedTime());
                }
                stmt.bindLong(8, entity.getVersion());
                stmt.bindLong(9, entity.getModuleId());
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getModifiedBy());
                }
                if (entity.getModifiedDateTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedDateTime());
                }
                stmt.bindLong(12, entity.getStatus());
                if (entity.getStartLocation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getStartLocation());
                }
                if (entity.getStartLatitude() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindDouble(14, entity.getStartLatitude());
                }
                if (entity.getStartLongitude() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindDouble(15, entity.getStartLongitude());
                }
                if (entity.getEndLocation() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getEndLocation());
                }
                if (entity.getEndLatitude() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindDouble(17, entity.getEndLatitude());
                }
                if (entity.getEndLongitude() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindDouble(18, entity.getEndLongitude());
                }
                if (entity.getUpdatedBy() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.getUpdatedBy());
                }
                if (entity.getMessageRead() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, entity.getMessageRead());
                }
                if (entity.getMessageReadDatetime() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getMessageReadDatetime());
                }
                if (entity.getCreatedBy() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getCreatedBy());
                }
        // Index 23 feeds WHERE `id` = ?. If it were left out, SQLite would treat the unbound
        // parameter as NULL and the UPDATE would match no row.
        stmt.bindLong(23, entity.getId());
      }
    };
    // Deletion by id only; every other field of the entity is ignored.
    this.__deletionAdapterOfShareOfShelfTransactionHeader = new androidx.room.EntityDeletionOrUpdateAdapter<ShareOfShelfTransactionHeader>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `transaction_share_of_shelf_header` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
                    final ShareOfShelfTransactionHeader entity) {
        // Only id is bound, so an out-of-date copy of a header still deletes the current row that
        // has the same id.
        stmt.bindLong(1, entity.getId());
      }
    };
    }

    /**
     * LiveData over the headers in status 1, 2, 4, 5 or 6, recomputed whenever the header table
     * changes. Headers in status 3, 7 and above never appear here.
     */
    @Override
    public LiveData<List<ShareOfShelfTransactionHeader>> observeAll() {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE status IN (1, 2, 4, 5, 6)";
        // The query takes zero bind arguments, so the one pooled query serves every rerun without
        // rebinding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false argument runs the Callable outside a transaction. Only
        // transaction_share_of_shelf_header is listed, so writes to other tables do not refresh
        // this list.
        return database.getInvalidationTracker().createLiveData(new String[] {"transaction_share_of_shelf_header"}, false, new Callable<List<ShareOfShelfTransactionHeader>>() {
            @Override
            public List<ShareOfShelfTransactionHeader> call() throws Exception {
                // call() reads through the same _statement every time it runs. That is why
                // _statement.release() is kept out of call() and placed in finalize().
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // These _cursorIndexOf values are computed once per run, before the row loop,
                    // and every row reuses them.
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
                    // The list is pre-sized to the row count and filled in cursor order. With no
                    // ORDER BY, that order is whatever SQLite yields. An empty table gives an
                    // empty list, never null.
                    final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShareOfShelfTransactionHeader _item;
                        final long _tmpId;
                        // The seven primitive columns (id, user_id, cycle_id, owner_id, version,
                        // module_id, status) are read without an isNull check, so none of them can
                        // come back as null.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final long _tmpCycleId;
                        _tmpCycleId = _cursor.getLong(_cursorIndexOfCycleId);
                        final long _tmpOwnerId;
                        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
                        final String _tmpDeviceModifiedBy;
                        // Each nullable column is tested with isNull first, so a stored NULL
                        // becomes a Java null rather than an empty string or a number.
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
                        // Coordinates come back as boxed Doubles through the same null test,
                        // mirroring how the adapters bind them.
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
                        // The 22 arguments follow the column order used by the insert adapters.
                        // Neighbouring arguments often share a type (the three device_* Strings,
                        // the four coordinate Doubles), so a reordering would still compile and
                        // would silently swap values.
                        _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, even when a getter throws. The query itself
                    // stays acquired for the next rerun.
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
     * Returns ids from the header table, not the details table: the headers of one owner in one
     * cycle whose status is above 7. A null newCycleId binds NULL, and since cycle_id = NULL is
     * never true, the result is then an empty array.
     */
    @Override
    public long[] getDetailIds(final Long newCycleId, final long ownerId) {
        final String _sql = "SELECT id FROM transaction_share_of_shelf_header WHERE owner_id = ? AND cycle_id = ? AND status > 7";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The bind order is owner_id, then cycle_id, matching the SQL text.
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        if (newCycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, newCycleId);
        }
        // Throws when the caller is inside a suspending Room transaction; the check runs before
        // any SQL is issued.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The array is sized from getCount() and filled in cursor order, so its length equals
            // the number of matching headers. Its long[] shape is the one deleteDetailsByIds
            // accepts.
            final long[] _result = new long[_cursor.getCount()];
            int _index = 0;
            while(_cursor.moveToNext()) {
                final long _item;
                // Column 0 is the only selected column, id.
                _item = _cursor.getLong(0);
                _result[_index] = _item;
                _index ++;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released in finally, after the cursor is closed, so it goes back
            // to the pool even when reading throws.
            _statement.release();
        }
    }

    /**
     * Looks up a detail row by the exact triple header_id, item_id and facing. If several rows
     * share that triple, only the first one the cursor returns is mapped.
     */
    @Override
    public ShareOfShelfTransactionDetails findDetail(final long headerId, final long itemId,
            final long facing) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_details WHERE header_id = ? AND item_id = ? AND facing = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The three values are bound in the order the SQL names them: header_id, item_id, facing.
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, itemId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, facing);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHeaderId = r1.v.w0.a.e(_cursor, "header_id");
            final int _cursorIndexOfItemId = r1.v.w0.a.e(_cursor, "item_id");
            final int _cursorIndexOfFacing = r1.v.w0.a.e(_cursor, "facing");
            final int _cursorIndexOfQuantity = r1.v.w0.a.e(_cursor, "quantity");
            final ShareOfShelfTransactionDetails _result;
            // When moveToFirst is false there is no match, and the method returns null rather than
            // throwing.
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
                // quantity is the only nullable detail column, and a stored NULL stays null.
                if (_cursor.isNull(_cursorIndexOfQuantity)) {
                    _tmpQuantity = null;
                } else {
                    _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
                }
                // The constructor order is id, header_id, item_id, facing, quantity, the same
                // order in which the details adapter binds.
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
     * LiveData of at most one header per cycle for one owner, newest cycle first, recomputed when
     * either the header table or cycles changes. A null ownerId binds NULL, and the list is then
     * always empty.
     */
    @Override
    public LiveData<List<ShareOfShelfTransactionHeader>> observeByOwner(final Long ownerId) {
        // The inner query drops statuses 0, 9, 10, 11 and 12, and the join drops headers whose
        // cycle_id has no cycles row. GROUP BY sos.cycle_id keeps one row per cycle; SQLite does
        // not promise which of a cycle's headers that is, despite the inner ORDER BY. Example: an
        // owner with two status-1 headers in cycle 4 and one status-3 header in cycle 5 gets two
        // rows, with cycle 5's first if it starts later.
        final String _sql = "SELECT sos.* FROM ( SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND status NOT IN (0, 9, 10, 11, 12) ORDER BY modified_datetime ) sos JOIN cycles cycle ON sos.cycle_id = cycle.id GROUP BY sos.cycle_id ORDER BY cycle.start_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The owner placeholder is the only argument, bound once when the LiveData is created and
        // reused on every rerun.
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, ownerId);
        }
        // cycles is listed as well because the result depends on it for the join and the sort.
        return database.getInvalidationTracker().createLiveData(new String[] {"transaction_share_of_shelf_header",
                "cycles"}, false, new Callable<List<ShareOfShelfTransactionHeader>>() {
            @Override
            public List<ShareOfShelfTransactionHeader> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The select list is sos.*, so these names resolve to the header's own
                    // columns; no cycle column reaches the mapping.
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
                    final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShareOfShelfTransactionHeader _item;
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
                        // status is read as an int, the type every status comparison in this class
                        // uses.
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
                        _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.release() stays out of call() for the same reason as in observeAll: call()
            // reuses _statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * A blocking read of one header by id that returns null when no row has that id. The query is
     * released in finally, so each call acquires its own pooled query.
     */
    @Override
    public ShareOfShelfTransactionHeader findById(final long id) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE id = ? ";
        // There is one placeholder, and id is a primitive, so it is always bound as a value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // Only the first row is mapped; any further rows with the same id would be ignored.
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
                // A missing row gives null, which callers must handle instead of an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first header that matches owner, cycle and user together, or null. Unlike
     * findHeaderByStore, a header that another user created for the same owner and cycle is not
     * returned.
     */
    @Override
    public ShareOfShelfTransactionHeader findHeader(final long ownerId, final long cycleId,
            final long userId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND cycle_id = ? AND user_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Bound in SQL order: owner_id, cycle_id, user_id.
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, cycleId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, userId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // Only the first row is used. The query has no ORDER BY, so if several headers match,
            // SQLite decides which one is returned.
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
                // No matching row gives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns owner ids, not header ids: the active owners (status 1 and store_status 1) whose
     * date window fits the cycle, minus every owner that already has a header in that cycle,
     * whatever that header's status.
     */
    @Override
    public List<Long> getHeaderIds(final Long cycleId) {
        // The CASE applies one date rule per owner. With both dates, the cycle's start must fall
        // inside the owner's window. With only a start date, it must be on or before the cycle's
        // end. With only an end date, that date must be on or after the cycle's start. With
        // neither, the owner always passes. Example: an owner window from day 5 to day 20 passes
        // for a cycle starting on day 12 and fails for one starting on day 25. EXCEPT also removes
        // duplicate owner ids.
        final String _sql = "SELECT owner.id as store_id FROM owner owner LEFT JOIN cycles cy    ON cy.id = ? WHERE owner.status = 1 AND owner.store_status = 1 AND CASE    WHEN owner.start_date IS NOT NULL AND owner.end_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.start_date) AND DATE(owner.end_date) >= DATE(cy.start_date)    WHEN owner.start_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.end_date)    WHEN owner.end_date IS NOT NULL        THEN DATE(owner.end_date) >= DATE(cy.start_date)    ELSE 1 = 1 END EXCEPT SELECT owner_id as store_id FROM transaction_share_of_shelf_header WHERE cycle_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The same cycleId fills both placeholders: the cycles join and the cycle_id of the
        // headers to exclude. When cycleId is null, the join finds no cycle, every DATE comparison
        // becomes NULL, and only owners with no dates remain. cycle_id = NULL then excludes
        // nobody.
        int _argIndex = 1;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 2;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // The list is pre-sized to the row count; an empty result gives an empty list.
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                // Column 0 is store_id; a NULL value would be kept as a null entry in the list.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first header of an owner and cycle, whatever its user or status, or null if
     * there is none.
     */
    @Override
    public ShareOfShelfTransactionHeader findHeaderByStore(final Long cycleId,
            final long ownerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND cycle_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // A null cycleId binds NULL, and cycle_id = NULL matches nothing, so the method then
        // always returns null.
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // With no ORDER BY, when one owner has several headers in the cycle, SQLite decides
            // which one comes first and is returned.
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
     * Returns every header whose cycle_id equals the bound value, with no status filter and in
     * whatever order SQLite yields.
     */
    @Override
    public List<ShareOfShelfTransactionHeader> getHeadersByStore(final long ownerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE cycle_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // The list is pre-sized to the row count; an empty result gives an empty list, never
            // null.
            final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShareOfShelfTransactionHeader _item;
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
                _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A blocking read of the headers in status 2, 4, 5 or 6, which is observeAll's set without
     * status 1. getActivity wraps this method in LiveData.
     */
    @Override
    public List<ShareOfShelfTransactionHeader> getAllHeaders() {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE status IN (2, 4, 5, 6)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // The list is filled in cursor order; with no ORDER BY, that order is up to SQLite.
            final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShareOfShelfTransactionHeader _item;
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
                _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData of one VoidedTransactionListItem per unread header of the owner that is either in
     * status 9, 10 or 11, or in status 3, 7 or 8 with a different user. Each item carries its
     * cycle's description. Example with userId 5: a status-7 row whose user_id is 5 is left out,
     * the same row with user_id 6 is listed, and a status-10 row is listed whatever its user.
     */
    @Override
    public LiveData<List<VoidedTransactionListItem>> observeFacings(final long ownerId,
            final long userId) {
        // message is selected as a literal null. The unqualified message_read refers to header
        // alias a, since only the header table has that column here. A header whose cycle has no
        // cycles row is dropped by the inner join.
        final String _sql = "SELECT b.description as cycle_description, null as message, a.status as status FROM transaction_share_of_shelf_header a JOIN cycles b ON a.cycle_id = b.id WHERE message_read = 0 AND a.owner_id = ? AND (a.status IN (9,10,11) OR (a.status IN (3, 7, 8) AND a.user_id != ?)) ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Bound in SQL order: owner_id, then the user_id to leave out for statuses 3, 7 and 8.
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        // Watching cycles as well refreshes the list when a cycle description changes, not only
        // when headers change.
        return database.getInvalidationTracker().createLiveData(new String[] {"transaction_share_of_shelf_header",
                "cycles"}, false, new Callable<List<VoidedTransactionListItem>>() {
            @Override
            public List<VoidedTransactionListItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfCycleDescription = r1.v.w0.a.e(_cursor, "cycle_description");
                    final int _cursorIndexOfMessage = r1.v.w0.a.e(_cursor, "message");
                    final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
                    final List<VoidedTransactionListItem> _result = new ArrayList<VoidedTransactionListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final VoidedTransactionListItem _item;
                        final String _tmpCycle_description;
                        if (_cursor.isNull(_cursorIndexOfCycleDescription)) {
                            _tmpCycle_description = null;
                        } else {
                            _tmpCycle_description = _cursor.getString(_cursorIndexOfCycleDescription);
                        }
                        final String _tmpMessage;
                        // Because the query selects null for message, this branch always takes the
                        // null path.
                        if (_cursor.isNull(_cursorIndexOfMessage)) {
                            _tmpMessage = null;
                        } else {
                            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        // The constructor order is description, message, status.
                        _item = new VoidedTransactionListItem(_tmpCycle_description,_tmpMessage,_tmpStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.release() stays out of call() because call() reuses _statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * True when the query returns a first row whose first column is nonzero. The query looks for
     * status-7 headers whose cycle is the latest active for_sos cycle that starts strictly before
     * a reference cycle.
     */
    @Override
    public boolean hasHeader(final Long ownerId, final long cycleId) {
        // The subquery's ORDER BY start_date DESC LIMIT 1 picks exactly one earlier cycle, so
        // status-7 headers of even older cycles never count. If the reference cycle has no row,
        // start_date < NULL matches nothing, cycle_id = NULL follows, and the result is false.
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header  WHERE owner_id = ?  AND status = 7 AND cycle_id = ( SELECT id FROM cycles        WHERE status = 1  AND for_sos = 1       AND start_date < (           SELECT start_date FROM cycles            WHERE id = ?       ) ORDER BY start_date DESC LIMIT 1   )";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, cycleId);
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, ownerId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            // A missing row gives false, and so does a row whose first column reads as 0. With
            // SELECT *, that first column is whichever column the table lists first.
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
     * Checks the post-histories table, not the header table. It is true when a history row for the
     * matched cycle and owner exists with a nonzero id. deleteByHeader is the method here that
     * fills that table; resetTransaction and deleteStoreData empty it.
     */
    @Override
    public boolean isStoreFinished(final Long ownerId, final long cycleId) {
        final String _sql = "SELECT id FROM transaction_share_of_shelf_header_post_histories WHERE cycle_id = ? AND owner_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // Column 0 is id, so a history row stored with id 0 would still read as false.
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

    @Override
    public boolean canSync(final Long ownerId, final long cycleId, final boolean forSale) {
        // The inherited body runs inside the same database.assertNotMainThread()/database.beginTransaction() … database.endTransaction() bracket
        // that the single-statement writes use. database.setTransactionSuccessful() is reached only when the super call
        // returns normally. If it throws, setTransactionSuccessful() is skipped and endTransaction() still runs in finally.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // ButtonsBindingBase.super calls the inherited implementation directly, so this
            // override is not entered again. Any write method of this class called meanwhile joins
            // this transaction as a nested one. If a nested one ends without being marked
            // successful, Android rolls back the whole outer transaction even though
            // setTransactionSuccessful is reached here.
            final boolean _result = ButtonsBindingBase.super.canSync(ownerId, cycleId, forSale);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * True when at least one item passes every filter and the first row's item_id is nonzero. The
     * whole result is computed, but only column 0 of row 1 is read. Items come from
     * inventory_items that have an active UOM mapping (item_uom_mapping.status 1 and uom.status
     * 1), joined to one qualifying item_store_sos_map row per item.
     */
    @Override
    public boolean canSyncWithFlag(final Long cycleId, final long ownerId, final boolean forSale) {
        // Placeholders in order: owner and cycle for the mapping subquery, owner for the category
        // subquery, cycle for the outer date check, cycle and owner for not-carried, then forSale.
        // A mapping matches when store, channel, store channel and region each equal the owner's
        // value or 0. The ORDER BY puts specific values before 0, but GROUP BY item_id keeps one
        // row per item without SQLite promising which. With forSale true, items whose latest
        // not-carried entry has is_not_carried = 1 drop out.
        final String _sql = "SELECT a.id AS item_id, b.uom_id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_store_sos_map iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.store_id = o.id OR iom.store_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END            ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC           ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.status = 1) c ON a.id = c.item_id LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id = ? LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date) AND DATE(c.start_date) <= DATE(cy.end_date)   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.start_date IS NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NULL AND c.end_date IS NULL        THEN 1 END ORDER BY a.sequence ASC, e.id";
        // The argument count must cover every index bound below, 1 to 7, and must equal the number
        // of ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        // The bind order follows the textual order of the placeholders in the SQL, not the
        // method's parameter order: ownerId is bound first, although cycleId is the first
        // parameter.
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        // A null cycleId binds NULL to all three cycle placeholders. Every cycles join then finds
        // nothing, the DATE comparisons become NULL, no not-carried row qualifies, and only items
        // whose mappings carry no dates at all can pass.
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 6;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 7;
        final int _tmp;
        // SQLite has no boolean type, so forSale is bound as 1 or 0, which CASE WHEN ? reads as
        // true or false.
        _tmp = forSale ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp_1;
                // Column 0 is a.id, the item_id, so any qualifying item with a nonzero id makes
                // the result true.
                _tmp_1 = _cursor.getInt(0);
                _result = _tmp_1 != 0;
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
     * The same shape, bindings and result rule as canSyncWithFlag. Here the mappings come from
     * item_owner_mapping keyed by owner_id, inactive mappings are removed before grouping, and a
     * group survives only when its kept row has for_sos above 0.
     */
    @Override
    public boolean canSyncWithoutFlag(final Long cycleId, final long ownerId, final boolean forSale) {
        // Here the iom.status = 1 test sits in the WHERE clause, before GROUP BY, so an inactive
        // mapping is never the row kept for an item. In canSyncWithFlag the status is tested
        // through HAVING after grouping, so there the outcome depends on which row the group kept.
        final String _sql = "SELECT a.id AS item_id, b.uom_id FROM inventory_items a CROSS JOIN item_uom_mapping b ON a.id = b.item_id AND b.status = 1 JOIN (SELECT *    FROM (           SELECT iom.*, item.category_id FROM item_owner_mapping iom            JOIN inventory_items item ON iom.item_id = item.id            LEFT JOIN owner o ON o.id = ?            LEFT JOIN cycles cy ON cy.id = ?           WHERE (iom.owner_id = o.id OR iom.owner_id = 0)           AND (iom.channel_id = o.channel_id OR iom.channel_id = 0)           AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0)           AND (iom.region_id = o.region_id OR iom.region_id = 0)           AND iom.status = 1           AND CASE            WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date)            WHEN iom.start_date IS NOT NULL                THEN DATE(iom.start_date) <= DATE(cy.end_date)            WHEN iom.end_date IS NOT NULL                THEN DATE(iom.end_date) >= DATE(cy.start_date)                ELSE 1=1 END            ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\n           ) iom    LEFT JOIN (           SELECT c.id            FROM category c            JOIN store_category_mapping scm                ON scm.category_id = c.id               AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')               AND scm.status = 1           LEFT JOIN owner o ON o.id = ?           WHERE (scm.owner_id = o.id  OR scm.owner_id = 0)            AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC           ) cat   WHERE CASE WHEN cat.id IS NULL   THEN 1=1   ELSE cat.id = iom.category_id   END   GROUP BY item_id HAVING iom.for_sos > 0) c ON a.id = c.item_id LEFT JOIN uom e ON b.uom_id = e.id LEFT JOIN cycles cy on cy.id = ? LEFT JOIN (   SELECT a.* FROM transaction_not_carried a    JOIN (         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM            (                 SELECT * FROM transaction_not_carried tnc               LEFT JOIN cycles cy ON cy.id = ?                 JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS'                WHERE tnc.owner_id = ? AND                 DATE(device_created_datetime) <=                 CASE stg.value                 WHEN 0 THEN DATE(cy.start_date)                 WHEN 1 THEN DATE(cy.end_date)                 END                ORDER BY tnc.id DESC         ) aa          GROUP BY aa.item_id     ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 WHERE a.status = 1 AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END AND e.status = 1 AND CASE    WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date) AND DATE(c.start_date) <= DATE(cy.end_date)   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL        THEN DATE(c.start_date) <= DATE(cy.end_date)    WHEN c.start_date IS NULL AND c.end_date IS NOT NULL        THEN DATE(c.end_date) >= DATE(cy.start_date)    WHEN c.start_date IS NULL AND c.end_date IS NULL        THEN 1 END ORDER BY a.sequence ASC, e.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        // Bound exactly as in canSyncWithFlag: owner, cycle, owner, cycle, cycle, owner, flag.
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 4;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 5;
        if (cycleId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, cycleId);
        }
        _argIndex = 6;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 7;
        final int _tmp;
        _tmp = forSale ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(0);
                _result = _tmp_1 != 0;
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
     * True when the owner has a header in status 15, the value markReadStatement sets, and the
     * first column of the first such row is nonzero.
     */
    @Override
    public boolean hasStoreTransactions(final long ownerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND status = 15";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * The query reads the header table. The result is true when the owner has any header whose
     * cycle starts strictly after the given cycle. start_date values are compared as raw text, not
     * through DATE(). If the given cycle has no row with for_sos = 1, the subquery yields NULL,
     * the comparison is never true, and the result is false.
     */
    @Override
    public boolean hasDetail(final long ownerId, final long cycleId) {
        // The placeholders are bound in the order of the method's parameters: owner_id, then the
        // cycle id inside the subquery.
        final String _sql = "SELECT tsosh.* FROM transaction_share_of_shelf_header tsosh JOIN cycles cy ON tsosh.cycle_id = cy.id WHERE tsosh.owner_id = ? AND cy.start_date > (SELECT start_date FROM cycles WHERE id = ? AND for_sos = 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * The query returns 1 when the header table holds no row with a non-null id and 0 otherwise,
     * so the method is true for an empty table. Example: three headers give COUNT 3, 3 == 0
     * evaluates to 0, and the result is false.
     */
    @Override
    public boolean hasPendingTransactions() {
        // An aggregate with no GROUP BY always returns one row, so the empty-cursor branch below
        // does not decide the result.
        final String _sql = "SELECT COUNT(id) == 0 FROM transaction_share_of_shelf_header";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * True when a header matches both placeholders and its first column is nonzero; status plays
     * no part.
     */
    @Override
    public boolean isCompleted(final Long ownerId, final long cycleId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND cycle_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, cycleId);
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, ownerId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * True when a header matches the first placeholder on owner_id and belongs to an active cycle
     * (status 1) whose start_date text sorts after the end_date of the cycle named by the second
     * placeholder. If that cycle has no row, the comparison is NULL and the result is false.
     */
    @Override
    public boolean isUploaded(final Long ownerId, final long cycleId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND (   cycle_id IN (      SELECT id FROM cycles       WHERE status = 1       AND start_date > (          SELECT end_date FROM cycles           WHERE id = ?       )   ))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, cycleId);
        _argIndex = 2;
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, ownerId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * True when a header whose owner_id equals the bound value is in status 1 or 5 and its first
     * column is nonzero.
     */
    @Override
    public boolean isActive(final long cycleId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND (status = 1 OR status = 5)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * Inserts one header through the OR IGNORE adapter and returns the row id SQLite reports. When
     * a conflict causes the insert to be ignored, Android's executeInsert reports -1, so the
     * caller gets -1 rather than the id of the stored row.
     */
    @Override
    public long insertHeader(final ShareOfShelfTransactionHeader header) {
        database.assertNotSuspendingTransaction();
        // A blocking write is rejected on the main thread before the transaction is opened.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // For an entity with id 0, the nullif in the SQL sends NULL, and the value returned is
            // the id of the newly written row.
            final long _result = headerInsertionAdapter.insertAndReturnId(header);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * True when that exact header id belongs to the owner and cycle and has moved past status 1.
     * status > 1 includes 15 and every value from 9 to 12.
     */
    @Override
    public boolean hasFacings(final long headerId, final long ownerId, final long cycleId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND id = ? AND status > 1 AND cycle_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * Narrower than hasFacings: the same owner, id and cycle, but status must be exactly 15.
     */
    @Override
    public boolean isFacingsFilled(final long headerId, final long ownerId, final long cycleId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE owner_id = ? AND id = ? AND status = 15 AND cycle_id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, headerId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * True when the owner has any header in the cycle with a nonzero id, whatever its status or
     * user. Column 0 is id.
     */
    @Override
    public boolean hasTransaction(final long ownerId, final long cycleId) {
        final String _sql = "SELECT id FROM transaction_share_of_shelf_header WHERE owner_id = ? AND cycle_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * Runs markReadStatement, the status-15 update. This method deletes no row.
     */
    @Override
    public void deleteDetails(final Long ownerId, final long cycleId) {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction opens, and it is
        // handed back in finally.
        final SupportSQLiteStatement _stmt = markReadStatement.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cycleId);
        database.assertNotMainThread();
        database.beginTransaction();
        // The update and database.setTransactionSuccessful() share the try block, so setTransactionSuccessful() is skipped when
        // executeUpdateDelete throws. Everything in finally runs either way.
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release comes after endTransaction, so the compiled statement goes back for the next
            // acquire whether the update succeeded or threw.
            markReadStatement.release(_stmt);
        }
    }

    @Override
    public void applyDefaultFacings(final Context context) {
        // The inherited body runs inside the same assertNotMainThread()/beginTransaction() … endTransaction() bracket; setTransactionSuccessful() is reached only on a
        // normal return.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The Context is passed through unchanged; this override does not read it.
            ButtonsBindingBase.super.applyDefaultFacings(context);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts every header in list order through the OR IGNORE adapter inside one transaction. A
     * conflicting row is skipped while the rest are still written, and no ids are returned. Any
     * other failure throws, the transaction is not marked successful, and none of the list is
     * kept.
     */
    @Override
    public void insertIgnoreAll(final List<ShareOfShelfTransactionHeader> headers) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            headerInsertionAdapter.insert(headers);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteTransaction(final Context context, final Long ownerId, final long cycleId) {
        // The inherited body runs inside the same assertNotMainThread()/beginTransaction() … endTransaction() bracket; a throw skips setTransactionSuccessful().
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ButtonsBindingBase.super.deleteTransaction(context, ownerId, cycleId);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs clearHeaderStatement, which copies post-history rows back into the header table. This
     * method removes nothing; it inserts.
     */
    @Override
    public void deleteHeaders(final Long ownerId, final long cycleId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearHeaderStatement.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cycleId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // executeInsert is used because the statement is an INSERT … SELECT, and the row id it
            // returns is discarded. A constraint conflict throws here, which skips
            // setTransactionSuccessful, so no copied row is kept.
            _stmt.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearHeaderStatement.release(_stmt);
        }
    }

    /**
     * Writes one header with OR REPLACE and returns its row id. A stored header with the same
     * nonzero id is replaced in full, so every field of data, including ones older than the stored
     * values, overwrites the row.
     */
    @Override
    public long insertGeneric(final ShareOfShelfTransactionHeader data) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final long _result = headerReplaceAdapter.insertAndReturnId(data);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void saveTransactions(final List<ShareOfShelfTransactionWithDetails> cart,
            final long userId, final boolean deleteBeforeInsert) {
        // The inherited body runs inside the same assertNotMainThread()/beginTransaction() … endTransaction() bracket; a throw skips setTransactionSuccessful().
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The cart, userId and deleteBeforeInsert flag go to the inherited implementation
            // unchanged, and all of its writes commit or roll back together.
            ButtonsBindingBase.super.saveTransactions(cart, userId, deleteBeforeInsert);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs OR REPLACE for each header in list order, all in one transaction. If two entries carry
     * the same nonzero id, the later one wins, because it replaces the row the earlier one wrote.
     */
    @Override
    public void insertAll(final List<ShareOfShelfTransactionHeader> list) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            headerReplaceAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs cycleStatusStatement, which sets status 11 and clears message_read on the rows it
     * matches.
     */
    @Override
    public void markDetailsSynced(final long syncTimestamp, final Long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = cycleStatusStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, syncTimestamp);
        _argIndex = 2;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            cycleStatusStatement.release(_stmt);
        }
    }

    /**
     * Runs deleteHistoryByStatement, which copies header rows into the post-histories table; the
     * header rows stay in place. Afterwards isStoreFinished can find those copies.
     */
    @Override
    public void deleteByHeader(final Long ownerId, final long cycleId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteHistoryByStatement.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cycleId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // This single INSERT … SELECT can copy several header rows. A conflict on any of them
            // aborts the whole statement and, through the transaction, every copy.
            _stmt.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteHistoryByStatement.release(_stmt);
        }
    }

    /**
     * Runs messageReadStatement: status-1 headers in earlier for_sos cycles move to status 10 with
     * message_read 0. They then appear in observeFacings and drop out of both observeByOwner and
     * observeAll.
     */
    @Override
    public void resetHeaderState(final long cycleId, final Long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = messageReadStatement.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cycleId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            messageReadStatement.release(_stmt);
        }
    }

    @Override
    public void removeTransactions(final Context context,
            final List<ShareOfShelfTransactionWithDetails> cart) {
        // The inherited body runs inside the same assertNotMainThread()/beginTransaction() … endTransaction() bracket; a throw skips setTransactionSuccessful().
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ButtonsBindingBase.super.removeTransactions(context, cart);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * This sets status 12 for the given cycle and owner. A null newCycleId binds NULL and updates
     * nothing. Headers in status 12 then drop out of observeByOwner.
     */
    @Override
    public void clearHeaderDetails(final Long newCycleId, final long newOwnerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = resetHeaderStatement.acquire();
        int _argIndex = 1;
        if (newCycleId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, newCycleId);
        }
        _argIndex = 2;
        // newOwnerId is a primitive and is always bound as a value; only the cycle side can be
        // NULL.
        _stmt.bindLong(_argIndex, newOwnerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetHeaderStatement.release(_stmt);
        }
    }

    /**
     * Counts the header rows whose owner_id equals the bound value, every status included.
     * COUNT(*) always returns exactly one row, so the 0 fallback below applies only to an empty
     * cursor.
     */
    @Override
    public int countHeaders(final long cycleId) {
        final String _sql = "SELECT COUNT(*) FROM transaction_share_of_shelf_header WHERE owner_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, cycleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * Runs finishStatusStatement, the message_read = 1 update. It changes no status, so the rows
     * leave observeFacings and isFinished but keep their status value.
     */
    @Override
    public void resetHeader(final long cycleId, final long ownerId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = finishStatusStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, cycleId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            finishStatusStatement.release(_stmt);
        }
    }

    /**
     * True when the header whose id equals the bound value is in status 7 and its first column is
     * nonzero.
     */
    @Override
    public boolean hasDetails(final long ownerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE id = ? AND status = 7";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * Writes all details in one transaction and returns their row ids in list order, one per
     * element. Under OR REPLACE, a conflicting detail replaces the stored row and still gets an
     * entry in the array.
     */
    @Override
    public long[] insertDetails(final List<ShareOfShelfTransactionDetails> data) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            final long[] _result = detailsInsertionAdapter.insertAndReturnIdsArray(data);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The blocking boolean form of the unread-row check: a first row with a nonzero first column
     * gives true, and no row gives false.
     */
    @Override
    public boolean isFinished(final long cycleId, final long ownerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE message_read = 0 AND owner_id = ? AND (status IN (9,10,11) OR (status IN (3, 7, 8) AND user_id != ?)) ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, cycleId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, ownerId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * Runs restoreFromHistoryStatement, which deletes post-history rows and leaves header rows
     * untouched. Afterwards isStoreFinished reports false for that cycle and owner until
     * deleteByHeader copies rows again.
     */
    @Override
    public void resetTransaction(final Long ownerId, final long cycleId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = restoreFromHistoryStatement.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cycleId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            restoreFromHistoryStatement.release(_stmt);
        }
    }

    /**
     * Deletes every detail row whose header_id is in ids, inside one transaction. The SQL is built
     * on each call because the number of placeholders depends on ids.length, so it cannot come
     * from a shared statement.
     */
    @Override
    public void deleteDetailsByIds(final long[] ids) {
        final String _sql = CommonHelpers.finishWithPlaceholders(CommonHelpers.startQuery(database,
                "DELETE FROM transaction_share_of_shelf_details WHERE header_id in ("), ids.length, ")");
        // This statement is compiled fresh for this call only and is not shared with other calls.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in array order to positions 1 through ids.length, so the built SQL must
        // contain exactly ids.length placeholders. Example: ids {4, 9} binds 4 at position 1 and 9
        // at position 2 for header_id in (?,?). A repeated id does no harm; it matches the same
        // rows again.
        for (long _item : ids) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex ++;
        }
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // executeUpdateDelete runs the DELETE, and the count of removed rows it returns is
            // ignored.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same statement and same binding as resetTransaction.
     */
    @Override
    public void deleteStoreData(final Long ownerId, final long cycleId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = restoreFromHistoryStatement.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cycleId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            restoreFromHistoryStatement.release(_stmt);
        }
    }

    /**
     * Runs resetFacingsStatement, which deletes the header rows of the matched cycle and owner,
     * whatever their status.
     */
    @Override
    public void deleteByStore(final Long ownerId, final long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = resetFacingsStatement.acquire();
        int _argIndex = 1;
        if (ownerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, ownerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            resetFacingsStatement.release(_stmt);
        }
    }

    /**
     * Deletes at most the header rows with that id, in a transaction of its own. An id with no row
     * changes nothing and does not throw.
     */
    @Override
    public void deleteById(final long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Returns every header row, with no status filter and no ordering.
     */
    @Override
    public List<ShareOfShelfTransactionHeader> getPendingHeaders() {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // The list is sized to the whole table and built in cursor order.
            final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShareOfShelfTransactionHeader _item;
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
                _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ShareOfShelfTransactionHeader> getCompletedHeaders() {
        // LIMIT 1 means the list holds at most one header, even when getTransactionCount reports more. Status
        // 2 and 6 qualify directly; 9, 10 and 11 qualify only once message_read is 1.
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE (status = 2 OR status = 6 OR (status IN (9, 10, 11) AND message_read = 1)) LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // Because of LIMIT 1, this list holds zero or one element. With no ORDER BY, SQLite
            // decides which qualifying header comes back.
            final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShareOfShelfTransactionHeader _item;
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
                _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts the distinct owners that have at least one header in the cycle given by the bound
     * value. For a fixed cycle_id, the inner GROUP BY owner_id, cycle_id leaves one row per owner.
     * Example: headers for owners 3, 3 and 8 in cycle 2 give 2. COUNT(*) always yields one row, so
     * no matching header gives 0, not null.
     */
    @Override
    public Integer findVersion(final long version) {
        final String _sql = "SELECT COUNT(*) FROM (SELECT id FROM transaction_share_of_shelf_header WHERE cycle_id = ? GROUP BY owner_id, cycle_id)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, version);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getTransactionCount() {
        // This is the same predicate as getCompletedHeaders without the LIMIT. COUNT(id) leaves out
        // rows whose id is NULL.
        final String _sql = "SELECT COUNT(id) FROM transaction_share_of_shelf_header WHERE (status = 2 OR status = 6 OR (status IN (9, 10, 11) AND message_read = 1))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Example: headers in status 2, 6, 9 with message_read 0, and 10 with message_read
                // 1 give a count of 3.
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
     * A blocking, unordered read of the status-1 headers only. observeAllHeaders returns the same
     * status as LiveData, joined to owner and ordered.
     */
    @Override
    public List<ShareOfShelfTransactionHeader> getOpenHeaders() {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // An empty result gives an empty list, never null.
            final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShareOfShelfTransactionHeader _item;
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
                _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the ITEM_STORE_UPLOAD setting as an int. A missing settings row gives 0 through the
     * empty-cursor branch, and a NULL value gives 0 through COALESCE. If several rows share the
     * code, only the first one the cursor returns is read.
     */
    @Override
    public int getSyncState() {
        final String _sql = "SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
     * Returns one header per owner_id, taken only from headers whose cycle exists with for_sos =
     * 1.
     */
    @Override
    public List<ShareOfShelfTransactionHeader> getUploadingHeaders() {
        // The inner ORDER BY sorts by cycle start date, newest first, but the outer GROUP BY
        // owner_id does not promise to keep the newest row for each owner.
        final String _sql = "SELECT * FROM (SELECT th.* FROM transaction_share_of_shelf_header th JOIN cycles c ON c.id = th.cycle_id AND c.for_sos = 1 ORDER by c.start_date DESC) GROUP BY owner_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
            // The list holds one entry per owner that has at least one qualifying header.
            final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ShareOfShelfTransactionHeader _item;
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
                _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData of the same distinct-owner count as findVersion, for the cycle given by the bound
     * value, rerun whenever the header table changes.
     */
    @Override
    public LiveData<Integer> observeCount(final long ownerId) {
        final String _sql = "SELECT COUNT(*) FROM (SELECT id FROM transaction_share_of_shelf_header WHERE cycle_id = ? GROUP BY owner_id, cycle_id)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ownerId);
        // Only the header table is watched, which matches the single table the query reads.
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction_share_of_shelf_header"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.release() stays out of call() because call() reuses _statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Passing this::getAllHeaders as the Callable means each rerun acquires and releases its own
     * pooled query inside getAllHeaders, so no finalize override is needed. That method's
     * assertNotSuspendingTransaction check runs on each rerun as well.
     */
    @Override
    public LiveData<List<ShareOfShelfTransactionHeader>> getActivity() {
        // getAllHeaders' query (statuses 2, 4, 5 and 6), rerun whenever the header table changes.
        return database.getInvalidationTracker().createLiveData(new String[] {"transaction_share_of_shelf_header"}, false, this::getAllHeaders);
    }

    /**
     * Returns the status-1 headers that have a matching owner row, oldest device_created_datetime
     * first, with owner name as the tie-break.
     */
    @Override
    public LiveData<List<ShareOfShelfTransactionHeader>> observeAllHeaders() {
        // The inner join drops headers whose owner_id has no owner row. Both sort keys compare
        // stored text, so the datetime order holds only while all values share one text format.
        final String _sql = "SELECT th.* FROM transaction_share_of_shelf_header th        JOIN owner o             ON o.id = th.owner_id        WHERE th.status = 1        ORDER BY th.device_created_datetime ASC, o.name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // owner is watched as well, so renaming an owner refreshes the list and may reorder it.
        return database.getInvalidationTracker().createLiveData(new String[] {"transaction_share_of_shelf_header", "owner"}, false, new Callable<List<ShareOfShelfTransactionHeader>>() {
            @Override
            public List<ShareOfShelfTransactionHeader> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
                    final List<ShareOfShelfTransactionHeader> _result = new ArrayList<ShareOfShelfTransactionHeader>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShareOfShelfTransactionHeader _item;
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
                        _item = new ShareOfShelfTransactionHeader(_tmpId,_tmpUserId,_tmpCycleId,_tmpOwnerId,_tmpDeviceModifiedBy,_tmpDeviceModifiedDatetime,_tmpDeviceCreatedDatetime,_tmpVersion,_tmpModuleId,_tmpModifiedBy,_tmpModifiedDatetime,_tmpStatus,_tmpStartLocation,_tmpStartLatitude,_tmpStartLongitude,_tmpEndLocation,_tmpEndLatitude,_tmpEndLongitude,_tmpUpdatedBy,_tmpMessageRead,_tmpMessageReadDatetime,_tmpCreatedBy);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.release() stays out of call() because call() reuses _statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData of one header by id. It emits null while no such row exists and the mapped header
     * once it does. It reruns on any change to the header table, including changes to other rows.
     */
    @Override
    public LiveData<ShareOfShelfTransactionHeader> observeById(final long headerId) {
        final String _sql = "SELECT * FROM transaction_share_of_shelf_header WHERE id = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, headerId);
        return database.getInvalidationTracker().createLiveData(new String[]{"transaction_share_of_shelf_header"}, false, new Callable<ShareOfShelfTransactionHeader>() {
            @Override
            public ShareOfShelfTransactionHeader call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
                    // Only the first row is mapped into the emitted value.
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
                        // A missing row emits null rather than leaving the LiveData without a
                        // value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.release() stays out of call() because call() reuses _statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

  /**
   * The same OR IGNORE insert and return value as insertHeader. Before beginning the transaction,
   * this path checks only assertNotSuspendingTransaction.
   */
  @Override
  public long insertIgnoreAndGetId(final ShareOfShelfTransactionHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = headerInsertionAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The same OR REPLACE insert and returned row id as insertGeneric, with only the
   * suspending-transaction check before the transaction opens.
   */
  @Override
  public long insertAndGetId(final ShareOfShelfTransactionHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = headerReplaceAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the stored header that matches item's id with every field of item, through the UPDATE
   * OR ABORT adapter. The affected-row count that handle returns is not passed on to the caller.
   */
  @Override
  public void bind(final ShareOfShelfTransactionHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A constraint violation raised under OR ABORT propagates out of handle, so
      // setTransactionSuccessful is skipped and the update is rolled back.
      __updateAdapterOfShareOfShelfTransactionHeader.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the header whose id equals item's id; item's other fields are not read.
   */
  @Override
  public void deleteItem(final ShareOfShelfTransactionHeader item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfShareOfShelfTransactionHeader.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
