/*
 * Stores and reads leave records in the txn_leave table and leave types in the app_leave_type
 * table through a Room database. The constructor builds three insertion adapters on db: two for
 * leave rows, one aborting and one replacing on conflict, and one for types that replaces. Each
 * write method opens a transaction, runs one adapter and commits. Each query method acquires a
 * pooled RoomSQLiteQuery, binds its arguments, opens a cursor through DBUtil.query, maps rows to
 * LeaveItem objects, strings or numbers, and then closes the cursor and releases the query in
 * finally. getItems and getItemsByType wrap the superclass versions in a transaction on the same
 * db.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.LeaveItem;
import app.attendance.model.LeaveType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every override runs synchronously on the caller's thread. Query methods return a fresh list or
 * value each time and hold no cursor or statement after they return, so callers can keep the
 * results past the next call without sharing state with this object.
 */
public final class LeaveDaoImpl extends LeaveDao {
    /**
     * Every query, every adapter and every transaction bracket in this class goes through this one
     * database. The adapters are created against it in the constructor, so their writes join
     * whatever transaction is open on it.
     */
    public final androidx.room.RoomDatabase db;

    /**
     * Used only by insertItem. Its ABORT conflict clause makes a second insert with an id already
     * present fail rather than overwrite, which is the difference from leaveReplaceAdapter.
     */
    public final androidx.room.EntityInsertionAdapter<LeaveItem> leaveInsertAdapter;

    /**
     * Shared by insertItems and updateItem. Both go through the same REPLACE statement, so the
     * batch insert and the single update differ only in whether they take a list or one item.
     */
    public final androidx.room.EntityInsertionAdapter<LeaveItem> leaveReplaceAdapter;

    /**
     * Used only by insertTags to write rows into app_leave_type, which getNames, getNameOf,
     * getTagOf and getIdByName read back.
     */
    public final androidx.room.EntityInsertionAdapter<LeaveType> leaveTypeInsertAdapter;

    /**
     * All three adapters are built here and keep the given database, so it must be the database
     * that owns both tables. Nothing is queried in the constructor, so a database that is not yet
     * open only matters on the first call.
     */
    public LeaveDaoImpl(androidx.room.RoomDatabase __db) {
        this.db = __db;
        this.leaveInsertAdapter = new androidx.room.EntityInsertionAdapter<LeaveItem>(__db) {
            @Override
            public String createQuery() {
                // The fourteen column names in this list and the fourteen placeholders must stay
                // in the same order as the bind indices below. Adding a column means changing this
                // string, the bind method and every reader in the class.
                return "INSERT OR ABORT INTO `txn_leave` (`id`,`host_id`,`leave_type`,`leave_start`,`leave_end`,`reason`,`remarks`,`status`,`approved_by`,`approval_remarks`,`created_date`,`modified_date`,`posted_date`,`new_entry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LeaveItem value) {
                // Indices are 1-based and follow the column list: 1 id, 2 host_id, 3 leave_type,
                // and so on up to 14 new_entry. The id is bound as given, so the caller must
                // supply it, for example from getCount.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                stmt.bindLong(3, value.getLeaveType());
                // Nullable text fields are bound as SQL NULL when absent instead of passing null
                // to bindString. The readers below turn a NULL back into a Java null, so a missing
                // value makes the round trip unchanged.
                if (value.getLeaveStart() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLeaveStart());
                }
                if (value.getLeaveEnd() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLeaveEnd());
                }
                // reason is a numeric field here, not text, so it is bound unconditionally like
                // the ids. Only the seven String getters get the null branch.
                stmt.bindLong(6, value.getReason());
                if (value.getRemarks() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRemarks());
                }
                // status is bound as a number. The readers filter on it: loadAll keeps values
                // above 0, getPendingItems keeps values below 5, and countByName and findNameById
                // match exactly 4.
                stmt.bindLong(8, value.getStatus());
                if (value.getApprovedBy() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getApprovedBy());
                }
                if (value.getApprovalRemarks() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getApprovalRemarks());
                }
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
                if (value.getPostedDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPostedDate());
                }
                // new_entry is the flag that loadItems and loadItemsByType select on (new_entry =
                // 1), so the value written here decides whether a row shows up in those lists.
                stmt.bindLong(14, value.getNewEntry());
            }
        };
        this.leaveReplaceAdapter = new androidx.room.EntityInsertionAdapter<LeaveItem>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that clashes on a unique key
                // (such as the same id) before inserting this one. The stored row is swapped
                // wholesale, and no column keeps its old value.
                return "INSERT OR REPLACE INTO `txn_leave` (`id`,`host_id`,`leave_type`,`leave_start`,`leave_end`,`reason`,`remarks`,`status`,`approved_by`,`approval_remarks`,`created_date`,`modified_date`,`posted_date`,`new_entry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LeaveItem value) {
                // This binding repeats the insert adapter's index for index. The two must change
                // together, or the ABORT and REPLACE paths would write different columns for the
                // same item.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                stmt.bindLong(3, value.getLeaveType());
                if (value.getLeaveStart() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLeaveStart());
                }
                if (value.getLeaveEnd() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLeaveEnd());
                }
                stmt.bindLong(6, value.getReason());
                if (value.getRemarks() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRemarks());
                }
                stmt.bindLong(8, value.getStatus());
                if (value.getApprovedBy() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getApprovedBy());
                }
                if (value.getApprovalRemarks() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getApprovalRemarks());
                }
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
                if (value.getPostedDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPostedDate());
                }
                stmt.bindLong(14, value.getNewEntry());
            }
        };
        // allocated but never stored
        new AtomicBoolean(false);
        this.leaveTypeInsertAdapter = new androidx.room.EntityInsertionAdapter<LeaveType>(__db) {
            @Override
            public String createQuery() {
                // Leave types are written with OR REPLACE, so sending the same id again replaces
                // the stored code, description and status rather than failing.
                return "INSERT OR REPLACE INTO `app_leave_type` (`id`,`code`,`description`,`status`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, LeaveType value) {
                // Four placeholders, in column order: id, code, description, status. code and
                // description may be null and are bound as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                // getNames lists only types whose stored status equals 1, so this value decides
                // whether a type is offered by name.
                stmt.bindLong(4, value.getStatus());
            }
        };
    }

    @Override
    public List<String> getNames() {
        // Returns descriptions of types with status 1, sorted by description. SQLite compares the
        // text as-is, so the order is by character codes, and a NULL description sorts before
        // every string.
        final String _sql = "SELECT description FROM app_leave_type where status = 1 ORDER BY description";
        // The second argument is the number of bind parameters. It is 0 here because the SQL has
        // no placeholder.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // Checked before the cursor is opened, so a failing check leaves no cursor or statement to
        // clean up except the acquired query.
        db.assertNotSuspendingTransaction();
        // false means the cursor is returned as-is rather than copied into memory first, and null
        // means the query cannot be cancelled.
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            // The list is sized from the row count up front. With no active types, the loop never
            // runs and an empty list is returned, not null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // A NULL description becomes a null element rather than being skipped, so the list
                // size always equals the number of matching rows.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LeaveItem> loadAll() {
        // Returns every leave whose status is above 0, newest start first. leave_start is text, so
        // the DESC order compares the strings character by character, and it matches date order
        // only when all values share one zero-padded format.
        final String _sql = "SELECT * FROM txn_leave WHERE status > 0 ORDER BY leave_start DESC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            // Each column position is computed once before the loop and reused for every row, so
            // the per-row work is only reads and setter calls.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfLeaveType = r1.v.w0.a.e(_cursor, "leave_type");
            final int _cursorIndexOfLeaveStart = r1.v.w0.a.e(_cursor, "leave_start");
            final int _cursorIndexOfLeaveEnd = r1.v.w0.a.e(_cursor, "leave_end");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            // A fresh LeaveItem is created per row and only setters are used, so every field
            // listed in the query is set from the row.
            final List<LeaveItem> _result = new ArrayList<LeaveItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LeaveItem _item;
                _item = new LeaveItem();
                final long _tmpId;
                // id, host_id and leave_type are read as long without a NULL check, unlike the
                // text columns below.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpLeave_type;
                _tmpLeave_type = _cursor.getLong(_cursorIndexOfLeaveType);
                _item.setLeaveType(_tmpLeave_type);
                final String _tmpLeave_start;
                // Each nullable text column is checked with isNull before reading, so a SQL NULL
                // becomes a Java null in the item.
                if (_cursor.isNull(_cursorIndexOfLeaveStart)) {
                    _tmpLeave_start = null;
                } else {
                    _tmpLeave_start = _cursor.getString(_cursorIndexOfLeaveStart);
                }
                _item.setLeaveStart(_tmpLeave_start);
                final String _tmpLeave_end;
                if (_cursor.isNull(_cursorIndexOfLeaveEnd)) {
                    _tmpLeave_end = null;
                } else {
                    _tmpLeave_end = _cursor.getString(_cursorIndexOfLeaveEnd);
                }
                _item.setLeaveEnd(_tmpLeave_end);
                final long _tmpReason;
                _tmpReason = _cursor.getLong(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _item.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                // status and new_entry are read as int, while id, host_id, leave_type and reason
                // are read as long, to match the setter types.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpApproved_by;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApproved_by = null;
                } else {
                    _tmpApproved_by = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _item.setApprovedBy(_tmpApproved_by);
                final String _tmpApproval_remarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApproval_remarks = null;
                } else {
                    _tmpApproval_remarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _item.setApprovalRemarks(_tmpApproval_remarks);
                final String _tmpCreated_date;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreated_date = null;
                } else {
                    _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreated_date);
                final String _tmpModified_date;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModified_date = null;
                } else {
                    _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModified_date);
                final String _tmpPosted_date;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPosted_date = null;
                } else {
                    _tmpPosted_date = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _item.setPostedDate(_tmpPosted_date);
                final int _tmpNew_entry;
                _tmpNew_entry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNew_entry);
                // Items are added in cursor order, so the list keeps the ORDER BY of the query.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByName(String date) {
        // Counts leaves with status 4 that cover the given day. Date() reduces each stored bound
        // to YYYY-MM-DD text and BETWEEN includes both ends, so a leave is counted on its first
        // and its last day. The argument is compared as text, so it must be in the same YYYY-MM-DD
        // form: a value with a time part sorts after the end date on the last day and misses it.
        final String _sql = "SELECT COUNT(*) FROM txn_leave where status = 4 and ? BETWEEN Date(leave_start) and Date(leave_end)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        // A null date is bound as SQL NULL. BETWEEN with NULL is never true, so the count comes
        // back as 0 rather than throwing.
        if (date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row even when nothing matches, so this branch normally reads a
            // number, and the 0 fallback only covers a cursor with no rows.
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

    @Override
    public String findNameById(String date) {
        // Uses the same status-4, day-in-range filter as countByName but returns the modified_date
        // text of a matching leave instead of a count.
        final String _sql = "SELECT modified_date FROM txn_leave WHERE status = 4 AND ? BETWEEN Date(leave_start) and Date(leave_end)";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        if (date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final String _result;
            // Only the first matching row is read. Without ORDER BY, which of several overlapping
            // leaves supplies the value depends on SQLite's scan order.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                // null means that no leave with status 4 covers the day. A matching row whose
                // modified_date is NULL also gives null, so callers cannot tell the two apart.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getNameOf(long id) {
        // Looks up the code column of the leave type with the given id, not its description.
        // getTagOf reads description for the same id.
        final String _sql = "SELECT code FROM app_leave_type WHERE id = ? ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound as a long. No null branch is needed because a primitive cannot be null.
        _statement.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final String _result;
            // Returns null when no type has this id or when its code is NULL.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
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
    public String getTagOf(long id) {
        // Returns the description for an id, the value getNames lists. getIdByName maps a
        // description back to an id.
        final String _sql = "SELECT description FROM app_leave_type WHERE id = ? ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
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
    public int getIdByName(String text) {
        // Finds a type id by exact description. The match is case-sensitive under SQLite's default
        // = for text, and it is not limited to status 1, unlike getNames.
        final String _sql = "SELECT id FROM app_leave_type WHERE description = ? ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        // Binding NULL makes "description = NULL" never true, so a null argument returns 0.
        if (text == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, text);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // With duplicate descriptions, the first row SQLite returns decides the id, since
            // there is no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // 0 is returned when nothing matches. A caller cannot tell this from a type whose
                // real id is 0.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LeaveItem getItemById(long id) {
        // Loads one leave by id with every column. It returns null when no row has this id.
        final String _sql = "SELECT * FROM txn_leave WHERE id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, id);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up even when the id is absent, since they are computed
            // before checking for a row.
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfLeaveType = r1.v.w0.a.e(_cursor, "leave_type");
            final int _cursorIndexOfLeaveStart = r1.v.w0.a.e(_cursor, "leave_start");
            final int _cursorIndexOfLeaveEnd = r1.v.w0.a.e(_cursor, "leave_end");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final LeaveItem _result;
            // Only the first row is mapped. If several rows matched, the rest would be ignored.
            if (_cursor.moveToFirst()) {
                _result = new LeaveItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpLeave_type;
                _tmpLeave_type = _cursor.getLong(_cursorIndexOfLeaveType);
                _result.setLeaveType(_tmpLeave_type);
                final String _tmpLeave_start;
                if (_cursor.isNull(_cursorIndexOfLeaveStart)) {
                    _tmpLeave_start = null;
                } else {
                    _tmpLeave_start = _cursor.getString(_cursorIndexOfLeaveStart);
                }
                _result.setLeaveStart(_tmpLeave_start);
                final String _tmpLeave_end;
                if (_cursor.isNull(_cursorIndexOfLeaveEnd)) {
                    _tmpLeave_end = null;
                } else {
                    _tmpLeave_end = _cursor.getString(_cursorIndexOfLeaveEnd);
                }
                _result.setLeaveEnd(_tmpLeave_end);
                final long _tmpReason;
                _tmpReason = _cursor.getLong(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _result.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpApproved_by;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApproved_by = null;
                } else {
                    _tmpApproved_by = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _result.setApprovedBy(_tmpApproved_by);
                final String _tmpApproval_remarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApproval_remarks = null;
                } else {
                    _tmpApproval_remarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _result.setApprovalRemarks(_tmpApproval_remarks);
                final String _tmpCreated_date;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreated_date = null;
                } else {
                    _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreated_date);
                final String _tmpModified_date;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModified_date = null;
                } else {
                    _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModified_date);
                final String _tmpPosted_date;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPosted_date = null;
                } else {
                    _tmpPosted_date = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _result.setPostedDate(_tmpPosted_date);
                final int _tmpNew_entry;
                _tmpNew_entry = _cursor.getInt(_cursorIndexOfNewEntry);
                _result.setNewEntry(_tmpNew_entry);
            } else {
                // null, not an empty item, marks a missing id, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LeaveItem> loadItems() {
        // Returns every row flagged new_entry = 1 in no set order. Rows written with any other
        // new_entry value are excluded.
        final String _sql = "SELECT * FROM txn_leave WHERE new_entry = 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfLeaveType = r1.v.w0.a.e(_cursor, "leave_type");
            final int _cursorIndexOfLeaveStart = r1.v.w0.a.e(_cursor, "leave_start");
            final int _cursorIndexOfLeaveEnd = r1.v.w0.a.e(_cursor, "leave_end");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<LeaveItem> _result = new ArrayList<LeaveItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LeaveItem _item;
                _item = new LeaveItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpLeave_type;
                _tmpLeave_type = _cursor.getLong(_cursorIndexOfLeaveType);
                _item.setLeaveType(_tmpLeave_type);
                final String _tmpLeave_start;
                if (_cursor.isNull(_cursorIndexOfLeaveStart)) {
                    _tmpLeave_start = null;
                } else {
                    _tmpLeave_start = _cursor.getString(_cursorIndexOfLeaveStart);
                }
                _item.setLeaveStart(_tmpLeave_start);
                final String _tmpLeave_end;
                if (_cursor.isNull(_cursorIndexOfLeaveEnd)) {
                    _tmpLeave_end = null;
                } else {
                    _tmpLeave_end = _cursor.getString(_cursorIndexOfLeaveEnd);
                }
                _item.setLeaveEnd(_tmpLeave_end);
                final long _tmpReason;
                _tmpReason = _cursor.getLong(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _item.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpApproved_by;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApproved_by = null;
                } else {
                    _tmpApproved_by = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _item.setApprovedBy(_tmpApproved_by);
                final String _tmpApproval_remarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApproval_remarks = null;
                } else {
                    _tmpApproval_remarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _item.setApprovalRemarks(_tmpApproval_remarks);
                final String _tmpCreated_date;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreated_date = null;
                } else {
                    _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreated_date);
                final String _tmpModified_date;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModified_date = null;
                } else {
                    _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModified_date);
                final String _tmpPosted_date;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPosted_date = null;
                } else {
                    _tmpPosted_date = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _item.setPostedDate(_tmpPosted_date);
                final int _tmpNew_entry;
                _tmpNew_entry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNew_entry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LeaveItem> loadItemsByType(int type) {
        // Same filter as loadItems, but the argument is bound to LIMIT, so it caps how many rows
        // come back and does not filter on leave_type.
        final String _sql = "SELECT * FROM txn_leave WHERE new_entry = 1 LIMIT ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        // For example, 20 returns at most 20 flagged rows and 0 returns an empty list. In SQLite a
        // negative LIMIT means no upper bound, so -1 returns all flagged rows.
        _statement.bindLong(1, type);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfLeaveType = r1.v.w0.a.e(_cursor, "leave_type");
            final int _cursorIndexOfLeaveStart = r1.v.w0.a.e(_cursor, "leave_start");
            final int _cursorIndexOfLeaveEnd = r1.v.w0.a.e(_cursor, "leave_end");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<LeaveItem> _result = new ArrayList<LeaveItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LeaveItem _item;
                _item = new LeaveItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpLeave_type;
                _tmpLeave_type = _cursor.getLong(_cursorIndexOfLeaveType);
                _item.setLeaveType(_tmpLeave_type);
                final String _tmpLeave_start;
                if (_cursor.isNull(_cursorIndexOfLeaveStart)) {
                    _tmpLeave_start = null;
                } else {
                    _tmpLeave_start = _cursor.getString(_cursorIndexOfLeaveStart);
                }
                _item.setLeaveStart(_tmpLeave_start);
                final String _tmpLeave_end;
                if (_cursor.isNull(_cursorIndexOfLeaveEnd)) {
                    _tmpLeave_end = null;
                } else {
                    _tmpLeave_end = _cursor.getString(_cursorIndexOfLeaveEnd);
                }
                _item.setLeaveEnd(_tmpLeave_end);
                final long _tmpReason;
                _tmpReason = _cursor.getLong(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _item.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpApproved_by;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApproved_by = null;
                } else {
                    _tmpApproved_by = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _item.setApprovedBy(_tmpApproved_by);
                final String _tmpApproval_remarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApproval_remarks = null;
                } else {
                    _tmpApproval_remarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _item.setApprovalRemarks(_tmpApproval_remarks);
                final String _tmpCreated_date;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreated_date = null;
                } else {
                    _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreated_date);
                final String _tmpModified_date;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModified_date = null;
                } else {
                    _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModified_date);
                final String _tmpPosted_date;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPosted_date = null;
                } else {
                    _tmpPosted_date = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _item.setPostedDate(_tmpPosted_date);
                final int _tmpNew_entry;
                _tmpNew_entry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNew_entry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // returns the next free id (highest id + 1)
    @Override
    public long getCount() {
        // COALESCE turns the NULL that MAX gives on an empty table into 0, so an empty table
        // yields 1. Ids 1, 2 and 7 yield 8. Gaps below the maximum are never reused.
        final String _sql = "SELECT (COALESCE(MAX(id), 0) + 1) FROM txn_leave ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final long _result;
            // An aggregate query returns one row even on an empty table, so the 0 fallback is
            // reached only if the cursor has no rows at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LeaveItem> getPendingItems() {
        // Returns rows with status below 5, including status 0 and status 4. There is no ORDER BY,
        // so the list order is whatever SQLite produces.
        final String _sql = "SELECT * FROM txn_leave WHERE status < 5";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfLeaveType = r1.v.w0.a.e(_cursor, "leave_type");
            final int _cursorIndexOfLeaveStart = r1.v.w0.a.e(_cursor, "leave_start");
            final int _cursorIndexOfLeaveEnd = r1.v.w0.a.e(_cursor, "leave_end");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            // When no row matches, the loop is skipped and an empty list is returned.
            final List<LeaveItem> _result = new ArrayList<LeaveItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LeaveItem _item;
                _item = new LeaveItem();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpLeave_type;
                _tmpLeave_type = _cursor.getLong(_cursorIndexOfLeaveType);
                _item.setLeaveType(_tmpLeave_type);
                final String _tmpLeave_start;
                if (_cursor.isNull(_cursorIndexOfLeaveStart)) {
                    _tmpLeave_start = null;
                } else {
                    _tmpLeave_start = _cursor.getString(_cursorIndexOfLeaveStart);
                }
                _item.setLeaveStart(_tmpLeave_start);
                final String _tmpLeave_end;
                if (_cursor.isNull(_cursorIndexOfLeaveEnd)) {
                    _tmpLeave_end = null;
                } else {
                    _tmpLeave_end = _cursor.getString(_cursorIndexOfLeaveEnd);
                }
                _item.setLeaveEnd(_tmpLeave_end);
                final long _tmpReason;
                _tmpReason = _cursor.getLong(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _item.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpApproved_by;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApproved_by = null;
                } else {
                    _tmpApproved_by = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _item.setApprovedBy(_tmpApproved_by);
                final String _tmpApproval_remarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApproval_remarks = null;
                } else {
                    _tmpApproval_remarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _item.setApprovalRemarks(_tmpApproval_remarks);
                final String _tmpCreated_date;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreated_date = null;
                } else {
                    _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreated_date);
                final String _tmpModified_date;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModified_date = null;
                } else {
                    _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModified_date);
                final String _tmpPosted_date;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPosted_date = null;
                } else {
                    _tmpPosted_date = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _item.setPostedDate(_tmpPosted_date);
                final int _tmpNew_entry;
                _tmpNew_entry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNew_entry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * super.getItems() runs between db.assertNotMainThread()/db.beginTransaction() and db.setTransactionSuccessful(). If it throws, db.setTransactionSuccessful() is skipped, and
     * db.endTransaction() still runs from finally.
     */
    @Override
    public List<LeaveItem> getItems() {
        // The thread check runs before beginTransaction, so a call from the main thread fails
        // without leaving a transaction open on db.
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // Everything the superclass method reads or writes through db runs inside this
            // transaction, so it sees one consistent state of the tables.
            final List<LeaveItem> result = super.getItems();
            this.db.setTransactionSuccessful();
            return result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, and otherwise
            // rolls back. Because it is in finally, the transaction is always closed.
            this.db.endTransaction();
        }
    }

    /**
     * Applies the same bracket as getItems around super.getItemsByType. db.setTransactionSuccessful() runs only when the
     * call returns normally, and db.endTransaction() runs on every path.
     */
    @Override
    public List<LeaveItem> getItemsByType(int type) {
        // The check comes first for the same reason as in getItems: a failure here happens before
        // any transaction is begun.
        this.db.assertNotMainThread();
        this.db.beginTransaction();
        try {
            // type is passed through unchanged, and the superclass method decides how it is used.
            final List<LeaveItem> result = super.getItemsByType(type);
            this.db.setTransactionSuccessful();
            return result;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Because this uses the OR ABORT statement, a conflicting row makes f throw, which skips
     * db.setTransactionSuccessful(). db.endTransaction() runs either way.
     */
    @Override
    public void insertItem(LeaveItem leave) {
        // Both assertions run before beginTransaction, so if either throws, no transaction is left
        // open.
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Binds the item's fields, including its own id, into the ABORT statement. A duplicate
            // id throws out of this line, and the finally then ends the transaction without
            // commit.
            leaveInsertAdapter.insert(leave);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The whole list goes through one db.assertNotMainThread()/db.beginTransaction() ... db.setTransactionSuccessful() bracket. An exception from any
     * element skips db.setTransactionSuccessful() for the entire list. Types that clash on a uniqueness constraint
     * overwrite the stored ones rather than fail.
     */
    @Override
    public void insertTags(List<LeaveType> leaveTypes) {
        // The same pre-transaction checks as insertItem. They run once for the whole list, not per
        // element.
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Passing the whole list lets the adapter reuse one compiled statement for every
            // element. An empty list writes nothing and still commits an empty transaction.
            leaveTypeInsertAdapter.insert(leaveTypes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Uses the same single bracket for the whole list, with replace semantics. Rows that clash on
     * a uniqueness constraint overwrite the stored ones. An exception from any element skips
     * db.setTransactionSuccessful() for the entire batch.
     */
    @Override
    public void insertItems(List<LeaveItem> leaves) {
        // Checked once before the batch so that a failing check never starts a transaction.
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // Each element is bound into the REPLACE statement in list order. If two elements
            // share an id, the later one is the row left in the table.
            leaveReplaceAdapter.insert(leaves);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes an existing leave by replacing its row. Because this is INSERT OR REPLACE, an item
     * whose id is not in the table is inserted as a new row instead of failing or being skipped.
     */
    @Override
    public void updateItem(LeaveItem leave) {
        // The same guard order as the other writers: assertions first, then the transaction.
        db.assertNotSuspendingTransaction();
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            // The REPLACE deletes the old row and inserts this one, so every column takes the
            // item's current value. A field the caller left null becomes NULL in the table.
            leaveReplaceAdapter.insert(leave);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
