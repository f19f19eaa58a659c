/*
 * Stores schedule change-time requests and swap requests in SQLite through Room, and reads them
 * back as model objects, calendar rows and counts. Writes go through the two insertion adapters
 * built in the constructor, and each save call runs inside its own transaction. Reads acquire a
 * RoomSQLiteQuery, bind its arguments and pass it to one of the private helpers (readRequests,
 * readSwapRequests, readItems, countOf), which map the cursor and release the statement when asked
 * to. The calendar query spans three tables, one of them day-off requests, and its LiveData form
 * re-runs whenever any of those tables changes.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.model.ScheduleRequest;
import app.attendance.model.ScheduleSwapRequest;
import app.cache.model.CalendarItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes txn_schedule_request (change-time requests) and txn_swap_schedule_request (swap
 * requests). Rows are written with INSERT OR REPLACE; rows with new_entry = 1 are the ones not yet
 * posted. A calendar item of a date is a change-time request (type 1) starting on it or a swap
 * (type 2) from or to it, with its approval status.
 */
public final class ScheduleRequestDao extends SyncableDao {
    /**
     * Every query and both adapters run against this database, so adapter inserts take part in the
     * transactions that the save methods open on it.
     */
    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE for txn_schedule_request, bound from a ScheduleRequest; the
     * single save and the list save both reuse it.
     */
    public final EntityInsertionAdapter<ScheduleRequest> __insertionAdapterOfScheduleRequest;

    /**
     * Holds the same kind of statement for txn_swap_schedule_request, bound from a
     * ScheduleSwapRequest, which carries a day-off flag, a start time and work hours for each of
     * its two dates.
     */
    public final EntityInsertionAdapter<ScheduleSwapRequest> __insertionAdapterOfScheduleSwapRequest;

    // The schedule screens' request rows dated on or after a day ("" gives all), as ScheduleEntryAdapter
    // reads them: type 0 a swap, 1 a schedule change, 2 a day-off change.
    private static final String ITEMS_BY_DATE = "SELECT id, start_date AS date, 1 AS type, status FROM txn_schedule_request WHERE ? = '' OR date(start_date) >= date(?)"
            + " UNION ALL SELECT id, from_date AS date, 0 AS type, status FROM txn_swap_schedule_request WHERE ? = '' OR date(from_date) >= date(?) OR date(to_date) >= date(?)"
            + " UNION ALL SELECT id, effectivity_date AS date, 2 AS type, status FROM txn_dayoff_request WHERE ? = '' OR date(effectivity_date) >= date(?)"
            + " ORDER BY date";

    /**
     * Builds both adapters up front, so the DAO holds no state beyond the database and these two
     * statements.
     */
    public ScheduleRequestDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfScheduleRequest = new EntityInsertionAdapter<ScheduleRequest>(__db) {
            @Override
            public String createQuery() {
                // The order of the column list fixes the bind positions below: 1 is id and 17 is
                // new_entry. nullif turns an id of 0 into NULL, so an object that has no id yet is
                // not written with id 0; OR REPLACE deletes a stored row that clashes with the new
                // one on a unique key before inserting it.
                return "INSERT OR REPLACE INTO `txn_schedule_request` (`id`,`host_id`,`start_date`,`end_date`,`start_time`,`work_hours`,`old_start_time`,`old_work_hours`,`remarks`,`approval_remarks`,`approved_status`,`approved_by`,`status`,`posted_date`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScheduleRequest value) {
                // Values are bound by position, and each nullable string is bound as SQL NULL
                // because bindString rejects null.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                if (value.getStartDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStartDate());
                }
                if (value.getEndDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEndDate());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStartTime());
                }
                if (value.getWorkHours() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getWorkHours());
                }
                if (value.getOldStartTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getOldStartTime());
                }
                if (value.getOldWorkHours() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getOldWorkHours());
                }
                if (value.getRemarks() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRemarks());
                }
                if (value.getApprovalRemarks() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getApprovalRemarks());
                }
                // approved_status, status and new_entry are bound with bindLong, so these columns
                // are never written as NULL by this adapter.
                stmt.bindLong(11, value.getApprovedStatus());
                if (value.getApprovedBy() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getApprovedBy());
                }
                stmt.bindLong(13, value.getStatus());
                if (value.getPostedDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPostedDate());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getModifiedDate());
                }
                // new_entry is written exactly as the caller set it, and getAllRequests returns
                // only rows where it is 1, so this value decides whether a saved row shows up
                // there.
                stmt.bindLong(17, value.getNewEntry());
            }
        };
        this.__insertionAdapterOfScheduleSwapRequest = new EntityInsertionAdapter<ScheduleSwapRequest>(__db) {
            @Override
            public String createQuery() {
                // Eighteen positions: is_from_dayoff and is_to_dayoff sit at 4 and 8, between the
                // date and time columns, so adding a column means renumbering every later bind.
                return "INSERT OR REPLACE INTO `txn_swap_schedule_request` (`id`,`host_id`,`from_date`,`is_from_dayoff`,`from_start_time`,`from_work_hours`,`to_date`,`is_to_dayoff`,`to_start_time`,`to_work_hours`,`remarks`,`approval_remarks`,`approved_status`,`approved_by`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ScheduleSwapRequest value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                if (value.getFromDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFromDate());
                }
                // Both day-off flags are bound as plain numbers, never as NULL.
                stmt.bindLong(4, value.getIsFromDayoff());
                if (value.getFromStartTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFromStartTime());
                }
                if (value.getFromWorkHours() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFromWorkHours());
                }
                if (value.getToDate() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getToDate());
                }
                stmt.bindLong(8, value.getIsToDayoff());
                if (value.getToStartTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getToStartTime());
                }
                if (value.getToWorkHours() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getToWorkHours());
                }
                if (value.getRemarks() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRemarks());
                }
                if (value.getApprovalRemarks() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getApprovalRemarks());
                }
                stmt.bindLong(13, value.getApprovedStatus());
                if (value.getApprovedBy() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getApprovedBy());
                }
                stmt.bindLong(15, value.getStatus());
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getModifiedDate());
                }
                // new_entry for swaps follows the same rule as for change-time requests:
                // getAllSwapRequests reads only rows where it is 1.
                stmt.bindLong(18, value.getNewEntry());
            }
        };
    }

    @Override
    public void saveRequest(final ScheduleRequest request) {
        // Room's guard against running this blocking write while a suspending transaction is open
        // on the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfScheduleRequest.insert(request);
            // Success is marked only after the insert returns; if the insert throws, this step is
            // skipped and endTransaction rolls the write back.
            __db.setTransactionSuccessful();
        } finally {
            // Closing the transaction in finally keeps the connection usable after a failed
            // insert.
            __db.endTransaction();
        }
    }

    @Override
    public void saveSwapRequest(final ScheduleSwapRequest shift) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same single-row transaction pattern as saveRequest, applied to the swap table.
            __insertionAdapterOfScheduleSwapRequest.insert(shift);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveRequests(final List<ScheduleRequest> requests) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list shares one transaction, so a failure on any element also undoes the
            // rows inserted before it in the same call; an empty list commits nothing.
            __insertionAdapterOfScheduleRequest.insert(requests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void saveSwapRequests(final List<ScheduleSwapRequest> requests) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Swap rows follow the same rule: the list is written all together or not at all.
            __insertionAdapterOfScheduleSwapRequest.insert(requests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ScheduleRequest> getAllRequests() {
        // Returns only rows with new_entry = 1, and the statement is released after this one read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_schedule_request WHERE new_entry = 1", 0);
        __db.assertNotSuspendingTransaction();
        return readRequests(_statement, true);
    }

    @Override
    public List<ScheduleRequest> getRequestsByType(final int type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_schedule_request WHERE new_entry = 1 LIMIT ?", 1);
        _statement.bindLong(1, type);
        __db.assertNotSuspendingTransaction();
        return readRequests(_statement, true);
    }

    @Override
    public List<ScheduleSwapRequest> getAllSwapRequests() {
        // Swap equivalent of getAllRequests, filtered on new_entry = 1 in the same way.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_swap_schedule_request WHERE new_entry = 1", 0);
        __db.assertNotSuspendingTransaction();
        return readSwapRequests(_statement, true);
    }

    @Override
    public List<ScheduleSwapRequest> getSwapRequestsByType(final int type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_swap_schedule_request WHERE new_entry = 1 LIMIT ?", 1);
        _statement.bindLong(1, type);
        __db.assertNotSuspendingTransaction();
        return readSwapRequests(_statement, true);
    }

    @Override
    public ScheduleRequest getRequestById(final long id) {
        // Builds the full list through readRequests and then takes its first element.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_schedule_request WHERE id = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final List<ScheduleRequest> _list = readRequests(_statement, true);
        // Returns null when no row has this id, so callers must check for null.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public ScheduleSwapRequest getSwapRequestById(final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM txn_swap_schedule_request WHERE id = ?", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final List<ScheduleSwapRequest> _list = readSwapRequests(_statement, true);
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public List<CalendarItem> getItemsByDate(final String date) {
        // Builds the same statement as the LiveData version; here it is read once and released.
        final RoomSQLiteQuery _statement = itemsByDate(date);
        __db.assertNotSuspendingTransaction();
        return readItems(_statement, true);
    }

    @Override
    public LiveData<List<CalendarItem>> observeItemsByDate(final String date) {
        final RoomSQLiteQuery _statement = itemsByDate(date);
        // createLiveData re-runs the callable whenever any of the three named tables is written,
        // including txn_dayoff_request, which no method here writes. The false argument runs the
        // query outside a transaction. The same statement serves every re-run, so readItems is
        // told not to release it.
        return __db.getInvalidationTracker().createLiveData(new String[]{"txn_schedule_request", "txn_swap_schedule_request", "txn_dayoff_request"}, false, new Callable<List<CalendarItem>>() {
            @Override
            public List<CalendarItem> call() {
                return readItems(_statement, false);
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is garbage-collected, because
                // every re-query needs it while the LiveData is alive.
                _statement.release();
            }
        });
    }

    @Override
    public int countByCode(final String code) {
        // Counts change-time requests whose start_date falls on the given day. Comparing through
        // date() lets a stored value with a time part, such as YYYY-MM-DD HH:MM, match its day.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_schedule_request WHERE date(start_date) = date(?)", 1);
        // A null argument is bound as NULL; date(NULL) is NULL, so the equality never holds and
        // the count is 0.
        if (code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled
            // statement to Room even if reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int countByName(final String name) {
        // Counts swap requests by from_date alone; to_date plays no part here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_swap_schedule_request WHERE date(from_date) = date(?)", 1);
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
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
    public int countByCodeAndName(final String code, final String name) {
        // Both dates must match: the first argument against from_date and the second against
        // to_date. A swap from day A to day B is counted for (A, B) but not for (B, A).
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_swap_schedule_request WHERE date(from_date) = date(?) AND date(to_date) = date(?)", 2);
        if (code == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, code);
        }
        if (name == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, name);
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
    public int countByType(final String type) {
        // Counts the same rows as countByCode, narrowed to those whose approved_status is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_schedule_request WHERE date(start_date) = date(?) AND approved_status = 0", 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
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
    public int countByStatus(final String status) {
        // Counts change-time requests of any date whose approved_status equals the argument; a
        // null argument matches nothing, because a comparison with NULL is never true.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_schedule_request WHERE approved_status = ?", 1);
        if (status == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, status);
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
    public int countPendingLeave(final String date) {
        // Reads txn_leave, a table this class does not write. It counts leave rows with status
        // below 4 whose range covers the day, both ends included: a leave from D-1 to D+1 is
        // counted when asked about D-1, D or D+1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_leave WHERE status < 4 AND date(?) BETWEEN date(leave_start) AND date(leave_end)", 1);
        if (date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }
        // Cursor reading and cleanup are shared with countPendingRequestsBetween through countOf.
        return countOf(_statement);
    }

    @Override
    public int countPendingRequestsBetween(final String startDate, final String endDate) {
        // BETWEEN includes both ends: with a start of D and an end of D+6, requests starting on D
        // and on D+6 both count. If the start is later than the end, nothing counts.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_schedule_request WHERE approved_status = 0 AND date(start_date) BETWEEN date(?) AND date(?)", 2);
        if (startDate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, startDate);
        }
        if (endDate == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, endDate);
        }
        return countOf(_statement);
    }

    /**
     * Runs a single-value COUNT query and always releases the statement, so the caller must not
     * use it afterwards; it returns 0 on an empty cursor.
     */
    private int countOf(RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Binds the same date to all seven placeholders: two in the change-time part, three in the
     * swap part and two in the day-off part. With "" the ? = '' tests pass and every row comes
     * back. With null, both that test and date(NULL) fail, so the result is empty. For example, a
     * swap from D-2 to D+3, queried for D, fails on from_date but passes on to_date, so it appears
     * dated D-2, before the requested day. The caller owns the returned statement.
     */
    private RoomSQLiteQuery itemsByDate(String date) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(ITEMS_BY_DATE, 7);
        // The count 7 must equal the number of ? in ITEMS_BY_DATE; adding a filter means raising
        // it both here and in acquire.
        for (int _argIndex = 1; _argIndex <= 7; _argIndex++) {
            if (date == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, date);
            }
        }
        return _statement;
    }

    /**
     * Reads columns by position 0 to 3 (id, date, type, status), so it depends on the order of the
     * select list in ITEMS_BY_DATE, not on column names. Passing release as false lets the
     * LiveData path keep the statement.
     */
    private List<CalendarItem> readItems(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list in advance. moveToNext starts before the first row, so an
            // empty result gives an empty list.
            final List<CalendarItem> _result = new ArrayList<CalendarItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL date is passed on as null; type and status are read as ints.
                _result.add(new CalendarItem(_cursor.getLong(0), _cursor.isNull(1) ? null : _cursor.getString(1), _cursor.getInt(2), _cursor.getInt(3)));
            }
            return _result;
        } finally {
            _cursor.close();
            if (release) {
                _statement.release();
            }
        }
    }

    /**
     * Looks up every column by name once, so the column order of SELECT * does not matter, but a
     * missing column makes getColumnIndexOrThrow throw before any row is read.
     */
    private List<ScheduleRequest> readRequests(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_id");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfWorkHours = CursorUtil.getColumnIndexOrThrow(_cursor, "work_hours");
            final int _cursorIndexOfOldStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "old_start_time");
            final int _cursorIndexOfOldWorkHours = CursorUtil.getColumnIndexOrThrow(_cursor, "old_work_hours");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfApprovalRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "approval_remarks");
            final int _cursorIndexOfApprovedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_status");
            final int _cursorIndexOfApprovedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_by");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPostedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "posted_date");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfNewEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "new_entry");
            final List<ScheduleRequest> _result = new ArrayList<ScheduleRequest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The arguments follow the order of the ScheduleRequest constructor; nullable text
                // columns turn SQL NULL into null, and numeric columns are read directly.
                _result.add(new ScheduleRequest(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getLong(_cursorIndexOfHostId),
                        _cursor.isNull(_cursorIndexOfStartDate) ? null : _cursor.getString(_cursorIndexOfStartDate),
                        _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate),
                        _cursor.isNull(_cursorIndexOfStartTime) ? null : _cursor.getString(_cursorIndexOfStartTime),
                        _cursor.isNull(_cursorIndexOfWorkHours) ? null : _cursor.getString(_cursorIndexOfWorkHours),
                        _cursor.isNull(_cursorIndexOfOldStartTime) ? null : _cursor.getString(_cursorIndexOfOldStartTime),
                        _cursor.isNull(_cursorIndexOfOldWorkHours) ? null : _cursor.getString(_cursorIndexOfOldWorkHours),
                        _cursor.isNull(_cursorIndexOfRemarks) ? null : _cursor.getString(_cursorIndexOfRemarks),
                        _cursor.isNull(_cursorIndexOfApprovalRemarks) ? null : _cursor.getString(_cursorIndexOfApprovalRemarks),
                        _cursor.getInt(_cursorIndexOfApprovedStatus),
                        _cursor.isNull(_cursorIndexOfApprovedBy) ? null : _cursor.getString(_cursorIndexOfApprovedBy),
                        _cursor.getInt(_cursorIndexOfStatus),
                        _cursor.isNull(_cursorIndexOfPostedDate) ? null : _cursor.getString(_cursorIndexOfPostedDate),
                        _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate),
                        _cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate),
                        _cursor.getInt(_cursorIndexOfNewEntry)));
            }
            return _result;
        } finally {
            // The statement is released only when the flag asks for it; every caller of this
            // helper passes true.
            _cursor.close();
            if (release) {
                _statement.release();
            }
        }
    }

    /**
     * Mirror of readRequests for the swap table: 18 columns found by name, including the two
     * day-off flags.
     */
    private List<ScheduleSwapRequest> readSwapRequests(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHostId = CursorUtil.getColumnIndexOrThrow(_cursor, "host_id");
            final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "from_date");
            final int _cursorIndexOfIsFromDayoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_dayoff");
            final int _cursorIndexOfFromStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "from_start_time");
            final int _cursorIndexOfFromWorkHours = CursorUtil.getColumnIndexOrThrow(_cursor, "from_work_hours");
            final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "to_date");
            final int _cursorIndexOfIsToDayoff = CursorUtil.getColumnIndexOrThrow(_cursor, "is_to_dayoff");
            final int _cursorIndexOfToStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "to_start_time");
            final int _cursorIndexOfToWorkHours = CursorUtil.getColumnIndexOrThrow(_cursor, "to_work_hours");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfApprovalRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "approval_remarks");
            final int _cursorIndexOfApprovedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_status");
            final int _cursorIndexOfApprovedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "approved_by");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
            final int _cursorIndexOfNewEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "new_entry");
            final List<ScheduleSwapRequest> _result = new ArrayList<ScheduleSwapRequest>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The argument order must match the ScheduleSwapRequest constructor. The from and
                // to groups each carry a date, a day-off flag, a start time and work hours.
                _result.add(new ScheduleSwapRequest(
                        _cursor.getLong(_cursorIndexOfId),
                        _cursor.getLong(_cursorIndexOfHostId),
                        _cursor.isNull(_cursorIndexOfFromDate) ? null : _cursor.getString(_cursorIndexOfFromDate),
                        _cursor.getInt(_cursorIndexOfIsFromDayoff),
                        _cursor.isNull(_cursorIndexOfFromStartTime) ? null : _cursor.getString(_cursorIndexOfFromStartTime),
                        _cursor.isNull(_cursorIndexOfFromWorkHours) ? null : _cursor.getString(_cursorIndexOfFromWorkHours),
                        _cursor.isNull(_cursorIndexOfToDate) ? null : _cursor.getString(_cursorIndexOfToDate),
                        _cursor.getInt(_cursorIndexOfIsToDayoff),
                        _cursor.isNull(_cursorIndexOfToStartTime) ? null : _cursor.getString(_cursorIndexOfToStartTime),
                        _cursor.isNull(_cursorIndexOfToWorkHours) ? null : _cursor.getString(_cursorIndexOfToWorkHours),
                        _cursor.isNull(_cursorIndexOfRemarks) ? null : _cursor.getString(_cursorIndexOfRemarks),
                        _cursor.isNull(_cursorIndexOfApprovalRemarks) ? null : _cursor.getString(_cursorIndexOfApprovalRemarks),
                        _cursor.getInt(_cursorIndexOfApprovedStatus),
                        _cursor.isNull(_cursorIndexOfApprovedBy) ? null : _cursor.getString(_cursorIndexOfApprovedBy),
                        _cursor.getInt(_cursorIndexOfStatus),
                        _cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate),
                        _cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getString(_cursorIndexOfModifiedDate),
                        _cursor.getInt(_cursorIndexOfNewEntry)));
            }
            return _result;
        } finally {
            // Every caller of this helper passes true, so the statement is released after each
            // read.
            _cursor.close();
            if (release) {
                _statement.release();
            }
        }
    }
}
