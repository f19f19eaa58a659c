/*
 * Stores and loads attendance check-in and check-out rows, breaks, attachments and schedules in a
 * Room SQLite database, and reads reason labels, stores and itineraries that relate to them. The
 * constructor builds every insertion adapter and the one shared update statement against the
 * single RoomDatabase held in __db, and later calls only reuse them. Each write method opens a
 * transaction, hands its entity, list or bound statement to SQLite, and marks success before
 * endTransaction, so a thrown error rolls the write back. Read methods acquire a pooled
 * RoomSQLiteQuery, bind arguments by position, copy cursor rows into new model objects, and close
 * the cursor in finally. Four methods run a superclass body inside a transaction, and
 * observeRecords returns LiveData that re-runs its query whenever txn_break changes.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.attendance.model.AttendanceAttachment;
import app.attendance.model.AttendanceBreak;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import app.attendance.model.Schedule;
import app.attendance.model.Store;
import app.cache.model.AttendanceRecord;
import app.cache.model.DetailIdPair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @brief Attendance database access object
 * @extends AttendanceDao
 *
 */
public final class AttendanceDao2 extends AttendanceDao {
    /**
     * The one database handle shared by every adapter, by the shared update statement and by every
     * query here. A transaction begun on it in one method also covers nested calls on the same
     * thread until the matching endTransaction, so any nested work commits or rolls back with it.
     */
    public final RoomDatabase __db;
    /**
     * Adapters without the _1 suffix use INSERT OR ABORT. Writing an entity whose row already
     * exists fails with a constraint error and leaves the row unchanged. insertAttendanceIn writes
     * through this adapter, and the value it returns comes from it.
     */
    public final EntityInsertionAdapter<AttendanceIn> __insertionAdapterOfAttendanceIn;
    /**
     * The INSERT OR ABORT adapter for txn_attendance_out, used only by insertAttendanceOut.
     * Inserting a row that conflicts with an existing one raises an error rather than overwriting
     * it. The batch method insertAttendanceOuts uses the replacing _1 adapter instead.
     */
    public final EntityInsertionAdapter<AttendanceOut> __insertionAdapterOfAttendanceOut;
    /**
     * The INSERT OR ABORT adapter for txn_attachment, used by insertSummary for single
     * attachments. Batches of attachments go through the replacing _1 adapter in insertSummaries,
     * so the same entity can be rejected when written alone but overwrite a row when written in a
     * list.
     */
    public final EntityInsertionAdapter<AttendanceAttachment> __insertionAdapterOfAttendanceAttachment;
    /**
     * The INSERT OR ABORT adapter for txn_break, used by insertRecord to add one break and return
     * its row id. Changes to an existing break go through the replacing _1 adapter in updateRecord
     * and updateRecords, not through this one.
     */
    public final EntityInsertionAdapter<AttendanceBreak> __insertionAdapterOfAttendanceBreak;
    /**
     * The _1 adapters use INSERT OR REPLACE. On a uniqueness conflict SQLite deletes the old row
     * and inserts the new one in full. This adapter serves insertAttendanceIns, which can
     * therefore write over check-in rows that are already stored.
     */
    public final EntityInsertionAdapter<AttendanceIn> __insertionAdapterOfAttendanceIn_1;
    /**
     * The replacing adapter for txn_attendance_out, used by insertAttendanceOuts. Every column of
     * a replaced row comes from the new object, so fields the caller left at default values
     * overwrite the stored values.
     */
    public final EntityInsertionAdapter<AttendanceOut> __insertionAdapterOfAttendanceOut_1;
    /**
     * The replacing adapter for txn_break. updateRecord and updateRecords update a break by
     * writing the whole row again through this adapter, so each update needs a fully populated
     * AttendanceBreak, with its existing id, to keep the same row.
     */
    public final EntityInsertionAdapter<AttendanceBreak> __insertionAdapterOfAttendanceBreak_1;
    /**
     * The replacing adapter for txn_attachment, used by insertSummaries. A list that holds an
     * attachment already stored overwrites it instead of failing, as the OR ABORT adapter would.
     */
    public final EntityInsertionAdapter<AttendanceAttachment> __insertionAdapterOfAttendanceAttachment_1;
    /**
     * The only adapter for app_schedule. It uses INSERT OR REPLACE, and updateTimeEntries is the
     * one method that writes schedules. An incoming schedule with a conflicting key therefore
     * replaces the stored one.
     */
    public final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;
    /**
     * A compiled UPDATE that is reused across calls. setAttendanceInId must acquire it, bind it,
     * execute it and release it. Because the statement is shared, a second caller on another
     * thread gets a separately compiled statement from acquire rather than the one in use.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateOutHost;

    /**
     * Builds each adapter and the shared statement exactly once per DAO instance. All of them
     * extend Room's SharedSQLiteStatement, which compiles createQuery only on first acquire, so
     * nothing here touches the database yet.
     */
    public AttendanceDao2(RoomDatabase __db) {
        this.__db = __db;
        // The INSERT OR ABORT adapter for txn_attendance_in. insertAndReturnId on this adapter
        // hands back the new row id to insertAttendanceIn.
        this.__insertionAdapterOfAttendanceIn = new EntityInsertionAdapter<AttendanceIn>(__db) {
            @Override
            public String createQuery() {
                // Lists 21 columns and 21 placeholders. The first placeholder is wrapped in
                // nullif(?, 0), so an id of 0 reaches SQLite as NULL while any other id is written
                // as given. For example, an AttendanceIn with id 0 is inserted with a NULL id, and
                // one with id 12 is inserted as 12 and aborts if a conflicting row exists.
                return "INSERT OR ABORT INTO `txn_attendance_in` (`id`,`host_id`,`store_id`,`reason`,`deviation_reason_id`,`comments`,`attendance_type`,`location`,`latitude`,`longitude`,`is_mocked`,`is_reliever`,`is_overtime`,`status`,`attendance_date`,`created_date`,`device_server_created_date`,`modified_date`,`is_server_time`,`computed_distance`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes follow the column order in createQuery one for one. Moving a column in
            // the SQL without moving its bind call here would store values in the wrong columns,
            // without any error when the types happen to fit.
            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceIn value) {
                // The id is bound as a plain long. The zero check happens in SQL through nullif,
                // not here, so callers pass 0 to leave the id to the table.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getStoreId());
                statement.bindLong(4, value.getReason());
                // Deviation reason is a boxed value. A null is bound as SQL NULL, and any other
                // value is unboxed and bound as a long. Read methods restore NULL as a null
                // Integer.
                if (value.getDeviationReasonId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getDeviationReasonId());
                }
                // Nullable text fields each choose between bindNull and bindString. Passing a null
                // straight to bindString would throw, which is why each nullable column gets its
                // own branch.
                if (value.getComments() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getComments());
                }
                // The attendance type is bound as a long with no null branch. Read methods load it
                // back with getLong into a long field.
                statement.bindLong(7, value.getAttendanceType());
                if (value.getLocation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLocation());
                }
                // Latitude and longitude are bound independently. A row can therefore store one
                // coordinate and NULL for the other, and readers restore each as its own nullable
                // Double.
                if (value.getLatitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getLongitude());
                }
                // Positions 11 to 14 take the mocked, reliever, overtime and status values as
                // longs without null checks. Readers load them back with getInt, and the report
                // queries select is_overtime from this table.
                statement.bindLong(11, value.getIsMocked());
                statement.bindLong(12, value.getIsReliever());
                statement.bindLong(13, value.getIsOvertime());
                statement.bindLong(14, value.getStatus());
                // Date and time fields are stored as text exactly as the model holds them. Later
                // queries run DATE() and strftime() over attendance_date and compare created_date
                // strings, so those results depend on the text stored here.
                if (value.getAttendanceDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getAttendanceDate());
                }
                if (value.getCreatedDate() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getCreatedDate());
                }
                // device_server_created_date is bound at position 17, after created_date at 16,
                // which matches this table's column list. The check-out adapter orders these two
                // columns the other way.
                if (value.getDeviceServerCreatedDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDeviceServerCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getModifiedDate());
                }
                // is_server_time and the next two values are bound with no null handling, in the
                // order the SQL lists them. Any change to their order must be made in both the SQL
                // and these calls.
                statement.bindLong(19, value.getIsServerTime());
                // Computed distance goes through bindDouble directly. Readers load it with
                // getDouble into a primitive double, with no null branch.
                statement.bindDouble(20, value.getComputedDistance());
                // new_entry is bound last, at position 21. The read queries getAllIns and
                // getInsFor select only rows where it is 1, so the value written here decides
                // whether a row shows up there.
                statement.bindLong(21, value.getNewEntry());
            }
        };
        // The INSERT OR ABORT adapter for txn_attendance_out, used only by insertAttendanceOut.
        this.__insertionAdapterOfAttendanceOut = new EntityInsertionAdapter<AttendanceOut>(__db) {
            @Override
            public String createQuery() {
                // Lists 18 columns and placeholders. The id again goes through nullif(?, 0).
                // Unlike the check-in table, this one has attendance_in_id at position 4, and
                // device_server_created_date comes before created_date.
                return "INSERT OR ABORT INTO `txn_attendance_out` (`id`,`host_id`,`store_id`,`attendance_in_id`,`reason`,`comments`,`attendance_type`,`location`,`latitude`,`longitude`,`is_mocked`,`status`,`device_server_created_date`,`created_date`,`modified_date`,`is_server_time`,`computed_distance`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind indexes match this adapter's own column order, which differs from the check-in
            // adapter. Copying bind code between the two would swap created_date and
            // device_server_created_date.
            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceOut value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getStoreId());
                // attendance_in_id is bound as a plain long. Several reads (queryOuts, getAllOuts)
                // skip rows where it equals -1, and delete, getStatusCode and
                // findAttendanceOutByIn look rows up by it.
                statement.bindLong(4, value.getAttendanceInId());
                statement.bindLong(5, value.getReason());
                // Comments are nullable text: SQL NULL when absent, otherwise the string.
                if (value.getComments() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getComments());
                }
                statement.bindLong(7, value.getAttendanceType());
                if (value.getLocation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLocation());
                }
                // Coordinates take the same independent null handling as in the check-in adapter.
                // A missing latitude does not force a missing longitude.
                if (value.getLatitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getLongitude());
                }
                // The mocked flag and status are bound as longs at positions 11 and 12. This table
                // has no reliever or overtime columns.
                statement.bindLong(11, value.getIsMocked());
                statement.bindLong(12, value.getStatus());
                // Position 13 takes device_server_created_date and position 14 takes created_date,
                // in this table's column order.
                if (value.getDeviceServerCreatedDate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getDeviceServerCreatedDate());
                }
                if (value.getCreatedDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getModifiedDate());
                }
                // The last three positions take is_server_time, computed_distance and new_entry,
                // all without null branches. new_entry is what the shared UPDATE statement later
                // sets to 0.
                statement.bindLong(16, value.getIsServerTime());
                statement.bindDouble(17, value.getComputedDistance());
                statement.bindLong(18, value.getNewEntry());
            }
        };
        // The INSERT OR ABORT adapter for txn_attachment. insertSummary calls it, and a
        // conflicting row makes that call throw.
        this.__insertionAdapterOfAttendanceAttachment = new EntityInsertionAdapter<AttendanceAttachment>(__db) {
            @Override
            public String createQuery() {
                // Lists 13 columns and placeholders, with the id in nullif(?, 0) like the other
                // tables. An attachment with id 0 gets a NULL id at insert time.
                return "INSERT OR ABORT INTO `txn_attachment` (`id`,`host_id`,`table_id`,`entry_id`,`code`,`attendance_id`,`s3_key`,`filename`,`type`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceAttachment value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                // table_id and entry_id are bound as plain longs. findSummary looks up an
                // attachment by exactly this pair, so both must be set before insert for that
                // lookup to find it.
                statement.bindLong(3, value.getTableId());
                statement.bindLong(4, value.getEntryId());
                // code is nullable text. A NULL code is stored as NULL, and findSummary reads it
                // back as null.
                if (value.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCode());
                }
                // attendance_id is bound as a long with no null branch, so it always holds a
                // number.
                statement.bindLong(6, value.getAttendanceId());
                // s3_key and filename are each nullable text, bound as NULL when absent.
                if (value.getS3Key() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getS3Key());
                }
                if (value.getFilename() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFilename());
                }
                // type and status are bound as longs. findSummary reads them back with getInt.
                statement.bindLong(9, value.getType());
                statement.bindLong(10, value.getStatus());
                // created_date and modified_date are nullable text, in that order, at positions 11
                // and 12.
                if (value.getCreatedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getModifiedDate());
                }
                // new_entry closes the list at position 13.
                statement.bindLong(13, value.getNewEntry());
            }
        };
        // The INSERT OR ABORT adapter for txn_break. insertRecord uses it and returns the new row
        // id.
        this.__insertionAdapterOfAttendanceBreak = new EntityInsertionAdapter<AttendanceBreak>(__db) {
            @Override
            public String createQuery() {
                // Lists 23 columns: id, host and attendance ids, then a start group of eight
                // columns, an end group of eight columns, then status, two dates and new_entry.
                // The id uses nullif(?, 0) like the other tables.
                return "INSERT OR ABORT INTO `txn_break` (`id`,`host_id`,`attendance_id`,`start_time`,`start_location`,`start_latitude`,`start_longitude`,`start_is_mocked`,`start_break_reason`,`start_comments`,`start_is_server_time`,`end_time`,`end_location`,`end_latitude`,`end_longitude`,`end_is_mocked`,`end_break_reason`,`end_comments`,`end_is_server_time`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The start and end groups are bound in the same layout (time, location, latitude,
            // longitude, mocked, reason, comments, server-time flag). The end group is offset by
            // eight positions, at 12 to 19 instead of 4 to 11.
            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceBreak value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getAttendanceId());
                // start_time is nullable text. A NULL start is stored as NULL, not as an empty
                // string.
                if (value.getStartTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStartTime());
                }
                if (value.getStartLocation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStartLocation());
                }
                // The start coordinates are bound independently as nullable doubles.
                if (value.getStartLatitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, value.getStartLatitude());
                }
                if (value.getStartLongitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, value.getStartLongitude());
                }
                // The start mocked flag and start break reason are primitives bound as longs at 8
                // and 9.
                statement.bindLong(8, value.getStartIsMocked());
                statement.bindLong(9, value.getStartBreakReason());
                // Start comments are nullable text at position 10, followed by the start
                // server-time flag at 11.
                if (value.getStartComments() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getStartComments());
                }
                statement.bindLong(11, value.getStartIsServerTime());
                // end_time may be NULL. Rows with a NULL end_time are left out by queryRecords and
                // are not counted in the breaks column of the report queries, which join only
                // breaks whose end_time is not NULL.
                if (value.getEndTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEndTime());
                }
                if (value.getEndLocation() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getEndLocation());
                }
                // The end coordinates mirror the start coordinates at positions 14 and 15.
                if (value.getEndLatitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getEndLatitude());
                }
                if (value.getEndLongitude() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, value.getEndLongitude());
                }
                // The end mocked flag, end break reason, end comments and end server-time flag
                // take positions 16 to 19.
                statement.bindLong(16, value.getEndIsMocked());
                statement.bindLong(17, value.getEndBreakReason());
                if (value.getEndComments() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getEndComments());
                }
                statement.bindLong(19, value.getEndIsServerTime());
                // status, the two date texts and new_entry finish the row at positions 20 to 23.
                statement.bindLong(20, value.getStatus());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModifiedDate());
                }
                statement.bindLong(23, value.getNewEntry());
            }
        };
        // The replacing adapter for txn_attendance_in, used by insertAttendanceIns for batches.
        this.__insertionAdapterOfAttendanceIn_1 = new EntityInsertionAdapter<AttendanceIn>(__db) {
            @Override
            public String createQuery() {
                // Same columns and placeholders as the abort version; only the conflict clause
                // differs. On a conflicting row SQLite deletes it and inserts this one, so a batch
                // can overwrite rows that are already stored.
                return "INSERT OR REPLACE INTO `txn_attendance_in` (`id`,`host_id`,`store_id`,`reason`,`deviation_reason_id`,`comments`,`attendance_type`,`location`,`latitude`,`longitude`,`is_mocked`,`is_reliever`,`is_overtime`,`status`,`attendance_date`,`created_date`,`device_server_created_date`,`modified_date`,`is_server_time`,`computed_distance`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The binding is identical to the OR ABORT check-in adapter. A schema change must be
            // made in both, or the two adapters would write different columns for the same entity.
            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceIn value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getStoreId());
                statement.bindLong(4, value.getReason());
                // The deviation reason keeps its null branch, as in the other adapter, so
                // replacing a row can set the column back to NULL.
                if (value.getDeviationReasonId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getDeviationReasonId());
                }
                if (value.getComments() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getComments());
                }
                statement.bindLong(7, value.getAttendanceType());
                if (value.getLocation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLocation());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getLongitude());
                }
                // Flags and status are bound from the entity's current values. A replace therefore
                // overwrites stored flags with whatever the incoming object carries.
                statement.bindLong(11, value.getIsMocked());
                statement.bindLong(12, value.getIsReliever());
                statement.bindLong(13, value.getIsOvertime());
                statement.bindLong(14, value.getStatus());
                if (value.getAttendanceDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getAttendanceDate());
                }
                if (value.getCreatedDate() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getCreatedDate());
                }
                if (value.getDeviceServerCreatedDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDeviceServerCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getModifiedDate());
                }
                // The trailing three values use the same order as the abort adapter: server-time
                // flag, distance, new_entry. A batch replace carries new_entry from the incoming
                // object, not from the stored row.
                statement.bindLong(19, value.getIsServerTime());
                statement.bindDouble(20, value.getComputedDistance());
                statement.bindLong(21, value.getNewEntry());
            }
        };
        // The replacing adapter for txn_attendance_out, used by insertAttendanceOuts.
        this.__insertionAdapterOfAttendanceOut_1 = new EntityInsertionAdapter<AttendanceOut>(__db) {
            @Override
            public String createQuery() {
                // The column list matches the abort version, including device_server_created_date
                // before created_date, and OR REPLACE is the only change.
                return "INSERT OR REPLACE INTO `txn_attendance_out` (`id`,`host_id`,`store_id`,`attendance_in_id`,`reason`,`comments`,`attendance_type`,`location`,`latitude`,`longitude`,`is_mocked`,`status`,`device_server_created_date`,`created_date`,`modified_date`,`is_server_time`,`computed_distance`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The binding mirrors the abort check-out adapter position for position.
            // attendance_in_id at 4 decides which check-in the replaced row links to.
            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceOut value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getStoreId());
                statement.bindLong(4, value.getAttendanceInId());
                statement.bindLong(5, value.getReason());
                if (value.getComments() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getComments());
                }
                statement.bindLong(7, value.getAttendanceType());
                if (value.getLocation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLocation());
                }
                if (value.getLatitude() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, value.getLongitude());
                }
                statement.bindLong(11, value.getIsMocked());
                statement.bindLong(12, value.getStatus());
                // Positions 13 and 14 keep this table's order of device_server_created_date then
                // created_date.
                if (value.getDeviceServerCreatedDate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getDeviceServerCreatedDate());
                }
                if (value.getCreatedDate() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getModifiedDate());
                }
                statement.bindLong(16, value.getIsServerTime());
                statement.bindDouble(17, value.getComputedDistance());
                statement.bindLong(18, value.getNewEntry());
            }
        };
        // The replacing adapter for txn_break, and the only path by which breaks are changed after
        // insert, through updateRecord and updateRecords.
        this.__insertionAdapterOfAttendanceBreak_1 = new EntityInsertionAdapter<AttendanceBreak>(__db) {
            @Override
            public String createQuery() {
                // Same 23 columns as the abort break adapter. Because OR REPLACE writes the full
                // row, an update built from a partly filled object clears the fields it leaves
                // null.
                return "INSERT OR REPLACE INTO `txn_break` (`id`,`host_id`,`attendance_id`,`start_time`,`start_location`,`start_latitude`,`start_longitude`,`start_is_mocked`,`start_break_reason`,`start_comments`,`start_is_server_time`,`end_time`,`end_location`,`end_latitude`,`end_longitude`,`end_is_mocked`,`end_break_reason`,`end_comments`,`end_is_server_time`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding mirrors the abort break adapter. Writing end_time here is what moves a break
            // into queryRecords and into the report break counts.
            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceBreak value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getAttendanceId());
                if (value.getStartTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStartTime());
                }
                if (value.getStartLocation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getStartLocation());
                }
                if (value.getStartLatitude() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, value.getStartLatitude());
                }
                if (value.getStartLongitude() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, value.getStartLongitude());
                }
                statement.bindLong(8, value.getStartIsMocked());
                statement.bindLong(9, value.getStartBreakReason());
                if (value.getStartComments() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getStartComments());
                }
                statement.bindLong(11, value.getStartIsServerTime());
                // end_time is bound as NULL when absent. Replacing a finished break with an object
                // whose end time is null removes it from queryRecords again.
                if (value.getEndTime() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEndTime());
                }
                if (value.getEndLocation() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getEndLocation());
                }
                if (value.getEndLatitude() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, value.getEndLatitude());
                }
                if (value.getEndLongitude() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, value.getEndLongitude());
                }
                statement.bindLong(16, value.getEndIsMocked());
                statement.bindLong(17, value.getEndBreakReason());
                if (value.getEndComments() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getEndComments());
                }
                statement.bindLong(19, value.getEndIsServerTime());
                statement.bindLong(20, value.getStatus());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getModifiedDate());
                }
                statement.bindLong(23, value.getNewEntry());
            }
        };
        // The replacing adapter for txn_attachment, used by insertSummaries for lists.
        this.__insertionAdapterOfAttendanceAttachment_1 = new EntityInsertionAdapter<AttendanceAttachment>(__db) {
            @Override
            public String createQuery() {
                // The column list and nullif id rule are the same as the abort attachment adapter,
                // with OR REPLACE as the conflict clause.
                return "INSERT OR REPLACE INTO `txn_attachment` (`id`,`host_id`,`table_id`,`entry_id`,`code`,`attendance_id`,`s3_key`,`filename`,`type`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding mirrors the abort attachment adapter. table_id and entry_id at 3 and 4 are
            // the pair findSummary searches by.
            @Override
            public void bind(SupportSQLiteStatement statement, AttendanceAttachment value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getHostId());
                statement.bindLong(3, value.getTableId());
                statement.bindLong(4, value.getEntryId());
                if (value.getCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCode());
                }
                statement.bindLong(6, value.getAttendanceId());
                if (value.getS3Key() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getS3Key());
                }
                if (value.getFilename() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getFilename());
                }
                statement.bindLong(9, value.getType());
                statement.bindLong(10, value.getStatus());
                if (value.getCreatedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getModifiedDate());
                }
                statement.bindLong(13, value.getNewEntry());
            }
        };
        // The only schedule adapter. It uses INSERT OR REPLACE and is reached through
        // updateTimeEntries.
        this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
            @Override
            public String createQuery() {
                // Lists 10 columns for app_schedule. The id uses nullif(?, 0) like the attendance
                // tables.
                return "INSERT OR REPLACE INTO `app_schedule` (`id`,`effectivity_date`,`start_time`,`work_hours`,`user_id`,`status`,`created_date`,`modified_date`,`modified_by`,`is_regular`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            // Binds three nullable text fields (effectivity date, start time, work hours) at 2 to
            // 4, then user_id and status as longs at 5 and 6.
            @Override
            public void bind(SupportSQLiteStatement statement, Schedule value) {
                statement.bindLong(1, value.getId());
                if (value.getEffectivityDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEffectivityDate());
                }
                if (value.getStartTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getStartTime());
                }
                if (value.getWorkHours() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getWorkHours());
                }
                // user_id and status are bound without null checks, so a schedule always stores
                // numbers in both.
                statement.bindLong(5, value.getUserId());
                statement.bindLong(6, value.getStatus());
                // created_date, modified_date and modified_by are nullable text at 7 to 9.
                // is_regular is bound last as a long.
                if (value.getCreatedDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCreatedDate());
                }
                if (value.getModifiedDate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getModifiedDate());
                }
                if (value.getModifiedBy() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getModifiedBy());
                }
                statement.bindLong(10, value.getIsRegular());
            }
        };
        new AtomicBoolean(false);
        // A shared UPDATE with two placeholders. It writes the first bound value into host_id and
        // sets new_entry to 0 for the row whose id matches the second. Once new_entry is 0 the row
        // no longer appears in queryOuts or getAllOuts, which both require new_entry = 1.
        this.__preparedStmtOfUpdateOutHost = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "UPDATE txn_attendance_out SET host_id = ?, new_entry = 0 WHERE id = ?";
                return query;
            }
        };
    }

    /**
     * Returns up to max check-out rows that still have new_entry = 1 and an attendance_in_id other
     * than -1. A max of 0 gives an empty list, and a negative max removes the limit because SQLite
     * treats a negative LIMIT as no upper bound.
     */
    @Override
    public List<AttendanceOut> queryOuts(final int max) {
        // No ORDER BY is given, so which rows fill the limit is up to SQLite. For example, with 10
        // matching rows and max 3, some 3 of them come back, not necessarily the oldest.
        final String _sql = "SELECT * FROM txn_attendance_out WHERE new_entry = 1 AND attendance_in_id != -1 LIMIT ?";
        // Room keeps a pool of query objects keyed by argument count. acquire takes one sized for
        // one argument, and the release in finally hands it back. Using the statement after
        // release would read whatever the next caller bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, max);
        // Room throws here if a suspending (coroutine) transaction is in progress, since this
        // blocking query would run outside it.
        __db.assertNotSuspendingTransaction();
        // The false flag asks Room not to copy the cursor into memory first, and null means no
        // cancellation signal. The cursor stays open until the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            // The list is sized from getCount, which makes the cursor count every row before the
            // loop starts. An empty result still returns a list, never null.
            final List<AttendanceOut> _result = new ArrayList<AttendanceOut>(_cursor.getCount());
            // moveToNext starts before the first row, so every row, including the first, is
            // visited once. Each row becomes a new AttendanceOut.
            while(_cursor.moveToNext()) {
                final AttendanceOut _item;
                _item = new AttendanceOut();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _item.setStoreId(_tmpStoreId);
                final long _tmpAttendanceInId;
                // attendance_in_id is read with getLong. Because of the WHERE clause it is never
                // -1 in this list.
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                _item.setAttendanceInId(_tmpAttendanceInId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final String _tmpComments;
                // Nullable columns are checked with isNull before reading. A SQL NULL becomes a
                // Java null rather than an empty string or 0.
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _item.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _item.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _item.setLocation(_tmpLocation);
                // Latitude and longitude go into boxed Double values, so a missing coordinate
                // stays null instead of becoming 0.0.
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                // The mocked flag and status are read with getInt with no null check, matching the
                // adapters, which always bind them.
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _item.setIsMocked(_tmpIsMocked);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _item.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _item.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                // computed_distance is read as a primitive double, the same type the adapters
                // bind.
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _item.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNewEntry);
                _result.add(_item);
            }
            // The list is returned from inside try, but the finally block still closes the cursor
            // and releases the query before the caller receives it.
            return _result;
        } finally {
            // The cursor is closed before the query is released, so the pooled query is never
            // handed out while a cursor built from it is still open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to max breaks that have new_entry = 1, an attendance_id other than -1, and a
     * non-NULL end_time. Breaks still missing an end time never appear, whatever their new_entry
     * value.
     */
    @Override
    public List<AttendanceBreak> queryRecords(final int max) {
        // Example: three breaks with new_entry 1, attendance_id 4, and end_time set, NULL and set
        // give two rows when max is 5. With max 1, only one of the two comes back, in an order
        // SQLite chooses because there is no ORDER BY.
        final String _sql = "SELECT * FROM txn_break WHERE new_entry = 1 AND attendance_id != -1 AND end_time IS NOT NULL LIMIT ?";
        // One argument slot is acquired for the LIMIT value. A negative max means no limit, as in
        // queryOuts.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, max);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfAttendanceId = r1.v.w0.a.e(_cursor, "attendance_id");
            final int _cursorIndexOfStartTime = r1.v.w0.a.e(_cursor, "start_time");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfStartIsMocked = r1.v.w0.a.e(_cursor, "start_is_mocked");
            final int _cursorIndexOfStartBreakReason = r1.v.w0.a.e(_cursor, "start_break_reason");
            final int _cursorIndexOfStartComments = r1.v.w0.a.e(_cursor, "start_comments");
            final int _cursorIndexOfStartIsServerTime = r1.v.w0.a.e(_cursor, "start_is_server_time");
            final int _cursorIndexOfEndTime = r1.v.w0.a.e(_cursor, "end_time");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfEndIsMocked = r1.v.w0.a.e(_cursor, "end_is_mocked");
            final int _cursorIndexOfEndBreakReason = r1.v.w0.a.e(_cursor, "end_break_reason");
            final int _cursorIndexOfEndComments = r1.v.w0.a.e(_cursor, "end_comments");
            final int _cursorIndexOfEndIsServerTime = r1.v.w0.a.e(_cursor, "end_is_server_time");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            // The list capacity comes from the full row count. Each break row becomes one
            // AttendanceBreak in cursor order.
            final List<AttendanceBreak> _result = new ArrayList<AttendanceBreak>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AttendanceBreak _item;
                _item = new AttendanceBreak();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpAttendanceId;
                _tmpAttendanceId = _cursor.getLong(_cursorIndexOfAttendanceId);
                _item.setAttendanceId(_tmpAttendanceId);
                final String _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                }
                _item.setStartTime(_tmpStartTime);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                _item.setStartLocation(_tmpStartLocation);
                // The start coordinates are restored as nullable Doubles, keeping the independent
                // null handling used when they were bound.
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
                final int _tmpStartIsMocked;
                _tmpStartIsMocked = _cursor.getInt(_cursorIndexOfStartIsMocked);
                _item.setStartIsMocked(_tmpStartIsMocked);
                final int _tmpStartBreakReason;
                _tmpStartBreakReason = _cursor.getInt(_cursorIndexOfStartBreakReason);
                _item.setStartBreakReason(_tmpStartBreakReason);
                final String _tmpStartComments;
                if (_cursor.isNull(_cursorIndexOfStartComments)) {
                    _tmpStartComments = null;
                } else {
                    _tmpStartComments = _cursor.getString(_cursorIndexOfStartComments);
                }
                _item.setStartComments(_tmpStartComments);
                final int _tmpStartIsServerTime;
                _tmpStartIsServerTime = _cursor.getInt(_cursorIndexOfStartIsServerTime);
                _item.setStartIsServerTime(_tmpStartIsServerTime);
                final String _tmpEndTime;
                // end_time is still null-checked even though the WHERE clause keeps only rows
                // where it is set, so the mapping code is the same as in the other break reads.
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpEndTime = null;
                } else {
                    _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                }
                _item.setEndTime(_tmpEndTime);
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
                final int _tmpEndIsMocked;
                _tmpEndIsMocked = _cursor.getInt(_cursorIndexOfEndIsMocked);
                _item.setEndIsMocked(_tmpEndIsMocked);
                final int _tmpEndBreakReason;
                _tmpEndBreakReason = _cursor.getInt(_cursorIndexOfEndBreakReason);
                _item.setEndBreakReason(_tmpEndBreakReason);
                final String _tmpEndComments;
                if (_cursor.isNull(_cursorIndexOfEndComments)) {
                    _tmpEndComments = null;
                } else {
                    _tmpEndComments = _cursor.getString(_cursorIndexOfEndComments);
                }
                _item.setEndComments(_tmpEndComments);
                final int _tmpEndIsServerTime;
                _tmpEndIsServerTime = _cursor.getInt(_cursorIndexOfEndIsServerTime);
                _item.setEndIsServerTime(_tmpEndIsServerTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModifiedDate);
                // new_entry is always 1 for these rows, given the WHERE clause.
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNewEntry);
                _result.add(_item);
            }
            // The returned list is detached from the cursor, which the finally block closes before
            // the caller uses the list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the superclass query in a transaction on __db, so every read the superclass makes sees
     * one consistent database state, even if other threads write in between.
     */
    @Override
    public List<AttendanceOut> getAllOutsWithServerIds() {
        // The super implementation runs inside the try. setTransactionSuccessful() is reached only if super returns
        // normally, while endTransaction() in the finally block runs on both paths. So an exception from super
        // skips setTransactionSuccessful() but still reaches endTransaction().
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The result is held until setTransactionSuccessful() has run, so the caller never receives a value from a
            // call that skipped setTransactionSuccessful().
            List<AttendanceOut> _result = super.getAllOutsWithServerIds();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transaction wrapper for the superclass's limited query. max passes through unchanged,
     * and the superclass decides how it is used.
     */
    @Override
    public List<AttendanceOut> queryOutsWithServerIds(final int max) {
        // The thread check runs before beginTransaction. A call on the main thread fails before
        // any transaction is opened, so none is left open.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The superclass result is stored and returned only after setTransactionSuccessful has
            // run. If the superclass throws, the finally still ends the transaction and the
            // exception reaches the caller.
            List<AttendanceOut> _result = super.queryOutsWithServerIds(max);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Transaction wrapper for the superclass break query with server ids. max passes straight
     * through.
     */
    @Override
    public List<AttendanceBreak> queryRecordsWithServerIds(final int max) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Any exception from the superclass skips setTransactionSuccessful. endTransaction in
            // finally then rolls back whatever the superclass wrote inside this transaction.
            List<AttendanceBreak> _result = super.queryRecordsWithServerIds(max);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Builds report rows for one store. The first branch lists check-ins on or after a date
     * shifted by days. The second lists every check-in for the store that has no linked check-out,
     * however old. UNION merges both into one list sorted by attendance date and time in, newest
     * first.
     */
    @Override
    public List<AttendanceRecord> queryReports(final long storeId, final String date, final int days) {
        // Each row pairs a check-in with its check-out through LEFT JOIN and counts that
        // check-in's breaks whose end_time is set. COALESCE keeps the count at 0 when no break
        // matches. Example: a check-in with two ended breaks and one open break reports breaks =
        // 2.
        final String _sql = "SELECT in_id, out_id, attendance_date, time_in, time_out, store_id, breaks, timeout_status, is_overtime " +
                "   FROM (SELECT a.id AS in_id, " +
                "   b.id AS out_id, " +
                "   a.attendance_date AS attendance_date, " +
                "  a.created_date AS time_in, " +
                "   b.created_date AS time_out, " +
                "   a.store_id AS store_id, " +
                "   COALESCE(COUNT(c.id), 0) AS breaks, " +
                "   b.status AS timeout_status, " +
                "  a.is_overtime AS is_overtime " +
                "FROM txn_attendance_in a " +
                "LEFT JOIN txn_attendance_out b " +
                "   ON a.id = b.attendance_in_id " +
                "LEFT JOIN txn_break c " +
                "   ON a.id = c.attendance_id " +
                "   AND c.end_time IS NOT NULL " +
                "WHERE a.store_id = ? " +
                "AND DATE(a.attendance_date) >= DATE(?, ?||' days')" +
                "GROUP BY a.id " +
                "ORDER BY a.attendance_date DESC, a.created_date DESC) " +
                "UNION " +
                "SELECT a.id AS in_id, " +
                "   b.id AS out_id, " +
                "   a.attendance_date AS attendance_date, " +
                "  a.created_date AS time_in, " +
                "   b.created_date AS time_out, " +
                "   a.store_id AS store_id, " +
                "   COALESCE(COUNT(c.id), 0) AS breaks, " +
                "   b.status AS timeout_status, " +
                "  a.is_overtime AS is_overtime " +
                "FROM txn_attendance_in a " +
                "LEFT JOIN txn_attendance_out b " +
                "   ON a.id = b.attendance_in_id " +
                "LEFT JOIN txn_break c " +
                "   ON a.id = c.attendance_id " +
                "   AND c.end_time IS NOT NULL " +
                "WHERE a.store_id = ? " +
                "AND b.id IS NULL " +
                "GROUP BY in_id " +
                "ORDER BY attendance_date DESC, time_in DESC";
        // The SQL has four placeholders: store id, date, day offset, and the store id again for
        // the second branch.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // storeId fills the first branch's a.store_id. The fourth placeholder repeats it, so both
        // branches are limited to the same store.
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        // A null date binds NULL, which makes DATE(NULL, ...) NULL. The first branch then matches
        // nothing, and only check-ins without a check-out come back.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 3;
        // days is joined to the text ' days' in SQL to form a date modifier. With days = -7, the
        // lower bound is seven days before the given date. With days = 0, it is the given date
        // itself.
        _statement.bindLong(_argIndex, days);
        _argIndex = 4;
        // Binding storeId a second time is needed because each positional placeholder takes its
        // own value. Leaving this one unbound would make the second branch compare store_id with
        // NULL and match nothing.
        _statement.bindLong(_argIndex, storeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The named columns come from the aliases in the SELECT list (in_id, out_id, time_in
            // and so on), not from table column names.
            final int _cursorIndexOfInId = r1.v.w0.a.e(_cursor, "in_id");
            final int _cursorIndexOfOutId = r1.v.w0.a.e(_cursor, "out_id");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfTimeIn = r1.v.w0.a.e(_cursor, "time_in");
            final int _cursorIndexOfTimeOut = r1.v.w0.a.e(_cursor, "time_out");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfBreaks = r1.v.w0.a.e(_cursor, "breaks");
            final int _cursorIndexOfTimeoutStatus = r1.v.w0.a.e(_cursor, "timeout_status");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            // UNION drops rows that are equal in every column. A check-in inside the date window
            // that has no check-out matches both branches but appears once.
            final List<AttendanceRecord> _result = new ArrayList<AttendanceRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AttendanceRecord _item;
                _item = new AttendanceRecord();
                final long _tmpInId;
                _tmpInId = _cursor.getLong(_cursorIndexOfInId);
                _item.setInId(_tmpInId);
                final Long _tmpOutId;
                // out_id is NULL for check-ins without a matching check-out and becomes a null
                // Long. Readers can tell a missing check-out from a real id this way.
                if (_cursor.isNull(_cursorIndexOfOutId)) {
                    _tmpOutId = null;
                } else {
                    _tmpOutId = _cursor.getLong(_cursorIndexOfOutId);
                }
                _item.setOutId(_tmpOutId);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _item.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpTimeIn;
                if (_cursor.isNull(_cursorIndexOfTimeIn)) {
                    _tmpTimeIn = null;
                } else {
                    _tmpTimeIn = _cursor.getString(_cursorIndexOfTimeIn);
                }
                // time_in comes from the check-in's created_date and time_out from the check-out's
                // created_date. time_out is null when there is no check-out.
                _item.setTimeIn(_tmpTimeIn);
                final String _tmpTimeOut;
                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmpTimeOut = null;
                } else {
                    _tmpTimeOut = _cursor.getString(_cursorIndexOfTimeOut);
                }
                _item.setTimeOut(_tmpTimeOut);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _item.setStoreId(_tmpStoreId);
                final String _tmpBreaks;
                // The break count is read into a String field, so callers receive the number as
                // text, for example "2".
                if (_cursor.isNull(_cursorIndexOfBreaks)) {
                    _tmpBreaks = null;
                } else {
                    _tmpBreaks = _cursor.getString(_cursorIndexOfBreaks);
                }
                _item.setBreaks(_tmpBreaks);
                final int _tmpTimeoutStatus;
                // timeout_status comes from the check-out's status through the LEFT JOIN and is
                // read with getInt without a null check, unlike out_id.
                _tmpTimeoutStatus = _cursor.getInt(_cursorIndexOfTimeoutStatus);
                _item.setTimeoutStatus(_tmpTimeoutStatus);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _item.setIsOvertime(_tmpIsOvertime);
                _result.add(_item);
            }
            // The list keeps the order given by the outer ORDER BY of the union: newest attendance
            // date first, then latest time in.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the description of the app_reason row matching both reasonId and type. The result
     * is null both when no such row exists and when its description is NULL, so callers cannot
     * tell those cases apart.
     */
    @Override
    public String getLabel(final int reasonId, final int type) {
        final String _sql = "SELECT description FROM app_reason WHERE id = ? AND type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, reasonId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only the first row is read. If several rows share the id and type, SQLite decides
            // which description is returned.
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
     * Runs the same app_reason query as getLabel but takes a long id. The id is bound with
     * bindLong either way, so the two return the same text for the same values.
     */
    @Override
    public String getDisplayText(final long id, final int type) {
        final String _sql = "SELECT description FROM app_reason WHERE id = ? AND type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // As in getLabel, a missing row and a NULL description both give null.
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
     * Returns the id of whichever app_reason row SQLite yields first under LIMIT 1, or 0 when the
     * table has no rows. A stored id of 0 and an empty table give the same result.
     */
    @Override
    public int getCount() {
        // No ORDER BY is given, so when there are several rows the chosen id is up to SQLite.
        final String _sql = "SELECT id FROM app_reason LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // moveToFirst is false only for an empty result, which is mapped to 0.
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
     * Looks up the app_reason id whose description equals code for the given type, and returns 0
     * when none matches. A null code binds NULL, and description = NULL never matches in SQL, so
     * null always gives 0.
     */
    @Override
    public int findIdByCode(final String code, final int type) {
        final String _sql = "SELECT id FROM app_reason WHERE description = ? AND type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // Only the first matching id is read. Duplicate descriptions within a type give
            // whichever id SQLite returns first.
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
     * Lists descriptions of app_reason rows with the given type and status 1. Rows with other
     * status values are left out, and an empty list comes back when none match.
     */
    @Override
    public List<String> getNames(final int type) {
        // No ORDER BY is given, so the list order follows SQLite's scan order rather than any sort
        // by name or id.
        final String _sql = "SELECT description FROM app_reason WHERE type = ? AND status = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // A NULL description is added as a null entry rather than skipped, so the list can
                // hold nulls and its size equals the row count.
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

    /**
     * Loads the whole app_store row whose id is storeId into a Store, or returns null when there
     * is no such row.
     */
    @Override
    public Store getSyncStatus(final long storeId) {
        // SELECT * with a lookup on id returns at most the rows sharing that id, and only the
        // first is mapped.
        final String _sql = "SELECT * FROM app_store WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfStoreCode = r1.v.w0.a.e(_cursor, "store_code");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfName = r1.v.w0.a.e(_cursor, "name");
            final int _cursorIndexOfChannelId = r1.v.w0.a.e(_cursor, "channel_id");
            final int _cursorIndexOfStoreChannelId = r1.v.w0.a.e(_cursor, "store_channel_id");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfStartDate = r1.v.w0.a.e(_cursor, "start_date");
            final int _cursorIndexOfEndDate = r1.v.w0.a.e(_cursor, "end_date");
            final int _cursorIndexOfDeviationStartDate = r1.v.w0.a.e(_cursor, "deviation_start_date");
            final int _cursorIndexOfDeviationEndDate = r1.v.w0.a.e(_cursor, "deviation_end_date");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfStoreStatus = r1.v.w0.a.e(_cursor, "store_status");
            final int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfPlantillaCount = r1.v.w0.a.e(_cursor, "plantilla_count");
            final int _cursorIndexOfPlantillaStatus = r1.v.w0.a.e(_cursor, "plantilla_status");
            final int _cursorIndexOfRegionId = r1.v.w0.a.e(_cursor, "region_id");
            final int _cursorIndexOfIsExemptedGeo = r1.v.w0.a.e(_cursor, "is_exempted_geo");
            final int _cursorIndexOfDistributorId = r1.v.w0.a.e(_cursor, "distributor_id");
            final Store _result;
            // The Store is built only when a row exists. The else branch returns null instead of
            // an empty Store.
            if (_cursor.moveToFirst()) {
                _result = new Store();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpStoreCode;
                if (_cursor.isNull(_cursorIndexOfStoreCode)) {
                    _tmpStoreCode = null;
                } else {
                    _tmpStoreCode = _cursor.getString(_cursorIndexOfStoreCode);
                }
                _result.setStoreCode(_tmpStoreCode);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                // channel_id, store_channel_id and distributor_id are read into boxed Longs, so
                // missing links stay null.
                final Long _tmpChannelId;
                if (_cursor.isNull(_cursorIndexOfChannelId)) {
                    _tmpChannelId = null;
                } else {
                    _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
                }
                _result.setChannelId(_tmpChannelId);
                final Long _tmpStoreChannelId;
                if (_cursor.isNull(_cursorIndexOfStoreChannelId)) {
                    _tmpStoreChannelId = null;
                } else {
                    _tmpStoreChannelId = _cursor.getLong(_cursorIndexOfStoreChannelId);
                }
                _result.setStoreChannelId(_tmpStoreChannelId);
                // is_reliever, status, store_status, the plantilla values and region_id are read
                // with primitive getters and have no null branch.
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _result.setIsReliever(_tmpIsReliever);
                final String _tmpStartDate;
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null;
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                }
                _result.setStartDate(_tmpStartDate);
                final String _tmpEndDate;
                if (_cursor.isNull(_cursorIndexOfEndDate)) {
                    _tmpEndDate = null;
                } else {
                    _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                }
                _result.setEndDate(_tmpEndDate);
                final String _tmpDeviationStartDate;
                if (_cursor.isNull(_cursorIndexOfDeviationStartDate)) {
                    _tmpDeviationStartDate = null;
                } else {
                    _tmpDeviationStartDate = _cursor.getString(_cursorIndexOfDeviationStartDate);
                }
                _result.setDeviationStartDate(_tmpDeviationStartDate);
                final String _tmpDeviationEndDate;
                if (_cursor.isNull(_cursorIndexOfDeviationEndDate)) {
                    _tmpDeviationEndDate = null;
                } else {
                    _tmpDeviationEndDate = _cursor.getString(_cursorIndexOfDeviationEndDate);
                }
                _result.setDeviationEndDate(_tmpDeviationEndDate);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final int _tmpStoreStatus;
                _tmpStoreStatus = _cursor.getInt(_cursorIndexOfStoreStatus);
                _result.setStoreStatus(_tmpStoreStatus);
                final long _tmpVersion;
                _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
                _result.setVersion(_tmpVersion);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final int _tmpPlantillaCount;
                _tmpPlantillaCount = _cursor.getInt(_cursorIndexOfPlantillaCount);
                _result.setPlantillaCount(_tmpPlantillaCount);
                final int _tmpPlantillaStatus;
                _tmpPlantillaStatus = _cursor.getInt(_cursorIndexOfPlantillaStatus);
                _result.setPlantillaStatus(_tmpPlantillaStatus);
                final long _tmpRegionId;
                _tmpRegionId = _cursor.getLong(_cursorIndexOfRegionId);
                _result.setRegionId(_tmpRegionId);
                // is_exempted_geo is read as a long, unlike the int flags around it.
                final long _tmpIsExemptedGeo;
                _tmpIsExemptedGeo = _cursor.getLong(_cursorIndexOfIsExemptedGeo);
                _result.setIsExemptedGeo(_tmpIsExemptedGeo);
                final Long _tmpDistributorId;
                if (_cursor.isNull(_cursorIndexOfDistributorId)) {
                    _tmpDistributorId = null;
                } else {
                    _tmpDistributorId = _cursor.getLong(_cursorIndexOfDistributorId);
                }
                _result.setDistributorId(_tmpDistributorId);
            } else {
                // A missing store gives null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the app_store id of the store that check-in attendanceId belongs to, found through
     * the join on store_id. It returns 0 when the check-in is missing or its store row does not
     * exist.
     */
    @Override
    public long getLastUpdated(final long attendanceId) {
        // The attendance id is part of the JOIN condition. The inner join keeps only a store row
        // matched by that one check-in, so at most one store id is found.
        final String _sql = "SELECT store.id FROM app_store store " +
                "JOIN txn_attendance_in att " +
                "ON att.store_id = store.id " +
                "AND att.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // getLong reads the selected store.id. An empty result becomes 0, which the caller
            // cannot tell from a store id of 0.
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

    /**
     * Finds a txn_itinerary id for the same store and the same calendar day as check-in
     * attendanceId. It returns null when nothing matches or the id is NULL.
     */
    @Override
    public Long findItineraryId(final long attendanceId) {
        // DATE() reduces both start_date and attendance_date to a day, so their times are ignored.
        // For example, an itinerary starting in the morning and a check-in later that day match
        // when the store ids agree.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT i.id FROM txn_itinerary i JOIN txn_attendance_in a ON i.store_id = a.store_id AND DATE(i.start_date) = DATE(a.attendance_date) WHERE a.id = ? LIMIT 1", 1);
        _statement.bindLong(1, attendanceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The ternary gives a boxed Long. moveToFirst must succeed and the column must be
            // non-NULL before getLong is called, otherwise null is returned.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every check-out row whose attendance_in_id equals the given record's
     * attendance_in_id. This removes all check-outs linked to that check-in, not only the row with
     * the record's own id.
     */
    @Override
    public void delete(final AttendanceOut record) {
        __db.assertNotSuspendingTransaction();
        // The DELETE is compiled afresh on each call rather than taken from a shared statement, so
        // it is closed at the end instead of released to a pool.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM txn_attendance_out WHERE attendance_in_id = ?");
        // Only the record's attendance_in_id is read, so the other fields of record do not affect
        // which rows are deleted.
        _stmt.bindLong(1, record.getAttendanceInId());
        // The transaction opens after the statement is compiled and bound. If the delete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the deletion back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Closing the compiled statement runs after endTransaction. Any exception from close
            // is swallowed, so it cannot hide an exception from the delete.
            try {
                _stmt.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns how many check-out rows link to check-in attendanceId: 0 when none, 1 for one,
     * higher when several share the id.
     */
    @Override
    public int getStatusCode(final long attendanceId) {
        // COUNT(*) always yields one row, so the else branch with 0 is reached only if that row is
        // missing.
        final String _sql = "SELECT COUNT(*) FROM txn_attendance_out WHERE attendance_in_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, attendanceId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

    @Override
    public void insertSummary(final AttendanceAttachment submission) {
        // insertSummary writes through the OR ABORT adapter. An attachment whose nonzero id
        // already exists therefore raises a constraint error, which leaves through the try, so setTransactionSuccessful()
        // is skipped and endTransaction() still runs.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAttendanceAttachment.insert(submission);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one break through the OR ABORT adapter and returns the row id SQLite assigned. With
     * id 0 the nullif rule sends NULL, so the returned id comes from the table. A conflicting id
     * throws and nothing is committed.
     */
    @Override
    public long insertRecord(final AttendanceBreak submission) {
        // Both checks run before the transaction starts. A disallowed call therefore fails without
        // leaving a transaction open.
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the new row id. The value is returned only after
            // setTransactionSuccessful, so the caller never gets an id for a rolled-back insert.
            long _result = __insertionAdapterOfAttendanceBreak.insertAndReturnId(submission);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one check-in through the OR ABORT adapter and returns its new row id. A conflicting
     * row aborts the insert, and the exception reaches the caller after rollback.
     */
    @Override
    public long insertAttendanceIn(final AttendanceIn submission) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The returned id is the one later used as attendance_in_id on check-outs and as
            // attendance_id on breaks, through methods such as findAttendanceOutByIn and
            // findRecordById.
            long _result = __insertionAdapterOfAttendanceIn.insertAndReturnId(submission);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts one check-out through the OR ABORT adapter and returns its new row id. Conflicts
     * raise an error instead of overwriting.
     */
    @Override
    public long insertAttendanceOut(final AttendanceOut report) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The id becomes visible to other connections only once endTransaction commits, which
            // happens in finally after setTransactionSuccessful.
            long _result = __insertionAdapterOfAttendanceOut.insertAndReturnId(report);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSummaries(final List<AttendanceAttachment> submissions) {
        // The whole list goes to the OR REPLACE attachment adapter in one call inside the try. A
        // failure on any element skips setTransactionSuccessful().
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The adapter's list insert loops over the list with one compiled statement. An empty
            // list runs no inserts, and the transaction still commits.
            __insertionAdapterOfAttendanceAttachment_1.insert(submissions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes a batch of check-ins through the OR REPLACE adapter in one transaction. Either every
     * row is written or, if any fails, none are.
     */
    @Override
    public void insertAttendanceIns(final List<AttendanceIn> submissions) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Rows that conflict with stored ones are replaced, not rejected, so a batch carrying
            // stored ids overwrites those rows with the incoming values, new_entry included.
            __insertionAdapterOfAttendanceIn_1.insert(submissions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes a batch of check-outs through the OR REPLACE adapter in one transaction. A failure on
     * any element rolls back the whole list.
     */
    @Override
    public void insertAttendanceOuts(final List<AttendanceOut> submissions) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Each element is bound and executed in turn. An element's attendance_in_id links it
            // to its check-in exactly as given, with no check here that the check-in exists.
            __insertionAdapterOfAttendanceOut_1.insert(submissions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates a break by writing the whole row through the OR REPLACE adapter. The object must
     * carry the stored id, or an id of 0 goes through nullif as NULL and is inserted as a new
     * break.
     */
    @Override
    public void updateRecord(final AttendanceBreak record) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Every column is rewritten from record. A field left null, such as end_time, clears
            // the stored value.
            __insertionAdapterOfAttendanceBreak_1.insert(record);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replaces a list of breaks in one transaction, with the same whole-row rules as updateRecord.
     * One failing element rolls back all of them.
     */
    @Override
    public void updateRecords(final List<AttendanceBreak> records) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // An empty list runs no statements and commits an empty transaction.
            __insertionAdapterOfAttendanceBreak_1.insert(records);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes schedules through the only schedule adapter, which uses OR REPLACE. A schedule whose
     * row already exists is replaced and a new one is inserted, all inside one transaction.
     */
    @Override
    public void updateTimeEntries(final List<Schedule> submissions) {
        __db.assertNotSuspendingTransaction();
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // The list is inserted element by element with one compiled statement. Any failure
            // skips setTransactionSuccessful, so no schedule from the list stays written.
            __insertionAdapterOfSchedule.insert(submissions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks only at the store's newest check-in by id and returns true when it has no linked
     * check-out. It returns false when that check-in has a check-out, and also when the store has
     * no check-ins.
     */
    @Override
    public boolean hasRecord(final long storeId) {
        // b.id IS NULL yields 1 or 0. Example: check-ins 5 (with a check-out) and 7 (without) for
        // the same store sort as 7 then 5, so the first row gives 1 and the result is true.
        final String _sql = "SELECT b.id IS NULL FROM txn_attendance_in a LEFT JOIN txn_attendance_out b ON a.id = b.attendance_in_id WHERE a.store_id = ? ORDER BY a.id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // Any nonzero value counts as true. An empty result falls to the else branch and
                // gives false.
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
     * Returns true when txn_attendance_in has at least one row, for any store and any new_entry
     * value.
     */
    @Override
    public boolean hasRecords() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_attendance_in", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always returns a row, so moveToFirst succeeds and the count alone decides
            // the result.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns true when at least one check-out row links to check-in inId. It runs the same count
     * as getStatusCode but collapses it to a boolean.
     */
    @Override
    public boolean hasPendingSync(final long inId) {
        // The count covers every check-out for inId regardless of new_entry, so already-updated
        // rows count too.
        final String _sql = "SELECT COUNT(*) FROM txn_attendance_out WHERE attendance_in_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, inId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                final int _tmp;
                // A count of 1 or more gives true and 0 gives false.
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
     * Finds an attachment by its table_id and entry_id pair and returns null when none exists. If
     * several share the pair, only the first row SQLite returns is mapped.
     */
    @Override
    public AttendanceAttachment findSummary(final long tableId, final long entryId) {
        // Both values must match. An attachment stored with the right entry but a different table
        // id is not found.
        final String _sql = "SELECT * FROM txn_attachment WHERE table_id = ? AND entry_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tableId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, entryId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfTableId = r1.v.w0.a.e(_cursor, "table_id");
            final int _cursorIndexOfEntryId = r1.v.w0.a.e(_cursor, "entry_id");
            final int _cursorIndexOfCode = r1.v.w0.a.e(_cursor, "code");
            final int _cursorIndexOfAttendanceId = r1.v.w0.a.e(_cursor, "attendance_id");
            final int _cursorIndexOfS3Key = r1.v.w0.a.e(_cursor, "s3_key");
            final int _cursorIndexOfFilename = r1.v.w0.a.e(_cursor, "filename");
            final int _cursorIndexOfType = r1.v.w0.a.e(_cursor, "type");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceAttachment _result;
            // moveToFirst picks one row. The mapping copies every column into the attachment,
            // including s3_key and filename as nullable strings.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceAttachment();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpTableId;
                _tmpTableId = _cursor.getLong(_cursorIndexOfTableId);
                _result.setTableId(_tmpTableId);
                final long _tmpEntryId;
                _tmpEntryId = _cursor.getLong(_cursorIndexOfEntryId);
                _result.setEntryId(_tmpEntryId);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _result.setCode(_tmpCode);
                final long _tmpAttendanceId;
                _tmpAttendanceId = _cursor.getLong(_cursorIndexOfAttendanceId);
                _result.setAttendanceId(_tmpAttendanceId);
                final String _tmpS3Key;
                if (_cursor.isNull(_cursorIndexOfS3Key)) {
                    _tmpS3Key = null;
                } else {
                    _tmpS3Key = _cursor.getString(_cursorIndexOfS3Key);
                }
                _result.setS3Key(_tmpS3Key);
                final String _tmpFilename;
                if (_cursor.isNull(_cursorIndexOfFilename)) {
                    _tmpFilename = null;
                } else {
                    _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                }
                _result.setFilename(_tmpFilename);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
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
     * The list, the id array and the in id go to super untouched. Its boolean is returned only
     * after setTransactionSuccessful() has run.
     */
    @Override
    public boolean applyOutTimes(final List<AttendanceOut> list, final long[] outIds,
            final long attendanceInId) {
        // The main-thread check comes before beginTransaction. A rejected call never opens a
        // transaction it would need to close.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            boolean _result = super.applyOutTimes(list, outIds, attendanceInId);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the report row for check-in inId only if that check-in's attendance day is among the
     * seven most recent distinct attendance days in the whole table. Otherwise it returns null.
     */
    @Override
    public AttendanceRecord findPendingItem(final long inId) {
        // The inner query groups check-ins by day, sorts the days newest first and keeps seven.
        // Example: with check-ins on nine different days, a check-in on one of the two oldest days
        // fails the join and gives null.
        final String _sql = "SELECT a.id AS in_id, " +
                "   b.id AS out_id, " +
                "   a.attendance_date AS attendance_date,  " +
                "  a.created_date AS time_in, " +
                "   b.created_date AS time_out, " +
                "   a.store_id AS store_id, " +
                "   COALESCE(COUNT(c.id), 0) AS breaks, " +
                "   b.status AS timeout_status, " +
                "  a.is_overtime AS is_overtime " +
                "FROM txn_attendance_in a " +
                "LEFT JOIN txn_attendance_out b " +
                "   ON a.id = b.attendance_in_id " +
                "LEFT JOIN txn_break c " +
                "   ON a.id = c.attendance_id " +
                "   AND c.end_time IS NOT NULL " +
                "JOIN ( " +
                "   SELECT STRFTIME('%Y-%m-%d', attendance_date) DATE " +
                "   FROM txn_attendance_in " +
                "   GROUP BY STRFTIME('%Y-%m-%d', attendance_date) " +
                "   ORDER BY STRFTIME('%Y-%m-%d', attendance_date) DESC " +
                "   LIMIT 7 " +
                ") d " +
                "   ON STRFTIME('%Y-%m-%d', a.attendance_date) = d.DATE " +
                "WHERE a.id = ? " +
                "ORDER BY a.attendance_date DESC, a.created_date DESC " +
                "LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single argument is the check-in id. The LIMIT 1 and ORDER BY only matter if the
        // joins produce more than one row for that id.
        _statement.bindLong(_argIndex, inId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInId = r1.v.w0.a.e(_cursor, "in_id");
            final int _cursorIndexOfOutId = r1.v.w0.a.e(_cursor, "out_id");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfTimeIn = r1.v.w0.a.e(_cursor, "time_in");
            final int _cursorIndexOfTimeOut = r1.v.w0.a.e(_cursor, "time_out");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfBreaks = r1.v.w0.a.e(_cursor, "breaks");
            final int _cursorIndexOfTimeoutStatus = r1.v.w0.a.e(_cursor, "timeout_status");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final AttendanceRecord _result;
            if (_cursor.moveToFirst()) {
                _result = new AttendanceRecord();
                final long _tmpInId;
                _tmpInId = _cursor.getLong(_cursorIndexOfInId);
                _result.setInId(_tmpInId);
                final Long _tmpOutId;
                // out_id is null when the check-in has no check-out, so callers can tell the
                // pending state from the returned record.
                if (_cursor.isNull(_cursorIndexOfOutId)) {
                    _tmpOutId = null;
                } else {
                    _tmpOutId = _cursor.getLong(_cursorIndexOfOutId);
                }
                _result.setOutId(_tmpOutId);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpTimeIn;
                if (_cursor.isNull(_cursorIndexOfTimeIn)) {
                    _tmpTimeIn = null;
                } else {
                    _tmpTimeIn = _cursor.getString(_cursorIndexOfTimeIn);
                }
                _result.setTimeIn(_tmpTimeIn);
                final String _tmpTimeOut;
                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmpTimeOut = null;
                } else {
                    _tmpTimeOut = _cursor.getString(_cursorIndexOfTimeOut);
                }
                _result.setTimeOut(_tmpTimeOut);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                // breaks is the count of that check-in's ended breaks, read as text like in the
                // other report queries.
                final String _tmpBreaks;
                if (_cursor.isNull(_cursorIndexOfBreaks)) {
                    _tmpBreaks = null;
                } else {
                    _tmpBreaks = _cursor.getString(_cursorIndexOfBreaks);
                }
                _result.setBreaks(_tmpBreaks);
                final int _tmpTimeoutStatus;
                _tmpTimeoutStatus = _cursor.getInt(_cursorIndexOfTimeoutStatus);
                _result.setTimeoutStatus(_tmpTimeoutStatus);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
            } else {
                // null covers both a missing check-in and one whose day falls outside the
                // seven-day set.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the shared UPDATE against one check-out row inside a transaction. The row's new_entry
     * becomes 0, so it drops out of queries that require new_entry = 1.
     */
    @Override
    public void setAttendanceInId(final long attendanceOutId, final long attendanceInId) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement if it is free, or compiles a new one if
        // another call holds it. The release in finally is needed so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutHost.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, attendanceInId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, attendanceOutId);
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, which is discarded. An
            // unknown id changes nothing and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // mark the shared statement as free again
            if (_stmt != null) {
                __preparedStmtOfUpdateOutHost.release(_stmt);
            }
        }
    }

    /**
     * Loads one check-in by its id into an AttendanceIn, or returns null when no row has that id.
     */
    @Override
    public AttendanceIn findAttendanceIn(final long id) {
        // SELECT * maps every column. The mapping below reads deviation_reason_id into a nullable
        // Integer and coordinates into nullable Doubles.
        final String _sql = "SELECT * FROM txn_attendance_in WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceIn _result;
            // Only the first row is mapped. An id lookup on txn_attendance_in is expected to match
            // at most one row.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                // The deviation reason uses a boxed Integer, so a check-in without one keeps null
                // instead of 0.
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _result.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                // attendance_type is read with getLong into a long, matching bindLong in the
                // adapters.
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _result.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _result.setNewEntry(_tmpNewEntry);
            } else {
                // A missing row gives null rather than an empty AttendanceIn.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds a check-in whose created_date text equals date exactly, or returns null. The match is
     * on the whole stored string, so a date-only value does not match a stored date and time.
     */
    @Override
    public AttendanceIn findAttendanceInByDate(final String date) {
        // Equality on text means the format has to match too. For example, two strings for the
        // same moment written with different separators do not match.
        final String _sql = "SELECT * FROM txn_attendance_in WHERE created_date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date binds NULL, and created_date = NULL is never true, so null always gives a
        // null result.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceIn _result;
            // When several check-ins share the same created_date text, the first row SQLite
            // returns is used.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _result.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _result.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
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
     * Returns the local id of the check-in whose host_id equals hostId, or 0 when none matches.
     */
    @Override
    public long getInId(final Long hostId) {
        // Only the id column is selected, so the single getLong below reads the local id.
        final String _sql = "SELECT id FROM txn_attendance_in WHERE host_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null hostId binds NULL, and host_id = NULL never matches, so null gives 0.
        if (hostId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, hostId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // If several check-ins share a host_id, the first one SQLite returns decides the
            // result.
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

    /**
     * Loads one check-out by its own id into an AttendanceOut, or returns null when there is none.
     */
    @Override
    public AttendanceOut findAttendanceOut(final long id) {
        // The lookup is on id, not on attendance_in_id. findAttendanceOutByIn does the by-check-in
        // lookup.
        final String _sql = "SELECT * FROM txn_attendance_out WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceOut _result;
            // moveToFirst picks the single matching row. All 18 columns are copied, with the
            // nullable ones checked first.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceOut();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                // attendance_in_id is copied as a plain long, so it can hold -1 when the stored
                // row has that value.
                _result.setAttendanceInId(_tmpAttendanceInId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _result.setNewEntry(_tmpNewEntry);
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
     * Returns the first check-out linked to check-in inId, or null when none is linked. If several
     * check-outs share inId, SQLite decides which comes first because there is no ORDER BY.
     */
    @Override
    public AttendanceOut findAttendanceOutByIn(final long inId) {
        // Filters on attendance_in_id, the same column that delete, getStatusCode and
        // hasPendingSync use.
        final String _sql = "SELECT * FROM txn_attendance_out WHERE attendance_in_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, inId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceOut _result;
            // Only one row is mapped. getStatusCode can show more than one linked row, but only
            // one is returned here.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceOut();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                _result.setAttendanceInId(_tmpAttendanceInId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _result.setNewEntry(_tmpNewEntry);
            } else {
                // No linked check-out gives null, which hasPendingSync would report as false for
                // the same inId.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the local id of the check-out whose host_id equals hostId, or 0 when none matches.
     */
    @Override
    public long getOutId(final Long hostId) {
        // Selects only id, so the first column read below is the local id.
        final String _sql = "SELECT id FROM txn_attendance_out WHERE host_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null hostId binds NULL, which never equals any host_id, so the result is 0.
        if (hostId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, hostId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // With duplicate host_id values the first row SQLite returns decides the result.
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

    /**
     * Returns one check-in whose attendance day equals the day of date, with rows grouped by the
     * day of created_date. It returns null when no check-in falls on that day.
     */
    @Override
    public AttendanceIn findLatestIn(final String date) {
        // strftime('%Y-%m-%d', ...) reduces both sides to a day string, so times are ignored in
        // the comparison. A null date makes the right side NULL and nothing matches.
        final String _sql = "  SELECT * FROM txn_attendance_in " +
                " WHERE strftime('%Y-%m-%d', attendance_date) = strftime('%Y-%m-%d', ?) " +
                " GROUP BY strftime('%Y-%m-%d', created_date) " +
                " HAVING MIN(created_date)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The date is bound as text. A non-null string that strftime cannot read also gives NULL
        // on the right side and no match.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceIn _result;
            // Only the first result row is mapped, even if the grouping yields one row per
            // creation day.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _result.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _result.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _result.setNewEntry(_tmpNewEntry);
            } else {
                // No check-in on the requested day gives null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the host_id stored on check-in attendanceId, or 0 when there is no such check-in.
     */
    @Override
    public long getServerId(final Long attendanceId) {
        // Reads host_id, not id, so this maps a local check-in id to its host id. getInId goes the
        // other way.
        final String _sql = "SELECT host_id FROM txn_attendance_in WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null attendanceId binds NULL, which matches no id, so the result is 0.
        if (attendanceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, attendanceId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // getLong returns the stored host_id. The value 0 from an unmatched lookup looks
                // the same as a stored host_id of 0.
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

    /**
     * Returns a pair of local id and host_id for every check-in row, with no filter on new_entry
     * or any other column. An empty table gives an empty list.
     */
    @Override
    public List<DetailIdPair> getAllPendingItems() {
        // id is aliased to local_id, and the mapping below reads it by that alias.
        final String _sql = "SELECT id AS local_id, host_id FROM txn_attendance_in";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = r1.v.w0.a.e(_cursor, "local_id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final List<DetailIdPair> _result = new ArrayList<DetailIdPair>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DetailIdPair _item;
                final long _tmpLocalId;
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                // DetailIdPair takes the local id first and the host id second, in that
                // constructor order.
                _item = new DetailIdPair(_tmpLocalId,_tmpHostId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns local id and host_id pairs for every check-out row, mirroring getAllPendingItems for
     * txn_attendance_out.
     */
    @Override
    public List<DetailIdPair> getAllPendingReports() {
        // No WHERE clause is used, so rows with attendance_in_id -1 or new_entry 0 are included.
        final String _sql = "SELECT id AS local_id, host_id FROM txn_attendance_out";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLocalId = r1.v.w0.a.e(_cursor, "local_id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final List<DetailIdPair> _result = new ArrayList<DetailIdPair>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DetailIdPair _item;
                final long _tmpLocalId;
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                // Each row becomes one pair, in SQLite's scan order.
                _item = new DetailIdPair(_tmpLocalId,_tmpHostId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the break with the highest id in txn_break, whatever its attendance, or null when
     * the table is empty.
     */
    @Override
    public AttendanceBreak getLatestRecord() {
        // Ordering by id DESC with LIMIT 1 picks the most recently assigned id. That is the latest
        // break only if ids grow with insert order.
        final String _sql = "SELECT * FROM txn_break ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfAttendanceId = r1.v.w0.a.e(_cursor, "attendance_id");
            final int _cursorIndexOfStartTime = r1.v.w0.a.e(_cursor, "start_time");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfStartIsMocked = r1.v.w0.a.e(_cursor, "start_is_mocked");
            final int _cursorIndexOfStartBreakReason = r1.v.w0.a.e(_cursor, "start_break_reason");
            final int _cursorIndexOfStartComments = r1.v.w0.a.e(_cursor, "start_comments");
            final int _cursorIndexOfStartIsServerTime = r1.v.w0.a.e(_cursor, "start_is_server_time");
            final int _cursorIndexOfEndTime = r1.v.w0.a.e(_cursor, "end_time");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfEndIsMocked = r1.v.w0.a.e(_cursor, "end_is_mocked");
            final int _cursorIndexOfEndBreakReason = r1.v.w0.a.e(_cursor, "end_break_reason");
            final int _cursorIndexOfEndComments = r1.v.w0.a.e(_cursor, "end_comments");
            final int _cursorIndexOfEndIsServerTime = r1.v.w0.a.e(_cursor, "end_is_server_time");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceBreak _result;
            // One row at most is read, and an empty table goes to the else branch and returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceBreak();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpAttendanceId;
                _tmpAttendanceId = _cursor.getLong(_cursorIndexOfAttendanceId);
                _result.setAttendanceId(_tmpAttendanceId);
                final String _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                }
                _result.setStartTime(_tmpStartTime);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                _result.setStartLocation(_tmpStartLocation);
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                _result.setStartLatitude(_tmpStartLatitude);
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                _result.setStartLongitude(_tmpStartLongitude);
                final int _tmpStartIsMocked;
                _tmpStartIsMocked = _cursor.getInt(_cursorIndexOfStartIsMocked);
                _result.setStartIsMocked(_tmpStartIsMocked);
                final int _tmpStartBreakReason;
                _tmpStartBreakReason = _cursor.getInt(_cursorIndexOfStartBreakReason);
                _result.setStartBreakReason(_tmpStartBreakReason);
                final String _tmpStartComments;
                if (_cursor.isNull(_cursorIndexOfStartComments)) {
                    _tmpStartComments = null;
                } else {
                    _tmpStartComments = _cursor.getString(_cursorIndexOfStartComments);
                }
                _result.setStartComments(_tmpStartComments);
                final int _tmpStartIsServerTime;
                _tmpStartIsServerTime = _cursor.getInt(_cursorIndexOfStartIsServerTime);
                _result.setStartIsServerTime(_tmpStartIsServerTime);
                final String _tmpEndTime;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpEndTime = null;
                } else {
                    _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                }
                // end_time stays null for a break stored without one, so callers can tell from the
                // returned object whether it has an end time.
                _result.setEndTime(_tmpEndTime);
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                _result.setEndLocation(_tmpEndLocation);
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                _result.setEndLatitude(_tmpEndLatitude);
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                _result.setEndLongitude(_tmpEndLongitude);
                final int _tmpEndIsMocked;
                _tmpEndIsMocked = _cursor.getInt(_cursorIndexOfEndIsMocked);
                _result.setEndIsMocked(_tmpEndIsMocked);
                final int _tmpEndBreakReason;
                _tmpEndBreakReason = _cursor.getInt(_cursorIndexOfEndBreakReason);
                _result.setEndBreakReason(_tmpEndBreakReason);
                final String _tmpEndComments;
                if (_cursor.isNull(_cursorIndexOfEndComments)) {
                    _tmpEndComments = null;
                } else {
                    _tmpEndComments = _cursor.getString(_cursorIndexOfEndComments);
                }
                _result.setEndComments(_tmpEndComments);
                final int _tmpEndIsServerTime;
                _tmpEndIsServerTime = _cursor.getInt(_cursorIndexOfEndIsServerTime);
                _result.setEndIsServerTime(_tmpEndIsServerTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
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
     * Returns the break with the highest id among those whose attendance_id equals id, or null
     * when that attendance has none. The parameter is matched against attendance_id, not against
     * the break's own id.
     */
    @Override
    public AttendanceBreak findRecordById(final long id) {
        // Example: breaks 3, 8 and 5 for attendance 2 give break 8, because ordering is by break
        // id descending.
        final String _sql = "SELECT * FROM txn_break WHERE attendance_id = ? ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfAttendanceId = r1.v.w0.a.e(_cursor, "attendance_id");
            final int _cursorIndexOfStartTime = r1.v.w0.a.e(_cursor, "start_time");
            final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
            final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
            final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
            final int _cursorIndexOfStartIsMocked = r1.v.w0.a.e(_cursor, "start_is_mocked");
            final int _cursorIndexOfStartBreakReason = r1.v.w0.a.e(_cursor, "start_break_reason");
            final int _cursorIndexOfStartComments = r1.v.w0.a.e(_cursor, "start_comments");
            final int _cursorIndexOfStartIsServerTime = r1.v.w0.a.e(_cursor, "start_is_server_time");
            final int _cursorIndexOfEndTime = r1.v.w0.a.e(_cursor, "end_time");
            final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
            final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
            final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
            final int _cursorIndexOfEndIsMocked = r1.v.w0.a.e(_cursor, "end_is_mocked");
            final int _cursorIndexOfEndBreakReason = r1.v.w0.a.e(_cursor, "end_break_reason");
            final int _cursorIndexOfEndComments = r1.v.w0.a.e(_cursor, "end_comments");
            final int _cursorIndexOfEndIsServerTime = r1.v.w0.a.e(_cursor, "end_is_server_time");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceBreak _result;
            // Only the top row is mapped, and the rest of that attendance's breaks are not read.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceBreak();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpAttendanceId;
                _tmpAttendanceId = _cursor.getLong(_cursorIndexOfAttendanceId);
                _result.setAttendanceId(_tmpAttendanceId);
                final String _tmpStartTime;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmpStartTime = null;
                } else {
                    _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                }
                _result.setStartTime(_tmpStartTime);
                final String _tmpStartLocation;
                if (_cursor.isNull(_cursorIndexOfStartLocation)) {
                    _tmpStartLocation = null;
                } else {
                    _tmpStartLocation = _cursor.getString(_cursorIndexOfStartLocation);
                }
                _result.setStartLocation(_tmpStartLocation);
                final Double _tmpStartLatitude;
                if (_cursor.isNull(_cursorIndexOfStartLatitude)) {
                    _tmpStartLatitude = null;
                } else {
                    _tmpStartLatitude = _cursor.getDouble(_cursorIndexOfStartLatitude);
                }
                _result.setStartLatitude(_tmpStartLatitude);
                final Double _tmpStartLongitude;
                if (_cursor.isNull(_cursorIndexOfStartLongitude)) {
                    _tmpStartLongitude = null;
                } else {
                    _tmpStartLongitude = _cursor.getDouble(_cursorIndexOfStartLongitude);
                }
                _result.setStartLongitude(_tmpStartLongitude);
                final int _tmpStartIsMocked;
                _tmpStartIsMocked = _cursor.getInt(_cursorIndexOfStartIsMocked);
                _result.setStartIsMocked(_tmpStartIsMocked);
                final int _tmpStartBreakReason;
                _tmpStartBreakReason = _cursor.getInt(_cursorIndexOfStartBreakReason);
                _result.setStartBreakReason(_tmpStartBreakReason);
                final String _tmpStartComments;
                if (_cursor.isNull(_cursorIndexOfStartComments)) {
                    _tmpStartComments = null;
                } else {
                    _tmpStartComments = _cursor.getString(_cursorIndexOfStartComments);
                }
                _result.setStartComments(_tmpStartComments);
                final int _tmpStartIsServerTime;
                _tmpStartIsServerTime = _cursor.getInt(_cursorIndexOfStartIsServerTime);
                _result.setStartIsServerTime(_tmpStartIsServerTime);
                final String _tmpEndTime;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmpEndTime = null;
                } else {
                    _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                }
                _result.setEndTime(_tmpEndTime);
                final String _tmpEndLocation;
                if (_cursor.isNull(_cursorIndexOfEndLocation)) {
                    _tmpEndLocation = null;
                } else {
                    _tmpEndLocation = _cursor.getString(_cursorIndexOfEndLocation);
                }
                _result.setEndLocation(_tmpEndLocation);
                final Double _tmpEndLatitude;
                if (_cursor.isNull(_cursorIndexOfEndLatitude)) {
                    _tmpEndLatitude = null;
                } else {
                    _tmpEndLatitude = _cursor.getDouble(_cursorIndexOfEndLatitude);
                }
                _result.setEndLatitude(_tmpEndLatitude);
                final Double _tmpEndLongitude;
                if (_cursor.isNull(_cursorIndexOfEndLongitude)) {
                    _tmpEndLongitude = null;
                } else {
                    _tmpEndLongitude = _cursor.getDouble(_cursorIndexOfEndLongitude);
                }
                _result.setEndLongitude(_tmpEndLongitude);
                final int _tmpEndIsMocked;
                _tmpEndIsMocked = _cursor.getInt(_cursorIndexOfEndIsMocked);
                _result.setEndIsMocked(_tmpEndIsMocked);
                final int _tmpEndBreakReason;
                _tmpEndBreakReason = _cursor.getInt(_cursorIndexOfEndBreakReason);
                _result.setEndBreakReason(_tmpEndBreakReason);
                final String _tmpEndComments;
                if (_cursor.isNull(_cursorIndexOfEndComments)) {
                    _tmpEndComments = null;
                } else {
                    _tmpEndComments = _cursor.getString(_cursorIndexOfEndComments);
                }
                _result.setEndComments(_tmpEndComments);
                final int _tmpEndIsServerTime;
                _tmpEndIsServerTime = _cursor.getInt(_cursorIndexOfEndIsServerTime);
                _result.setEndIsServerTime(_tmpEndIsServerTime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _result.setNewEntry(_tmpNewEntry);
            } else {
                // An attendance with no breaks returns null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a check-out whose linked check-in's attendance day equals the day of date. Rows are
     * grouped by the day of the check-out's created_date, and null comes back when nothing
     * matches.
     */
    @Override
    public AttendanceOut findOutByCode(final String date) {
        // The inner join requires a linked check-in, so check-outs whose attendance_in_id points
        // to no check-in are never returned. att_out.* limits the columns to the check-out table,
        // and the mapping reads them by name.
        final String _sql = "  SELECT att_out.* FROM txn_attendance_out att_out " +
                " JOIN txn_attendance_in att_in " +
                "   ON att_in.id = att_out.attendance_in_id" +
                " WHERE strftime('%Y-%m-%d', att_in.attendance_date) = strftime('%Y-%m-%d', ?) " +
                " GROUP BY strftime('%Y-%m-%d', att_out.created_date) " +
                " HAVING MAX(att_out.created_date)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null date binds NULL, strftime of NULL is NULL, and no row matches.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceOut _result;
            // Only the first grouped row is mapped into the returned AttendanceOut.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceOut();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                _result.setAttendanceInId(_tmpAttendanceInId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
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
     * Returns the check-in with the highest id across all stores, or null when the table is empty.
     */
    @Override
    public AttendanceIn getLatestIn() {
        // Picks by id, not by attendance_date. getFirstIn orders by dates instead and can return a
        // different row.
        final String _sql = "SELECT * FROM txn_attendance_in ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceIn _result;
            // An empty table skips the mapping and returns null.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _result.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _result.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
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
     * Returns the newest check-in, by id, for the store whose id is passed, or null when that
     * store has none. The argument is compared with store_id, not with the check-in's id.
     */
    @Override
    public AttendanceIn findInById(final long id) {
        // Example: a store with check-ins 4 and 9 gives check-in 9. A store with no check-ins
        // gives null.
        final String _sql = "SELECT * FROM txn_attendance_in WHERE store_id = ? ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceIn _result;
            // Only the top row is read, so earlier check-ins for the store are ignored.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _result.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _result.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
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
     * Returns the check-in with the greatest attendance_date, using created_date to break ties, or
     * null when there are none.
     */
    @Override
    public AttendanceIn getFirstIn() {
        // Both sort keys are text, so ordering follows SQLite's comparison of the stored values.
        // Rows with the same attendance_date are decided by the later created_date.
        final String _sql = "SELECT * FROM txn_attendance_in ORDER BY attendance_date DESC, created_date DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final AttendanceIn _result;
            // One row at most is mapped, and the else branch covers an empty table.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _result.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _result.setReason(_tmpReason);
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _result.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _result.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _result.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _result.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _result.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _result.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _result.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _result.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _result.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _result.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _result.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _result.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _result.setComputedDistance(_tmpComputedDistance);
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
     * Returns the highest check-in id in the table, or 0 when it is empty.
     */
    @Override
    public long getLatestId() {
        final String _sql = "SELECT id FROM txn_attendance_in ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // 0 stands for no rows, and callers cannot tell it from a stored id of 0.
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

    /**
     * Returns the newest check-in id for storeId, or 0 when the store has none. It picks by id
     * exactly as findInById does but returns only the id.
     */
    @Override
    public long getLinkedId(final long storeId) {
        final String _sql = "SELECT id FROM txn_attendance_in WHERE store_id = ? ORDER BY id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // The first row after the descending sort holds the highest id for that store.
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

    /**
     * Returns the report row of the store's most recently created check-in, optionally limited to
     * one day. It returns null when the store has no check-in meeting the filter.
     */
    @Override
    public AttendanceRecord createPendingItem(final String date, final long storeId,
            final boolean byDate) {
        // The CASE runs the date comparison only when the second argument is 1. Otherwise it
        // yields 1 = 1 and every check-in of the store qualifies. The break count includes only
        // ended breaks.
        final String _sql = "SELECT a.id AS in_id, " +
                "   b.id AS out_id, " +
                "   a.attendance_date AS attendance_date,  " +
                "  a.created_date AS time_in, " +
                "   b.created_date AS time_out, " +
                "   a.store_id AS store_id, " +
                "   COALESCE(COUNT(c.id), 0) AS breaks, " +
                "   b.status AS timeout_status, " +
                "  a.is_overtime AS is_overtime " +
                "FROM txn_attendance_in a " +
                "LEFT JOIN txn_attendance_out b " +
                "   ON a.id = b.attendance_in_id " +
                "LEFT JOIN txn_break c " +
                "   ON a.id = c.attendance_id " +
                "   AND c.end_time IS NOT NULL " +
                "WHERE a.store_id = ? " +
                "AND CASE    WHEN ? = 1        THEN DATE(a.attendance_date) = DATE(?)    ELSE 1 = 1    END " +
                "GROUP BY a.id " +
                "ORDER BY a.created_date DESC " +
                "LIMIT 1";
        // The SQL has three placeholders, in this order: store id, the byDate flag, then the date.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, storeId);
        _argIndex = 2;
        // The boolean is turned into 1 or 0 because SQLite has no boolean type, and the CASE
        // compares it with 1.
        final int _tmp = byDate ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        // The date is compared only when byDate is true. With byDate true and a null date,
        // DATE(NULL) never matches and the result is null.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInId = r1.v.w0.a.e(_cursor, "in_id");
            final int _cursorIndexOfOutId = r1.v.w0.a.e(_cursor, "out_id");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfTimeIn = r1.v.w0.a.e(_cursor, "time_in");
            final int _cursorIndexOfTimeOut = r1.v.w0.a.e(_cursor, "time_out");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfBreaks = r1.v.w0.a.e(_cursor, "breaks");
            final int _cursorIndexOfTimeoutStatus = r1.v.w0.a.e(_cursor, "timeout_status");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final AttendanceRecord _result;
            // ORDER BY created_date DESC with LIMIT 1 leaves at most one row, the latest created
            // check-in that passes the filter.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceRecord();
                final long _tmpInId;
                _tmpInId = _cursor.getLong(_cursorIndexOfInId);
                _result.setInId(_tmpInId);
                final Long _tmpOutId;
                if (_cursor.isNull(_cursorIndexOfOutId)) {
                    _tmpOutId = null;
                } else {
                    _tmpOutId = _cursor.getLong(_cursorIndexOfOutId);
                }
                _result.setOutId(_tmpOutId);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpTimeIn;
                if (_cursor.isNull(_cursorIndexOfTimeIn)) {
                    _tmpTimeIn = null;
                } else {
                    _tmpTimeIn = _cursor.getString(_cursorIndexOfTimeIn);
                }
                _result.setTimeIn(_tmpTimeIn);
                final String _tmpTimeOut;
                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmpTimeOut = null;
                } else {
                    _tmpTimeOut = _cursor.getString(_cursorIndexOfTimeOut);
                }
                _result.setTimeOut(_tmpTimeOut);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final String _tmpBreaks;
                if (_cursor.isNull(_cursorIndexOfBreaks)) {
                    _tmpBreaks = null;
                } else {
                    _tmpBreaks = _cursor.getString(_cursorIndexOfBreaks);
                }
                _result.setBreaks(_tmpBreaks);
                final int _tmpTimeoutStatus;
                _tmpTimeoutStatus = _cursor.getInt(_cursorIndexOfTimeoutStatus);
                _result.setTimeoutStatus(_tmpTimeoutStatus);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
            } else {
                // Null means the store has no check-in matching the filter, either none at all or
                // none on the given day.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the report row of the most recently created check-in across all stores, optionally
     * limited to one day. Check-ins of a store whose status or store_status is not 1 qualify only
     * while they have no check-out.
     */
    @Override
    public AttendanceRecord createItem(final String date, final boolean byDate) {
        // The inner join to app_store drops check-ins whose store row does not exist. The second
        // CASE adds the b.id IS NULL condition only for stores that are not fully active.
        final String _sql = "SELECT a.id AS in_id, " +
                "   b.id AS out_id, " +
                "   a.attendance_date AS attendance_date,  " +
                "  a.created_date AS time_in, " +
                "   b.created_date AS time_out, " +
                "   a.store_id AS store_id, " +
                "   COALESCE(COUNT(c.id), 0) AS breaks, " +
                "   b.status AS timeout_status, " +
                "  a.is_overtime AS is_overtime, " +
                "   a.attendance_date AS attendance_date " +
                "FROM txn_attendance_in a " +
                "LEFT JOIN txn_attendance_out b " +
                "   ON a.id = b.attendance_in_id " +
                "LEFT JOIN txn_break c " +
                "   ON a.id = c.attendance_id " +
                "   AND c.end_time IS NOT NULL " +
                "JOIN app_store store " +
                "   ON a.store_id = store.id " +
                "WHERE CASE    WHEN ? = 1        THEN DATE(a.attendance_date) = DATE(?)    ELSE 1 = 1    END " +
                "AND CASE    WHEN store.status != 1 OR store.store_status != 1        THEN b.id IS NULL    ELSE 1 = 1    END " +
                "GROUP BY a.id " +
                "ORDER BY a.created_date DESC " +
                "LIMIT 1";
        // Only two placeholders are used here, the byDate flag and the date. The store filter is
        // not bound from the caller.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // byDate is sent as 1 or 0 for the first CASE. 0 turns off the day filter.
        final int _tmp = byDate ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null date with byDate true matches no rows, because DATE(NULL) is NULL.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfInId = r1.v.w0.a.e(_cursor, "in_id");
            final int _cursorIndexOfOutId = r1.v.w0.a.e(_cursor, "out_id");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfTimeIn = r1.v.w0.a.e(_cursor, "time_in");
            final int _cursorIndexOfTimeOut = r1.v.w0.a.e(_cursor, "time_out");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfBreaks = r1.v.w0.a.e(_cursor, "breaks");
            final int _cursorIndexOfTimeoutStatus = r1.v.w0.a.e(_cursor, "timeout_status");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfAttendanceDate_1 = r1.v.w0.a.e(_cursor, "attendance_date");
            final AttendanceRecord _result;
            // At most one row is mapped, the latest created check-in that passes both CASE
            // filters.
            if (_cursor.moveToFirst()) {
                _result = new AttendanceRecord();
                final long _tmpInId;
                _tmpInId = _cursor.getLong(_cursorIndexOfInId);
                _result.setInId(_tmpInId);
                final Long _tmpOutId;
                if (_cursor.isNull(_cursorIndexOfOutId)) {
                    _tmpOutId = null;
                } else {
                    _tmpOutId = _cursor.getLong(_cursorIndexOfOutId);
                }
                _result.setOutId(_tmpOutId);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _result.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpTimeIn;
                if (_cursor.isNull(_cursorIndexOfTimeIn)) {
                    _tmpTimeIn = null;
                } else {
                    _tmpTimeIn = _cursor.getString(_cursorIndexOfTimeIn);
                }
                _result.setTimeIn(_tmpTimeIn);
                final String _tmpTimeOut;
                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmpTimeOut = null;
                } else {
                    _tmpTimeOut = _cursor.getString(_cursorIndexOfTimeOut);
                }
                _result.setTimeOut(_tmpTimeOut);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _result.setStoreId(_tmpStoreId);
                final String _tmpBreaks;
                if (_cursor.isNull(_cursorIndexOfBreaks)) {
                    _tmpBreaks = null;
                } else {
                    _tmpBreaks = _cursor.getString(_cursorIndexOfBreaks);
                }
                _result.setBreaks(_tmpBreaks);
                final int _tmpTimeoutStatus;
                _tmpTimeoutStatus = _cursor.getInt(_cursorIndexOfTimeoutStatus);
                _result.setTimeoutStatus(_tmpTimeoutStatus);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _result.setIsOvertime(_tmpIsOvertime);
                final String _tmpAttendanceDate_1;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate_1)) {
                    _tmpAttendanceDate_1 = null;
                } else {
                    _tmpAttendanceDate_1 = _cursor.getString(_cursorIndexOfAttendanceDate_1);
                }
                _result.setAttendanceDate(_tmpAttendanceDate_1);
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
     * Returns LiveData holding every break of attendanceId in created_date order. Room re-runs the
     * query whenever txn_break is written, and while the LiveData is observed each run delivers a
     * fresh list.
     */
    @Override
    public LiveData<List<AttendanceBreak>> observeRecords(final long attendanceId) {
        // Ordering is by created_date ascending, so the oldest break comes first. The ordering
        // works on the stored text.
        final String _sql = "SELECT * FROM txn_break WHERE attendance_id = ? ORDER BY created_date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once, when the LiveData is created. Every later re-run uses the same
        // attendanceId.
        _statement.bindLong(_argIndex, attendanceId);
        // Only txn_break is registered with the invalidation tracker, and false means the query
        // does not run inside a transaction. Changes to other tables do not trigger a re-run.
        return __db.getInvalidationTracker().createLiveData(new String[]{"txn_break"}, false, new Callable<List<AttendanceBreak>>() {
            @Override
            public List<AttendanceBreak> call() throws Exception {
                // Each run opens a new cursor on the same bound statement. The statement is not
                // released after a run, because the next invalidation needs it again.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
                    final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
                    final int _cursorIndexOfAttendanceId = r1.v.w0.a.e(_cursor, "attendance_id");
                    final int _cursorIndexOfStartTime = r1.v.w0.a.e(_cursor, "start_time");
                    final int _cursorIndexOfStartLocation = r1.v.w0.a.e(_cursor, "start_location");
                    final int _cursorIndexOfStartLatitude = r1.v.w0.a.e(_cursor, "start_latitude");
                    final int _cursorIndexOfStartLongitude = r1.v.w0.a.e(_cursor, "start_longitude");
                    final int _cursorIndexOfStartIsMocked = r1.v.w0.a.e(_cursor, "start_is_mocked");
                    final int _cursorIndexOfStartBreakReason = r1.v.w0.a.e(_cursor, "start_break_reason");
                    final int _cursorIndexOfStartComments = r1.v.w0.a.e(_cursor, "start_comments");
                    final int _cursorIndexOfStartIsServerTime = r1.v.w0.a.e(_cursor, "start_is_server_time");
                    final int _cursorIndexOfEndTime = r1.v.w0.a.e(_cursor, "end_time");
                    final int _cursorIndexOfEndLocation = r1.v.w0.a.e(_cursor, "end_location");
                    final int _cursorIndexOfEndLatitude = r1.v.w0.a.e(_cursor, "end_latitude");
                    final int _cursorIndexOfEndLongitude = r1.v.w0.a.e(_cursor, "end_longitude");
                    final int _cursorIndexOfEndIsMocked = r1.v.w0.a.e(_cursor, "end_is_mocked");
                    final int _cursorIndexOfEndBreakReason = r1.v.w0.a.e(_cursor, "end_break_reason");
                    final int _cursorIndexOfEndComments = r1.v.w0.a.e(_cursor, "end_comments");
                    final int _cursorIndexOfEndIsServerTime = r1.v.w0.a.e(_cursor, "end_is_server_time");
                    final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
                    final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
                    final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
                    final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
                    // Each run builds a new list, so observers receive a new list after every
                    // change and never a list that is changed in place.
                    final List<AttendanceBreak> _result = new ArrayList<AttendanceBreak>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AttendanceBreak _item;
                        _item = new AttendanceBreak();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final long _tmpHostId;
                        _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                        _item.setHostId(_tmpHostId);
                        final long _tmpAttendanceId;
                        _tmpAttendanceId = _cursor.getLong(_cursorIndexOfAttendanceId);
                        _item.setAttendanceId(_tmpAttendanceId);
                        final String _tmpStartTime;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmpStartTime = null;
                        } else {
                            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
                        }
                        _item.setStartTime(_tmpStartTime);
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
                        final int _tmpStartIsMocked;
                        _tmpStartIsMocked = _cursor.getInt(_cursorIndexOfStartIsMocked);
                        _item.setStartIsMocked(_tmpStartIsMocked);
                        final int _tmpStartBreakReason;
                        _tmpStartBreakReason = _cursor.getInt(_cursorIndexOfStartBreakReason);
                        _item.setStartBreakReason(_tmpStartBreakReason);
                        final String _tmpStartComments;
                        if (_cursor.isNull(_cursorIndexOfStartComments)) {
                            _tmpStartComments = null;
                        } else {
                            _tmpStartComments = _cursor.getString(_cursorIndexOfStartComments);
                        }
                        _item.setStartComments(_tmpStartComments);
                        final int _tmpStartIsServerTime;
                        _tmpStartIsServerTime = _cursor.getInt(_cursorIndexOfStartIsServerTime);
                        _item.setStartIsServerTime(_tmpStartIsServerTime);
                        final String _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
                        }
                        _item.setEndTime(_tmpEndTime);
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
                        final int _tmpEndIsMocked;
                        _tmpEndIsMocked = _cursor.getInt(_cursorIndexOfEndIsMocked);
                        _item.setEndIsMocked(_tmpEndIsMocked);
                        final int _tmpEndBreakReason;
                        _tmpEndBreakReason = _cursor.getInt(_cursorIndexOfEndBreakReason);
                        _item.setEndBreakReason(_tmpEndBreakReason);
                        final String _tmpEndComments;
                        if (_cursor.isNull(_cursorIndexOfEndComments)) {
                            _tmpEndComments = null;
                        } else {
                            _tmpEndComments = _cursor.getString(_cursorIndexOfEndComments);
                        }
                        _item.setEndComments(_tmpEndComments);
                        final int _tmpEndIsServerTime;
                        _tmpEndIsServerTime = _cursor.getInt(_cursorIndexOfEndIsServerTime);
                        _item.setEndIsServerTime(_tmpEndIsServerTime);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpCreatedDate;
                        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                            _tmpCreatedDate = null;
                        } else {
                            _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                        }
                        _item.setCreatedDate(_tmpCreatedDate);
                        final String _tmpModifiedDate;
                        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                            _tmpModifiedDate = null;
                        } else {
                            _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                        }
                        _item.setModifiedDate(_tmpModifiedDate);
                        final int _tmpNewEntry;
                        _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                        _item.setNewEntry(_tmpNewEntry);
                        _result.add(_item);
                    }
                    // An attendance with no breaks gives an empty list, not null.
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. Releasing the statement here would
                    // hand the pooled query back while later runs still use it.
                    _cursor.close();
                }
            }

            // The pooled statement goes back to Room's pool only when this Callable is
            // garbage-collected and finalized, which is after the LiveData that holds it is no
            // longer referenced.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every check-in with new_entry = 1, without a limit. getInsFor returns the same rows
     * with a cap.
     */
    @Override
    public List<AttendanceIn> getAllIns() {
        // Only new_entry is tested. Check-ins are not filtered by store or date.
        final String _sql = "SELECT * FROM txn_attendance_in WHERE new_entry = 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            // The whole result is counted before mapping, so the list is sized once for every
            // matching row.
            final List<AttendanceIn> _result = new ArrayList<AttendanceIn>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AttendanceIn _item;
                _item = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _item.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _item.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _item.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _item.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _item.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _item.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _item.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _item.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _item.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _item.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _item.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _item.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNewEntry);
                // Each row is added in scan order because there is no ORDER BY.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to max check-ins with new_entry = 1. A max of 0 gives an empty list and a
     * negative max removes the limit.
     */
    @Override
    public List<AttendanceIn> getInsFor(final int max) {
        // No ORDER BY is given, so which rows fill the limit is up to SQLite.
        final String _sql = "SELECT * FROM txn_attendance_in WHERE new_entry = 1 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // max is the only bound value. Room acquired the pooled query with one argument slot for
        // it.
        _statement.bindLong(_argIndex, max);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfDeviationReasonId = r1.v.w0.a.e(_cursor, "deviation_reason_id");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfIsReliever = r1.v.w0.a.e(_cursor, "is_reliever");
            final int _cursorIndexOfIsOvertime = r1.v.w0.a.e(_cursor, "is_overtime");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfAttendanceDate = r1.v.w0.a.e(_cursor, "attendance_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            final List<AttendanceIn> _result = new ArrayList<AttendanceIn>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AttendanceIn _item;
                _item = new AttendanceIn();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _item.setStoreId(_tmpStoreId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final Integer _tmpDeviationReasonId;
                if (_cursor.isNull(_cursorIndexOfDeviationReasonId)) {
                    _tmpDeviationReasonId = null;
                } else {
                    _tmpDeviationReasonId = _cursor.getInt(_cursorIndexOfDeviationReasonId);
                }
                _item.setDeviationReasonId(_tmpDeviationReasonId);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _item.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _item.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _item.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _item.setIsMocked(_tmpIsMocked);
                final int _tmpIsReliever;
                _tmpIsReliever = _cursor.getInt(_cursorIndexOfIsReliever);
                _item.setIsReliever(_tmpIsReliever);
                final int _tmpIsOvertime;
                _tmpIsOvertime = _cursor.getInt(_cursorIndexOfIsOvertime);
                _item.setIsOvertime(_tmpIsOvertime);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpAttendanceDate;
                if (_cursor.isNull(_cursorIndexOfAttendanceDate)) {
                    _tmpAttendanceDate = null;
                } else {
                    _tmpAttendanceDate = _cursor.getString(_cursorIndexOfAttendanceDate);
                }
                _item.setAttendanceDate(_tmpAttendanceDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _item.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _item.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _item.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNewEntry);
                _result.add(_item);
            }
            // The list holds at most max items, fewer when fewer rows match.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every check-out with new_entry = 1 and an attendance_in_id other than -1, with no
     * limit. queryOuts applies the same filter with a cap.
     */
    @Override
    public List<AttendanceOut> getAllOuts() {
        // The -1 test keeps out check-outs stored without a real check-in link. new_entry = 1
        // keeps out rows that the shared UPDATE has already set to 0.
        final String _sql = "SELECT * FROM txn_attendance_out WHERE new_entry = 1 AND attendance_in_id != -1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = r1.v.w0.a.e(_cursor, "id");
            final int _cursorIndexOfHostId = r1.v.w0.a.e(_cursor, "host_id");
            final int _cursorIndexOfStoreId = r1.v.w0.a.e(_cursor, "store_id");
            final int _cursorIndexOfAttendanceInId = r1.v.w0.a.e(_cursor, "attendance_in_id");
            final int _cursorIndexOfReason = r1.v.w0.a.e(_cursor, "reason");
            final int _cursorIndexOfComments = r1.v.w0.a.e(_cursor, "comments");
            final int _cursorIndexOfAttendanceType = r1.v.w0.a.e(_cursor, "attendance_type");
            final int _cursorIndexOfLocation = r1.v.w0.a.e(_cursor, "location");
            final int _cursorIndexOfLatitude = r1.v.w0.a.e(_cursor, "latitude");
            final int _cursorIndexOfLongitude = r1.v.w0.a.e(_cursor, "longitude");
            final int _cursorIndexOfIsMocked = r1.v.w0.a.e(_cursor, "is_mocked");
            final int _cursorIndexOfStatus = r1.v.w0.a.e(_cursor, "status");
            final int _cursorIndexOfDeviceServerCreatedDate = r1.v.w0.a.e(_cursor, "device_server_created_date");
            final int _cursorIndexOfCreatedDate = r1.v.w0.a.e(_cursor, "created_date");
            final int _cursorIndexOfModifiedDate = r1.v.w0.a.e(_cursor, "modified_date");
            final int _cursorIndexOfIsServerTime = r1.v.w0.a.e(_cursor, "is_server_time");
            final int _cursorIndexOfComputedDistance = r1.v.w0.a.e(_cursor, "computed_distance");
            final int _cursorIndexOfNewEntry = r1.v.w0.a.e(_cursor, "new_entry");
            // The list capacity equals the number of matching rows, and each row maps to one
            // AttendanceOut.
            final List<AttendanceOut> _result = new ArrayList<AttendanceOut>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AttendanceOut _item;
                _item = new AttendanceOut();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpHostId;
                _tmpHostId = _cursor.getLong(_cursorIndexOfHostId);
                _item.setHostId(_tmpHostId);
                final long _tmpStoreId;
                _tmpStoreId = _cursor.getLong(_cursorIndexOfStoreId);
                _item.setStoreId(_tmpStoreId);
                final long _tmpAttendanceInId;
                _tmpAttendanceInId = _cursor.getLong(_cursorIndexOfAttendanceInId);
                _item.setAttendanceInId(_tmpAttendanceInId);
                final int _tmpReason;
                _tmpReason = _cursor.getInt(_cursorIndexOfReason);
                _item.setReason(_tmpReason);
                final String _tmpComments;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                    _tmpComments = null;
                } else {
                    _tmpComments = _cursor.getString(_cursorIndexOfComments);
                }
                _item.setComments(_tmpComments);
                final long _tmpAttendanceType;
                _tmpAttendanceType = _cursor.getLong(_cursorIndexOfAttendanceType);
                _item.setAttendanceType(_tmpAttendanceType);
                final String _tmpLocation;
                if (_cursor.isNull(_cursorIndexOfLocation)) {
                    _tmpLocation = null;
                } else {
                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                }
                _item.setLocation(_tmpLocation);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                    _tmpLatitude = null;
                } else {
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _item.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                    _tmpLongitude = null;
                } else {
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _item.setLongitude(_tmpLongitude);
                final int _tmpIsMocked;
                _tmpIsMocked = _cursor.getInt(_cursorIndexOfIsMocked);
                _item.setIsMocked(_tmpIsMocked);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpDeviceServerCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceServerCreatedDate)) {
                    _tmpDeviceServerCreatedDate = null;
                } else {
                    _tmpDeviceServerCreatedDate = _cursor.getString(_cursorIndexOfDeviceServerCreatedDate);
                }
                _item.setDeviceServerCreatedDate(_tmpDeviceServerCreatedDate);
                final String _tmpCreatedDate;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmpCreatedDate = null;
                } else {
                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _item.setCreatedDate(_tmpCreatedDate);
                final String _tmpModifiedDate;
                if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
                    _tmpModifiedDate = null;
                } else {
                    _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
                }
                _item.setModifiedDate(_tmpModifiedDate);
                final int _tmpIsServerTime;
                _tmpIsServerTime = _cursor.getInt(_cursorIndexOfIsServerTime);
                _item.setIsServerTime(_tmpIsServerTime);
                final double _tmpComputedDistance;
                _tmpComputedDistance = _cursor.getDouble(_cursorIndexOfComputedDistance);
                _item.setComputedDistance(_tmpComputedDistance);
                final int _tmpNewEntry;
                _tmpNewEntry = _cursor.getInt(_cursorIndexOfNewEntry);
                _item.setNewEntry(_tmpNewEntry);
                _result.add(_item);
            }
            // An empty list comes back when every check-out has been updated or is unlinked.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
