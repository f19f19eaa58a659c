/*
 * Reads and writes OSA transaction headers and details through Room, and copies header rows
 * between transaction_osa_header and transaction_osa_header_post_histories for one cycle and owner
 * at a time. Blocking reads bind a pooled RoomSQLiteQuery, walk the cursor and release the query
 * in finally. Writes run their statement or insertion adapter between beginTransaction and
 * endTransaction, and mark success only if nothing threw. Overrides of inherited multi-step
 * operations only wrap the superclass call in one such transaction. LiveData methods bind their
 * query once and re-run it when a listed table changes. The status and message_read values that
 * markCompleted, markPreviousCycles and markMessagesRead write are the filters that
 * hasUnreadMessages, countAll and getNextToSync read.
 */
package app.inventory.dao;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.cache.model2.OsaHeaderListItem;
import app.cache.model2.VoidedTransactionListItem;
import app.db.util.CommonHelpers;

import com.zalvolia.inventorymoduleapi.entity.NestedOsaTransaction;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaDetail;
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Concrete DAO on top of OsaTransactionDao2. Every field is final and set in the constructor, so
 * one instance keeps its adapters and statement holders for its whole life, and the overrides
 * below share them instead of building SQL per call.
 */
public final class OsaTransactionDao3 extends OsaTransactionDao2 {
    /**
     * The one database that every adapter, statement and query here is bound to. All write methods
     * open their transaction on it. Transactions on one thread nest, so a write method called
     * while another transaction on this database is open on that thread joins the outer
     * transaction and commits or rolls back with it.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * INSERT OR REPLACE adapter for headers, used by insertSingle and insertAll. A row that hits a
     * unique constraint replaces the existing one instead of failing.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionOsaHeader> headerUpsertAdapter;
    /**
     * INSERT OR REPLACE adapter for detail rows, used only by insertDetails.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionOsaDetail> detailUpsertAdapter;
    /**
     * INSERT OR IGNORE twin of headerUpsertAdapter with identical binding, used by insertIfAbsent.
     * A conflicting row is skipped and the stored one is left as it was.
     */
    public final androidx.room.EntityInsertionAdapter<TransactionOsaHeader> headerInsertIgnoreAdapter;
    /**
     * Each SharedSQLiteStatement caches one compiled statement. acquire() hands it out and
     * release() must follow, or the next acquire compiles a fresh copy instead of reusing the
     * cached one. This one deletes a single header by id for removePendingItems.
     */
    public final androidx.room.SharedSQLiteStatement deleteHeaderStatement;
    /**
     * Sets status 12 on every header of one cycle and owner. Used by disableTransaction.
     */
    public final androidx.room.SharedSQLiteStatement submitCycleOwnerStatement;
    /**
     * Sets the status of one header by id. updateStatus binds the status first and the id second.
     */
    public final androidx.room.SharedSQLiteStatement updateStatusStatement;
    /**
     * Used by markPreviousCycles to move an owner's status 1 headers of earlier cycles to status
     * 10.
     */
    public final androidx.room.SharedSQLiteStatement markPreviousCyclesStatement;
    /**
     * Used by markCompleted. Unlike the other pair statements, it binds owner before cycle.
     */
    public final androidx.room.SharedSQLiteStatement markCompletedStatement;
    /**
     * Used by markMessagesRead. Its filter matches hasUnreadMessages and getAllMessagedItems.
     */
    public final androidx.room.SharedSQLiteStatement markReadStatement;
    /**
     * Sets status 15 for a cycle and owner. Used by hardReset, and isDraft looks for that value.
     */
    public final androidx.room.SharedSQLiteStatement resetHeaderByKeyStatement;
    /**
     * Used by deleteByCycleAndOwner to remove live header rows of one cycle and owner.
     */
    public final androidx.room.SharedSQLiteStatement deleteCycleOwnerStatement;
    /**
     * Used by restoreFromArchive to copy archived header rows back into the live table.
     */
    public final androidx.room.SharedSQLiteStatement restoreHeadersStatement;
    /**
     * Used by deleteArchive, which accepts a nullable owner.
     */
    public final androidx.room.SharedSQLiteStatement deleteArchiveStatement;
    /**
     * Used by copyToArchive to snapshot live header rows into the archive table.
     */
    public final androidx.room.SharedSQLiteStatement copyToArchiveStatement;
    /**
     * Deletes archive rows for a cycle and owner with the same WHERE as deleteArchiveStatement. It
     * is used by deleteLinkedItem, which therefore has the same effect as deleteArchive with a
     * non-null owner.
     */
    public final androidx.room.SharedSQLiteStatement purgeArchiveStatement;

    /**
     * Only builds the adapters and statements. Each one supplies its SQL through createQuery() and
     * is compiled later, when first acquired, so constructing the DAO runs no SQL against the
     * database.
     */
    public OsaTransactionDao3(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.headerUpsertAdapter = new androidx.room.EntityInsertionAdapter<TransactionOsaHeader>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TransactionOsaHeader header) {
                // Positions follow the column list in this adapter's createQuery. Primitive
                // getters such as getId() are bound directly, because they can never be null.
                statement.bindLong(1, header.getId());
                // Boxed Long fields are checked first. Passing a null Long to bindLong would unbox
                // it and throw NullPointerException, so a missing user id becomes SQL NULL
                // instead, and the readers turn it back into null.
                if (header.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, header.getUserId());
                }
                if (header.getCycleId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, header.getCycleId());
                }
                if (header.getDateCreated() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, header.getDateCreated());
                }
                // owner_id comes from a primitive long, so it is always written. An owner of 0 is
                // stored as 0, not NULL, because only position 1 goes through nullif.
                statement.bindLong(5, header.getOwnerId());
                if (header.getDeviceModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, header.getDeviceModifiedBy());
                }
                if (header.getDeviceModifiedDatetime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, header.getDeviceModifiedDatetime());
                }
                if (header.getDeviceCreatedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, header.getDeviceCreatedDatetime());
                }
                // version and module_id are also primitives and are always bound as numbers.
                // Readers fetch them with getLong and no NULL test, which relies on this.
                statement.bindLong(9, header.getVersion());
                statement.bindLong(10, header.getModuleId());
                if (header.getModifiedBy() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, header.getModifiedBy());
                }
                if (header.getModifiedDatetime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, header.getModifiedDatetime());
                }
                // status is an int widened to long. Readers get it back with cursor.getInt, and
                // the status filters in this class compare it with small integer literals.
                statement.bindLong(13, header.getStatus());
                if (header.getStartLocation() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, header.getStartLocation());
                }
                if (header.getStartLatitude() == null) {
                    statement.bindNull(15);
                } else {
                    // Latitude and longitude are Double objects, unboxed through doubleValue()
                    // only after the null check has passed. A null coordinate is stored as SQL
                    // NULL and comes back as null through the isNull test in every header mapping.
                    statement.bindDouble(15, header.getStartLatitude().doubleValue());
                }
                if (header.getStartLongitude() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, header.getStartLongitude().doubleValue());
                }
                if (header.getEndLocation() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, header.getEndLocation());
                }
                if (header.getEndLatitude() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, header.getEndLatitude().doubleValue());
                }
                if (header.getEndLongitude() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, header.getEndLongitude().doubleValue());
                }
                if (header.getUpdatedBy() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, header.getUpdatedBy());
                }
                if (header.getIsMessageRead() == null) {
                    statement.bindNull(21);
                } else {
                    // message_read is an Integer stored as a whole number. markReadStatement,
                    // markCompletedStatement and markPreviousCyclesStatement later overwrite it
                    // with 1 or 0 in bulk. The unread filters test message_read = 0, which a NULL
                    // never satisfies, so a header saved with a null flag is never reported as
                    // unread.
                    statement.bindLong(21, header.getIsMessageRead().intValue());
                }
                if (header.getMessageReadDatetime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, header.getMessageReadDatetime());
                }
                if (header.getCreatedBy() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, header.getCreatedBy());
                }
            }

            @Override
            public String createQuery() {
                // The column order here fixes bind positions 1–23 in bind(), so the two must change
                // together. nullif(?, 0) turns an id of 0 into NULL, so 0 is never written as a
                // literal id. With OR REPLACE, a row that conflicts on a unique key is removed and
                // the new row inserted, so every column then comes from the passed object.
                return "INSERT OR REPLACE INTO `transaction_osa_header` (`id`,`user_id`,`cycle_id`,`date`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds a detail in the column order of its createQuery: the id, the header id and the
        // item id, then getIsConfirm() into is_out_of_stock, getReasonId() into reason_id,
        // getFlagId() into osa_npi_tag and getPreviousId() into days_oos. getInventoryDetail reads
        // the columns back in the same order into the TransactionOsaDetail constructor, so a
        // change here needs the matching change there.
        this.detailUpsertAdapter = new androidx.room.EntityInsertionAdapter<TransactionOsaDetail>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TransactionOsaDetail detail) {
                statement.bindLong(1, detail.getId());
                statement.bindLong(2, detail.getHeaderId());
                statement.bindLong(3, detail.getItemId());
                statement.bindLong(4, detail.getIsConfirm());
                statement.bindLong(5, detail.getReasonId());
                statement.bindLong(6, detail.getFlagId());
                // previousId is the only nullable detail field. A null becomes NULL in days_oos,
                // and getInventoryDetail maps that NULL back to a null Long rather than 0.
                if (detail.getPreviousId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, detail.getPreviousId());
                }
            }

            @Override
            public String createQuery() {
                // Detail ids also pass through nullif. Because of OR REPLACE, a detail whose id or
                // other unique key already exists is deleted and written again with all seven
                // columns taken from the object.
                return "INSERT OR REPLACE INTO `transaction_osa_detail` (`id`,`header_id`,`item_id`,`is_out_of_stock`,`reason_id`,`osa_npi_tag`,`days_oos`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // Its bind() copies headerUpsertAdapter's position for position, and the two column lists
        // are identical. A column change has to be made in both adapters and in every header
        // mapping that reads SELECT * below.
        this.headerInsertIgnoreAdapter = new androidx.room.EntityInsertionAdapter<TransactionOsaHeader>(roomDatabase) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, TransactionOsaHeader header) {
                statement.bindLong(1, header.getId());
                if (header.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, header.getUserId());
                }
                if (header.getCycleId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, header.getCycleId());
                }
                if (header.getDateCreated() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, header.getDateCreated());
                }
                statement.bindLong(5, header.getOwnerId());
                if (header.getDeviceModifiedBy() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, header.getDeviceModifiedBy());
                }
                if (header.getDeviceModifiedDatetime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, header.getDeviceModifiedDatetime());
                }
                if (header.getDeviceCreatedDatetime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, header.getDeviceCreatedDatetime());
                }
                statement.bindLong(9, header.getVersion());
                statement.bindLong(10, header.getModuleId());
                if (header.getModifiedBy() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, header.getModifiedBy());
                }
                if (header.getModifiedDatetime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, header.getModifiedDatetime());
                }
                statement.bindLong(13, header.getStatus());
                if (header.getStartLocation() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, header.getStartLocation());
                }
                if (header.getStartLatitude() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, header.getStartLatitude().doubleValue());
                }
                if (header.getStartLongitude() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, header.getStartLongitude().doubleValue());
                }
                if (header.getEndLocation() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, header.getEndLocation());
                }
                if (header.getEndLatitude() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, header.getEndLatitude().doubleValue());
                }
                if (header.getEndLongitude() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, header.getEndLongitude().doubleValue());
                }
                if (header.getUpdatedBy() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, header.getUpdatedBy());
                }
                if (header.getIsMessageRead() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, header.getIsMessageRead().intValue());
                }
                if (header.getMessageReadDatetime() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, header.getMessageReadDatetime());
                }
                if (header.getCreatedBy() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, header.getCreatedBy());
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE leaves an existing conflicting row untouched. For such a row, Room's
                // insertAndReturnId gives -1, which insertIfAbsent passes back to its caller
                // unchanged.
                return "INSERT OR IGNORE INTO `transaction_osa_header` (`id`,`user_id`,`cycle_id`,`date`,`owner_id`,`device_modified_by`,`device_modified_datetime`,`device_created_datetime`,`version`,`module_id`,`modified_by`,`modified_datetime`,`status`,`start_location`,`start_latitude`,`start_longitude`,`end_location`,`end_latitude`,`end_longitude`,`updated_by`,`message_read`,`message_read_datetime`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteHeaderStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes one header row. This statement itself touches no transaction_osa_detail
                // rows; deleteDetailsByHeaderIds deletes details by header id.
                return "DELETE FROM transaction_osa_header WHERE id = ?";
            }
        };
        new AtomicBoolean(false);
        this.submitCycleOwnerStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Every header of the cycle and owner gets status 12, whatever its current status.
                // getMessagedItems leaves status 12 out of its list. With a NULL cycle, cycle_id =
                // NULL matches nothing and no row changes.
                return "\n            UPDATE transaction_osa_header SET status = 12\n            WHERE cycle_id = ? \n            AND owner_id = ?\n            ";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.updateStatusStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE transaction_osa_header SET status = ? WHERE id = ?";
            }
        };
        this.markPreviousCyclesStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Sets status 10 and message_read 0 on this owner's status 1 headers whose cycle
                // starts on an earlier calendar date than cycle b and has for_osa above 0. DATE()
                // drops the time part, so a cycle starting on the same day as b does not count as
                // earlier. Example: cycles 3 and 5 start before cycle 8, and cycle 5 has for_osa
                // 0. markPreviousCycles(owner, 8) then updates only the owner's status 1 header
                // for cycle 3.
                return "\n        UPDATE transaction_osa_header set status = 10, message_read = 0 WHERE cycle_id IN (\n               SELECT a.id FROM cycles a \n               JOIN cycles b ON b.id = ? \n               WHERE DATE(b.start_date) > Date(a.start_date) \n               AND a.for_osa > 0)\n             AND owner_id = ? AND status = 1 ";
            }
        };
        this.markCompletedStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Every header for the pair gets status 11 and message_read 0. This puts it into
                // the unread set that hasUnreadMessages and getAllMessagedItems report, until
                // markMessagesRead sets the flag back to 1.
                return "UPDATE transaction_osa_header SET status = 11, message_read = 0 WHERE owner_id = ? AND cycle_id = ?";
            }
        };
        this.markReadStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The WHERE clause is the same filter as hasUnreadMessages and
                // getAllMessagedItems, so markMessagesRead clears exactly the rows those report.
                // Example with userId 4: a status 7 header created by user 9 is marked, but one
                // created by user 4 is not. A header whose user_id is NULL is not marked either,
                // since NULL != 4 is not true.
                return "UPDATE transaction_osa_header SET message_read = 1, message_read_datetime = DATETIME('now') \n            WHERE message_read = 0 \n            AND owner_id = ? \n            AND (status in (9,10,11) \n            OR (status IN (3, 7, 8) AND user_id != ?)) ";
            }
        };
        this.resetHeaderByKeyStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Status 15 is the value isDraft checks for, so after hardReset, isDraft for that
                // owner finds the reset header.
                return "\n            UPDATE transaction_osa_header SET status = 15\n            WHERE cycle_id = ? AND owner_id = ?\n            ";
            }
        };
        this.deleteCycleOwnerStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Deletes only live header rows for the pair. The archive copy, if any, is
                // untouched, so restoreFromArchive can put the rows back afterwards.
                return "\n            DELETE FROM transaction_osa_header WHERE cycle_id = ? AND owner_id = ?\n            ";
            }
        };
        this.restoreHeadersStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Copies archived rows back with every column, including id and status, taken from
                // the archive. The INSERT has no OR clause. If a copied row conflicts with a
                // unique constraint on transaction_osa_header, the statement throws and
                // restoreFromArchive ends the transaction without success, so nothing is restored.
                return "\n            INSERT INTO transaction_osa_header (id, user_id, cycle_id, date, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version,\n            module_id, modified_by, modified_datetime, status, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by)\n            SELECT id, user_id, cycle_id, date, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version,\n            module_id, modified_by, modified_datetime, status, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by \n            FROM transaction_osa_header_post_histories \n            WHERE cycle_id = ? AND owner_id = ?\n            ";
            }
        };
        this.deleteArchiveStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Same effect as purgeArchiveStatement. Here deleteArchive may bind either
                // parameter as NULL, and the statement then deletes nothing.
                return "\n            DELETE FROM transaction_osa_header_post_histories WHERE cycle_id = ? AND owner_id = ?\n            ";
            }
        };
        this.copyToArchiveStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Snapshots the pair's header rows into the archive table, with the same 23
                // columns in the same order on both sides. INSERT ... SELECT pairs the columns by
                // position, not by name, so the two lists must stay aligned.
                return "\n            INSERT INTO transaction_osa_header_post_histories (id, user_id, cycle_id, date, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version,\n            module_id, modified_by, modified_datetime, status, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by)\n            SELECT id, user_id, cycle_id, date, owner_id, device_modified_by, device_modified_datetime, device_created_datetime, version,\n            module_id, modified_by, modified_datetime, status, start_location, start_latitude, start_longitude, end_location, end_latitude, end_longitude, updated_by, message_read, message_read_datetime, created_by \n            FROM transaction_osa_header \n            WHERE cycle_id = ? AND owner_id = ?\n            ";
            }
        };
        this.purgeArchiveStatement = new androidx.room.SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "\n            DELETE FROM transaction_osa_header_post_histories \n            WHERE cycle_id = ? AND owner_id = ?\n            ";
            }
        };
    }

    /**
     * Returns the ids of transaction_osa_header rows, not detail rows, for the owner and cycle
     * whose status is above 7. Example: rows with status 7, 8 and 12 for the pair give a
     * two-element array holding the ids of the 8 and 12 rows. A null cycleId binds NULL, which
     * matches no row, so the result is an empty array rather than null.
     */
    @Override
    public long[] getDetailIds(Long cycleId, long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id FROM transaction_osa_header \n        WHERE owner_id = ? \n        AND cycle_id = ? AND status > 7", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        // Room throws here if this blocking call is made from inside a suspending transaction.
        // Most blocking methods below make the same check before they query.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // The array is sized from getCount() before iterating, and the loop writes one slot
            // per row in cursor order, so every slot is filled.
            long[] ids = new long[cursor.getCount()];
            int index = 0;
            while (cursor.moveToNext()) {
                ids[index] = cursor.getLong(0);
                index++;
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first detail row for a header and an item, or null when none exists. Further
     * matching rows are ignored. The parameter named inventoryId is compared with header_id.
     */
    @Override
    public TransactionOsaDetail getInventoryDetail(long inventoryId, long itemId) {
        TransactionOsaDetail transactionOsaDetail;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_detail WHERE header_id = ? AND item_id = ?", 2);
        query.bindLong(1, inventoryId);
        query.bindLong(2, itemId);
        this.database.assertNotSuspendingTransaction();
        // Declared before the cursor is read so that it stays null unless days_oos holds a value.
        // A NULL column therefore reaches the constructor as null, not 0.
        Long daysOos = null;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colHeaderId = r1.v.w0.a.e(cursor, "header_id");
            int colItemId = r1.v.w0.a.e(cursor, "item_id");
            int colIsOutOfStock = r1.v.w0.a.e(cursor, "is_out_of_stock");
            int colReasonId = r1.v.w0.a.e(cursor, "reason_id");
            int colOsaNpiTag = r1.v.w0.a.e(cursor, "osa_npi_tag");
            int colDaysOos = r1.v.w0.a.e(cursor, "days_oos");
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(colId);
                long headerId = cursor.getLong(colHeaderId);
                long detailItemId = cursor.getLong(colItemId);
                long isOutOfStock = cursor.getLong(colIsOutOfStock);
                long reasonId = cursor.getLong(colReasonId);
                // osa_npi_tag is read as an int, while the other numeric columns of the detail are
                // read as long. The constructor arguments follow the same order as the bind
                // positions in detailUpsertAdapter.
                int osaNpiTag = cursor.getInt(colOsaNpiTag);
                if (!cursor.isNull(colDaysOos)) {
                    daysOos = Long.valueOf(cursor.getLong(colDaysOos));
                }
                transactionOsaDetail = new TransactionOsaDetail(id, headerId, detailItemId, isOutOfStock, reasonId, osaNpiTag, daysOos);
            } else {
                transactionOsaDetail = null;
            }
            return transactionOsaDetail;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first header that matches owner, cycle and user together, or null. A null
     * cycleId or userId is bound as NULL, and because column = NULL is never true, the result is
     * then always null.
     */
    @Override
    public TransactionOsaHeader findByIdAndStore(long ownerId, Long cycleId, Long userId) {
        TransactionOsaHeader transactionOsaHeader;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header WHERE owner_id = ? AND cycle_id = ? AND user_id = ?", 3);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        if (userId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, userId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            if (cursor.moveToFirst()) {
                // Nullable columns are tested with isNull before reading, so SQL NULL comes back
                // as null instead of 0 or 0.0. id, owner_id, version, module_id and status are
                // read without the test, matching the bind side, which always writes them. This
                // argument order is the constructor's and is repeated in every header mapping in
                // this class.
                transactionOsaHeader = new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy));
            } else {
                transactionOsaHeader = null;
            }
            return transactionOsaHeader;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns this owner's header from the latest earlier cycle that has cycles.status 1 and
     * for_osa above 0, or null. Example: cycles 4, 6 and 9 start in that order, the given cycle is
     * 9 and all of them qualify. If the owner has headers for 4 and 6, the sort on start_date
     * descending with LIMIT 1 returns the header for 6.
     */
    @Override
    public TransactionOsaHeader getLinkedItem(long ownerId, Long cycleId) {
        TransactionOsaHeader transactionOsaHeader;
        // status = 1 and for_osa > 0 sit inside a subquery that reads cycles only, so they filter
        // cycles, not headers. This method puts no condition on the header's own status. A null or
        // unknown cycleId makes the start_date subquery NULL, no cycle compares as earlier, and
        // the result is null.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT a.* FROM transaction_osa_header a\n            JOIN cycles b ON a.cycle_id = b.id \n            WHERE owner_id = ? \n            AND cycle_id IN ( \n            SELECT id FROM cycles \n            WHERE start_date < ( \n            SELECT start_date FROM cycles WHERE id = ? \n            ) \n            AND status = 1 \n            AND for_osa > 0 \n            ) ORDER BY b.start_date DESC  LIMIT 1 ", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            if (cursor.moveToFirst()) {
                transactionOsaHeader = new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy));
            } else {
                transactionOsaHeader = null;
            }
            return transactionOsaHeader;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns is_out_of_stock for the first detail of the header and item. When no detail exists
     * the result is 0, the same as a stored 0, so the value alone does not tell the two cases
     * apart.
     */
    @Override
    public long getDetailStatus(long headerId, long itemId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT is_out_of_stock FROM transaction_osa_detail \n            WHERE header_id = ? \n            AND item_id = ?", 2);
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same lookup as getDetailStatus, but for reason_id. A missing detail also yields 0.
     */
    @Override
    public long getReasonId(long headerId, long itemId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT  reason_id FROM transaction_osa_detail \n            WHERE header_id = ? \n            AND item_id = ?", 2);
        query.bindLong(1, headerId);
        query.bindLong(2, itemId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Lists owners that could take part in the cycle but have no header for it yet. An owner
     * qualifies with status 1, store_status 1 and a date range that fits the cycle. With both
     * dates, it must start on or before the cycle start and end on or after it. With only a start
     * date, the start must be on or before the cycle end. With only an end date, the end must be
     * on or after the cycle start. With neither, the owner always qualifies. EXCEPT then removes
     * owners that already have a header for the cycle.
     */
    @Override
    public List<Long> getInventoryItems(long cycleId) {
        // The cycle id is bound twice, once for the LEFT JOIN and once for the EXCEPT branch. If
        // the cycle does not exist, cy's dates are NULL, every dated branch of the CASE is not
        // true, and only owners with neither date remain. EXCEPT also drops duplicate owner ids
        // from the result.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT owner.id as store_id FROM owner owner LEFT JOIN cycles cy    ON cy.id = ? WHERE owner.status = 1 AND owner.store_status = 1 AND CASE    WHEN owner.start_date IS NOT NULL AND owner.end_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.start_date) AND DATE(owner.end_date) >= DATE(cy.start_date)    WHEN owner.start_date IS NOT NULL        THEN DATE(owner.start_date) <= DATE(cy.end_date)    WHEN owner.end_date IS NOT NULL        THEN DATE(owner.end_date) >= DATE(cy.start_date)    ELSE 1 = 1 END EXCEPT SELECT owner_id as store_id FROM transaction_osa_header WHERE cycle_id = ?", 2);
        query.bindLong(1, cycleId);
        query.bindLong(2, cycleId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<Long> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The column is checked for NULL, so the list may hold null entries if owner.id is
                // NULL in some row.
                list.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Despite the name, returns the whole header, not just its user id, for the owner and cycle.
     * It returns the first row if several match, and null if none match or cycleId is null.
     * getSyncStatus runs the same filter and mapping, and isPresent and hasHeader test the same
     * pair for existence.
     */
    @Override
    public TransactionOsaHeader getUserIdByCycleAndOwner(Long cycleId, long ownerId) {
        TransactionOsaHeader transactionOsaHeader;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM transaction_osa_header \n        WHERE owner_id = ?\n        AND cycle_id = ?\n        ", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            if (cursor.moveToFirst()) {
                transactionOsaHeader = new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy));
            } else {
                transactionOsaHeader = null;
            }
            return transactionOsaHeader;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every header of the cycle across all owners. There is no ORDER BY, so the list order
     * is whatever SQLite produces. An unknown cycle gives an empty list, not null.
     */
    @Override
    public List<TransactionOsaHeader> getHeadersByCycle(long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header WHERE cycle_id = ?", 1);
        query.bindLong(1, cycleId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            // getCount() presizes the list to the row count, and the loop then adds exactly one
            // header per row.
            ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Blocking form of getMessages: the same filter on status 2, 4, 5 or 6, read once and returned
     * as a plain list.
     */
    @Override
    public List<TransactionOsaHeader> getMessageHeaders() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT * FROM transaction_osa_header \n    WHERE status IN (2, 6, 5, 4)\n", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Observable list of unread messages for the owner. It uses the same filter as
     * hasUnreadMessages, joined to cycles for the description. The bound ownerId and userId stay
     * fixed for the life of the returned LiveData, so other values need another call. A header
     * whose cycle row is missing is dropped by the inner JOIN.
     */
    @Override
    public LiveData<List<VoidedTransactionListItem>> getAllMessagedItems(long ownerId, long userId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT b.description as cycle_description, null as message, a.status as status FROM transaction_osa_header a \n            JOIN cycles b ON a.cycle_id = b.id \n            WHERE message_read = 0 \n            AND a.owner_id = ? \n            AND (a.status in (9,10,11) \n            OR (a.status IN (3, 7, 8) AND a.user_id != ?)) ", 2);
        query.bindLong(1, ownerId);
        query.bindLong(2, userId);
        // Room re-runs call() whenever transaction_osa_header or cycles is invalidated, so
        // markMessagesRead pushes a new, shorter list to observers. The false argument means each
        // re-query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_osa_header", "cycles"}, false, new Callable<List<VoidedTransactionListItem>>() {
            @Override
            public List<VoidedTransactionListItem> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(OsaTransactionDao3.this.database, query, false, null);
                try {
                    int colCycleDescription = r1.v.w0.a.e(cursor, "cycle_description");
                    int colMessage = r1.v.w0.a.e(cursor, "message");
                    int colStatus = r1.v.w0.a.e(cursor, "status");
                    ArrayList<VoidedTransactionListItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String cycleDescription = cursor.isNull(colCycleDescription) ? null : cursor.getString(colCycleDescription);
                        String message = cursor.isNull(colMessage) ? null : cursor.getString(colMessage);
                        // message is always null, because the SQL selects null as message. status
                        // is passed through as stored.
                        int status = cursor.getInt(colStatus);
                        list.add(new VoidedTransactionListItem(cycleDescription, message, status));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            // Every run of call() reuses this one query object. It goes back to the pool only when
            // the callable is finalized by the garbage collector.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * True when this owner has a status 7 header in the single most recent earlier cycle with
     * cycles.status 1 and for_osa above 0. Only that one cycle is checked. Example: with
     * qualifying cycles 2 and 5 starting in that order before the given cycle 7, a status 7 header
     * for cycle 2 does not count, but one for cycle 5 does. A null or unknown cycleId, or no
     * earlier cycle at all, makes the subquery NULL and the result false.
     */
    @Override
    public boolean hasPreviousCycleHeader(Long cycleId, long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header  \n            WHERE owner_id = ?  \n            AND status = 7 \n            AND cycle_id = ( \n            SELECT id FROM cycles  \n                  WHERE status = 1  AND for_osa > 0 \n                  AND start_date < ( \n                      SELECT start_date FROM cycles  \n                      WHERE id = ? \n                  ) ORDER BY start_date DESC LIMIT 1 \n              )", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // The result is true only when a row exists and its first column is non-zero.
                // isInArchive, isDraft, isPending, isPresent, hasLinkedItem, hasOpenHeader,
                // hasHeader, isEditable, isMessagePending and hasUnreadMessages end with the same
                // test, each on its own SELECT.
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True if the archive table holds a row for the pair whose id, the only selected column, is
     * non-zero. copyToArchive fills such rows, and deleteArchive or deleteLinkedItem removes them.
     * A null cycleId or ownerId always gives false.
     */
    @Override
    public boolean isInArchive(Long cycleId, Long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT id \n            FROM transaction_osa_header_post_histories\n            WHERE cycle_id = ? AND owner_id = ?\n            ", 2);
        if (cycleId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, cycleId.longValue());
        }
        if (ownerId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, ownerId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Checks all cycles of the owner, not one pair. Any header with status 15, as hardReset
     * writes, makes the result true.
     */
    @Override
    public boolean isDraft(long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header WHERE owner_id = ? AND status = 15", 1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the owner has a header in any cycle that starts later than the given cycle,
     * provided the given cycle has for_osa above 0. If it does not, or does not exist, the
     * subquery is NULL, no start_date compares greater, and the result is false. Example: an owner
     * with headers in cycles starting before and after cycle 6 gets true from isPending(owner, 6)
     * because of the later one.
     */
    @Override
    public boolean isPending(long ownerId, long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT toh.* FROM transaction_osa_header toh \n            JOIN cycles cy ON toh.cycle_id = cy.id \n            WHERE toh.owner_id = ? AND cy.start_date > (SELECT start_date FROM cycles WHERE id = ? AND for_osa > 0)\n            ", 2);
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * COUNT(id) == 0 yields 1 when no header has a non-null id, which includes an empty table. An
     * aggregate without GROUP BY always returns one row, and moveToFirst is still checked before
     * reading.
     */
    @Override
    public boolean isEmpty() {
        boolean result = false;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(id) == 0 FROM transaction_osa_header", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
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
     * Same owner and cycle existence test as hasHeader, but the cycle is a nullable Long. A null
     * cycle matches no row and gives false.
     */
    @Override
    public boolean isPresent(Long cycleId, long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT * FROM transaction_osa_header \n        WHERE owner_id = ?\n        AND cycle_id = ?\n        ", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the owner has a header in either of two cases. The first is a cycle with
     * cycles.status 1 that starts on or after the given cycle's end date. The second is a header
     * whose date column, taken as a calendar date, falls on or after the given cycle's start date.
     * The cycle id is bound at positions 2 and 3 for the two subqueries. A null or unknown cycle
     * makes both comparisons NULL and the result false.
     */
    @Override
    public boolean hasLinkedItem(Long cycleId, long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header \n            WHERE owner_id = ? \n            AND (\n               cycle_id IN (\n                  SELECT id FROM cycles \n                  WHERE status = 1 \n                  AND start_date >= (\n                      SELECT end_date FROM cycles \n                      WHERE id = ? \n                  )\n               )\n               OR DATE(`date`) >= (\n                   SELECT start_date FROM cycles WHERE id = ?\n               )\n            )", 3);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        if (cycleId == null) {
            query.bindNull(3);
        } else {
            query.bindLong(3, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Any header of the owner with status 1 or 5, in any cycle. getOpenHeaders and getItems list
     * only status 1, so a status 5 header counts here but shows up in neither list.
     */
    @Override
    public boolean hasOpenHeader(long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header WHERE owner_id = ? AND (status = 1 OR status = 5)", 1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts with OR IGNORE inside its own transaction and returns the new row id. It returns -1
     * from Room when a conflicting row already existed and nothing was written.
     */
    @Override
    public long insertIfAbsent(TransactionOsaHeader transactionOsaHeader) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        // Writes refuse to run on the main thread unless the database was built to allow
        // main-thread queries. The check comes before beginTransaction, so a main-thread call
        // throws without opening a transaction.
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            long rowId = this.headerInsertIgnoreAdapter.insertAndReturnId(transactionOsaHeader);
            this.database.setTransactionSuccessful();
            // Returning inside try still runs finally, so endTransaction commits once
            // setTransactionSuccessful has been reached.
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Primitive-argument variant of isPresent that selects only id. It is true when the owner has
     * a header for the cycle with a non-zero id.
     */
    @Override
    public boolean hasHeader(long ownerId, long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT id FROM transaction_osa_header where owner_id = ? AND cycle_id = ?", 2);
        query.bindLong(1, ownerId);
        query.bindLong(2, cycleId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Sets status 15 on all headers of the cycle and owner, the value isDraft looks for. A null in
     * either argument binds NULL and changes no row.
     */
    @Override
    public void hardReset(Long cycleId, Long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.resetHeaderByKeyStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        if (ownerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, ownerId.longValue());
        }
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.resetHeaderByKeyStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        resetHeaderByKeyStatement.release(statement);
    }

    /**
     * Everything the inherited method does runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if super
     * returns normally, so the delegation must stay between them.
     */
    @Override
    public void applyNestedTransactions(List<NestedOsaTransaction> list, long ownerId, boolean isHighConfidence) {
        // The thread check comes first, so a main-thread call fails before any transaction exists.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If the inherited code calls this class's write methods, each opens a nested
            // transaction on the same thread. Android commits those only together with this outer
            // one. If any nested one ends without success, the whole outer transaction is rolled
            // back.
            super.applyNestedTransactions(list, ownerId, isHighConfidence);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same bracket as applyNestedTransactions around the inherited implementation.
     */
    @Override
    public void updateHeadersFromTransactions(List<NestedOsaTransaction> list) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // If the inherited update throws partway through a list, endTransaction rolls back the
            // headers already changed, so the table is left as it was before the call.
            super.updateHeadersFromTransactions(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same bracket as applyNestedTransactions around the inherited implementation.
     */
    @Override
    public void addMissingOsaItems(Context context) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The Context goes straight to the inherited method; this wrapper does not read it.
            super.addMissingOsaItems(context);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same bracket as applyNestedTransactions around the inherited implementation.
     */
    @Override
    public void deleteTransaction(Context context, Long cycleId, Long ownerId) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // cycleId and ownerId are forwarded as given, including null. This wrapper adds no
            // checks of its own.
            super.deleteTransaction(context, cycleId, ownerId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Copies every header of the cycle and owner into the archive in one INSERT ... SELECT, inside
     * its own transaction. Each call adds another copy unless a unique constraint on the archive
     * table rejects it. In that case the insert throws and nothing from this call is kept.
     */
    @Override
    public void copyToArchive(Long cycleId, long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.copyToArchiveStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        statement.bindLong(2, ownerId);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // executeInsert returns the row id of the last inserted row, and that value is
            // discarded. Zero matching headers is not an error; the call simply copies nothing.
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            // Unlike hardReset, a failure does not pass the statement to release(). The `.c` check in
            // finally runs on both paths.
            this.database.endTransaction();
            copyToArchiveStatement.release(statement);
        }
    }

    /**
     * Inserts the archived rows of the pair back into transaction_osa_header within one
     * transaction. The archive rows stay in place until deleteArchive or deleteLinkedItem removes
     * them. A null in either argument restores nothing.
     */
    @Override
    public void restoreFromArchive(Long cycleId, Long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.restoreHeadersStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        if (ownerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, ownerId.longValue());
        }
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.restoreHeadersStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        restoreHeadersStatement.release(statement);
    }

    /**
     * Same bracket as applyNestedTransactions around the inherited implementation.
     */
    @Override
    public void clearTransactionData(Context context, Long cycleId, long ownerId) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The owner is a primitive here, while the cycle may be null; both go to the inherited
            // code unchanged.
            super.clearTransactionData(context, cycleId, ownerId);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets status 11 and message_read 0 on the pair's headers. They then show up in
     * hasUnreadMessages and getAllMessagedItems until markMessagesRead sets message_read to 1,
     * after which countAll and getNextToSync include them.
     */
    @Override
    public void markCompleted(long ownerId, Long cycleId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.markCompletedStatement.acquire();
        // Binding follows markCompletedStatement: owner at position 1 and cycle at position 2, the
        // reverse of most other pair statements here.
        statement.bindLong(1, ownerId);
        if (cycleId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, cycleId.longValue());
        }
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            markCompletedStatement.release(statement);
        }
    }

    /**
     * Same bracket as applyNestedTransactions around the inherited implementation.
     */
    @Override
    public void revertCompletedTransactions(Context context, List<NestedOsaTransaction> list) {
        // A throw from the inherited revert leaves no partial writes, because endTransaction then
        // rolls back everything done inside the bracket.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            super.revertCompletedTransactions(context, list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Bind 1 is the current cycle, used as b in the self-join, and bind 2 is the owner. A null
     * cycle makes the join empty and nothing is updated. Updated headers become status 10 with
     * message_read 0, which hasUnreadMessages counts as unread.
     */
    @Override
    public void markPreviousCycles(long ownerId, Long cycleId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.markPreviousCyclesStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        statement.bindLong(2, ownerId);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            markPreviousCyclesStatement.release(statement);
        }
    }

    /**
     * True when at least one active inventory item is mapped to the owner for the cycle through
     * item_store_osa_map, and the first column of the result is non-zero. A mapping row applies
     * when each of store_id, channel_id, store_channel_id and region_id either equals the owner's
     * value or is 0 as a wildcard, and when its date range overlaps the cycle. Rows are grouped
     * per item and kept only when the grouped row has status 1. When excludeNotCarried is true,
     * items whose chosen not-carried record has is_not_carried 1 are left out.
     */
    @Override
    public boolean isEditable(long ownerId, Long cycleId, boolean excludeNotCarried) {
        // The cat subquery lists the categories mapped to the owner or to owner 0, and to its
        // channel or channel 0, that are active with an effectivity date on or before today in
        // local time. It is joined without an ON clause. If it is empty, every item passes;
        // otherwise only items in one of those categories survive. The NOT_CARRIED_CYCLE_BASIS
        // setting picks the cutoff: 0 compares record dates with the cycle start, 1 with the cycle
        // end. Any other value, or a missing setting row, leaves no record counted as not carried.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM inventory_items a \n            JOIN (SELECT * \n               FROM (\n                   SELECT iom.*, item.category_id FROM item_store_osa_map iom\n                   JOIN inventory_items item ON iom.item_id = item.id\n                   LEFT JOIN owner o ON o.id = ?\n                   LEFT JOIN cycles cy ON cy.id = ?\n                   WHERE (iom.store_id = o.id OR iom.store_id = 0) \n                   AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) \n                   AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) \n                   AND (iom.region_id = o.region_id OR iom.region_id = 0) \n                   AND CASE \n                   WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL \n                        THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) \n                   WHEN iom.start_date IS NOT NULL\n                        THEN DATE(iom.start_date) <= DATE(cy.end_date) \n                   WHEN iom.end_date IS NOT NULL\n                        THEN DATE(iom.end_date) >= DATE(cy.start_date)\n                   ELSE 1=1 END\n                   ORDER BY iom.item_id, iom.store_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\t\n                   ) iom\n              LEFT JOIN (\n                    SELECT c.id \n                    FROM category c \n                    JOIN store_category_mapping scm \n                        ON scm.category_id = c.id\n                    AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')\n                    AND scm.status = 1\n                    LEFT JOIN owner o \n                        ON o.id = ?\n                    WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) \n                        AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC \n                    ) cat\n                WHERE CASE WHEN cat.id IS NULL\n                    THEN 1=1\n                ELSE cat.id = iom.category_id\n                    END\n               GROUP BY iom.item_id HAVING iom.status = 1) c \n            ON a.id = c.item_id \n            LEFT JOIN cycles cy on cy.id =  ? \n            LEFT JOIN (\n                   SELECT a.* FROM transaction_not_carried a \n                   JOIN (\n                         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM \n                           (  \n                               SELECT * FROM transaction_not_carried tnc\n                               LEFT JOIN cycles cy ON cy.id = ?  \n                               JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' \n                               WHERE tnc.owner_id = ? AND  \n                               DATE(device_created_datetime) <=  \n                               CASE stg.value  \n                               WHEN 0 THEN DATE(cy.start_date)  \n                               WHEN 1 THEN DATE(cy.end_date)  \n                               END \n                               ORDER BY tnc.id DESC\n                         ) aa \n                         GROUP BY aa.item_id  \n                  ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd \n                 ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 \n            WHERE a.status = 1 \n            AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END\n            AND CASE \n                   WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL \n                       THEN \n                       DATE(c.end_date) >= DATE(cy.start_date) \n                       AND DATE(c.start_date) <= DATE(cy.end_date) \n                   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL \n                       THEN DATE(c.start_date) <= DATE(cy.end_date) \n                   WHEN c.start_date IS NULL AND c.end_date IS NOT NULL \n                       THEN DATE(c.end_date) >= DATE(cy.start_date) \n                   WHEN c.start_date IS NULL AND c.end_date IS NULL \n                       THEN 1 END \n            ", 7);
        // Seven parameters in SQL order: owner for the mapping join, cycle for the mapping join,
        // owner for the category subquery, cycle for the outer cycles join, cycle for the
        // not-carried subquery, owner for the not-carried filter, and then the exclude flag. A
        // null cycle is bound at all three cycle positions, which leaves every cycle date NULL.
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        query.bindLong(3, ownerId);
        if (cycleId == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, cycleId.longValue());
        }
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId.longValue());
        }
        query.bindLong(6, ownerId);
        // The flag is bound as 1 or 0 because SQLite has no boolean type. With 1, CASE WHEN
        // requires tnc.id IS NULL; with 0, every row is kept.
        query.bindLong(7, excludeNotCarried ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Sets status 12 on all headers of the cycle and owner through submitCycleOwnerStatement.
     * getMessagedItems excludes status 12, so the pair's header drops out of that LiveData after
     * this call.
     */
    @Override
    public void disableTransaction(Long cycleId, long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.submitCycleOwnerStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        statement.bindLong(2, ownerId);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            submitCycleOwnerStatement.release(statement);
        }
    }

    /**
     * Same shape, bind order and return test as isEditable, with three differences. The mapping
     * table is item_owner_mapping, matched on owner_id instead of store_id. iom.status = 1 is
     * required before grouping. A grouped item is kept only if its for_osa is above 0. An item can
     * therefore pass one method and fail the other.
     */
    @Override
    public boolean isMessagePending(long ownerId, Long cycleId, boolean excludeNotCarried) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM inventory_items a \n            JOIN (SELECT * \n               FROM (\n                   SELECT iom.*, item.category_id FROM item_owner_mapping iom\n                   JOIN inventory_items item ON iom.item_id = item.id\n                   LEFT JOIN owner o ON o.id = ?\n                   LEFT JOIN cycles cy ON cy.id = ?\n                   WHERE (iom.owner_id = o.id OR iom.owner_id = 0) \n                   AND (iom.channel_id = o.channel_id OR iom.channel_id = 0) \n                   AND (iom.store_channel_id = o.store_channel_id OR iom.store_channel_id = 0) \n                   AND (iom.region_id = o.region_id OR iom.region_id = 0) \n                   AND iom.status = 1\n                   AND CASE \n                   WHEN iom.start_date IS NOT NULL AND iom.end_date IS NOT NULL \n                        THEN DATE(iom.start_date) <= DATE(cy.end_date) AND DATE(iom.end_date) >= DATE(cy.start_date) \n                   WHEN iom.start_date IS NOT NULL\n                        THEN DATE(iom.start_date) <= DATE(cy.end_date) \n                   WHEN iom.end_date IS NOT NULL\n                        THEN DATE(iom.end_date) >= DATE(cy.start_date)\n                   ELSE 1=1 END\n                   ORDER BY iom.item_id, iom.owner_id DESC, iom.channel_id DESC, iom.store_channel_id DESC, iom.region_id DESC, CASE WHEN iom.end_date IS NULL THEN iom.start_date ELSE iom.end_date END DESC, iom.id DESC\t\n                   ) iom\n              LEFT JOIN (\n                    SELECT c.id \n                    FROM category c \n                    JOIN store_category_mapping scm \n                        ON scm.category_id = c.id\n                    AND DATE(scm.effectivity_date) <= DATE('now', 'localtime')\n                    AND scm.status = 1\n                    LEFT JOIN owner o \n                        ON o.id = ?\n                    WHERE (scm.owner_id = o.id  OR scm.owner_id = 0) \n                        AND (scm.channel_id = o.channel_id OR scm.channel_id = 0) ORDER BY scm.owner_id DESC, scm.channel_id DESC, scm.effectivity_date DESC \n                    ) cat\n                WHERE CASE WHEN cat.id IS NULL\n                    THEN 1=1\n                ELSE cat.id = iom.category_id\n                    END\n               GROUP BY iom.item_id HAVING iom.for_osa > 0) c \n            ON a.id = c.item_id \n            LEFT JOIN cycles cy on cy.id =  ? \n            LEFT JOIN (\n                   SELECT a.* FROM transaction_not_carried a \n                   JOIN (\n                         SELECT aa.id, item_id, max(device_created_datetime) dcd FROM \n                           (  \n                               SELECT * FROM transaction_not_carried tnc\n                               LEFT JOIN cycles cy ON cy.id = ?  \n                               JOIN settings stg ON stg.code = 'NOT_CARRIED_CYCLE_BASIS' \n                               WHERE tnc.owner_id = ? AND  \n                               DATE(device_created_datetime) <=  \n                               CASE stg.value  \n                               WHEN 0 THEN DATE(cy.start_date)  \n                               WHEN 1 THEN DATE(cy.end_date)  \n                               END \n                               ORDER BY tnc.id DESC\n                         ) aa \n                         GROUP BY aa.item_id  \n                  ) b ON a.id = b.id AND a.item_id = b.item_id AND a.device_created_datetime = b.dcd \n                 ) tnc ON a.id = tnc.item_id AND tnc.is_not_carried = 1 \n            WHERE a.status = 1 \n            AND CASE WHEN ? THEN tnc.id IS NULL ELSE 1=1 END\n            AND CASE \n                   WHEN c.start_date IS NOT NULL AND c.end_date IS NOT NULL \n                       THEN \n                       DATE(c.end_date) >= DATE(cy.start_date) \n                       AND DATE(c.start_date) <= DATE(cy.end_date) \n                   WHEN c.start_date IS NOT NULL AND c.end_date IS NULL \n                       THEN DATE(c.start_date) <= DATE(cy.end_date) \n                   WHEN c.start_date IS NULL AND c.end_date IS NOT NULL \n                       THEN DATE(c.end_date) >= DATE(cy.start_date) \n                   WHEN c.start_date IS NULL AND c.end_date IS NULL \n                       THEN 1 END \n            ", 7);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        query.bindLong(3, ownerId);
        if (cycleId == null) {
            query.bindNull(4);
        } else {
            query.bindLong(4, cycleId.longValue());
        }
        if (cycleId == null) {
            query.bindNull(5);
        } else {
            query.bindLong(5, cycleId.longValue());
        }
        query.bindLong(6, ownerId);
        query.bindLong(7, excludeNotCarried ? 1L : 0L);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Sets one header's status by id in its own transaction. An unknown id updates no row and
     * raises nothing.
     */
    @Override
    public void updateStatus(long headerId, int status) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        statement.bindLong(1, status);
        statement.bindLong(2, headerId);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateStatusStatement.release(statement);
        }
    }

    /**
     * Counts the distinct cycles in which the owner has headers. Example: headers in cycles 3, 3
     * and 5 give 2, and headers whose cycle_id is NULL together form one more group. An owner with
     * no headers gives 0.
     */
    @Override
    public int countPendingItems(long ownerId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT * FROM transaction_osa_header WHERE owner_id = ? GROUP BY cycle_id)", 1);
        query.bindLong(1, ownerId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Marks as read every unread header that matches the owner's unread filter, stamping the
     * current UTC time from DATETIME('now'). userId leaves out status 3, 7 and 8 headers created
     * by that same user.
     */
    @Override
    public void markMessagesRead(long ownerId, long userId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.markReadStatement.acquire();
        statement.bindLong(1, ownerId);
        statement.bindLong(2, userId);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            markReadStatement.release(statement);
        }
    }

    /**
     * True when the owner has at least one header that markMessagesRead would update. That means
     * message_read 0 and either status 9, 10 or 11, or status 3, 7 or 8 with a user_id other than
     * userId.
     */
    @Override
    public boolean hasUnreadMessages(long ownerId, long userId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header \n            WHERE message_read = 0 \n            AND owner_id = ? \n            AND (status in (9,10,11) \n            OR (status IN (3, 7, 8) AND user_id != ?))", 2);
        query.bindLong(1, ownerId);
        query.bindLong(2, userId);
        this.database.assertNotSuspendingTransaction();
        boolean result = false;
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Upserts one header in its own transaction and returns the row id SQLite reports for it.
     * insertAll writes many headers through the same adapter but returns no ids.
     */
    @Override
    public long insertSingle(TransactionOsaHeader transactionOsaHeader) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            long rowId = this.headerUpsertAdapter.insertAndReturnId(transactionOsaHeader);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Counts headers with status 2 or 6, or with status 9, 10 or 11 that are already marked read.
     * getNextToSync uses the same condition. A status 9 header with message_read 0 or NULL is not
     * counted.
     */
    @Override
    public int countAll() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(id)\n            FROM transaction_osa_header\n            WHERE status IN (2, 6)\n            OR (status IN (9, 10, 11) AND message_read = 1)\n            ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Upserts every detail in the list inside one transaction. An empty list writes nothing but
     * still opens and commits a transaction.
     */
    @Override
    public void insertDetails(List<TransactionOsaDetail> list) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // Each detail is bound and executed in turn on the one acquired statement. With OR
            // REPLACE, two details in the list that share a unique key leave only the later one
            // stored.
            this.detailUpsertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Despite its name, deletes archive rows in transaction_osa_header_post_histories for the
     * cycle and owner; live headers are not touched. A null cycle deletes nothing.
     */
    @Override
    public void deleteLinkedItem(Long cycleId, long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.purgeArchiveStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        statement.bindLong(2, ownerId);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            purgeArchiveStatement.release(statement);
        }
    }

    /**
     * Upserts each header in the list through headerUpsertAdapter. Unlike insertSingle, it returns
     * no ids, and an empty list writes nothing.
     */
    @Override
    public void insertAll(List<TransactionOsaHeader> list) {
        this.database.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            // The whole list is written inside one bracket. An exception from any row skips setTransactionSuccessful()
            // and goes straight to endTransaction().
            this.headerUpsertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the details of all given headers in one statement. Example: headerIds {4, 9} bind 4
     * at position 1 and 9 at position 2. An empty array gives in (), which SQLite accepts and
     * which matches nothing. A very long array can exceed SQLite's limit on host parameters and
     * fail when the SQL is compiled.
     */
    @Override
    public void deleteDetailsByHeaderIds(long[] headerIds) {
        // builds "... header_id in (?,?,...)" with one placeholder per id
        String sql = CommonHelpers.appendIntWithHelper(CommonHelpers.startBuilder(this.database, "DELETE FROM transaction_osa_detail WHERE header_id in ("), headerIds.length, ")");
        // The statement is compiled per call from the generated SQL rather than taken from a
        // SharedSQLiteStatement, because its placeholder count changes with the array length.
        androidx.sqlite.db.SupportSQLiteStatement statement = this.database.compileStatement(sql);
        int index = 1;
        for (long headerId : headerIds) {
            statement.bindLong(index, headerId);
            index++;
        }
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes one header by id. Only the header table is affected by this statement; its details,
     * if any, are deleted by deleteDetailsByHeaderIds, not here.
     */
    @Override
    public void removePendingItems(long headerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteHeaderStatement.acquire();
        statement.bindLong(1, headerId);
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteHeaderStatement.release(statement);
        }
    }

    /**
     * Deletes the pair's archive rows and accepts a nullable owner. With both values non-null, it
     * matches the same rows as deleteLinkedItem. Cleanup follows the same catch-and-rethrow shape
     * as hardReset.
     */
    @Override
    public void deleteArchive(Long cycleId, Long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteArchiveStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        if (ownerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, ownerId.longValue());
        }
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteArchiveStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        deleteArchiveStatement.release(statement);
    }

    /**
     * Deletes the live headers of the cycle and owner; a null in either argument matches no row.
     * The archive copy is left in place, so restoreFromArchive can put the rows back afterwards.
     */
    @Override
    public void deleteByCycleAndOwner(Long cycleId, Long ownerId) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.deleteCycleOwnerStatement.acquire();
        if (cycleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, cycleId.longValue());
        }
        if (ownerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, ownerId.longValue());
        }
        androidx.room.RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotMainThread();
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            this.database.endTransaction();
            this.deleteCycleOwnerStatement.release(statement);
            throw throwable;
        }
        this.database.endTransaction();
        deleteCycleOwnerStatement.release(statement);
    }

    /**
     * Returns every header row in the table, unfiltered and unordered. The whole result is read
     * into memory at once.
     */
    @Override
    public List<TransactionOsaHeader> getAll() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns a list with at most one header, because of LIMIT 1, chosen from the rows countAll
     * counts. There is no ORDER BY, so SQLite decides which row comes first. An empty list means
     * nothing qualifies.
     */
    @Override
    public List<TransactionOsaHeader> getNextToSync() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT *\n            FROM transaction_osa_header\n            WHERE status IN (2, 6)\n            OR (status IN (9, 10, 11) AND message_read = 1)\n            LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts the distinct owners with headers in the cycle. The inner query makes one row per
     * owner_id, since cycle_id is fixed, and COUNT(*) counts those rows. Example: headers for
     * owners 1, 1 and 2 give 2. getItemCount is the observable form of the same query.
     */
    @Override
    public int countStores(long cycleId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT id FROM transaction_osa_header WHERE cycle_id = ? GROUP BY owner_id, cycle_id)", 1);
        query.bindLong(1, cycleId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns status 1 headers of every owner, unordered. getItems returns the same status as an
     * observable list ordered by creation time and owner name.
     */
    @Override
    public List<TransactionOsaHeader> getOpenHeaders() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT * FROM transaction_osa_header \n    WHERE status = 1\n", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks up one header by id and returns null if the id is absent. getItem is the observable
     * form of the same lookup.
     */
    @Override
    public TransactionOsaHeader getById(long id) {
        TransactionOsaHeader transactionOsaHeader;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header WHERE id = ?", 1);
        query.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            if (cursor.moveToFirst()) {
                transactionOsaHeader = new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy));
            } else {
                transactionOsaHeader = null;
            }
            return transactionOsaHeader;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same owner and cycle lookup and mapping as getUserIdByCycleAndOwner, with the arguments in
     * the opposite order: owner first, then a nullable cycle.
     */
    @Override
    public TransactionOsaHeader getSyncStatus(long ownerId, Long cycleId) {
        TransactionOsaHeader transactionOsaHeader;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header WHERE owner_id = ? AND cycle_id = ?", 2);
        query.bindLong(1, ownerId);
        if (cycleId == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, cycleId.longValue());
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            if (cursor.moveToFirst()) {
                transactionOsaHeader = new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy));
            } else {
                transactionOsaHeader = null;
            }
            return transactionOsaHeader;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reads the ITEM_STORE_UPLOAD setting as an int. COALESCE turns a NULL value into 0, and a
     * missing setting row gives no cursor row, which also returns 0. So 0 covers an absent
     * setting, a NULL value and a stored 0.
     */
    @Override
    public int getItemStoreUploadSetting() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(value, 0) FROM settings WHERE code = 'ITEM_STORE_UPLOAD'", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns one row per owner_id, taken from headers whose cycle has for_osa exactly 1. A cycle
     * with for_osa 2 passes the for_osa > 0 checks elsewhere in this class but not this one. The
     * inner query orders rows by cycle start, newest first, before the outer GROUP BY.
     */
    @Override
    public List<TransactionOsaHeader> getAllPendingItems() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n            SELECT * FROM (SELECT th.*  \n            FROM transaction_osa_header th  \n            JOIN cycles c  \n            ON c.id = th.cycle_id  \n            AND c.for_osa = 1 \n            ORDER by c.start_date DESC)\n            GROUP BY owner_id\n        ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int colId = r1.v.w0.a.e(cursor, "id");
            int colUserId = r1.v.w0.a.e(cursor, "user_id");
            int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
            int colDate = r1.v.w0.a.e(cursor, "date");
            int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
            int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
            int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
            int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
            int colVersion = r1.v.w0.a.e(cursor, "version");
            int colModuleId = r1.v.w0.a.e(cursor, "module_id");
            int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
            int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
            int colStatus = r1.v.w0.a.e(cursor, "status");
            int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
            int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
            int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
            int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
            int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
            int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
            int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
            int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
            int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
            int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
            ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Observable form of countStores. The callable yields null only if the cursor has no row or a
     * NULL count, and a COUNT(*) aggregate produces neither.
     */
    @Override
    public LiveData<Integer> getItemCount(long cycleId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM (SELECT id FROM transaction_osa_header WHERE cycle_id = ? GROUP BY owner_id, cycle_id)", 1);
        query.bindLong(1, cycleId);
        // Only transaction_osa_header is watched, the one table the count reads, so the count
        // updates after any insert, delete or status change on headers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_osa_header"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer count;
                Cursor cursor = androidx.room.util.DBUtil.query(OsaTransactionDao3.this.database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        count = (cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                    } else {
                        count = null;
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }

            // call() only closes its cursor. The query.release() that blocking reads run in their
            // finally happens here instead.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Observable list of status 1 headers, oldest device creation time first and then by owner
     * name. The inner JOIN with owner drops headers whose owner row is missing. owner is a watched
     * table, so any write to it, such as a rename, re-runs the query and can re-sort the list.
     */
    @Override
    public LiveData<List<TransactionOsaHeader>> getItems() {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT th.* FROM transaction_osa_header th\n        JOIN owner o \n            ON o.id = th.owner_id\n        WHERE th.status = 1\n        ORDER BY th.device_created_datetime ASC, o.name ASC\n    ", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_osa_header", "owner"}, false, new Callable<List<TransactionOsaHeader>>() {
            @Override
            public List<TransactionOsaHeader> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(OsaTransactionDao3.this.database, query, false, null);
                try {
                    int colId = r1.v.w0.a.e(cursor, "id");
                    int colUserId = r1.v.w0.a.e(cursor, "user_id");
                    int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
                    int colDate = r1.v.w0.a.e(cursor, "date");
                    int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
                    int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
                    int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
                    int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
                    int colVersion = r1.v.w0.a.e(cursor, "version");
                    int colModuleId = r1.v.w0.a.e(cursor, "module_id");
                    int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
                    int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
                    int colStatus = r1.v.w0.a.e(cursor, "status");
                    int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
                    int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
                    int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
                    int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
                    int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
                    int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
                    int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
                    int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
                    int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
                    int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
                    ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Observable single header by id. It emits null while no row has that id and emits the row
     * once it is inserted, since the query re-runs on every change to the header table.
     */
    @Override
    public LiveData<TransactionOsaHeader> getItem(long id) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM transaction_osa_header WHERE id = ?", 1);
        query.bindLong(1, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_osa_header"}, false, new Callable<TransactionOsaHeader>() {
            @Override
            public TransactionOsaHeader call() {
                TransactionOsaHeader transactionOsaHeader;
                Cursor cursor = androidx.room.util.DBUtil.query(OsaTransactionDao3.this.database, query, false, null);
                try {
                    int colId = r1.v.w0.a.e(cursor, "id");
                    int colUserId = r1.v.w0.a.e(cursor, "user_id");
                    int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
                    int colDate = r1.v.w0.a.e(cursor, "date");
                    int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
                    int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
                    int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
                    int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
                    int colVersion = r1.v.w0.a.e(cursor, "version");
                    int colModuleId = r1.v.w0.a.e(cursor, "module_id");
                    int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
                    int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
                    int colStatus = r1.v.w0.a.e(cursor, "status");
                    int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
                    int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
                    int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
                    int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
                    int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
                    int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
                    int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
                    int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
                    int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
                    int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
                    if (cursor.moveToFirst()) {
                        transactionOsaHeader = new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy));
                    } else {
                        transactionOsaHeader = null;
                    }
                    return transactionOsaHeader;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Observable per-cycle summary for one owner, newest cycle first, over headers whose status is
     * not 0, 9, 10, 11 or 12. count is the number of distinct items with at least one detail whose
     * osa_status.stock_status is 1, and total is the number of distinct items with any detail.
     * Example: item A with two details, one of them stock_status 1, and item B with one detail of
     * stock_status 0 give count 1 and total 2.
     */
    @Override
    public LiveData<List<OsaHeaderListItem>> getMessagedItems(Long ownerId) {
        // is_modified is 1 when device_modified_datetime and device_created_datetime parse to the
        // same instant, and 0 otherwise, including when either is NULL. modified_by comes from
        // updated_by, and modified_date from device_created_datetime. A header with no details
        // keeps its row through the LEFT JOIN, with count 0 and total 0.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT a.id, a.cycle_Id, a.device_created_datetime as created_date, a.status, b.description as cycle_name, \n        a.updated_by as modified_by, a.device_created_datetime as modified_date,\n        CASE WHEN DATETIME(a.device_modified_datetime) = DATETIME(a.device_created_datetime) THEN 1 ELSE 0 END as is_modified,\n        count, total\n        FROM (\n            SELECT \n                header.*,\n                SUM(CASE WHEN detail.count > 0 THEN 1 ELSE 0 END) as count, \n                COUNT(DISTINCT(detail.item_id)) AS total\n            FROM transaction_osa_header header\n            LEFT JOIN (\n                SELECT \n                    header_id, \n                    item_id, \n                    SUM(CASE WHEN status.stock_status = 1 THEN 1 ELSE 0 END) AS count\n                FROM transaction_osa_detail detail\n                LEFT JOIN osa_status status\n                    ON status.id = detail.is_out_of_stock\n                GROUP BY detail.header_id, detail.item_id\n            ) detail ON detail.header_id = header.id\n            WHERE header.status NOT IN (0,9,10,11,12) \n            AND header.owner_id = ? \n            GROUP BY header.id\n            ORDER BY header.modified_datetime\n        ) a\n        JOIN cycles b on b.id = a.cycle_id\n        GROUP BY a.cycle_id\n        ORDER BY b.start_date DESC\n        ", 1);
        // A null owner is bound as NULL, which matches no header, so observers receive an empty
        // list.
        if (ownerId == null) {
            query.bindNull(1);
        } else {
            query.bindLong(1, ownerId.longValue());
        }
        // All four tables the query reads are watched, so a change to osa_status or to a cycle's
        // description also triggers a re-run, not only header and detail writes.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_osa_header", "transaction_osa_detail", "osa_status", "cycles"}, false, new Callable<List<OsaHeaderListItem>>() {
            @Override
            public List<OsaHeaderListItem> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(OsaTransactionDao3.this.database, query, false, null);
                try {
                    int colId = r1.v.w0.a.e(cursor, "id");
                    int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
                    int colStatus = r1.v.w0.a.e(cursor, "status");
                    int colCycleName = r1.v.w0.a.e(cursor, "cycle_name");
                    int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
                    int colModifiedDate = r1.v.w0.a.e(cursor, "modified_date");
                    int colIsModified = r1.v.w0.a.e(cursor, "is_modified");
                    int colCount = r1.v.w0.a.e(cursor, "count");
                    int colTotal = r1.v.w0.a.e(cursor, "total");
                    ArrayList<OsaHeaderListItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new OsaHeaderListItem(cursor.getLong(colId), cursor.getLong(colCycleId), cursor.getInt(colStatus), cursor.isNull(colCycleName) ? null : cursor.getString(colCycleName), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDate) ? null : cursor.getString(colModifiedDate), cursor.getInt(colIsModified), cursor.getInt(colCount), cursor.getInt(colTotal)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Observable form of getMessageHeaders. It re-runs whenever transaction_osa_header changes,
     * for example after updateStatus moves a header into or out of status 2, 4, 5 or 6.
     */
    @Override
    public LiveData<List<TransactionOsaHeader>> getMessages() {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT * FROM transaction_osa_header \n    WHERE status IN (2, 6, 5, 4)\n", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"transaction_osa_header"}, false, new Callable<List<TransactionOsaHeader>>() {
            @Override
            public List<TransactionOsaHeader> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(OsaTransactionDao3.this.database, query, false, null);
                try {
                    int colId = r1.v.w0.a.e(cursor, "id");
                    int colUserId = r1.v.w0.a.e(cursor, "user_id");
                    int colCycleId = r1.v.w0.a.e(cursor, "cycle_id");
                    int colDate = r1.v.w0.a.e(cursor, "date");
                    int colOwnerId = r1.v.w0.a.e(cursor, "owner_id");
                    int colDeviceModifiedBy = r1.v.w0.a.e(cursor, "device_modified_by");
                    int colDeviceModifiedDatetime = r1.v.w0.a.e(cursor, "device_modified_datetime");
                    int colDeviceCreatedDatetime = r1.v.w0.a.e(cursor, "device_created_datetime");
                    int colVersion = r1.v.w0.a.e(cursor, "version");
                    int colModuleId = r1.v.w0.a.e(cursor, "module_id");
                    int colModifiedBy = r1.v.w0.a.e(cursor, "modified_by");
                    int colModifiedDatetime = r1.v.w0.a.e(cursor, "modified_datetime");
                    int colStatus = r1.v.w0.a.e(cursor, "status");
                    int colStartLocation = r1.v.w0.a.e(cursor, "start_location");
                    int colStartLatitude = r1.v.w0.a.e(cursor, "start_latitude");
                    int colStartLongitude = r1.v.w0.a.e(cursor, "start_longitude");
                    int colEndLocation = r1.v.w0.a.e(cursor, "end_location");
                    int colEndLatitude = r1.v.w0.a.e(cursor, "end_latitude");
                    int colEndLongitude = r1.v.w0.a.e(cursor, "end_longitude");
                    int colUpdatedBy = r1.v.w0.a.e(cursor, "updated_by");
                    int colMessageRead = r1.v.w0.a.e(cursor, "message_read");
                    int colMessageReadDatetime = r1.v.w0.a.e(cursor, "message_read_datetime");
                    int colCreatedBy = r1.v.w0.a.e(cursor, "created_by");
                    ArrayList<TransactionOsaHeader> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new TransactionOsaHeader(cursor.getLong(colId), cursor.isNull(colUserId) ? null : Long.valueOf(cursor.getLong(colUserId)), cursor.isNull(colCycleId) ? null : Long.valueOf(cursor.getLong(colCycleId)), cursor.isNull(colDate) ? null : cursor.getString(colDate), cursor.getLong(colOwnerId), cursor.isNull(colDeviceModifiedBy) ? null : cursor.getString(colDeviceModifiedBy), cursor.isNull(colDeviceModifiedDatetime) ? null : cursor.getString(colDeviceModifiedDatetime), cursor.isNull(colDeviceCreatedDatetime) ? null : cursor.getString(colDeviceCreatedDatetime), cursor.getLong(colVersion), cursor.getLong(colModuleId), cursor.isNull(colModifiedBy) ? null : cursor.getString(colModifiedBy), cursor.isNull(colModifiedDatetime) ? null : cursor.getString(colModifiedDatetime), cursor.getInt(colStatus), cursor.isNull(colStartLocation) ? null : cursor.getString(colStartLocation), cursor.isNull(colStartLatitude) ? null : Double.valueOf(cursor.getDouble(colStartLatitude)), cursor.isNull(colStartLongitude) ? null : Double.valueOf(cursor.getDouble(colStartLongitude)), cursor.isNull(colEndLocation) ? null : cursor.getString(colEndLocation), cursor.isNull(colEndLatitude) ? null : Double.valueOf(cursor.getDouble(colEndLatitude)), cursor.isNull(colEndLongitude) ? null : Double.valueOf(cursor.getDouble(colEndLongitude)), cursor.isNull(colUpdatedBy) ? null : cursor.getString(colUpdatedBy), cursor.isNull(colMessageRead) ? null : Integer.valueOf(cursor.getInt(colMessageRead)), cursor.isNull(colMessageReadDatetime) ? null : cursor.getString(colMessageReadDatetime), cursor.isNull(colCreatedBy) ? null : cursor.getString(colCreatedBy)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
