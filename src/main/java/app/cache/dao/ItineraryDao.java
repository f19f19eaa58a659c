/*
 * Reads and writes txn_itinerary rows and answers date questions that join them with attendance,
 * break, leave, store, day-off and schedule tables, all through the RoomDatabase given to the
 * constructor. The constructor builds two insertion adapters and six shared UPDATE statements
 * once. Statement-based writes acquire one of these, bind its placeholders, run it between
 * beginTransaction() and endTransaction(), and release it. Reads acquire a pooled RoomSQLiteQuery,
 * copy the cursor rows into model objects, then close the cursor and release the query in finally.
 * Hiding a row negates its status and restoring applies abs(status), so reads filtered on status >
 * 0 skip hidden rows until a restore runs.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.Itinerary;
import app.cache.model.AttendanceRecord;
import app.cache.model.AttendanceSummary;
import app.cache.model.DaySummary;
import app.cache.model.ScheduleSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * A final subclass of MonthlyScheduleDao. Every field is final and set once in the constructor,
 * and nothing else is stored between calls, so each result depends only on the arguments and what
 * the database holds at that moment.
 */
public final class ItineraryDao extends MonthlyScheduleDao {
    /**
     * Every method uses this database for the thread assertions, the transaction calls and
     * DBUtil.query. The adapters and statements below are all bound to this same instance.
     */
    public final androidx.room.RoomDatabase database;
    /**
     * Backs insertSchedule. Its INSERT OR ABORT makes a key clash fail the statement with an
     * exception instead of touching the existing row.
     */
    public final androidx.room.EntityInsertionAdapter<Itinerary> insertionAdapter;
    /**
     * Backs saveSchedules and updateSchedule. INSERT OR REPLACE deletes any row whose unique key
     * clashes and writes the entity in its place, so every column is overwritten rather than
     * merged.
     */
    public final androidx.room.EntityInsertionAdapter<Itinerary> replaceAdapter;
    /**
     * Used by saveScheduleRow to rewrite the editable columns of one row, chosen by id, and to
     * mark it new_entry = 1.
     */
    public final androidx.room.SharedSQLiteStatement updateScheduleStatement;
    /**
     * Used by updateScheduleTimes to move one row, chosen by id, to status 5 with the given cancel
     * fields and to mark it new_entry = 1.
     */
    public final androidx.room.SharedSQLiteStatement cancelScheduleStatement;
    /**
     * Used by deleteByDate to move status 1 rows dated before the bound date to status 4, across
     * every store.
     */
    public final androidx.room.SharedSQLiteStatement expirePastStatement;
    /**
     * Used by clearBreaks to negate the status 1 and status 5 rows of one store dated after the
     * bound date.
     */
    public final androidx.room.SharedSQLiteStatement hideFutureStatement;
    /**
     * Used by clearSchedule to negate the positive-status rows of one store on one date, but only
     * when that store has no attendance on that date.
     */
    public final androidx.room.SharedSQLiteStatement hideDayStatement;
    /**
     * Used by deleteById to turn every negative status of one store positive again, which undoes
     * both hide statements.
     */
    public final androidx.room.SharedSQLiteStatement restoreStatusStatement;

    /**
     * Wraps every adapter and statement around the same database. No SQL runs here; each object
     * only supplies its text through createQuery().
     */
    public ItineraryDao(androidx.room.RoomDatabase database) {
        this.database = database;
        // An anonymous subclass of the raw EntityInsertionAdapter type. Its bind() fills
        // placeholders 1 to 12 in the column order of createQuery(), and Room calls bind() once
        // for each entity passed to insert().
        insertionAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                // Because the adapter type is raw, the entity arrives as Object. Anything other
                // than an Itinerary that reaches insert() fails at this cast with a
                // ClassCastException.
                Itinerary itinerary = (Itinerary) entity;
                // Position 1 feeds nullif(?, 0) in the query, so an id of 0 is stored as NULL
                // while any other id is written as given.
                statement.bindLong(1, itinerary.getId());
                statement.bindLong(2, itinerary.getHostId());
                statement.bindLong(3, itinerary.getStoreId());
                // Each nullable field has its own bindNull branch because the framework
                // statement's bindString does not accept null. Agenda, start date, remarks, cancel
                // remarks and both date stamps all follow this pattern.
                if (itinerary.getAgenda() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, itinerary.getAgenda());
                }
                if (itinerary.getStartDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, itinerary.getStartDate());
                }
                // getCancelReasonId() returns a boxed value. Testing it for null first keeps the
                // unboxing in bindLong from throwing a NullPointerException.
                if (itinerary.getCancelReasonId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, itinerary.getCancelReasonId());
                }
                if (itinerary.getRemarks() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, itinerary.getRemarks());
                }
                if (itinerary.getCancelRemarks() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, itinerary.getCancelRemarks());
                }
                // Status is a primitive and is bound as it is, including the negative value
                // carried by a row that was read back while hidden.
                statement.bindLong(9, itinerary.getStatus());
                if (itinerary.getCreatedDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, itinerary.getCreatedDate());
                }
                if (itinerary.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, itinerary.getModifiedDate());
                }
                // new_entry is bound from the entity, so inserting a row does not by itself mark
                // it as new; only the UPDATE statements below force the flag to 1.
                statement.bindLong(12, itinerary.getNewEntry());
            }

            @Override
            public String createQuery() {
                // The twelve columns listed here must stay in the same order as the bind positions
                // above. Adding a column means editing both places, and then doing the same again
                // in replaceAdapter.
                return "INSERT OR ABORT INTO `txn_itinerary` (`id`,`host_id`,`store_id`,`agenda`,`start_date`,`cancel_reason_id`,`remarks`,`cancel_remarks`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Its bind() repeats the binding of insertionAdapter position for position; only the
        // conflict clause in createQuery() differs.
        replaceAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                Itinerary itinerary = (Itinerary) entity;
                statement.bindLong(1, itinerary.getId());
                statement.bindLong(2, itinerary.getHostId());
                statement.bindLong(3, itinerary.getStoreId());
                if (itinerary.getAgenda() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, itinerary.getAgenda());
                }
                if (itinerary.getStartDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, itinerary.getStartDate());
                }
                if (itinerary.getCancelReasonId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, itinerary.getCancelReasonId());
                }
                if (itinerary.getRemarks() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, itinerary.getRemarks());
                }
                if (itinerary.getCancelRemarks() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, itinerary.getCancelRemarks());
                }
                statement.bindLong(9, itinerary.getStatus());
                if (itinerary.getCreatedDate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, itinerary.getCreatedDate());
                }
                if (itinerary.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, itinerary.getModifiedDate());
                }
                statement.bindLong(12, itinerary.getNewEntry());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, an entity whose nonzero id already exists replaces that row. An
                // id of 0 becomes NULL through nullif and so matches no existing id.
                return "INSERT OR REPLACE INTO `txn_itinerary` (`id`,`host_id`,`store_id`,`agenda`,`start_date`,`cancel_reason_id`,`remarks`,`cancel_remarks`,`status`,`created_date`,`modified_date`,`new_entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // A shared statement that acquire() hands out again and again. Each caller binds all of
        // its placeholders before executing it and hands it back through release().
        updateScheduleStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The placeholders run agenda, store_id, start_date, remarks and modified_date,
                // then id in the WHERE clause. new_entry is set to the literal 1, which is the
                // flag getAllSchedules and getSchedulesByWeek select on.
                return "\n" +
                        "        UPDATE txn_itinerary \n" +
                        "        SET agenda = ?, \n" +
                        "            store_id = ?, \n" +
                        "            start_date = ?, \n" +
                        "            remarks = ?, \n" +
                        "            new_entry = 1,\n" +
                        "            modified_date = ? \n" +
                        "        WHERE id = ?\n" +
                        "    ";
            }
        };
        // The placeholder order is cancel_remarks, modified_date, cancel_reason_id, id, which
        // updateScheduleTimes binds as positions 1 to 4.
        cancelScheduleStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The status 5 written here is one of the two values hideFutureStatement negates.
                // It is excluded by getBreakTimes, getBreakSummary and existsForDate, and also by
                // getIdsByDate and getIdsByRange when isUpcoming is true.
                return "\n" +
                        "        UPDATE txn_itinerary \n" +
                        "        SET status = 5, \n" +
                        "            new_entry = 1, \n" +
                        "            cancel_remarks = ?, \n" +
                        "            modified_date = ?,\n" +
                        "            cancel_reason_id = ?\n" +
                        "        WHERE id = ?\n" +
                        "    ";
            }
        };
        // Shared statement for deleteByDate. Its single placeholder is the cutoff date.
        expirePastStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The test is strict and limited to status 1. With day 10 bound, a status 1 row on
                // day 9 becomes 4 and one on day 10 stays 1, while hidden rows and status 5 rows
                // are untouched. There is no store filter.
                return "UPDATE txn_itinerary SET status = 4 WHERE date(start_date) < date(?) AND status = 1";
            }
        };
        // Shared statement for clearBreaks. Position 1 takes the store id and position 2 the date.
        hideFutureStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Multiplying by -1 turns 1 into -1 and 5 into -5. A second run changes nothing
                // more, because negated rows no longer match IN (1, 5). Rows on the bound date
                // itself are excluded by the strict greater-than test.
                return "\n" +
                        "        UPDATE txn_itinerary\n" +
                        "        SET status = status * -1\n" +
                        "        WHERE store_id = ?\n" +
                        "        AND DATE(start_date) > DATE(?)\n" +
                        "        AND status IN (1, 5)\n" +
                        "    ";
            }
        };
        // Placeholders 1 and 3 take the store id and 2 and 4 take the date, because both the outer
        // UPDATE and the NOT IN subquery filter on both values.
        hideDayStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The subquery lists the store's same-day itinerary ids that join an attendance_in
                // row on that date. The join condition is the same for all of them, so a single
                // attendance on that day puts every such id in the list and the UPDATE changes
                // nothing. The status > 0 test stops rows that are already negated from flipping
                // back to positive.
                return "\n" +
                        "        UPDATE txn_itinerary\n" +
                        "        SET status = status * -1\n" +
                        "        WHERE store_id = ?\n" +
                        "        AND DATE(start_date) = DATE(?)\n" +
                        "        AND id NOT IN (\n" +
                        "\t\t\tSELECT itn.id \n" +
                        "\t\t\tFROM txn_itinerary itn\n" +
                        "\t\t\tJOIN txn_attendance_in att\n" +
                        "\t\t\tON DATE(itn.start_date) = DATE(att.attendance_date)\n" +
                        "            AND itn.store_id = att.store_id\n" +
                        "\t\t\tWHERE itn.store_id = ?\n" +
                        "\t\t\tAND DATE(itn.start_date) = DATE(?))\n" +
                        "        AND status > 0\n" +
                        "    ";
            }
        };
        // Shared statement for deleteById. Its only placeholder is the store id.
        restoreStatusStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // abs() cannot tell which hide statement negated a row, so rows at -1 and -5
                // return to 1 and 5 together, on every date of the store.
                return "\n" +
                        "        UPDATE txn_itinerary\n" +
                        "        SET status = abs(status)\n" +
                        "        WHERE store_id = ?\n" +
                        "        AND status < 0\n" +
                        "    ";
            }
        };
    }

    /**
     * Runs the inherited call after beginTransaction(). setTransactionSuccessful() follows only a normal return, so when super throws,
     * setTransactionSuccessful() is skipped but endTransaction() still runs and the exception propagates.
     */
    @Override
    public boolean[] getMonthActiveFlags(int start, int end) {
        // Throws before beginTransaction() when called on the main thread, so the check never
        // leaves a transaction open.
        database.assertNotMainThread();
        database.beginTransaction();
        // Assigned inside the try and returned only after endTransaction(), so the result leaves
        // the method only once the transaction has been closed.
        boolean[] flags;
        try {
            flags = super.getMonthActiveFlags(start, end);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return flags;
    }

    /**
     * Looks for a txn_leave row with status 4 whose range contains the given date. Both ends are
     * compared through date(), and BETWEEN includes the first and last day of the leave.
     */
    @Override
    public boolean hasDayRecord(String date) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT id FROM txn_leave\n" +
                "        WHERE status = 4\n" +
                "        AND date(?) BETWEEN date(leave_start) AND date(leave_end)\n" +
                "    ", 1);
        query.bindString(1, date);
        // Room's check that no suspending transaction is active on this database. The same check
        // opens every query method and every write below, but not the methods that only wrap an
        // inherited call.
        database.assertNotSuspendingTransaction();
        // maybeCopy is false and no cancellation signal is passed, so the returned cursor reads
        // from the database until it is closed in finally.
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // An empty cursor means no leave covers the date and yields false. Otherwise the id of
            // the first match is read as an int and compared with 0.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            // The cursor is closed first, then release() returns the query object to Room's pool
            // for later acquire() calls. Neither object may be used after this point.
            cursor.close();
            query.release();
        }
    }

    /**
     * Same beginTransaction()/setTransactionSuccessful()/endTransaction() wrapping as getMonthActiveFlags.
     */
    @Override
    public boolean[] getMonthRecordFlags(int start, int end) {
        database.assertNotMainThread();
        database.beginTransaction();
        boolean[] flags;
        try {
            // The inherited flags are stored before setTransactionSuccessful(). If the call
            // throws, nothing is returned and the transaction ends uncommitted.
            flags = super.getMonthRecordFlags(start, end);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return flags;
    }

    /**
     * Restores every hidden row of the store. The statement is bound before beginTransaction(), and the finally
     * block runs endTransaction() before handing the statement back, on success and on failure.
     */
    @Override
    public void deleteById(long storeId) {
        // The suspending-transaction check runs before acquire(), so a call from the wrong context
        // throws without taking the shared statement.
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = restoreStatusStatement.acquire();
        // Only the store id is bound, so the restore spans every date of that store and leaves
        // other stores alone.
        statement.bindLong(1, storeId);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The count of changed rows is discarded, so a store with nothing hidden still commits
            // an empty change.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // hand the shared statement back for reuse
            restoreStatusStatement.release(statement);
        }
    }

    /**
     * Here the failure path calls endTransaction(), passes the statement to release() and rethrows. The success path
     * calls endTransaction() and then clears the flag only when the statement is the shared one, the step the
     * other updates take in finally.
     */
    @Override
    public void deleteByDate(String date) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = expirePastStatement.acquire();
        // The bound date feeds date(?) in a strict less-than test, so rows on this very date keep
        // status 1. The update covers every store.
        statement.bindString(1, date);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable error) {
            // Calling endTransaction() without setTransactionSuccessful() rolls the update back
            // before the statement is released and the original Throwable is rethrown unchanged.
            database.endTransaction();
            expirePastStatement.release(statement);
            throw error;
        }
        // Reached only after setTransactionSuccessful() has returned normally, so this
        // endTransaction() commits the update.
        database.endTransaction();
        expirePastStatement.release(statement);
    }

    /**
     * Updates one row by id through updateScheduleStatement and marks it new_entry = 1. Status,
     * host and the cancel fields keep their values, and an id with no matching row changes nothing
     * without raising an error.
     */
    @Override
    public void saveScheduleRow(long id, long storeId, String agenda, String startDate, String remarks, String modifiedDate) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = updateScheduleStatement.acquire();
        // agenda and remarks may be null and then bind SQL NULL. startDate and modifiedDate go
        // straight to bindString, so they must be non-null.
        if (agenda == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, agenda);
        }
        statement.bindLong(2, storeId);
        statement.bindString(3, startDate);
        if (remarks == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, remarks);
        }
        statement.bindString(5, modifiedDate);
        // id binds the sixth placeholder, in the WHERE clause. Reordering the SET list of
        // updateScheduleStatement would shift positions 1 to 5 as well.
        statement.bindLong(6, id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Releasing in finally, after endTransaction(), hands the shared statement back
            // whether or not the update succeeded.
            updateScheduleStatement.release(statement);
        }
    }

    /**
     * Writes the whole list through replaceAdapter under one beginTransaction()/endTransaction() pair; setTransactionSuccessful() is reached only
     * when insert() returns normally.
     */
    @Override
    public void saveSchedules(List<? extends Itinerary> itineraries) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // insert() binds and executes each element in turn. If one fails, the rows already
            // written in this call roll back with the rest, and an empty list commits nothing.
            replaceAdapter.insert(itineraries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Replaces the stored row with the entity through replaceAdapter. Unlike saveScheduleRow,
     * every column comes from the object, status and new_entry included, and an id of 0 becomes
     * NULL and adds a new row instead.
     */
    @Override
    public void updateSchedule(Itinerary itinerary) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            replaceAdapter.insert(itinerary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Moves row id to status 5 and new_entry 1 while writing the cancel reason, the cancel remarks
     * and the modified date. All other columns are left untouched.
     */
    @Override
    public void updateScheduleTimes(long id, long cancelReasonId, String cancelRemarks, String modifiedDate) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = cancelScheduleStatement.acquire();
        // cancelRemarks may be null and then binds SQL NULL. modifiedDate is bound without a null
        // check and must be non-null.
        if (cancelRemarks == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cancelRemarks);
        }
        statement.bindString(2, modifiedDate);
        // cancelReasonId is a primitive here, so this path always stores a number, even though the
        // entity field it maps to is nullable.
        statement.bindLong(3, cancelReasonId);
        statement.bindLong(4, id);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            cancelScheduleStatement.release(statement);
        }
    }

    /**
     * Hides the store's status 1 and status 5 rows dated after startDate, leaving rows on
     * startDate and earlier as they are. deleteById brings the hidden rows back.
     */
    @Override
    public void clearBreaks(long storeId, String startDate) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = hideFutureStatement.acquire();
        // The positions follow hideFutureStatement: 1 is store_id and 2 is the date used in the
        // strict greater-than test.
        statement.bindLong(1, storeId);
        statement.bindString(2, startDate);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            hideFutureStatement.release(statement);
        }
    }

    /**
     * Hides the store's positive-status rows on startDate. If that store has an attendance_in row
     * for the same day, no row changes.
     */
    @Override
    public void clearSchedule(long storeId, String startDate) {
        database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement statement = hideDayStatement.acquire();
        // The store id and the date are each bound twice, as positions 1 and 3 and positions 2 and
        // 4, to feed both the outer UPDATE and the NOT IN subquery of hideDayStatement.
        statement.bindLong(1, storeId);
        statement.bindString(2, startDate);
        statement.bindLong(3, storeId);
        statement.bindString(4, startDate);
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            hideDayStatement.release(statement);
        }
    }

    /**
     * Returns each distinct agenda value over all rows, hidden ones included. Rows with a NULL
     * agenda add a single null element, and the order is whatever SQLite yields for DISTINCT.
     */
    @Override
    public List<String> getDates() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT agenda FROM txn_itinerary", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<String> agendas;
        try {
            // getCount() only sizes the list up front; the loop still adds exactly one element per
            // cursor row.
            agendas = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                agendas.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return agendas;
    }

    /**
     * Reads one attendance_in row by id and overtime flag, together with its joined attendance_out
     * values and a count of joined break rows. With no GROUP BY, COUNT turns the query into an
     * aggregate that always returns exactly one row. When no attendance matches, that row holds
     * NULL in_id and store_id, moveToFirst still succeeds, and a record is built from those NULL
     * columns rather than null being returned.
     */
    @Override
    public AttendanceRecord getBreakById(long attendanceInId, boolean isBreak) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT att_in.id in_id, \n" +
                "            att_out.id out_id,\n" +
                "            att_in.created_date time_in, \n" +
                "            att_out.created_date time_out, \n" +
                "            att_in.store_id store_id, \n" +
                "            COALESCE(COUNT(break.id), 0) breaks, \n" +
                "            att_out.status timeout_status, \n" +
                "            att_in.is_overtime is_overtime\n" +
                "        FROM txn_attendance_in att_in\n" +
                "        LEFT JOIN txn_attendance_out att_out\n" +
                "            ON att_in.id = att_out.attendance_in_id\n" +
                "        LEFT JOIN txn_break break \n" +
                "            ON att_in.id = break.attendance_id\n" +
                "        WHERE att_in.id = ?\n" +
                "        AND att_in.is_overtime = ?\n" +
                "    ", 2);
        // isBreak is bound as 1 or 0 and compared with att_in.is_overtime.
        query.bindLong(1, attendanceInId);
        query.bindLong(2, isBreak ? 1 : 0);
        database.assertNotSuspendingTransaction();
        AttendanceRecord attendanceRecord = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Each alias passed here must match an alias in the SELECT list above. The eight
            // results are then handed to the cursor getters below.
            int inIdIndex = r1.v.w0.a.e(cursor, "in_id");
            int outIdIndex = r1.v.w0.a.e(cursor, "out_id");
            int timeInIndex = r1.v.w0.a.e(cursor, "time_in");
            int timeOutIndex = r1.v.w0.a.e(cursor, "time_out");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int breaksIndex = r1.v.w0.a.e(cursor, "breaks");
            int timeoutStatusIndex = r1.v.w0.a.e(cursor, "timeout_status");
            int overtimeIndex = r1.v.w0.a.e(cursor, "is_overtime");
            if (cursor.moveToFirst()) {
                attendanceRecord = new AttendanceRecord();
                attendanceRecord.setInId(cursor.getLong(inIdIndex));
                // out_id, time_in and time_out stay null when the LEFT JOIN found no
                // attendance_out row. getLong is called only after isNull reports that the column
                // holds a value.
                attendanceRecord.setOutId(cursor.isNull(outIdIndex) ? null : Long.valueOf(cursor.getLong(outIdIndex)));
                attendanceRecord.setTimeIn(cursor.isNull(timeInIndex) ? null : cursor.getString(timeInIndex));
                attendanceRecord.setTimeOut(cursor.isNull(timeOutIndex) ? null : cursor.getString(timeOutIndex));
                attendanceRecord.setStoreId(cursor.getLong(storeIdIndex));
                // breaks comes from COUNT but is read with getString, so the record holds text;
                // two joined break rows give "2".
                attendanceRecord.setBreaks(cursor.isNull(breaksIndex) ? null : cursor.getString(breaksIndex));
                attendanceRecord.setTimeoutStatus(cursor.getInt(timeoutStatusIndex));
                attendanceRecord.setOvertime(cursor.getInt(overtimeIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return attendanceRecord;
    }

    /**
     * Lists one record per attendance_in row of the store whose attendance_date falls on
     * selectedDate, ordered by attendance date and then by creation time, both ascending. GROUP BY
     * att_in.id makes COUNT(break.id) a per-attendance count, so an attendance with no break rows
     * reports 0. A day with no attendance gives an empty list.
     */
    @Override
    public List<AttendanceRecord> getBreaks(long storeId, String selectedDate) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT att_in.id in_id, \n" +
                "            att_out.id out_id,\n" +
                "            att_in.created_date time_in, \n" +
                "            att_out.created_date time_out, \n" +
                "            att_in.store_id store_id, \n" +
                "            COALESCE(COUNT(break.id), 0) breaks, \n" +
                "            att_out.status timeout_status, \n" +
                "            att_in.is_overtime is_overtime\n" +
                "        FROM txn_attendance_in att_in\n" +
                "        LEFT JOIN txn_attendance_out att_out\n" +
                "            ON att_in.id = att_out.attendance_in_id\n" +
                "        LEFT JOIN txn_break break \n" +
                "            ON att_in.id = break.attendance_id\n" +
                "        WHERE att_in.store_id = ?\n" +
                "        AND DATE(att_in.attendance_date) = DATE(?)\n" +
                "        GROUP BY att_in.id\n" +
                "        ORDER BY att_in.attendance_date ASC, att_in.created_date ASC\n" +
                "    ", 2);
        // Position 1 is the store id for att_in.store_id, and position 2 is the day compared
        // through DATE() with attendance_date.
        query.bindLong(1, storeId);
        query.bindString(2, selectedDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<AttendanceRecord> attendanceRecords;
        try {
            int inIdIndex = r1.v.w0.a.e(cursor, "in_id");
            int outIdIndex = r1.v.w0.a.e(cursor, "out_id");
            int timeInIndex = r1.v.w0.a.e(cursor, "time_in");
            int timeOutIndex = r1.v.w0.a.e(cursor, "time_out");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int breaksIndex = r1.v.w0.a.e(cursor, "breaks");
            int timeoutStatusIndex = r1.v.w0.a.e(cursor, "timeout_status");
            int overtimeIndex = r1.v.w0.a.e(cursor, "is_overtime");
            attendanceRecords = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                AttendanceRecord attendanceRecord = new AttendanceRecord();
                attendanceRecord.setInId(cursor.getLong(inIdIndex));
                attendanceRecord.setOutId(cursor.isNull(outIdIndex) ? null : Long.valueOf(cursor.getLong(outIdIndex)));
                attendanceRecord.setTimeIn(cursor.isNull(timeInIndex) ? null : cursor.getString(timeInIndex));
                attendanceRecord.setTimeOut(cursor.isNull(timeOutIndex) ? null : cursor.getString(timeOutIndex));
                attendanceRecord.setStoreId(cursor.getLong(storeIdIndex));
                attendanceRecord.setBreaks(cursor.isNull(breaksIndex) ? null : cursor.getString(breaksIndex));
                attendanceRecord.setTimeoutStatus(cursor.getInt(timeoutStatusIndex));
                attendanceRecord.setOvertime(cursor.getInt(overtimeIndex));
                attendanceRecords.add(attendanceRecord);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return attendanceRecords;
    }

    /**
     * Returns, newest first, the dates between startDate and endDate on which the store has an
     * itinerary with a positive status other than 5. Computed day-off dates and dates inside a
     * status 4 leave are removed first. The day-off set is built only for selectedDate's month and
     * the following month, so window dates outside those two months are never removed as day-offs.
     */
    @Override
    public List<String> getBreakTimes(long storeId, String startDate, String endDate, String selectedDate) {
        // Each month block crosses a (0 to 3) with b (0 to 9) to get daynumbers 0 to 39. It pads
        // each one with substr('0'||daynumber,-2), so 7 becomes '07', appends it to the year-month
        // prefix, and keeps days up to 31, 30, or 29 or 28 depending on the month. February gets
        // 29 when the year is divisible by 4. A generated date counts as a day-off when its
        // weekday name matches, ignoring case, the current_dayoff of the latest status 1
        // app_historical_dayoff row dated on or before it.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT last_date FROM (\n" +
                "            SELECT DATE(start_date) AS last_date\n" +
                "            FROM txn_itinerary\n" +
                "            WHERE status > 0\n" +
                "            AND status NOT IN (0, 5)\n" +
                "            AND store_id = ?\n" +
                "            AND DATE(start_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "            \n" +
                "            EXCEPT\n" +
                "            \n" +
                "            SELECT next_day_off FROM (SELECT dates.next_day_off FROM (\n" +
                "                SELECT next_day_off FROM (\n" +
                "                    SELECT \n" +
                "                        strftime('%Y-%m' , DATE(?)) || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                        CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                        CAST(strftime('%m', DATE(?)) AS INTEGER) as month,\n" +
                "                        CAST(strftime('%Y', DATE(?)) AS INTEGER) as year\n" +
                "                    FROM ( \n" +
                "                       SELECT a*10+b daynumber \n" +
                "                       FROM \n" +
                "                           (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                           (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                               UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                               UNION SELECT 8 UNION SELECT 9) B \n" +
                "                       ORDER BY daynumber \n" +
                "                    ) \n" +
                "                    WHERE CASE \n" +
                "                        WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                            THEN day <= 31\n" +
                "                        WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                            THEN day <= 30\n" +
                "                        WHEN month = 2 \n" +
                "                            THEN CASE \n" +
                "                                WHEN year % 4 = 0 \n" +
                "                                    THEN day <= 29\n" +
                "                                ELSE\n" +
                "                                    day <= 28\n" +
                "                                END\n" +
                "                        END\n" +
                "                    )\n" +
                "                UNION\n" +
                "                SELECT next_day_off FROM (\n" +
                "                    SELECT \n" +
                "                        strftime('%Y-%m' , DATE(?), 'start of month', '+1 month') || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                        CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                        CAST(strftime('%m', DATE(?),'start of month', '+1 month') AS INTEGER) as month,\n" +
                "                        CAST(strftime('%Y', DATE(?)) AS INTEGER) as year\n" +
                "                    FROM ( \n" +
                "                       SELECT a*10+b daynumber \n" +
                "                       FROM \n" +
                "                           (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                           (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                               UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                               UNION SELECT 8 UNION SELECT 9) B \n" +
                "                       ORDER BY daynumber \n" +
                "                    ) \n" +
                "                    WHERE CASE \n" +
                "                        WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                            THEN day <= 31\n" +
                "                        WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                            THEN day <= 30\n" +
                "                        WHEN month = 2 \n" +
                "                            THEN CASE \n" +
                "                                WHEN year % 4 = 0 \n" +
                "                                    THEN day <= 29\n" +
                "                                ELSE\n" +
                "                                    day <= 28\n" +
                "                                END\n" +
                "                        END\n" +
                "                )\n" +
                "            ) dates \n" +
                "            LEFT JOIN app_historical_dayoff hdof \n" +
                "               ON hdof.status = 1 \n" +
                "               AND lower(CASE CAST(strftime('%w', dates.next_day_off) AS INTEGER) \n" +
                "                   WHEN 0 THEN 'Sunday' \n" +
                "                   WHEN 1 THEN 'Monday' \n" +
                "                   WHEN 2 THEN 'Tuesday' \n" +
                "                   WHEN 3 THEN 'Wednesday' \n" +
                "                   WHEN 4 THEN 'Thursday' \n" +
                "                   WHEN 5 THEN 'Friday' \n" +
                "                   WHEN 6 THEN 'Saturday' \n" +
                "                   ELSE 'none' \n" +
                "               END) = lower(hdof.current_dayoff COLLATE NOCASE) \n" +
                "               AND hdof.date = ( \n" +
                "                   SELECT MAX(date) \n" +
                "                   FROM app_historical_dayoff 'max' \n" +
                "                   WHERE DATE(max.date) <= dates.next_day_off \n" +
                "                   AND max.status = 1) \n" +
                "            WHERE hdof.id IS NOT NULL \n" +
                "            AND dates.next_day_off BETWEEN DATE(?) AND DATE(?)\n" +
                "            ORDER BY hdof.date ASC) day_off\n" +
                "            LEFT JOIN app_user user\n" +
                "                ON DATE(next_day_off) BETWEEN DATE(dod_start) AND DATE(dod_end)\n" +
                "            WHERE CASE WHEN user.allow_dod = 1 \n" +
                "                THEN user.id IS NULL\n" +
                "                ELSE 1=1\n" +
                "                END\n" +
                "        ) itinerary\n" +
                "        LEFT JOIN txn_leave leave\n" +
                "\t        ON last_date BETWEEN DATE(leave_start) AND DATE(leave_end) \n" +
                "\t        AND leave.status = 4\n" +
                "        WHERE leave.id IS NULL\n" +
                "        ORDER BY last_date DESC \n" +
                "    ", 11);
        // Position 1 is the store id, and positions 2 and 3 bound the itinerary dates. A null
        // start or end binds NULL, which makes BETWEEN match nothing and leaves the result empty.
        query.bindLong(1, storeId);
        if (startDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, startDate);
        }
        if (endDate == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, endDate);
        }
        // Positions 4 to 9 all take selectedDate, three per generated month: its year-month
        // prefix, its month and its year. The second block moves the first two to the following
        // month with 'start of month', '+1 month', but reads its year column from selectedDate
        // unshifted.
        if (selectedDate == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, selectedDate);
        }
        // Positions 10 and 11 repeat startDate and endDate, so only day-offs inside the same
        // window are subtracted.
        if (startDate == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, startDate);
        }
        if (endDate == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, endDate);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<String> dates;
        try {
            dates = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each last_date is a DATE() string, added as null if the column is NULL.
                dates.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return dates;
    }

    /**
     * Returns the latest date from startDate to endDate that is neither a computed day-off nor
     * inside a status 4 leave, or null when every date is removed. Unlike getBreakTimes it needs
     * no itinerary rows, because the candidate dates come from the recursive ListDates CTE.
     */
    @Override
    public String formatTimeRange(String startDate, String endDate, String selectedDate) {
        // ListDates starts with startDate as bound, then adds DATE(AllDates, '+1 day') for as long
        // as the previous value is still less than endDate, comparing as text. A three-day window
        // yields the start day, the next day and the end day, then stops because the end day is
        // not less than endDate. The day-off subtraction that follows is the same as in
        // getBreakTimes.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        WITH ListDates(AllDates) AS (\n" +
                "\t\t\tSELECT ?\n" +
                "\t\t\tUNION ALL\n" +
                "\t\t\tSELECT DATE(AllDates, '+1 day')\n" +
                "\t\t\tFROM ListDates\n" +
                "\t\t\tWHERE AllDates < ?\n" +
                "\t\t)\n" +
                "\n" +
                "        SELECT last_date FROM (\n" +
                "            SELECT AllDates as last_date\n" +
                "            FROM ListDates\n" +
                "            EXCEPT\n" +
                "            SELECT next_day_off FROM (SELECT dates.next_day_off FROM (\n" +
                "                    SELECT next_day_off FROM (\n" +
                "                        SELECT \n" +
                "                            strftime('%Y-%m' , DATE(?)) || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                            CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                            CAST(strftime('%m', DATE(?)) AS INTEGER) as month,\n" +
                "                            CAST(strftime('%Y', DATE(?)) AS INTEGER) as year\n" +
                "                        FROM ( \n" +
                "                           SELECT a*10+b daynumber \n" +
                "                           FROM \n" +
                "                               (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                               (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                                   UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                                   UNION SELECT 8 UNION SELECT 9) B \n" +
                "                           ORDER BY daynumber \n" +
                "                        ) \n" +
                "                        WHERE CASE \n" +
                "                            WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                                THEN day <= 31\n" +
                "                            WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                                THEN day <= 30\n" +
                "                            WHEN month = 2 \n" +
                "                                THEN CASE \n" +
                "                                    WHEN year % 4 = 0 \n" +
                "                                        THEN day <= 29\n" +
                "                                    ELSE\n" +
                "                                        day <= 28\n" +
                "                                    END\n" +
                "                            END\n" +
                "                        )\n" +
                "                    UNION\n" +
                "                    SELECT next_day_off FROM (\n" +
                "                        SELECT \n" +
                "                            strftime('%Y-%m' , DATE(?), 'start of month', '+1 month') || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                            CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                            CAST(strftime('%m', DATE(?),'start of month', '+1 month') AS INTEGER) as month,\n" +
                "                            CAST(strftime('%Y', DATE(?)) AS INTEGER) as year\n" +
                "                        FROM ( \n" +
                "                           SELECT a*10+b daynumber \n" +
                "                           FROM \n" +
                "                               (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                               (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                                   UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                                   UNION SELECT 8 UNION SELECT 9) B \n" +
                "                           ORDER BY daynumber \n" +
                "                        ) \n" +
                "                        WHERE CASE \n" +
                "                            WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                                THEN day <= 31\n" +
                "                            WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                                THEN day <= 30\n" +
                "                            WHEN month = 2 \n" +
                "                                THEN CASE \n" +
                "                                    WHEN year % 4 = 0 \n" +
                "                                        THEN day <= 29\n" +
                "                                    ELSE\n" +
                "                                        day <= 28\n" +
                "                                    END\n" +
                "                            END\n" +
                "                    )\n" +
                "                ) dates \n" +
                "                LEFT JOIN app_historical_dayoff hdof \n" +
                "                   ON hdof.status = 1 \n" +
                "                   AND lower(CASE CAST(strftime('%w', dates.next_day_off) AS INTEGER) \n" +
                "                       WHEN 0 THEN 'Sunday' \n" +
                "                       WHEN 1 THEN 'Monday' \n" +
                "                       WHEN 2 THEN 'Tuesday' \n" +
                "                       WHEN 3 THEN 'Wednesday' \n" +
                "                       WHEN 4 THEN 'Thursday' \n" +
                "                       WHEN 5 THEN 'Friday' \n" +
                "                       WHEN 6 THEN 'Saturday' \n" +
                "                       ELSE 'none' \n" +
                "                   END) = lower(hdof.current_dayoff COLLATE NOCASE) \n" +
                "                   AND hdof.date = ( \n" +
                "                       SELECT MAX(date) \n" +
                "                       FROM app_historical_dayoff 'max' \n" +
                "                       WHERE DATE(max.date) <= dates.next_day_off \n" +
                "                       AND max.status = 1) \n" +
                "                WHERE hdof.id IS NOT NULL \n" +
                "                AND dates.next_day_off BETWEEN DATE(?) AND DATE(?)\n" +
                "                ORDER BY hdof.date ASC) day_off\n" +
                "                LEFT JOIN app_user user\n" +
                "                    ON DATE(next_day_off) BETWEEN DATE(dod_start) AND DATE(dod_end)\n" +
                "                WHERE CASE WHEN user.allow_dod = 1 \n" +
                "                    THEN user.id IS NULL\n" +
                "                    ELSE 1=1\n" +
                "                    END\n" +
                "            ) dates\n" +
                "            LEFT JOIN txn_leave leave\n" +
                "\t        ON last_date BETWEEN DATE(leave_start) AND DATE(leave_end) \n" +
                "\t        AND leave.status = 4\n" +
                "            WHERE leave.id IS NULL\n" +
                "            ORDER BY last_date DESC \n" +
                "            LIMIT 1\n" +
                "    ", 10);
        // Positions 1 and 2 start and stop the CTE. Positions 3 to 8 all take selectedDate for the
        // two generated months, and positions 9 and 10 repeat startDate and endDate to clip the
        // day-offs to the window.
        if (startDate == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, startDate);
        }
        if (endDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, endDate);
        }
        if (selectedDate == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, selectedDate);
        }
        if (startDate == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, startDate);
        }
        if (endDate == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, endDate);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Both an empty cursor, meaning every date was removed, and a NULL value give null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first txn_itinerary row of the store whose start_date falls on the given day,
     * whatever its status, hidden negative rows included. LIMIT 1 without ORDER BY leaves the
     * choice among several rows to SQLite, and no match gives null.
     */
    @Override
    public Itinerary getScheduleByDate(long storeId, String date) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT * FROM txn_itinerary \n" +
                "        WHERE store_id = ? \n" +
                "        AND DATE(start_date) = DATE(?)\n" +
                "        LIMIT 1\n" +
                "    ", 2);
        query.bindLong(1, storeId);
        query.bindString(2, date);
        database.assertNotSuspendingTransaction();
        Itinerary itinerary = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // The names passed here are the table's own column names, since the query selects
            // every column with *.
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int agendaIndex = r1.v.w0.a.e(cursor, "agenda");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int cancelReasonIdIndex = r1.v.w0.a.e(cursor, "cancel_reason_id");
            int remarksIndex = r1.v.w0.a.e(cursor, "remarks");
            int cancelRemarksIndex = r1.v.w0.a.e(cursor, "cancel_remarks");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            // Only the first row is read, and LIMIT 1 means the cursor holds at most one.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                long hostId = cursor.getLong(hostIdIndex);
                long rowStoreId = cursor.getLong(storeIdIndex);
                String agenda = cursor.isNull(agendaIndex) ? null : cursor.getString(agendaIndex);
                String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                // A NULL cancel_reason_id stays a null Long rather than 0, which matches the null
                // check in the adapters' bind().
                Long cancelReasonId = cursor.isNull(cancelReasonIdIndex) ? null : Long.valueOf(cursor.getLong(cancelReasonIdIndex));
                String remarks = cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
                String cancelRemarks = cursor.isNull(cancelRemarksIndex) ? null : cursor.getString(cancelRemarksIndex);
                // status is read as a plain int, so a hidden row comes back with its negative
                // value.
                int status = cursor.getInt(statusIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                int newEntry = cursor.getInt(newEntryIndex);
                // The constructor takes the columns in table order, the same order in which the
                // adapters bind them.
                itinerary = new Itinerary(id, hostId, rowStoreId, agenda, startDate, cancelReasonId, remarks, cancelRemarks, status, createdDate, modifiedDate, newEntry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return itinerary;
    }

    /**
     * The same lookup as getScheduleByDate but with status > 0. Rows hidden by clearBreaks or
     * clearSchedule are skipped, and null is returned when the only rows for that day are hidden.
     */
    @Override
    public Itinerary findSchedule(long storeId, String date) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT * FROM txn_itinerary \n" +
                "        WHERE store_id = ? \n" +
                "        AND DATE(start_date) = DATE(?) \n" +
                "        AND status > 0 \n" +
                "        LIMIT 1\n" +
                "    ", 2);
        query.bindLong(1, storeId);
        query.bindString(2, date);
        database.assertNotSuspendingTransaction();
        Itinerary itinerary = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int agendaIndex = r1.v.w0.a.e(cursor, "agenda");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int cancelReasonIdIndex = r1.v.w0.a.e(cursor, "cancel_reason_id");
            int remarksIndex = r1.v.w0.a.e(cursor, "remarks");
            int cancelRemarksIndex = r1.v.w0.a.e(cursor, "cancel_remarks");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idIndex);
                long hostId = cursor.getLong(hostIdIndex);
                long rowStoreId = cursor.getLong(storeIdIndex);
                String agenda = cursor.isNull(agendaIndex) ? null : cursor.getString(agendaIndex);
                String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                Long cancelReasonId = cursor.isNull(cancelReasonIdIndex) ? null : Long.valueOf(cursor.getLong(cancelReasonIdIndex));
                String remarks = cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
                String cancelRemarks = cursor.isNull(cancelRemarksIndex) ? null : cursor.getString(cancelRemarksIndex);
                int status = cursor.getInt(statusIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                int newEntry = cursor.getInt(newEntryIndex);
                itinerary = new Itinerary(id, hostId, rowStoreId, agenda, startDate, cancelReasonId, remarks, cancelRemarks, status, createdDate, modifiedDate, newEntry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return itinerary;
    }

    /**
     * Looks up one row by id with no status filter, so a hidden row is returned with its negative
     * status. No matching row gives null.
     */
    @Override
    public Itinerary getScheduleById(long id) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_itinerary WHERE id = ?", 1);
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        Itinerary itinerary = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int agendaIndex = r1.v.w0.a.e(cursor, "agenda");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int cancelReasonIdIndex = r1.v.w0.a.e(cursor, "cancel_reason_id");
            int remarksIndex = r1.v.w0.a.e(cursor, "remarks");
            int cancelRemarksIndex = r1.v.w0.a.e(cursor, "cancel_remarks");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            if (cursor.moveToFirst()) {
                long rowId = cursor.getLong(idIndex);
                long hostId = cursor.getLong(hostIdIndex);
                long storeId = cursor.getLong(storeIdIndex);
                String agenda = cursor.isNull(agendaIndex) ? null : cursor.getString(agendaIndex);
                String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                Long cancelReasonId = cursor.isNull(cancelReasonIdIndex) ? null : Long.valueOf(cursor.getLong(cancelReasonIdIndex));
                String remarks = cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
                String cancelRemarks = cursor.isNull(cancelRemarksIndex) ? null : cursor.getString(cancelRemarksIndex);
                int status = cursor.getInt(statusIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                int newEntry = cursor.getInt(newEntryIndex);
                // rowId is read from the cursor and equals the id argument whenever a row is
                // found.
                itinerary = new Itinerary(rowId, hostId, storeId, agenda, startDate, cancelReasonId, remarks, cancelRemarks, status, createdDate, modifiedDate, newEntry);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return itinerary;
    }

    /**
     * Runs the same query as getBreakTimes with LIMIT 1 added, so it returns only the newest
     * remaining date, or null when none is left.
     */
    @Override
    public String getBreakSummary(long storeId, String startDate, String endDate, String selectedDate) {
        // Each app_user row whose dod_start to dod_end range covers a day-off is joined to that
        // day-off. Pairings with allow_dod = 1 fail the CASE because user.id is not NULL, so a
        // day-off covered only by such rows drops out of the removal set and its date stays in the
        // result. The outer LEFT JOIN then drops any date inside a status 4 leave; that join has
        // no store condition.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT last_date FROM (\n" +
                "            SELECT DATE(start_date) AS last_date\n" +
                "            FROM txn_itinerary\n" +
                "            WHERE status > 0\n" +
                "            AND status NOT IN (0, 5)\n" +
                "            AND store_id = ?\n" +
                "            AND DATE(start_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "            \n" +
                "            EXCEPT\n" +
                "            \n" +
                "            SELECT next_day_off FROM (SELECT dates.next_day_off FROM (\n" +
                "                SELECT next_day_off FROM (\n" +
                "                    SELECT \n" +
                "                        strftime('%Y-%m' , DATE(?)) || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                        CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                        CAST(strftime('%m', DATE(?)) AS INTEGER) as month,\n" +
                "                        CAST(strftime('%Y', DATE(?)) AS INTEGER) as year\n" +
                "                    FROM ( \n" +
                "                       SELECT a*10+b daynumber \n" +
                "                       FROM \n" +
                "                           (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                           (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                               UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                               UNION SELECT 8 UNION SELECT 9) B \n" +
                "                       ORDER BY daynumber \n" +
                "                    ) \n" +
                "                    WHERE CASE \n" +
                "                        WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                            THEN day <= 31\n" +
                "                        WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                            THEN day <= 30\n" +
                "                        WHEN month = 2 \n" +
                "                            THEN CASE \n" +
                "                                WHEN year % 4 = 0 \n" +
                "                                    THEN day <= 29\n" +
                "                                ELSE\n" +
                "                                    day <= 28\n" +
                "                                END\n" +
                "                        END\n" +
                "                    )\n" +
                "                UNION\n" +
                "                SELECT next_day_off FROM (\n" +
                "                    SELECT \n" +
                "                        strftime('%Y-%m' , DATE(?), 'start of month', '+1 month') || '-' || substr('0'||daynumber,-2) \tAS next_day_off,\n" +
                "                        CAST(substr('0'||daynumber,-2) AS INTEGER) as day,\n" +
                "                        CAST(strftime('%m', DATE(?),'start of month', '+1 month') AS INTEGER) as month,\n" +
                "                        CAST(strftime('%Y', DATE(?)) AS INTEGER) as year\n" +
                "                    FROM ( \n" +
                "                       SELECT a*10+b daynumber \n" +
                "                       FROM \n" +
                "                           (SELECT 0 a UNION SELECT 1 UNION SELECT 2 UNION SELECT 3) A, \n" +
                "                           (SELECT 0 b UNION SELECT 1 UNION SELECT 2 UNION SELECT 3 \n" +
                "                               UNION SELECT 4 UNION SELECT 5 UNION SELECT 6 UNION SELECT 7 \n" +
                "                               UNION SELECT 8 UNION SELECT 9) B \n" +
                "                       ORDER BY daynumber \n" +
                "                    ) \n" +
                "                    WHERE CASE \n" +
                "                        WHEN month = 1 OR month = 3 OR month = 5 OR month = 7 OR month = 8 OR month = 10 OR month = 12\n" +
                "                            THEN day <= 31\n" +
                "                        WHEN month = 4 OR month = 6 OR month = 9 OR month = 11\n" +
                "                            THEN day <= 30\n" +
                "                        WHEN month = 2 \n" +
                "                            THEN CASE \n" +
                "                                WHEN year % 4 = 0 \n" +
                "                                    THEN day <= 29\n" +
                "                                ELSE\n" +
                "                                    day <= 28\n" +
                "                                END\n" +
                "                        END\n" +
                "                )\n" +
                "            ) dates \n" +
                "            LEFT JOIN app_historical_dayoff hdof \n" +
                "               ON hdof.status = 1 \n" +
                "               AND lower(CASE CAST(strftime('%w', dates.next_day_off) AS INTEGER) \n" +
                "                   WHEN 0 THEN 'Sunday' \n" +
                "                   WHEN 1 THEN 'Monday' \n" +
                "                   WHEN 2 THEN 'Tuesday' \n" +
                "                   WHEN 3 THEN 'Wednesday' \n" +
                "                   WHEN 4 THEN 'Thursday' \n" +
                "                   WHEN 5 THEN 'Friday' \n" +
                "                   WHEN 6 THEN 'Saturday' \n" +
                "                   ELSE 'none' \n" +
                "               END) = lower(hdof.current_dayoff COLLATE NOCASE) \n" +
                "               AND hdof.date = ( \n" +
                "                   SELECT MAX(date) \n" +
                "                   FROM app_historical_dayoff 'max' \n" +
                "                   WHERE DATE(max.date) <= dates.next_day_off \n" +
                "                   AND max.status = 1) \n" +
                "            WHERE hdof.id IS NOT NULL \n" +
                "            AND dates.next_day_off BETWEEN DATE(?) AND DATE(?)\n" +
                "            ORDER BY hdof.date ASC) day_off\n" +
                "            LEFT JOIN app_user user\n" +
                "                ON DATE(next_day_off) BETWEEN DATE(dod_start) AND DATE(dod_end)\n" +
                "            WHERE CASE WHEN user.allow_dod = 1 \n" +
                "                THEN user.id IS NULL\n" +
                "                ELSE 1=1\n" +
                "                END\n" +
                "        ) itinerary\n" +
                "        LEFT JOIN txn_leave leave\n" +
                "\t        ON last_date BETWEEN DATE(leave_start) AND DATE(leave_end) \n" +
                "\t        AND leave.status = 4\n" +
                "        WHERE leave.id IS NULL\n" +
                "        ORDER BY last_date DESC \n" +
                "        LIMIT 1\n" +
                "    ", 11);
        // Positions match getBreakTimes: 1 is the store id, 2 and 3 the itinerary window, 4 to 9
        // selectedDate, and 10 and 11 the window again for the day-offs.
        query.bindLong(1, storeId);
        if (startDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, startDate);
        }
        if (endDate == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, endDate);
        }
        if (selectedDate == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, selectedDate);
        }
        if (startDate == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, startDate);
        }
        if (endDate == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, endDate);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Both an empty cursor and a NULL value give null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every row with new_entry = 1, the flag that saveScheduleRow and updateScheduleTimes
     * set, regardless of status. The order is not fixed.
     */
    @Override
    public List<Itinerary> getAllSchedules() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_itinerary WHERE new_entry = 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<Itinerary> itineraries;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int agendaIndex = r1.v.w0.a.e(cursor, "agenda");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int cancelReasonIdIndex = r1.v.w0.a.e(cursor, "cancel_reason_id");
            int remarksIndex = r1.v.w0.a.e(cursor, "remarks");
            int cancelRemarksIndex = r1.v.w0.a.e(cursor, "cancel_remarks");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            itineraries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long hostId = cursor.getLong(hostIdIndex);
                // Each cursor row becomes a new Itinerary with the same null handling as
                // getScheduleByDate.
                long storeId = cursor.getLong(storeIdIndex);
                String agenda = cursor.isNull(agendaIndex) ? null : cursor.getString(agendaIndex);
                String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                Long cancelReasonId = cursor.isNull(cancelReasonIdIndex) ? null : Long.valueOf(cursor.getLong(cancelReasonIdIndex));
                String remarks = cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
                String cancelRemarks = cursor.isNull(cancelRemarksIndex) ? null : cursor.getString(cancelRemarksIndex);
                int status = cursor.getInt(statusIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                int newEntry = cursor.getInt(newEntryIndex);
                itineraries.add(new Itinerary(id, hostId, storeId, agenda, startDate, cancelReasonId, remarks, cancelRemarks, status, createdDate, modifiedDate, newEntry));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return itineraries;
    }

    /**
     * Uses the same filter as getAllSchedules with LIMIT bound to limit. A limit of 0 yields an
     * empty list, and SQLite treats a negative value as no limit.
     */
    @Override
    public List<Itinerary> getSchedulesByWeek(int limit) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM txn_itinerary WHERE new_entry = 1 LIMIT ? ", 1);
        query.bindLong(1, limit);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<Itinerary> itineraries;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int hostIdIndex = r1.v.w0.a.e(cursor, "host_id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int agendaIndex = r1.v.w0.a.e(cursor, "agenda");
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int cancelReasonIdIndex = r1.v.w0.a.e(cursor, "cancel_reason_id");
            int remarksIndex = r1.v.w0.a.e(cursor, "remarks");
            int cancelRemarksIndex = r1.v.w0.a.e(cursor, "cancel_remarks");
            int statusIndex = r1.v.w0.a.e(cursor, "status");
            int createdDateIndex = r1.v.w0.a.e(cursor, "created_date");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int newEntryIndex = r1.v.w0.a.e(cursor, "new_entry");
            itineraries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long hostId = cursor.getLong(hostIdIndex);
                long storeId = cursor.getLong(storeIdIndex);
                String agenda = cursor.isNull(agendaIndex) ? null : cursor.getString(agendaIndex);
                String startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                Long cancelReasonId = cursor.isNull(cancelReasonIdIndex) ? null : Long.valueOf(cursor.getLong(cancelReasonIdIndex));
                String remarks = cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
                String cancelRemarks = cursor.isNull(cancelRemarksIndex) ? null : cursor.getString(cancelRemarksIndex);
                int status = cursor.getInt(statusIndex);
                String createdDate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                String modifiedDate = cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex);
                int newEntry = cursor.getInt(newEntryIndex);
                itineraries.add(new Itinerary(id, hostId, storeId, agenda, startDate, cancelReasonId, remarks, cancelRemarks, status, createdDate, modifiedDate, newEntry));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return itineraries;
    }

    /**
     * Returns distinct store ids that have an itinerary dated from startDate to endDate, where the
     * store has status 1 and store_status 1 and its own date bounds pass the CASE in the query.
     */
    @Override
    public List<Long> getIdsByDate(String startDate, String endDate, boolean isUpcoming) {
        // isUpcoming is bound as 1 or 0 into CASE WHEN ?. With 1, itinerary status 0 and 5 are
        // excluded; with 0, only status 0 is excluded. Hidden negative statuses pass both tests.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT itinerary.store_id FROM txn_itinerary itinerary\n" +
                "        JOIN app_store store\n" +
                "            ON store.id = itinerary.store_id\n" +
                "        WHERE DATE(itinerary.start_date)\n" +
                "        BETWEEN DATE(?) AND DATE(?)\n" +
                "        AND store.status = 1\n" +
                "        AND store.store_status = 1 \n" +
                "        AND CASE WHEN ? THEN \n" +
                "                itinerary.status NOT IN (0, 5)\n" +
                "            ELSE \n" +
                "                itinerary.status NOT IN (0)\n" +
                "        END\n" +
                "        AND CASE  \n" +
                "            WHEN store.start_date IS NOT NULL AND store.end_date IS NOT NULL  \n" +
                "               THEN DATE(store.start_date) <= DATE(?) AND DATE(store.end_date) >= DATE(?)  \n" +
                "            WHEN store.start_date IS NOT NULL \n" +
                "                THEN DATE(store.start_date) <= DATE(?)  \n" +
                "            WHEN store.end_date IS NOT NULL \n" +
                "                THEN DATE(store.end_date) >= DATE(?)  \n" +
                "            ELSE 1 = 1  \n" +
                "        END      \n" +
                "        GROUP BY store_id\n" +
                "        ", 7);
        // For the store window, positions 4 and 5 both take startDate, so a store with both bounds
        // set must start on or before startDate and end on or after it. Position 6 takes endDate
        // for a store with only a start date, and position 7 takes startDate for one with only an
        // end date.
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        query.bindLong(3, isUpcoming ? 1 : 0);
        query.bindString(4, startDate);
        query.bindString(5, startDate);
        query.bindString(6, endDate);
        query.bindString(7, startDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<Long> storeIds;
        try {
            storeIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // store_id values are read as boxed Long, and GROUP BY store_id leaves one per
                // store.
                storeIds.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return storeIds;
    }

    /**
     * Picks the status 1 app_schedule row with the latest effectivity_date on or before
     * selectedDate, and returns null when no row qualifies.
     */
    @Override
    public ScheduleSlot getSlotByDate(String selectedDate) {
        // work_hours becomes seconds by prefixing it with the epoch day and applying
        // strftime('%s'); for example, '08:30' gives 30600. effectivity_date is returned under the
        // alias start_date.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT effectivity_date AS start_date, start_time, strftime('%s', '1970-01-01 '||work_hours) AS work_hours \n" +
                "        FROM app_schedule \n" +
                "        WHERE date(effectivity_date) <= date(?) \n" +
                "        AND status = 1 \n" +
                "        ORDER BY effectivity_date DESC \n" +
                "        LIMIT 1\n" +
                "    ", 1);
        query.bindString(1, selectedDate);
        database.assertNotSuspendingTransaction();
        ScheduleSlot scheduleSlot = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            int startDateIndex = r1.v.w0.a.e(cursor, "start_date");
            int startTimeIndex = r1.v.w0.a.e(cursor, "start_time");
            int workHoursIndex = r1.v.w0.a.e(cursor, "work_hours");
            if (cursor.moveToFirst()) {
                scheduleSlot = new ScheduleSlot();
                scheduleSlot.setStartDate(cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex));
                scheduleSlot.setStartTime(cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex));
                // work_hours is read with getInt from the strftime text, so the slot receives the
                // second count computed in the query.
                scheduleSlot.setWorkHours(cursor.getInt(workHoursIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return scheduleSlot;
    }

    /**
     * Returns the latest status 1 app_schedule row effective on or before selectedDate, together
     * with a schedule code. The code is 1 when selectedDate is a computed day-off, otherwise 2
     * when a status 4 leave covers it, otherwise 0. With no qualifying schedule row the cursor is
     * empty and the result is null, whatever the day-off or leave state.
     */
    @Override
    public DaySummary getSummaryByDate(String selectedDate) {
        // The 31 derived dates add 0 to 30 days to the first of selectedDate's month. '05 day'
        // gives the sixth, and '30 day' gives the thirty-first or, in a shorter month, a day of
        // the next month. Only the date equal to DATE(selectedDate) is kept, and it counts as a
        // day-off when its weekday matches current_dayoff of the latest status 1
        // app_historical_dayoff row on or before it.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT CASE \n" +
                "            WHEN (\n" +
                "                SELECT dates.date FROM (  \n" +
                "                    SELECT DATE(?, 'start of month', '00 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '01 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '02 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '03 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '04 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '05 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '06 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '07 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '08 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '09 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '10 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '11 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '12 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '13 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '14 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '15 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '16 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '17 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '18 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '19 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '20 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '21 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '22 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '23 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '24 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '25 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '26 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '27 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '28 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '29 day') AS `date`  \n" +
                "                    UNION ALL  \n" +
                "                    SELECT DATE(?, 'start of month', '30 day') AS `date`  \n" +
                "                ) dates  \n" +
                "                LEFT JOIN app_historical_dayoff hdof  \n" +
                "                ON hdof.status = 1  \n" +
                "                      \n" +
                "                AND lower(CASE CAST(strftime('%w', dates.date) AS INTEGER)  \n" +
                "                    WHEN 0 THEN 'Sunday'  \n" +
                "                    WHEN 1 THEN 'Monday'  \n" +
                "                    WHEN 2 THEN 'Tuesday'  \n" +
                "                    WHEN 3 THEN 'Wednesday'  \n" +
                "                    WHEN 4 THEN 'Thursday'  \n" +
                "                    WHEN 5 THEN 'Friday'  \n" +
                "                    WHEN 6 THEN 'Saturday'  \n" +
                "                    ELSE 'none'  \n" +
                "                END) = lower(hdof.current_dayoff)  \n" +
                "                      \n" +
                "                AND hdof.date = (  \n" +
                "                    SELECT MAX(date)  \n" +
                "                    FROM app_historical_dayoff `max`  \n" +
                "                    WHERE DATE(max.date) <= dates.date  \n" +
                "                    AND max.status = 1  \n" +
                "                )  \n" +
                "                      \n" +
                "                WHERE hdof.id IS NOT NULL  \n" +
                "                AND dates.date = DATE(?)\n" +
                "            ) IS NOT NULL THEN 1 \n" +
                "            WHEN (\n" +
                "                SELECT id FROM txn_leave \n" +
                "                WHERE status = 4  \n" +
                "                AND strftime('%Y-%m-%dT%H:%M:%fZ', datetime(?||'T00:00:00.000Z', 'utc')) \n" +
                "                    BETWEEN strftime('%Y-%m-%dT%H:%M:%fZ', datetime(leave_start, 'utc'))  \n" +
                "                    AND strftime('%Y-%m-%dT%H:%M:%fZ', datetime(leave_end, 'utc'))  \n" +
                "            ) IS NOT NULL THEN 2 \n" +
                "            ELSE 0 \n" +
                "        END AS schedule," +
                "start_time, work_hours, modified_date, modified_by \n" +
                "        FROM app_schedule  \n" +
                "        WHERE status = 1  \n" +
                "        AND date(effectivity_date) <= date(?) \n" +
                "        ORDER BY date(effectivity_date) DESC \n" +
                "        LIMIT 1\n" +
                "    ", 34);
        // every placeholder of this query takes the selected date
        for (int index = 1; index <= 34; index++) {
            // Of the 34 positions, 31 feed the derived dates, one the day-off filter, one the
            // leave test and one the effectivity filter. A null selectedDate binds NULL to all of
            // them, the effectivity filter then matches nothing, and null is returned.
            if (selectedDate == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, selectedDate);
            }
        }
        database.assertNotSuspendingTransaction();
        DaySummary daySummary = null;
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            int scheduleIndex = r1.v.w0.a.e(cursor, "schedule");
            int startTimeIndex = r1.v.w0.a.e(cursor, "start_time");
            int workHoursIndex = r1.v.w0.a.e(cursor, "work_hours");
            int modifiedDateIndex = r1.v.w0.a.e(cursor, "modified_date");
            int modifiedByIndex = r1.v.w0.a.e(cursor, "modified_by");
            if (cursor.moveToFirst()) {
                daySummary = new DaySummary();
                // schedule is read as an int holding 0, 1 or 2 from the CASE.
                daySummary.setSchedule(cursor.getInt(scheduleIndex));
                daySummary.setStartTime(cursor.isNull(startTimeIndex) ? null : cursor.getString(startTimeIndex));
                daySummary.setWorkHours(cursor.isNull(workHoursIndex) ? null : cursor.getString(workHoursIndex));
                daySummary.setModifiedDate(cursor.isNull(modifiedDateIndex) ? null : cursor.getString(modifiedDateIndex));
                daySummary.setModifiedBy(cursor.isNull(modifiedByIndex) ? null : cursor.getString(modifiedByIndex));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return daySummary;
    }

    /**
     * Works like getIdsByDate, except that a row also qualifies when DATE(start_date) equals
     * startDate or endDate exactly as bound, and its GROUP BY names itinerary.store_id.
     */
    @Override
    public List<Long> getIdsByRange(String startDate, String endDate, boolean isUpcoming) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "            SELECT itinerary.store_id FROM txn_itinerary itinerary\n" +
                "            JOIN app_store store\n" +
                "                ON store.id = itinerary.store_id\n" +
                "            WHERE (\n" +
                "                DATE(itinerary.start_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "                OR DATE(itinerary.start_date) = ?\n" +
                "                OR DATE(itinerary.start_date) = ?\n" +
                "                )\n" +
                "            AND store.status = 1\n" +
                "            AND store.store_status = 1 \n" +
                "            AND CASE \n" +
                "            WHEN ? THEN \n" +
                "                itinerary.status NOT IN (0, 5)\n" +
                "            ELSE \n" +
                "                itinerary.status NOT IN (0)\n" +
                "            END\n" +
                "            AND CASE  \n" +
                "            WHEN store.start_date IS NOT NULL AND store.end_date IS NOT NULL  \n" +
                "               THEN DATE(store.start_date) <= DATE(?) AND DATE(store.end_date) >= DATE(?)  \n" +
                "            WHEN store.start_date IS NOT NULL \n" +
                "                THEN DATE(store.start_date) <= DATE(?)  \n" +
                "            WHEN store.end_date IS NOT NULL \n" +
                "                THEN DATE(store.end_date) >= DATE(?)  \n" +
                "            ELSE 1 = 1  \n" +
                "            END  \n" +
                "            GROUP BY itinerary.store_id\n" +
                "        ", 9);
        // Positions 1 and 2 are the BETWEEN window and 3 and 4 the equality tests. Position 5 is
        // the isUpcoming flag as 1 or 0, and positions 6 to 9 are the store window, bound as in
        // getIdsByDate.
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        query.bindString(3, startDate);
        query.bindString(4, endDate);
        query.bindLong(5, isUpcoming ? 1 : 0);
        query.bindString(6, startDate);
        query.bindString(7, startDate);
        query.bindString(8, endDate);
        query.bindString(9, startDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<Long> storeIds;
        try {
            storeIds = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                storeIds.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return storeIds;
    }

    /**
     * Builds one timeline of visits between startDate and endDate by stacking two halves with
     * UNION ALL. The combined rows are then grouped by store, attendance date and timestamp, and
     * sorted by timestamp, attendance date and store name.
     */
    @Override
    public List<AttendanceSummary> getEntriesByRange(String currenDate, String startDate, String endDate) {
        // The first half takes positive-status itineraries in the window, each with any same-day
        // attendance of the same store. timestamp is the attendance's created_date when there is
        // one, else start_date. visited means status 2 or an attendance, and planned is 1 on every
        // row because status > 0 is required. missed means a status other than 2, currenDate after
        // the start day and no attendance; cancelled means status 5 or non-empty cancel_remarks.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT * FROM (SELECT itn.id AS id,\n" +
                "            store.id AS store_id,\n" +
                "            store.name AS store_name, \n" +
                "            CASE WHEN att.id IS NOT NULL THEN att.created_date ELSE itn.start_date END AS timestamp, \n" +
                "            att.attendance_date AS attendance_date, \n" +
                "            itn.agenda AS agenda,\n" +
                "            itn.cancel_remarks AS cancel_remarks,\n" +
                "            itn.status = 2 OR att.id IS NOT NULL AS visited, \n" +
                "            CASE WHEN itn.status > 0 THEN 1 ELSE 0 END AS planned, \n" +
                "            itn.status != 2 AND DATE(?) > DATE(itn.start_date) AND att.id IS NULL AS missed,\n" +
                "            itn.status = 5 OR LENGTH(COALESCE(itn.cancel_remarks, '')) > 0 AS cancelled,\n" +
                "            att.id AS attendance_id\n" +
                "        FROM txn_itinerary itn\n" +
                "        JOIN app_store store ON itn.store_id = store.id\n" +
                "        LEFT JOIN txn_attendance_in att \n" +
                "            ON DATE(itn.start_date) = DATE(att.attendance_date)\n" +
                "            AND itn.store_id = att.store_id\n" +
                "        WHERE DATE(itn.start_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "        AND itn.status > 0\n" +
                "        GROUP BY att.attendance_date, DATE(itn.start_date), store.id\n" +
                "        -- GROUP BY DATE(itn.start_date), store.id\n" +
                "        -- HAVING MIN(timestamp)\n" +
                "        \n" +
                "        UNION ALL\n" +
                "        \n" +
                "        SELECT 0 AS id, \n" +
                "            store.id AS store_id, \n" +
                "            store.name AS store_name, \n" +
                "            att.created_date AS timestamp, \n" +
                "            att.attendance_date AS attendance_date,\n" +
                "            '' AS agenda, \n" +
                "            '' AS cancel_remarks,\n" +
                "            1 AS visited, \n" +
                "            0 AS planned, \n" +
                "            0 AS missed, \n" +
                "            0 AS cancelled,\n" +
                "            att.id AS attendance_id\n" +
                "        FROM txn_attendance_in att\n" +
                "        JOIN app_store store ON att.store_id = store.id\n" +
                "        LEFT JOIN txn_itinerary itn\n" +
                "            ON DATE(itn.start_date) = DATE(att.attendance_date)\n" +
                "            AND itn.store_id = att.store_id\n" +
                "\t\tLEFT JOIN txn_itinerary itn_existing\n" +
                "            ON DATE(itn_existing.start_date) = DATE(att.attendance_date)\n" +
                "            AND itn_existing.store_id = att.store_id\n" +
                "\t\t\tAND itn.id != itn_existing.id\n" +
                "\t\t\tAND itn_existing.status != 0 \n" +
                "            AND itn_existing.status > 0\n" +
                "        WHERE DATE(att.attendance_date) BETWEEN DATE(?) AND DATE(?)\n" +
                "        AND ( \n" +
                "            itn.id IS NULL \n" +
                "            OR itn.status > 0 \n" +
                "        )\n" +
                "\t\tAND itn_existing.id IS NULL\n" +
                "        GROUP BY DATE(att.attendance_date), DATE(att.created_date), att.store_id\n" +
                "        HAVING MIN(timestamp)\n" +
                "        ORDER BY attendance_date ASC, timestamp ASC, store_name ASC)\n" +
                "        GROUP BY store_id, attendance_date, timestamp  ORDER BY timestamp ASC,  attendance_date ASC,  store_name ASC\n" +
                "    ", 5);
        // Position 1 is currenDate, used only by the missed test, and may be null. Positions 2 to
        // 3 and 4 to 5 repeat the window, once for each half.
        if (currenDate == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, currenDate);
        }
        // The second half adds attendance_in rows in the window with id 0, planned 0 and visited
        // 1. An attendance is kept only when that store and day has at most one positive
        // itinerary, so one whose only itinerary that day is hidden is left out.
        query.bindString(2, startDate);
        query.bindString(3, endDate);
        query.bindString(4, startDate);
        query.bindString(5, endDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<AttendanceSummary> entries;
        try {
            int idIndex = r1.v.w0.a.e(cursor, "id");
            int storeIdIndex = r1.v.w0.a.e(cursor, "store_id");
            int storeNameIndex = r1.v.w0.a.e(cursor, "store_name");
            int timestampIndex = r1.v.w0.a.e(cursor, "timestamp");
            int attendanceDateIndex = r1.v.w0.a.e(cursor, "attendance_date");
            int agendaIndex = r1.v.w0.a.e(cursor, "agenda");
            int cancelRemarksIndex = r1.v.w0.a.e(cursor, "cancel_remarks");
            int visitedIndex = r1.v.w0.a.e(cursor, "visited");
            int plannedIndex = r1.v.w0.a.e(cursor, "planned");
            int missedIndex = r1.v.w0.a.e(cursor, "missed");
            int cancelledIndex = r1.v.w0.a.e(cursor, "cancelled");
            int attendanceIdIndex = r1.v.w0.a.e(cursor, "attendance_id");
            entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                long storeId = cursor.getLong(storeIdIndex);
                String storeName = cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex);
                String timestamp = cursor.isNull(timestampIndex) ? null : cursor.getString(timestampIndex);
                String attendanceDate = cursor.isNull(attendanceDateIndex) ? null : cursor.getString(attendanceDateIndex);
                String agenda = cursor.isNull(agendaIndex) ? null : cursor.getString(agendaIndex);
                String cancelRemarks = cursor.isNull(cancelRemarksIndex) ? null : cursor.getString(cancelRemarksIndex);
                // The flag columns are SQL boolean expressions, read as ints and turned into
                // booleans by the != 0 test.
                boolean visited = cursor.getInt(visitedIndex) != 0;
                boolean planned = cursor.getInt(plannedIndex) != 0;
                boolean missed = cursor.getInt(missedIndex) != 0;
                boolean cancelled = cursor.getInt(cancelledIndex) != 0;
                long attendanceId = cursor.getLong(attendanceIdIndex);
                // AttendanceSummary takes its arguments in a different order from the SELECT:
                // cancelRemarks, attendanceId and attendanceDate come after the four flags.
                entries.add(new AttendanceSummary(id, storeId, storeName, timestamp, agenda, visited, planned, missed, cancelled, cancelRemarks, attendanceId, attendanceDate));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return entries;
    }

    /**
     * Same beginTransaction()/setTransactionSuccessful()/endTransaction() wrapping as getMonthActiveFlags.
     */
    @Override
    public AttendanceRecord getDayBreakSummary(long storeId, String selectedDate, boolean isBreak) {
        database.assertNotMainThread();
        database.beginTransaction();
        AttendanceRecord attendanceRecord;
        try {
            // All three arguments go unchanged to the inherited method, and its record is returned
            // only after endTransaction().
            attendanceRecord = super.getDayBreakSummary(storeId, selectedDate, isBreak);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return attendanceRecord;
    }

    /**
     * Same beginTransaction()/setTransactionSuccessful()/endTransaction() wrapping as getMonthActiveFlags.
     */
    @Override
    public AttendanceRecord getDayBreakCopy(long storeId, boolean isBreak) {
        database.assertNotMainThread();
        database.beginTransaction();
        AttendanceRecord attendanceRecord;
        try {
            // Both arguments go unchanged to the inherited method, and its record is returned only
            // after endTransaction().
            attendanceRecord = super.getDayBreakCopy(storeId, isBreak);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return attendanceRecord;
    }

    /**
     * True when the store is active and not a reliever, and on selectedDate it has no itinerary
     * with a positive status other than 5, no attendance_in row and no status 4 leave. The leave
     * join has no store condition, so any such leave covering the date makes the result false.
     */
    @Override
    public boolean existsForDate(long storeId, String selectedDate) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT * FROM app_store a\n" +
                "        LEFT JOIN txn_itinerary b \n" +
                "            ON a.id = b.store_id \n" +
                "            AND DATE(b.start_date) = DATE(?) \n" +
                "            AND b.status NOT IN (0, 5) \n" +
                "            AND b.status > 0\n" +
                "        LEFT JOIN txn_attendance_in c \n" +
                "            ON DATE(c.attendance_date) = DATE(?) \n" +
                "            AND a.id = c.store_id\n" +
                "        LEFT JOIN txn_leave d \n" +
                "            ON DATE(?) BETWEEN DATE(leave_start) AND DATE(leave_end) \n" +
                "            AND d.status = 4\n" +
                "        WHERE a.store_status = 1  \n" +
                "        AND a.status = 1  \n" +
                "        AND a.is_reliever = 0\n" +
                "        AND a.id = ?\n" +
                "        AND b.id IS NULL\n" +
                "        AND c.id IS NULL\n" +
                "        AND d.id IS NULL\n" +
                "    ", 4);
        // Positions 1 to 3 take selectedDate for the itinerary, attendance and leave joins, and
        // position 4 takes the store id.
        if (selectedDate == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, selectedDate);
        }
        if (selectedDate == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, selectedDate);
        }
        query.bindLong(4, storeId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // An empty cursor gives false. Otherwise the first column of the joined row is read as
            // an int and compared with 0.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same beginTransaction()/setTransactionSuccessful()/endTransaction() wrapping as getMonthActiveFlags.
     */
    @Override
    public String[] getTimeLabels(int start, int end) {
        database.assertNotMainThread();
        database.beginTransaction();
        String[] labels;
        try {
            // start and end go unchanged to the inherited method, and its array is returned after
            // the transaction ends.
            labels = super.getTimeLabels(start, end);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return labels;
    }

    /**
     * Inserts one entity through insertionAdapter. A key clash aborts the INSERT, and the
     * exception passes through finally, which ends the transaction uncommitted. An id of 0 is
     * stored as NULL by nullif.
     */
    @Override
    public void insertSchedule(Itinerary itinerary) {
        database.assertNotSuspendingTransaction();
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertionAdapter.insert(itinerary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * True when selectedDate is a computed day-off. The 31 dates counted from the first of its
     * month are each matched by weekday name against the latest status 1 app_historical_dayoff row
     * on or before that date, and only the date equal to DATE(selectedDate) is kept.
     */
    @Override
    public boolean isDayScheduled(String selectedDate) {
        // Unlike the other day-off queries, the weekday names here are written in lowercase and
        // compared with lower(current_dayoff), so the letter case of the stored value does not
        // matter.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "    SELECT dates.date FROM ( \n" +
                "        SELECT DATE(?, 'start of month', '00 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '01 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '02 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '03 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '04 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '05 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '06 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '07 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '08 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '09 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '10 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '11 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '12 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '13 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '14 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '15 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '16 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '17 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '18 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '19 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '20 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '21 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '22 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '23 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '24 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '25 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '26 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '27 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '28 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '29 day') AS `date` \n" +
                "        UNION ALL \n" +
                "        SELECT DATE(?, 'start of month', '30 day') AS `date` \n" +
                "    ) dates \n" +
                "    LEFT JOIN app_historical_dayoff hdof \n" +
                "    ON hdof.status = 1 \n" +
                "     \n" +
                "    AND CASE CAST(strftime('%w', dates.date) AS INTEGER) \n" +
                "        WHEN 0 THEN 'sunday' \n" +
                "        WHEN 1 THEN 'monday' \n" +
                "        WHEN 2 THEN 'tuesday' \n" +
                "        WHEN 3 THEN 'wednesday' \n" +
                "        WHEN 4 THEN 'thursday' \n" +
                "        WHEN 5 THEN 'friday' \n" +
                "        WHEN 6 THEN 'saturday' \n" +
                "        ELSE 'none' \n" +
                "    END = lower(hdof.current_dayoff) \n" +
                "         \n" +
                "    AND hdof.date = ( \n" +
                "        SELECT MAX(date) \n" +
                "        FROM app_historical_dayoff `max` \n" +
                "        WHERE DATE(max.date) <= dates.date \n" +
                "        AND max.status = 1 \n" +
                "    ) \n" +
                "     \n" +
                "    WHERE hdof.id IS NOT NULL \n" +
                "    AND dates.date = DATE(?)\n" +
                "    ", 32);
        // every placeholder of this query takes the selected date
        for (int index = 1; index <= 32; index++) {
            // Positions 1 to 31 feed the derived dates and position 32 the final equality test. A
            // null selectedDate binds NULL everywhere, no date matches, and the result is false.
            if (selectedDate == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, selectedDate);
            }
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // An empty cursor gives false. Otherwise the matched date column is read with getInt
            // and compared with 0.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
