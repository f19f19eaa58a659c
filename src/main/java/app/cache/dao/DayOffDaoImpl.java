/*
 * Stores and reads day-off data in a Room database through the one RoomDatabase handle held in
 * __db, across app_historical_dayoff, app_dayoff and txn_dayoff_request. Each write goes through
 * an insertion adapter or a shared delete statement built in the constructor, whose SQL column
 * list and bind positions must agree. Every write method runs Room's thread checks, then begins a
 * transaction, runs its statement, marks success and ends the transaction in finally, so a failing
 * write is rolled back. Read methods acquire a RoomSQLiteQuery, bind their arguments and run it
 * through DBUtil.query. They map the cursor to model objects or strings, then close the cursor and
 * release the query in finally. isLastDayOfWeek and getVisitsForWeek issue no SQL of their own and
 * run the inherited DateRangeDao logic inside a transaction opened here.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.AttendanceItem;
import app.attendance.model.HistoricalDayOff;
import app.attendance.model.DayOffRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes three tables: app_historical_dayoff as HistoricalDayOff, app_dayoff as AttendanceItem,
 * and txn_dayoff_request as DayOffRequest. checkDayOff and findDayOffRequests delegate to
 * DateRangeDao.
 */
@SuppressWarnings("unchecked")
public final class DayOffDaoImpl extends DateRangeDao {
    /**
     * The database every adapter and the shared delete statement are built on. The write methods
     * open, commit and end their transactions on it, and every read method passes it to
     * DBUtil.query.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Used only by saveRanges. It writes with INSERT OR REPLACE, so a row whose key matches a
     * stored row replaces that row instead of failing.
     */
    public final androidx.room.EntityInsertionAdapter<HistoricalDayOff> __insertionAdapterOfHistoricalDayOff;

    /**
     * Used only by saveSlots, also with INSERT OR REPLACE, so saving an item whose id is already
     * stored overwrites that app_dayoff row.
     */
    public final androidx.room.EntityInsertionAdapter<AttendanceItem> __insertionAdapterOfAttendanceItem;

    /**
     * Used by saveVisits for list writes into txn_dayoff_request with INSERT OR REPLACE, so a
     * request saved again overwrites all fifteen stored columns.
     */
    public final androidx.room.EntityInsertionAdapter<DayOffRequest> __insertionAdapterOfDayOffRequest;

    /**
     * Used only by saveVisit. It has the same column list and bind order as the adapter above and
     * differs only in its conflict clause: a key conflict makes the statement fail rather than
     * overwrite.
     */
    public final androidx.room.EntityInsertionAdapter<DayOffRequest> __insertionAdapterOfDayOffRequest_1;

    /**
     * Holds the single DELETE for app_dayoff. clearAll acquires it before each use and hands it
     * back with release afterwards.
     */
    public final androidx.room.SharedSQLiteStatement __preparedStmtOfDeleteAllDayOffs;

    /**
     * Builds the four adapters and the delete statement once, each tied to __db. None of them runs
     * SQL until a save method calls insert or clearAll calls acquire.
     */
    public DayOffDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoricalDayOff = new androidx.room.EntityInsertionAdapter<HistoricalDayOff>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is not
                // stored with id 0, while id 12 is written as 12 and replaces any stored row with
                // id 12. The other adapters have no nullif and write 0 as given.
                return "INSERT OR REPLACE INTO `app_historical_dayoff` (`id`,`date`,`user_id`,`current_dayoff`,`status`,`is_regular`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, HistoricalDayOff value) {
                // Positions 1 to 6 follow the column list in createQuery. date and current_dayoff
                // become NULL when null, while id, user_id, status and is_regular are always bound
                // as numbers.
                stmt.bindLong(1, value.getId());
                if (value.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDate());
                }
                stmt.bindLong(3, value.getUserId());
                if (value.getCurrentDayoff() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCurrentDayoff());
                }
                stmt.bindLong(5, value.getStatus());
                stmt.bindLong(6, value.getIsRegular());
            }
        };
        this.__insertionAdapterOfAttendanceItem = new androidx.room.EntityInsertionAdapter<AttendanceItem>(__db) {
            @Override
            public String createQuery() {
                // Four columns with no nullif, so the item's id, including 0, is stored exactly as
                // given.
                return "INSERT OR REPLACE INTO `app_dayoff` (`id`,`current_dayoff`,`userId`,`modified_date`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AttendanceItem value) {
                // Positions 1 to 4 follow the column list above. current_dayoff and modified_date
                // become NULL when null, while id and userId are always bound as numbers.
                stmt.bindLong(1, value.getId());
                if (value.getCurrentDayoff() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCurrentDayoff());
                }
                stmt.bindLong(3, value.getUserId());
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getModifiedDate());
                }
            }
        };
        this.__insertionAdapterOfDayOffRequest = new androidx.room.EntityInsertionAdapter<DayOffRequest>(__db) {
            @Override
            public String createQuery() {
                // The fifteen column names here and in the OR ABORT adapter below must stay in the
                // same order, because both bind methods fill positions 1 to 15 with the same
                // getters.
                return "INSERT OR REPLACE INTO `txn_dayoff_request` (`id`,`host_id`,`current_dayoff_id`,`current_dayoff`,`proposed_dayoff`,`reason`,`remarks`,`status`,`approved_by`,`approval_remarks`,`effectivity_date`,`created_date`,`modified_date`,`posted_date`,`new_entry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DayOffRequest value) {
                // Positions 1 to 15 must follow the column list in createQuery(). String fields are bound as
                // NULL when null, while the long and int fields are always bound as numbers.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                stmt.bindLong(3, value.getCurrentDayoffId());
                if (value.getCurrentDayoff() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCurrentDayoff());
                }
                if (value.getProposedDayoff() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProposedDayoff());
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
                if (value.getEffectivityDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEffectivityDate());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getModifiedDate());
                }
                if (value.getPostedDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPostedDate());
                }
                stmt.bindLong(15, value.getNewEntry());
            }
        };
        this.__insertionAdapterOfDayOffRequest_1 = new androidx.room.EntityInsertionAdapter<DayOffRequest>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a key conflict fail the whole statement, so no part of that row
                // is written and the exception goes up to the transaction in saveVisit.
                return "INSERT OR ABORT INTO `txn_dayoff_request` (`id`,`host_id`,`current_dayoff_id`,`current_dayoff`,`proposed_dayoff`,`reason`,`remarks`,`status`,`approved_by`,`approval_remarks`,`effectivity_date`,`created_date`,`modified_date`,`posted_date`,`new_entry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, DayOffRequest value) {
                // The binding is identical to the OR REPLACE adapter's, position by position.
                // Changing a column in only one of the two would make that insert path store
                // values under the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getHostId());
                stmt.bindLong(3, value.getCurrentDayoffId());
                if (value.getCurrentDayoff() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCurrentDayoff());
                }
                if (value.getProposedDayoff() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getProposedDayoff());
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
                if (value.getEffectivityDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getEffectivityDate());
                }
                if (value.getCreatedDate() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getModifiedDate());
                }
                if (value.getPostedDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPostedDate());
                }
                stmt.bindLong(15, value.getNewEntry());
            }
        };
        this.__preparedStmtOfDeleteAllDayOffs = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of app_dayoff is removed. app_historical_dayoff
                // and txn_dayoff_request are not touched.
                final String _query = "DELETE FROM app_dayoff";
                return _query;
            }
        };
    }

    /**
     * setTransactionSuccessful() is reached only after the whole list has been inserted. If the insert throws, setTransactionSuccessful() is
     * skipped and endTransaction() still runs from finally. saveDayOffs and saveDayOffRequests follow the same
     * order.
     */
    @Override
    public void saveRanges(final List<HistoricalDayOff> holiday) {
        // Both Room checks run before beginTransaction, so a call from the wrong thread or context
        // fails before any transaction is opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // insert(list) binds and runs the statement once for each element in list order. An
            // empty list inserts nothing, and the transaction still commits.
            this.__insertionAdapterOfHistoricalDayOff.insert(holiday);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void saveSlots(final List<AttendanceItem> reason) {
        // Same order of checks and transaction steps as saveRanges. Saving two items with the same
        // id in one list leaves only the later one, because the second OR REPLACE overwrites the
        // first.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The insert covers the whole list inside this one transaction, so a failure partway
            // through rolls back the elements already written in this call.
            this.__insertionAdapterOfAttendanceItem.insert(reason);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void saveVisits(final List<? extends DayOffRequest> reason) {
        // The list may hold DayOffRequest subtypes. Each element is bound only through the
        // DayOffRequest getters, so fields a subtype adds are not stored.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // With OR REPLACE, saving a request already stored overwrites status, new_entry and
            // every other column with the values now in the object.
            this.__insertionAdapterOfDayOffRequest.insert(reason);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * A duplicate id makes the OR ABORT insert throw. In that case setTransactionSuccessful() is skipped, endTransaction() still runs
     * from finally, and the exception reaches the caller.
     */
    @Override
    public void saveVisit(final DayOffRequest reason) {
        // Same check, transaction and finally order as the list writers, but it works on one
        // request with the OR ABORT adapter.
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDayOffRequest_1.insert(reason);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * The statement is taken from __preparedStmtOfDeleteAllDayOffs before assertNotMainThread() and beginTransaction(). release(_stmt)
     * runs in finally after endTransaction(), so it is reached even when the delete throws.
     */
    @Override
    public void clearAll() {
        this.__db.assertNotSuspendingTransaction();
        // acquire hands out the statement that release gives back at the end. Each clearAll call
        // therefore holds it only for the length of its own transaction.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllDayOffs.acquire();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is discarded, so an already empty table is not treated as
            // an error and the transaction commits normally.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllDayOffs.release(_stmt);
        }
    }

    @Override
    public HistoricalDayOff getCurrentDate() {
        // ORDER BY date DESC compares text, so the newest date comes first only while dates share
        // one sortable layout. For example, '2024-05-01' sorts above '2024-04-30'. SQLite sorts
        // NULL lowest, so a row with a NULL date is returned only when no row has a date.
        final String _sql = "\n" +
                "        SELECT * FROM app_historical_dayoff\n" +
                "        ORDER BY `date` DESC\n" +
                "        LIMIT 1\n" +
                "    ";
        // The query has no placeholders, so it is acquired with an argument count of 0.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfDate = r1.v.w0.a.e(_cursor, "date");
            final int _cursorIndexOfUserId = r1.v.w0.a.e(_cursor, "user_id");
            final int _cursorIndexOfCurrentDayoff = r1.v.w0.a.e(_cursor, "current_dayoff");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfIsRegular = r1.v.w0.a.e(_cursor, "is_regular");
            final HistoricalDayOff _result;
            // An empty table leaves moveToFirst false and the method returns null. Callers must
            // handle null rather than an empty HistoricalDayOff.
            if (_cursor.moveToFirst()) {
                _result = new HistoricalDayOff();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final java.lang.String _tmpDate;
                // String columns are checked with isNull so a NULL date or current_dayoff reaches
                // the setter as null. Numeric columns are read directly.
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmpDate = null;
                } else {
                    _tmpDate = _cursor.getString(_cursorIndexOfDate);
                }
                _result.setDate(_tmpDate);
                final long _tmpUserId;
                _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                _result.setUserId(_tmpUserId);
                final java.lang.String _tmpCurrentDayoff;
                if (_cursor.isNull(_cursorIndexOfCurrentDayoff)) {
                    _tmpCurrentDayoff = null;
                } else {
                    _tmpCurrentDayoff = _cursor.getString(_cursorIndexOfCurrentDayoff);
                }
                _result.setCurrentDayoff(_tmpCurrentDayoff);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpIsRegular;
                _tmpIsRegular = _cursor.getInt(_cursorIndexOfIsRegular);
                _result.setIsRegular(_tmpIsRegular);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor close and _statement.release() sit in finally, so both run even when reading a
            // column throws. Every query method here follows the same pattern.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public java.util.List<String> getDatesWithData() {
        // No ORDER BY, so the order follows whatever SQLite scans. Duplicate dates stay duplicated
        // and NULL values appear as null entries.
        final String _sql = "SELECT current_dayoff FROM app_dayoff";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // The list is sized to the cursor's row count so it does not regrow while rows are
            // added. An empty table gives an empty list, never null.
            final List<java.lang.String> _result = new ArrayList<java.lang.String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final java.lang.String _item;
                // The query selects one column, so column index 0 is always current_dayoff.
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
    public java.util.List<String> getAllDates() {
        // Keeps current_dayoff only from requests whose status is 2 or 3. For example, rows with
        // statuses 1, 2, 3 and 4 holding dates A, B, C and D give B and C. There is no ORDER BY,
        // so their order is not fixed.
        final String _sql = "\n" +
                "        SELECT current_dayoff FROM txn_dayoff_request \n" +
                "        WHERE status = 2 \n" +
                "        OR status = 3";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<java.lang.String> _result = new ArrayList<java.lang.String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final java.lang.String _item;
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
    public java.util.List<String> getRangeDates() {
        // Same status 2 or 3 filter as getAllDates, but it returns proposed_dayoff. A request that
        // passes the filter contributes its proposed day even when that value is NULL.
        final String _sql = "\n" +
                "        SELECT proposed_dayoff FROM txn_dayoff_request \n" +
                "        WHERE status = 2 \n" +
                "        OR status = 3\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<java.lang.String> _result = new ArrayList<java.lang.String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final java.lang.String _item;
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
    public String getLatestDate() {
        // Takes proposed_dayoff from the status-4 request with the greatest created_date, compared
        // as text. Ties on created_date leave the chosen row unfixed.
        final String _sql = "\n" +
                "        SELECT proposed_dayoff FROM txn_dayoff_request \n" +
                "        WHERE status = 4\n" +
                "        ORDER BY created_date DESC \n" +
                "        LIMIT 1\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final java.lang.String _result;
            // null is returned both when no status-4 request exists and when the newest one has a
            // NULL proposed_dayoff, so callers cannot tell the two cases apart.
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

    /**
     * Lists the dates of this month and the next that fall on the weekday of the
     * active historical day off valid on that date, starting from the given date.
     */
    @Override
    public java.util.List<String> getDatesInRange(final String holidaysSince, final int limit) {
        // Builds candidate dates in two halves joined by UNION: the month of the given date and
        // the month after it. Each half crosses A (0 to 3) with B (0 to 9) to get numbers a*10+b
        // up to 39. It pads each with substr('0'||n,-2), so 5 becomes '05' and 12 becomes '12',
        // appends it to the year-month, and keeps only numbers the CASE allows for that month's
        // length. UNION also drops duplicate strings.
        final String _sql = "\n" +
                "        SELECT dates.next_day_off FROM (\n" +
                "            SELECT next_day_off FROM (\n" +
                "                SELECT \n" +
                "                    strftime('%Y-%m' ,?) || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                    CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                    CAST(strftime('%m', ?) AS INTEGER) as month,\n" +
                "                    CAST(strftime('%Y', ?) AS INTEGER) as year\n" +
                "                FROM ( \n" +
                "                   SELECT a*10+b daynumber \n" +
                "                   FROM \n" +
                "                       (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                       (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                           UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                           UNION SELECT 8 UNION SELECT 9) B \n" +
                "                   ORDER BY daynumber \n" +
                "                ) \n" +
                "                WHERE CASE \n" +
                "                    WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                        THEN day <= 31\n" +
                "                    WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                        THEN day <= 30\n" +
                "                    WHEN month = 2 \n" +
                "                        THEN CASE \n" +
                "                            WHEN year % 4 = 0 \n" +
                "                                THEN day <= 29\n" +
                "                            ELSE\n" +
                "                                day <= 28\n" +
                "                            END\n" +
                "                    END\n" +
                "                )\n" +
                "            UNION\n" +
                "            SELECT next_day_off FROM (\n" +
                "                SELECT \n" +
                "                    strftime('%Y-%m' ,?, 'start of month', '+1 month') || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                    CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                    CAST(strftime('%m', ?,'start of month', '+1 month') AS INTEGER) as month,\n" +
                "                    CAST(strftime('%Y', ?) AS INTEGER) as year\n" +
                "                FROM ( \n" +
                "                   SELECT a*10+b daynumber \n" +
                "                   FROM \n" +
                "                       (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                       (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                           UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                           UNION SELECT 8 UNION SELECT 9) B \n" +
                "                   ORDER BY daynumber \n" +
                "                ) \n" +
                "                WHERE CASE \n" +
                "                    WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                        THEN day <= 31\n" +
                "                    WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                        THEN day <= 30\n" +
                "                    WHEN month = 2 \n" +
                "                        THEN CASE \n" +
                "                            WHEN year % 4 = 0 \n" +
                "                                THEN day <= 29\n" +
                "                            ELSE\n" +
                "                                day <= 28\n" +
                "                            END\n" +
                "                    END\n" +
                "            )\n" +
                "        ) dates \n" +
                "        LEFT JOIN app_historical_dayoff hdof \n" +
                "           ON hdof.status = 1 \n" +
                "           AND lower(CASE CAST(strftime('%w', dates.next_day_off) AS INTEGER) \n" +
                "               WHEN 0 THEN 'Sunday' \n" +
                "               WHEN 1 THEN 'Monday' \n" +
                "               WHEN 2 THEN 'Tuesday' \n" +
                "               WHEN 3 THEN 'Wednesday' \n" +
                "               WHEN 4 THEN 'Thursday' \n" +
                "               WHEN 5 THEN 'Friday' \n" +
                "               WHEN 6 THEN 'Saturday' \n" +
                "               ELSE 'none' \n" +
                "           END) = lower(hdof.current_dayoff COLLATE NOCASE) \n" +
                "           AND hdof.date = ( \n" +
                "               SELECT MAX(date) \n" +
                "               FROM app_historical_dayoff 'max' \n" +
                "               WHERE DATE(max.date) <= dates.next_day_off \n" +
                "               AND max.status = 1) \n" +
                "        WHERE hdof.id IS NOT NULL \n" +
                "        AND dates.next_day_off >= DATE(?) \n" +
                "        ORDER BY hdof.date ASC, dates.next_day_off ASC \n" +
                "        LIMIT ?\n" +
                "    ";
        // The join keeps a candidate only when a status-1 app_historical_dayoff row has the
        // greatest date among status-1 rows on or before that candidate. That row's current_dayoff
        // must also name the candidate's weekday, compared in lower case, where strftime('%w')
        // gives 0 for Sunday up to 6 for Saturday. WHERE hdof.id IS NOT NULL then drops candidates
        // with no such row.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        // Placeholders 1 to 7 all take holidaysSince, in SQL order: three in the current-month
        // half, three in the next-month half, and the outer DATE(?) filter. Moving or adding a
        // placeholder in the SQL shifts these positions.
        _statement.bindString(_argIndex, holidaysSince);
        _argIndex = 2;
        _statement.bindString(_argIndex, holidaysSince);
        _argIndex = 3;
        _statement.bindString(_argIndex, holidaysSince);
        _argIndex = 4;
        _statement.bindString(_argIndex, holidaysSince);
        _argIndex = 5;
        _statement.bindString(_argIndex, holidaysSince);
        _argIndex = 6;
        _statement.bindString(_argIndex, holidaysSince);
        _argIndex = 7;
        _statement.bindString(_argIndex, holidaysSince);
        _argIndex = 8;
        // Position 8 is LIMIT. Example: holidaysSince '2024-03-15', one status-1 row dated
        // '2024-01-01' with current_dayoff 'Friday', and limit 3. The Fridays from March 15
        // through April are candidates, and the result is 2024-03-15, 2024-03-22 and 2024-03-29. A
        // limit of 0 returns an empty list.
        _statement.bindLong(_argIndex, limit);
        this.__db.assertNotSuspendingTransaction();
        // Rows are ordered by the matched historical entry's date, then by the candidate date.
        // Candidates that share one historical entry therefore come in date order, and LIMIT
        // keeps the earliest of them.
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final List<java.lang.String> _result = new ArrayList<java.lang.String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final java.lang.String _item;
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
    public DayOffRequest getVisitById(final long id) {
        // The id is bound as a long. When no row has that id the method returns null, and when
        // several rows share it only the first row the cursor yields is mapped.
        final String _sql = "SELECT * FROM txn_dayoff_request WHERE id = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfCurrentDayoffId = r1.v.w0.a.e(_cursor, "current_dayoff_id");
            final int _cursorIndexOfCurrentDayoff = r1.v.w0.a.e(_cursor, "current_dayoff");
            final int _cursorIndexOfProposedDayoff = r1.v.w0.a.e(_cursor, "proposed_dayoff");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final DayOffRequest _result;
            // All fifteen columns are copied into a new DayOffRequest. String columns go through
            // isNull so NULL stays null, while the long and int columns are read directly.
            if (_cursor.moveToFirst()) {
                _result = new DayOffRequest();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpCurrentDayoffId;
                _tmpCurrentDayoffId = _cursor.getLong(_cursorIndexOfCurrentDayoffId);
                _result.setCurrentDayoffId(_tmpCurrentDayoffId);
                final java.lang.String _tmpCurrentDayoff;
                if (_cursor.isNull(_cursorIndexOfCurrentDayoff)) {
                    _tmpCurrentDayoff = null;
                } else {
                    _tmpCurrentDayoff = _cursor.getString(_cursorIndexOfCurrentDayoff);
                }
                _result.setCurrentDayoff(_tmpCurrentDayoff);
                final java.lang.String _tmpProposedDayoff;
                if (_cursor.isNull(_cursorIndexOfProposedDayoff)) {
                    _tmpProposedDayoff = null;
                } else {
                    _tmpProposedDayoff = _cursor.getString(_cursorIndexOfProposedDayoff);
                }
                _result.setProposedDayoff(_tmpProposedDayoff);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final java.lang.String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _result.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final java.lang.String _tmpApprovedBy;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApprovedBy = null;
                } else {
                    _tmpApprovedBy = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _result.setApprovedBy(_tmpApprovedBy);
                final java.lang.String _tmpApprovalRemarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApprovalRemarks = null;
                } else {
                    _tmpApprovalRemarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _result.setApprovalRemarks(_tmpApprovalRemarks);
                final java.lang.String _tmpEffectivityDate;
                if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
                    _tmpEffectivityDate = null;
                } else {
                    _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
                }
                _result.setEffectivityDate(_tmpEffectivityDate);
                final java.lang.String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final java.lang.String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final java.lang.String _tmpPostedDate;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPostedDate = null;
                } else {
                    _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _result.setPostedDate(_tmpPostedDate);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _result.setNewEntry(_tmpNewEntry);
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
     * The inherited check runs between beginTransaction() and endTransaction(). Its result is returned only after setTransactionSuccessful(). If it
     * throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
     */
    @Override
    public boolean isLastDayOfWeek(final String date) {
        // assertNotMainThread runs before beginTransaction, so a main-thread call fails without
        // opening a transaction. The date is passed unchanged to the inherited check.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            final boolean _result = super.isLastDayOfWeek(date);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Wraps the inherited lookup in the same beginTransaction(), setTransactionSuccessful(), endTransaction() order as checkDayOff, with the same
     * behaviour when it throws.
     */
    @Override
    public List<DayOffRequest> getVisitsForWeek(final int status) {
        // status is passed unchanged to the inherited method, and the list it builds is returned
        // as is once the transaction has been marked successful.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            final List<DayOffRequest> _result = super.getVisitsForWeek(status);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public java.util.List<DayOffRequest> getAllVisits() {
        // Returns every request ordered by created_date as text, newest first. An empty table
        // gives an empty list rather than null.
        final String _sql = "\n" +
                "        SELECT * FROM txn_dayoff_request\n" +
                "        ORDER BY created_date DESC\n" +
                "    ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfCurrentDayoffId = r1.v.w0.a.e(_cursor, "current_dayoff_id");
            final int _cursorIndexOfCurrentDayoff = r1.v.w0.a.e(_cursor, "current_dayoff");
            final int _cursorIndexOfProposedDayoff = r1.v.w0.a.e(_cursor, "proposed_dayoff");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<DayOffRequest> _result = new ArrayList<DayOffRequest>(_cursor.getCount());
            // Each row gets its own new DayOffRequest, so the elements of the returned list never
            // share an instance.
            while(_cursor.moveToNext()) {
                final DayOffRequest _item;
                _item = new DayOffRequest();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpCurrentDayoffId;
                _tmpCurrentDayoffId = _cursor.getLong(_cursorIndexOfCurrentDayoffId);
                _item.setCurrentDayoffId(_tmpCurrentDayoffId);
                final java.lang.String _tmpCurrentDayoff;
                if (_cursor.isNull(_cursorIndexOfCurrentDayoff)) {
                    _tmpCurrentDayoff = null;
                } else {
                    _tmpCurrentDayoff = _cursor.getString(_cursorIndexOfCurrentDayoff);
                }
                _item.setCurrentDayoff(_tmpCurrentDayoff);
                final java.lang.String _tmpProposedDayoff;
                if (_cursor.isNull(_cursorIndexOfProposedDayoff)) {
                    _tmpProposedDayoff = null;
                } else {
                    _tmpProposedDayoff = _cursor.getString(_cursorIndexOfProposedDayoff);
                }
                _item.setProposedDayoff(_tmpProposedDayoff);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final java.lang.String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _item.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final java.lang.String _tmpApprovedBy;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApprovedBy = null;
                } else {
                    _tmpApprovedBy = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _item.setApprovedBy(_tmpApprovedBy);
                final java.lang.String _tmpApprovalRemarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApprovalRemarks = null;
                } else {
                    _tmpApprovalRemarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _item.setApprovalRemarks(_tmpApprovalRemarks);
                final java.lang.String _tmpEffectivityDate;
                if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
                    _tmpEffectivityDate = null;
                } else {
                    _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
                }
                _item.setEffectivityDate(_tmpEffectivityDate);
                final java.lang.String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                final java.lang.String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModifiedDate);
                final java.lang.String _tmpPostedDate;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPostedDate = null;
                } else {
                    _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _item.setPostedDate(_tmpPostedDate);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNewEntry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public java.util.List<DayOffRequest> getVisitsByWeek(final int count) {
        // Selects only requests with new_entry = 1. With no ORDER BY, which rows are returned when
        // more than count match is not fixed. A count of 0 returns none, and in SQLite a negative
        // LIMIT means no limit.
        final String _sql = "SELECT * FROM txn_dayoff_request WHERE new_entry = 1 LIMIT ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int count is widened to a long for the LIMIT placeholder.
        _statement.bindLong(_argIndex, count);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfCurrentDayoffId = r1.v.w0.a.e(_cursor, "current_dayoff_id");
            final int _cursorIndexOfCurrentDayoff = r1.v.w0.a.e(_cursor, "current_dayoff");
            final int _cursorIndexOfProposedDayoff = r1.v.w0.a.e(_cursor, "proposed_dayoff");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfRemarks = r1.v.w0.a.e(_cursor, "remarks");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfApprovedBy = r1.v.w0.a.e(_cursor, "approved_by");
            final int _cursorIndexOfApprovalRemarks = r1.v.w0.a.e(_cursor, "approval_remarks");
            final int _cursorIndexOfEffectivityDate = r1.v.w0.a.e(_cursor, "effectivity_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfPostedDate = r1.v.w0.a.e(_cursor, "posted_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<DayOffRequest> _result = new ArrayList<DayOffRequest>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DayOffRequest _item;
                _item = new DayOffRequest();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpCurrentDayoffId;
                _tmpCurrentDayoffId = _cursor.getLong(_cursorIndexOfCurrentDayoffId);
                _item.setCurrentDayoffId(_tmpCurrentDayoffId);
                final java.lang.String _tmpCurrentDayoff;
                if (_cursor.isNull(_cursorIndexOfCurrentDayoff)) {
                    _tmpCurrentDayoff = null;
                } else {
                    _tmpCurrentDayoff = _cursor.getString(_cursorIndexOfCurrentDayoff);
                }
                _item.setCurrentDayoff(_tmpCurrentDayoff);
                final java.lang.String _tmpProposedDayoff;
                if (_cursor.isNull(_cursorIndexOfProposedDayoff)) {
                    _tmpProposedDayoff = null;
                } else {
                    _tmpProposedDayoff = _cursor.getString(_cursorIndexOfProposedDayoff);
                }
                _item.setProposedDayoff(_tmpProposedDayoff);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final java.lang.String _tmpRemarks;
                if (_cursor.isNull(_cursorIndexOfRemarks)) {
                    _tmpRemarks = null;
                } else {
                    _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                }
                _item.setRemarks(_tmpRemarks);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final java.lang.String _tmpApprovedBy;
                if (_cursor.isNull(_cursorIndexOfApprovedBy)) {
                    _tmpApprovedBy = null;
                } else {
                    _tmpApprovedBy = _cursor.getString(_cursorIndexOfApprovedBy);
                }
                _item.setApprovedBy(_tmpApprovedBy);
                final java.lang.String _tmpApprovalRemarks;
                if (_cursor.isNull(_cursorIndexOfApprovalRemarks)) {
                    _tmpApprovalRemarks = null;
                } else {
                    _tmpApprovalRemarks = _cursor.getString(_cursorIndexOfApprovalRemarks);
                }
                _item.setApprovalRemarks(_tmpApprovalRemarks);
                final java.lang.String _tmpEffectivityDate;
                if (_cursor.isNull(_cursorIndexOfEffectivityDate)) {
                    _tmpEffectivityDate = null;
                } else {
                    _tmpEffectivityDate = _cursor.getString(_cursorIndexOfEffectivityDate);
                }
                _item.setEffectivityDate(_tmpEffectivityDate);
                final java.lang.String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                final java.lang.String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModifiedDate);
                final java.lang.String _tmpPostedDate;
                if (_cursor.isNull(_cursorIndexOfPostedDate)) {
                    _tmpPostedDate = null;
                } else {
                    _tmpPostedDate = _cursor.getString(_cursorIndexOfPostedDate);
                }
                _item.setPostedDate(_tmpPostedDate);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNewEntry);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getCount() {
        // Returns the highest id plus one, not the number of rows. Ids 3, 5 and 9 give 10, ids 1
        // and 10 give 11, and an empty table gives COALESCE(NULL, 0) + 1 = 1.
        final String _sql = "SELECT (COALESCE(MAX(id), 0) + 1) FROM txn_dayoff_request ";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // Column 0 is the single computed value from the SELECT.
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
    public long getIdByDate(final String date) {
        // Returns the id of the first app_dayoff row whose current_dayoff equals the given date,
        // or 0 when none does. An id of 0 therefore also means no match.
        final String _sql = "SELECT id FROM app_dayoff WHERE current_dayoff = ?";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date is bound as NULL. In SQL, current_dayoff = NULL is never true, so a null
        // date always returns 0.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            final long _result;
            // When several rows share the date, only the first row the cursor yields is used,
            // because the query has no ORDER BY.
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
}
