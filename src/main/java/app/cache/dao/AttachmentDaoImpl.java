/*
 * Gives blocking access to txn_attachment, plus id lookups into other txn tables and
 * app_data_version, through Room's RoomDatabase. Row writes go through two adapters built once:
 * one INSERT OR REPLACE and one UPDATE keyed on id. Each write runs in its own transaction.
 * Single-column updates and deletes compile a statement, bind it and run it in a transaction the
 * same way. Reads acquire a RoomSQLiteQuery, bind it, open a cursor with DBUtil.query, and close
 * the cursor and release the statement in finally. The list reads share readAttachments for row
 * mapping.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.model.AttendanceAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes txn_attachment. The resolve* lookups give the server (host) id of the row an
 * attachment belongs to, 0 while it has none; the is*Sent checks say whether that row has been
 * posted (new_entry = 0). Table ids come from app_data_version.
 */
public final class AttachmentDaoImpl extends TransactionDao {
    /**
     * The database that every statement, cursor and transaction of this class runs against. It is
     * passed to both adapters so they compile their SQL on it.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert. It binds the thirteen columns of
     * an attachment in the order of its INSERT.
     */
    public final EntityInsertionAdapter<AttendanceAttachment> __insertionAdapterOfAttendanceAttachment;

    /**
     * Also built once. Its statement binds the same thirteen values, then the id again for the
     * WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<AttendanceAttachment> __updateAdapterOfAttendanceAttachment;

    /**
     * Builds both adapters up front over the same database. Their anonymous classes read
     * AttendanceAttachment's getters in column order.
     */
    public AttachmentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAttendanceAttachment = new EntityInsertionAdapter<AttendanceAttachment>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that already holds the same id, or any other unique key,
                // is removed and the new row written in its place. nullif(?, 0) turns an id of 0
                // into NULL. When id is the table's INTEGER PRIMARY KEY, SQLite then picks a fresh
                // id, so an attachment built with id 0 is added as a new row.
                return "INSERT OR REPLACE INTO `txn_attachment` (`id`,`host_id`,`table_id`,`entry_id`,`code`,`attendance_id`,`s3_key`,`filename`,`type`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AttendanceAttachment value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                stmt.bindLong(3, value.getTableId());
                stmt.bindLong(4, value.getEntryId());
                // Nullable Strings go through bindNull because bindString does not accept null.
                // The long and int fields are primitives and bind directly.
                if (value.getCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCode());
                }
                stmt.bindLong(6, value.getAttendanceId());
                if (value.getS3Key() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getS3Key());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilename());
                }
                stmt.bindLong(9, value.getType());
                stmt.bindLong(10, value.getStatus());
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getModifiedDate());
                }
                stmt.bindLong(13, value.getNewEntry());
            }
        };
        this.__updateAdapterOfAttendanceAttachment = new EntityDeletionOrUpdateAdapter<AttendanceAttachment>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column, id included, of the row whose id matches. If no row has
                // that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `txn_attachment` SET `id` = ?,`host_id` = ?,`table_id` = ?,`entry_id` = ?,`code` = ?,`attendance_id` = ?,`s3_key` = ?,`filename` = ?,`type` = ?,`status` = ?,`created_date` = ?,`modified_date` = ?,`new_entry` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AttendanceAttachment value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                stmt.bindLong(3, value.getTableId());
                stmt.bindLong(4, value.getEntryId());
                if (value.getCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCode());
                }
                stmt.bindLong(6, value.getAttendanceId());
                if (value.getS3Key() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getS3Key());
                }
                if (value.getFilename() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilename());
                }
                stmt.bindLong(9, value.getType());
                stmt.bindLong(10, value.getStatus());
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getModifiedDate());
                }
                stmt.bindLong(13, value.getNewEntry());
                // The fourteenth placeholder is the WHERE id. Because the SET id is also bound
                // from getId, an update never moves a row to a new id.
                stmt.bindLong(14, value.getId());
            }
        };
    }

    @Override
    public void saveAttachment(final AttendanceAttachment item) {
        __db.assertNotSuspendingTransaction();
        // The insert and its commit share one transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAttendanceAttachment.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<AttendanceAttachment> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All items go in one transaction. An exception on any item skips
            // setTransactionSuccessful, so endTransaction rolls back the ones already inserted. An
            // empty list commits nothing.
            __insertionAdapterOfAttendanceAttachment.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<AttendanceAttachment> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple updates each item inside this one transaction. Items whose id is not
            // in the table are passed over without error.
            __updateAdapterOfAttendanceAttachment.handleMultiple(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAttachment(final AttendanceAttachment attachment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the changed-row count, which is not passed back. The method returns
            // void whether or not a row matched.
            __updateAdapterOfAttendanceAttachment.handle(attachment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void linkEntry(final long attachmentId, final long inId) {
        __db.assertNotSuspendingTransaction();
        // Sets the attendance_id of one attachment to inId. The binds follow placeholder order:
        // the new value first, then the attachment's id.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE txn_attachment SET attendance_id = ? WHERE id = ?");
        _stmt.bindLong(1, inId);
        _stmt.bindLong(2, attachmentId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void linkAttachment(final long tableId, final long entryId) {
        __db.assertNotSuspendingTransaction();
        // Deletes every attachment of one table and entry pair. Arguments come tableId first, the
        // reverse of deleteTransactions below, so callers must keep the order straight.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM txn_attachment WHERE table_id = ? AND entry_id = ?");
        _stmt.bindLong(1, tableId);
        _stmt.bindLong(2, entryId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTransactions(final long entryId, final long tableId) {
        __db.assertNotSuspendingTransaction();
        // Removes no rows. It sets new_entry = 1 on each attachment of the entry, which brings
        // them back into getAllTransactions. Its parameters come entryId first, then tableId.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE txn_attachment SET new_entry = 1 WHERE entry_id = ? AND table_id = ?");
        _stmt.bindLong(1, entryId);
        _stmt.bindLong(2, tableId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEntryId(final long attachmentId, final long entryId) {
        __db.assertNotSuspendingTransaction();
        // Points one attachment at a different entry_id. table_id stays as it was, so the new
        // entry is still looked up in the old table.
        final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE txn_attachment SET entry_id = ? WHERE id = ?");
        _stmt.bindLong(1, entryId);
        _stmt.bindLong(2, attachmentId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByCode(final String code) {
        __db.assertNotSuspendingTransaction();
        // A null code binds NULL, and code = NULL is never true in SQL, so a null code deletes
        // nothing.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM txn_attachment WHERE code = ?");
        if (code == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, code);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final Long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM txn_attachment WHERE id = ?");
        // The same SQL rule holds for a null id: no row matches and nothing is deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AttendanceAttachment> getAllTransactions() {
        // Returns the rows with new_entry = 1, the flag that deleteTransactions sets. The
        // statement is released inside readAttachments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_attachment WHERE new_entry = 1", 0);
        __db.assertNotSuspendingTransaction();
        return readAttachments(_statement);
    }

    @Override
    public List<AttendanceAttachment> getPendingAttachments() {
        // Filters on status, not new_entry, so this set can differ from getAllTransactions. The
        // value 1 is a literal in the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_attachment WHERE status = 1", 0);
        __db.assertNotSuspendingTransaction();
        return readAttachments(_statement);
    }

    @Override
    public List<AttendanceAttachment> getAttachmentsByCodeAndType(final String code, final int status) {
        // The int argument is matched against the status column. A null code returns an empty
        // list, since code = NULL matches nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_attachment WHERE code = ? AND status = ?", 2);
        if (code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, code);
        }
        _statement.bindLong(2, status);
        __db.assertNotSuspendingTransaction();
        return readAttachments(_statement);
    }

    @Override
    public List<AttendanceAttachment> getAttachmentsBetween(final long fromId, final long toId) {
        // BETWEEN includes both ends: fromId 5 and toId 7 return whichever of ids 5, 6 and 7
        // exist. A fromId above toId returns an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_attachment WHERE id BETWEEN ? AND ?", 2);
        _statement.bindLong(1, fromId);
        _statement.bindLong(2, toId);
        __db.assertNotSuspendingTransaction();
        return readAttachments(_statement);
    }

    @Override
    public List<AttendanceAttachment> getAttachments(final long tableId, final long entryId) {
        // Takes tableId first, then entryId, the same order as linkAttachment.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_attachment WHERE table_id = ? AND entry_id = ?", 2);
        _statement.bindLong(1, tableId);
        _statement.bindLong(2, entryId);
        __db.assertNotSuspendingTransaction();
        return readAttachments(_statement);
    }

    @Override
    public long getIdByCode(final String code) {
        // Reads app_data_version, not txn_attachment. code is matched to table_name and the
        // table_id of the first match is returned. The result is 0 when nothing matches or code is
        // null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT table_id FROM app_data_version WHERE table_name = ?", 1);
        if (code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countBetween(final long tableId, final String from, final String to) {
        // created_date is compared as text with inclusive ends, so the range works only while both
        // sides share one sortable format. A to value holding a bare day sorts before that day's
        // timestamps with times, because a longer string sharing the prefix sorts after it. from
        // and to have no null branch, so callers pass both.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_attachment WHERE table_id = ? AND created_date BETWEEN ? AND ?", 3);
        _statement.bindLong(1, tableId);
        _statement.bindString(2, from);
        _statement.bindString(3, to);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByEntryAndCode(final long entryId, final String code, final String status) {
        // status arrives here as a String, unlike the int in getAttachmentsByCodeAndType. A null
        // code or status binds NULL, and the count comes back 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_attachment WHERE entry_id = ? AND code = ? AND status = ?", 3);
        _statement.bindLong(1, entryId);
        if (code == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, code);
        }
        if (status == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, status);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveAttendanceInEntryId(final long hostId) {
        // Maps a server id back to the local txn_attendance_in id. The next two methods do the
        // same for txn_attendance_out and txn_activity_item, all through localId.
        return localId(__db, "SELECT id FROM txn_attendance_in WHERE host_id = ?", hostId);
    }

    @Override
    public long resolveAttendanceOutEntryId(final long hostId) {
        return localId(__db, "SELECT id FROM txn_attendance_out WHERE host_id = ?", hostId);
    }

    @Override
    public long resolveActivityItemEntryId(final long hostId) {
        return localId(__db, "SELECT id FROM txn_activity_item WHERE host_id = ?", hostId);
    }

    /** The local id of the row a query finds by its server id; 0 when there is none. */
    static long localId(final RoomDatabase db, final String sql, final long hostId) {
        // With no ORDER BY, if several rows share a host_id, the first row SQLite returns is used.
        // No match gives 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, hostId);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveInId(final Long id) {
        // Works in the reverse direction, from local id to host_id. A null id, a missing row and a
        // row still holding host_id 0 all give 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_attendance_in WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveBreakId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_break WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveOutId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_attendance_out WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveScheduleId(final Long id) {
        // Repeats the local-to-host lookup for txn_schedule_request. The methods that follow do
        // the same for txn_activity_item, txn_attachment, txn_competitor_promo_detail,
        // txn_form_transaction, txn_promo_detail and txn_pop_detail.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_schedule_request WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveItemId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_activity_item WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveAttachmentId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_attachment WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveCompetitorId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_competitor_promo_detail WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveFormId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_form_transaction WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolvePromoId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_promo_detail WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolvePopId(final Long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT host_id FROM txn_pop_detail WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long resolveGpsId(final Long id) {
        // Unlike the other resolve methods, this returns the local_id column, and only for rows
        // with new_entry = 0. An unposted tagging and a missing one both give 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT local_id FROM txn_gps_tagging WHERE id = ? AND new_entry = 0", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isAttendanceInSent(final long id) {
        // COUNT on id with new_entry = 0 is true only when the row exists and is posted. A missing
        // row and a waiting row both give false. The next three methods do the same for
        // txn_attendance_out, txn_form_transaction and txn_gps_tagging.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_attendance_in WHERE id = ? AND new_entry = 0", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) > 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isAttendanceOutSent(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_attendance_out WHERE id = ? AND new_entry = 0", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) > 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isFormTransactionSent(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_form_transaction WHERE id = ? AND new_entry = 0", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) > 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isGpsTaggingSent(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_gps_tagging WHERE id = ? AND new_entry = 0", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) > 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean isActivityItemSent(final long id, final String digest) {
        // Looks in txn_activity_item_detail by header_id and s3_path. A null digest binds NULL,
        // which s3_path = NULL never matches, so the answer is false.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_activity_item_detail WHERE header_id = ? AND s3_path = ? AND new_entry = 0", 2);
        _statement.bindLong(1, id);
        if (digest == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, digest);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && _cursor.getInt(0) > 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private List<AttendanceAttachment> readAttachments(RoomSQLiteQuery _statement) {
        // Shared by the list queries. It closes the cursor and also releases the statement passed
        // in, so callers must not use that statement afterwards.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. Every caller selects *,
            // so each lookup finds its column; a column absent from the result would throw.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_id");
            final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
            final int _cursorIndexOfEntryId = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_id");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfAttendanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendance_id");
            final int _cursorIndexOfS3Key = CursorUtil.getColumnIndexOrThrow(_cursor, "s3_key");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfNewEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "new_entry");
            // Sized from getCount. An empty result gives an empty list, never null.
            final List<AttendanceAttachment> _result = new ArrayList<AttendanceAttachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AttendanceAttachment _item = new AttendanceAttachment();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setHostId(_cursor.getLong(_cursorIndexOfHostId));
                _item.setTableId(_cursor.getLong(_cursorIndexOfTableId));
                _item.setEntryId(_cursor.getLong(_cursorIndexOfEntryId));
                // Nullable text columns go through isNull so that a NULL stays null. The numeric
                // columns are read directly with getLong or getInt.
                _item.setCode(_cursor.isNull(_cursorIndexOfCode) ? null : _cursor.getString(_cursorIndexOfCode));
                _item.setAttendanceId(_cursor.getLong(_cursorIndexOfAttendanceId));
                _item.setS3Key(_cursor.isNull(_cursorIndexOfS3Key) ? null : _cursor.getString(_cursorIndexOfS3Key));
                _item.setFilename(_cursor.isNull(_cursorIndexOfFilename) ? null : _cursor.getString(_cursorIndexOfFilename));
                _item.setType(_cursor.getInt(_cursorIndexOfType));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setCreatedDate(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
                _item.setModifiedDate(_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate));
                _item.setNewEntry(_cursor.getInt(_cursorIndexOfNewEntry));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
