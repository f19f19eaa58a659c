/*
 * Stores manual overtime rows in txn_manual_overtime and reads overtime data for one attendance
 * day through Room's low-level query API. insertOvertimes saves a whole list in one transaction,
 * using the insertion adapter built once in the constructor. Each of the three readers acquires a
 * pooled RoomSQLiteQuery, binds its date argument where the SQL has one, and runs it through
 * DBUtil.query. It then maps at most the first row into an Overtime or AttendanceIn, returning
 * null when the cursor is empty. Every reader closes its cursor and releases its query in a
 * finally block. Only the inserter asserts that it runs off the main thread.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.AttendanceIn;

import com.peldato.data.cache.room.model.Overtime;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-backed implementation of OvertimeDao.
 */
public final class OvertimeDaoImpl implements OvertimeDao {
    /**
     * Every method runs its statements and transactions against this one database.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Reused by every insertOvertimes call; it pairs the insert SQL with the binding of one
     * Overtime onto it.
     */
    public final androidx.room.EntityInsertionAdapter<Overtime> insertionAdapter;

    /**
     * Creates a new OvertimeDaoImpl.
     *
     * @param database the Room database
     */
    public OvertimeDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        // The adapter is created as a raw type, which is why bind below receives an Object and
        // must cast it.
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL rather than 0. OR REPLACE means a row
                // that collides with an existing row on a unique or primary key replaces that row
                // instead of failing, so saving an overtime again with the same id overwrites it.
                return "INSERT OR REPLACE INTO `txn_manual_overtime` (`id`,`date`,`attendance_in_id`,`status`,`approved_ot_duration`,`approved_night_differential`,`remarks`,`approved_by`,`created_date`,`modified_date`,`modified_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object o) {
                // Every element of the list passed to insert must be an Overtime; anything else
                // fails this cast with a ClassCastException.
                Overtime entity = (Overtime) o;
                // Bind positions follow the column list in createQuery, so both must change
                // together. id, attendance_in_id and status are bound as numbers with no NULL
                // branch, unlike the text columns.
                stmt.bindLong(1, entity.getId());
                // Each nullable text value is checked first and bound as SQL NULL when missing,
                // because bindString does not accept null.
                if (entity.getDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getDate());
                }
                stmt.bindLong(3, entity.getAttendanceInId());
                stmt.bindLong(4, entity.getStatus());
                if (entity.getApprovedOtDuration() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getApprovedOtDuration());
                }
                if (entity.getApprovedNightDifferential() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getApprovedNightDifferential());
                }
                if (entity.getRemarks() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getRemarks());
                }
                if (entity.getApprovedBy() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getApprovedBy());
                }
                if (entity.getCreatedDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getCreatedDate());
                }
                if (entity.getModifiedDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getModifiedDate());
                }
                if (entity.getModifiedBy() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getModifiedBy());
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertOvertimes(List<Overtime> overtimeEntities) {
        // The insert runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when insert() returns without
        // throwing. endTransaction() runs on every path, including when inserting the list throws.
        this.database.assertNotSuspendingTransaction();
        // Room throws here when the call is made on the main thread, unless the database was built
        // to allow main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Because the transaction is ended without being marked successful when a row fails, a
            // failure keeps none of the list; an empty list inserts nothing and still commits.
            this.insertionAdapter.insert(overtimeEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Overtime getOvertimeByName(String dateString) {
        // The lookup is by the attendance day of the linked time-in. It does not match any name.
        // The inner JOIN drops overtime rows whose attendance_in_id has no time-in. ORDER BY ot.id
        // DESC with LIMIT 1 returns only the newest overtime row when several exist for that day.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT ot.* FROM txn_manual_overtime ot\n        JOIN txn_attendance_in txn_in ON ot.attendance_in_id = txn_in.id\n        WHERE DATE(txn_in.attendance_date) = ?\n        ORDER BY ot.id DESC\n        LIMIT 1\n    ", 1);
        // DATE() reduces attendance_date to its YYYY-MM-DD day, so a stored value with a time part
        // still matches. The argument must be in that same form to be equal.
        query.bindString(1, dateString);
        this.database.assertNotSuspendingTransaction();
        // The cursor is not copied into memory and no cancellation signal is passed.
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // The eleven results below are used as the cursor positions of the columns named here.
            // Taking them before the row is read means the order of columns in SELECT ot.* does
            // not matter.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int dateIndex = r1.v.w0.a.e(cursor, "date");
            int attendanceInIdIndex = r1.v.w0.a.e(cursor, "attendance_in_id");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int approvedOtDurationIndex = r1.v.w0.a.e(cursor, "approved_ot_duration");
            int approvedNightDifferentialIndex = r1.v.w0.a.e(cursor, "approved_night_differential");
            int remarksIndex = r1.v.w0.a.e(cursor, "remarks");
            int approvedByIndex = r1.v.w0.a.e(cursor, "approved_by");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            Overtime overtime = null;
            String nullValue = null;
            // moveToFirst is false on an empty result, leaving overtime null. Only the first row
            // is ever read.
            if (cursor.moveToFirst()) {
                // Argument order follows the Overtime constructor. The nullable text columns are
                // checked with isNull so SQL NULL becomes Java null, while id, attendance_in_id
                // and status are read directly.
                overtime = new Overtime(cursor.getLong(idIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex), cursor.getLong(attendanceInIdIndex), cursor.getInt(statusIndex), cursor.isNull(approvedOtDurationIndex) ? null : cursor.getString(approvedOtDurationIndex), cursor.isNull(approvedNightDifferentialIndex) ? null : cursor.getString(approvedNightDifferentialIndex), cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex), cursor.isNull(approvedByIndex) ? null : cursor.getString(approvedByIndex), cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex), cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex), cursor.isNull(modifiedByIndex) ? nullValue : cursor.getString(modifiedByIndex));
            }
            return overtime;
        } finally {
            // The cursor is closed before the query is released back to Room's pool. After release
            // the query object must not be used again, so both steps run on every path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public AttendanceIn findOvertimeByCode(String dateString) {
        // The LEFT JOIN adds no condition here, because nothing in the WHERE clause refers to
        // txn_out. The query returns the overtime time-in (is_overtime = 1) of the given day with
        // the highest id, whether or not it has a time-out. A time-in with several time-outs
        // appears several times, but LIMIT 1 keeps one copy.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT txn_in.* FROM txn_attendance_in txn_in\n        LEFT JOIN txn_attendance_out txn_out ON txn_out.attendance_in_id = txn_in.id\n        WHERE DATE(txn_in.attendance_date) = ?\n        AND txn_in.is_overtime = 1 \n        ORDER BY txn_in.id DESC\n        LIMIT 1\n    ", 1);
        // A null date binds NULL. DATE(...) = NULL is never true, so the query returns no row and
        // the method returns null.
        if (dateString == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dateString);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            // As above, these positions are taken once, before the row is read, and used for the
            // matching setters below.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int reasonIndex = r1.v.w0.a.e(cursor, "reason");
            int deviationReasonIdIndex = r1.v.w0.a.e(cursor, "deviation_reason_id");
            int commentsIndex = r1.v.w0.a.e(cursor, "comments");
            int attendanceTypeIndex = r1.v.w0.a.e(cursor, "attendance_type");
            int locationIndex = r1.v.w0.a.e(cursor, "location");
            int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
            int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
            int isMockedIndex = r1.v.w0.a.e(cursor, "is_mocked");
            int isRelieverIndex = r1.v.w0.a.e(cursor, "is_reliever");
            int isOvertimeIndex = r1.v.w0.a.e(cursor, "is_overtime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int attendanceDateIndex = r1.v.w0.a.e(cursor, "attendance_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int deviceServerCreatedDateIndex = r1.v.w0.a.e(cursor, "device_server_created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int isServerTimeIndex = r1.v.w0.a.e(cursor, "is_server_time");
            int computedDistanceIndex = r1.v.w0.a.e(cursor, "computed_distance");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            AttendanceIn attendanceIn = null;
            // Only the first row is mapped. Non-null columns are read directly and nullable ones
            // through isNull checks.
            if (cursor.moveToFirst()) {
                attendanceIn = new AttendanceIn();
                attendanceIn.setId(cursor.getLong(idIndex));
                attendanceIn.setHostId(cursor.getLong(hostIdIndex));
                attendanceIn.setStoreId(cursor.getLong(storeIdIndex));
                attendanceIn.setReason(cursor.getInt(reasonIndex));
                // Nullable numeric columns are boxed. deviation_reason_id becomes an Integer and
                // latitude and longitude become Doubles, so NULL stays null instead of turning
                // into 0.
                attendanceIn.setDeviationReasonId(cursor.isNull(deviationReasonIdIndex) ? null : Integer.valueOf(cursor.getInt(deviationReasonIdIndex)));
                attendanceIn.setComments(cursor.isNull(commentsIndex) ? null : cursor.getString(commentsIndex));
                attendanceIn.setAttendanceType(cursor.getLong(attendanceTypeIndex));
                attendanceIn.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                attendanceIn.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                attendanceIn.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                attendanceIn.setIsMocked(cursor.getInt(isMockedIndex));
                attendanceIn.setIsReliever(cursor.getInt(isRelieverIndex));
                attendanceIn.setIsOvertime(cursor.getInt(isOvertimeIndex));
                attendanceIn.setStatus(cursor.getInt(statusIndex));
                attendanceIn.setAttendanceDate(cursor.isNull(attendanceDateIndex) ? null : cursor.getString(attendanceDateIndex));
                attendanceIn.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                attendanceIn.setDeviceServerCreatedDate(cursor.isNull(deviceServerCreatedDateIndex) ? null : cursor.getString(deviceServerCreatedDateIndex));
                attendanceIn.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                attendanceIn.setIsServerTime(cursor.getInt(isServerTimeIndex));
                attendanceIn.setComputedDistance(cursor.getDouble(computedDistanceIndex));
                attendanceIn.setNewEntry(cursor.getInt(newEntryIndex));
            }
            // Null when no overtime time-in exists for that day.
            return attendanceIn;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public AttendanceIn getDefaultOvertime() {
        // Finds the newest overtime time-in that is still open. The LEFT JOIN with txn_out.id IS
        // NULL keeps only time-ins that have no time-out row. For example, with overtime time-in A
        // that has a time-out and overtime time-in B that has none, only B can be returned. A
        // regular time-in without a time-out is excluded by is_overtime = 1. Ordering is by
        // attendance_date as text, which is chronological for YYYY-MM-DD values. Rows sharing one
        // date have no set order among themselves.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT txn_in.* FROM txn_attendance_in txn_in\n        LEFT JOIN txn_attendance_out txn_out ON txn_out.attendance_in_id = txn_in.id\n        WHERE txn_in.is_overtime = 1\n        AND txn_out.id IS NULL\n        ORDER BY txn_in.attendance_date DESC\n        LIMIT 1\n    ", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int reasonIndex = r1.v.w0.a.e(cursor, "reason");
            int deviationReasonIdIndex = r1.v.w0.a.e(cursor, "deviation_reason_id");
            int commentsIndex = r1.v.w0.a.e(cursor, "comments");
            int attendanceTypeIndex = r1.v.w0.a.e(cursor, "attendance_type");
            int locationIndex = r1.v.w0.a.e(cursor, "location");
            int latitudeIndex = r1.v.w0.a.e(cursor, "latitude");
            int longitudeIndex = r1.v.w0.a.e(cursor, "longitude");
            int isMockedIndex = r1.v.w0.a.e(cursor, "is_mocked");
            int isRelieverIndex = r1.v.w0.a.e(cursor, "is_reliever");
            int isOvertimeIndex = r1.v.w0.a.e(cursor, "is_overtime");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int attendanceDateIndex = r1.v.w0.a.e(cursor, "attendance_date");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int deviceServerCreatedDateIndex = r1.v.w0.a.e(cursor, "device_server_created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int isServerTimeIndex = r1.v.w0.a.e(cursor, "is_server_time");
            int computedDistanceIndex = r1.v.w0.a.e(cursor, "computed_distance");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            AttendanceIn attendanceIn = null;
            if (cursor.moveToFirst()) {
                // This mapping is the same as in findOvertimeByCode. A change to the
                // txn_attendance_in columns or to AttendanceIn has to be made in both places.
                attendanceIn = new AttendanceIn();
                attendanceIn.setId(cursor.getLong(idIndex));
                attendanceIn.setHostId(cursor.getLong(hostIdIndex));
                attendanceIn.setStoreId(cursor.getLong(storeIdIndex));
                attendanceIn.setReason(cursor.getInt(reasonIndex));
                attendanceIn.setDeviationReasonId(cursor.isNull(deviationReasonIdIndex) ? null : Integer.valueOf(cursor.getInt(deviationReasonIdIndex)));
                attendanceIn.setComments(cursor.isNull(commentsIndex) ? null : cursor.getString(commentsIndex));
                attendanceIn.setAttendanceType(cursor.getLong(attendanceTypeIndex));
                attendanceIn.setLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                attendanceIn.setLatitude(cursor.isNull(latitudeIndex) ? null : Double.valueOf(cursor.getDouble(latitudeIndex)));
                attendanceIn.setLongitude(cursor.isNull(longitudeIndex) ? null : Double.valueOf(cursor.getDouble(longitudeIndex)));
                attendanceIn.setIsMocked(cursor.getInt(isMockedIndex));
                attendanceIn.setIsReliever(cursor.getInt(isRelieverIndex));
                attendanceIn.setIsOvertime(cursor.getInt(isOvertimeIndex));
                attendanceIn.setStatus(cursor.getInt(statusIndex));
                attendanceIn.setAttendanceDate(cursor.isNull(attendanceDateIndex) ? null : cursor.getString(attendanceDateIndex));
                attendanceIn.setCreatedDate(cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex));
                attendanceIn.setDeviceServerCreatedDate(cursor.isNull(deviceServerCreatedDateIndex) ? null : cursor.getString(deviceServerCreatedDateIndex));
                attendanceIn.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                attendanceIn.setIsServerTime(cursor.getInt(isServerTimeIndex));
                attendanceIn.setComputedDistance(cursor.getDouble(computedDistanceIndex));
                attendanceIn.setNewEntry(cursor.getInt(newEntryIndex));
            }
            return attendanceIn;
        } finally {
            // Same cleanup as the other readers: close the cursor, then return the query to the
            // pool.
            cursor.close();
            query.release();
        }
    }
}
