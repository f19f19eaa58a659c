/*
 * Runs fixed SELECT statements against a Room database to feed attendance, itinerary,
 * form-transaction and schedule-request views, either as one-shot reads that return a list or an
 * int, or as LiveData that re-runs its query when one of its named tables changes. Every method
 * follows one pattern: acquire a RoomSQLiteQuery sized to its placeholder count, bind the
 * arguments in placeholder order, open a cursor through DBUtil.query, map each row into a model
 * object, then close the cursor. One-shot methods release the query in the same finally block,
 * while LiveData methods keep the bound query for later re-runs and release it only from the
 * callable's finalize. The database field is the only state, and every method reads it; no
 * statement here writes to the database.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.model.ActivityItem;
import app.cache.model.AttendanceForm;
import app.cache.model.AttendanceForm2;
import app.cache.model.AttendanceRecord2;
import app.cache.model.FilterRow;
import app.cache.model.FormTransactionSummary;
import app.cache.model.Itinerary;

/**
 * Room DAO implementation for attendance, itinerary and form transaction queries.
 */
public final class AttendanceDao3 extends ActivityQueryDao {
    /**
     * Shared by every method, both to run queries and, for the LiveData methods, to reach the
     * invalidation tracker that decides when a query re-runs.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Stores the database without checking it, so a null argument only surfaces as a
     * NullPointerException on the first query or LiveData call.
     */
    public AttendanceDao3(androidx.room.RoomDatabase database) {
        this.database = database;
    }

    /**
     * Emits the number of rows in txn_attendance_in and emits again whenever that table is
     * written; the table is not filtered by date, store or new_entry.
     */
    @Override
    public LiveData<Integer> observeTotalCount() {
        // Acquired once, outside the callable, because the same statement serves every re-run of
        // the LiveData; with no placeholders nothing needs binding.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_attendance_in", 0);
        // Only txn_attendance_in is watched, so writes to other tables never trigger a recount;
        // false means Room does not wrap each run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_attendance_in"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // COUNT(*) always yields exactly one non-null row, so count becomes a number in
                // practice; the null start only survives if the cursor comes back with no row or a
                // NULL value.
                Integer count = null;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // The cursor starts before the first row, so moveToFirst is required before
                    // any read; the isNull check keeps a NULL from being read as 0.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    }
                    return count;
                } finally {
                    // Only the cursor is closed here; the query must stay acquired because the
                    // LiveData can call this method again after another table change.
                    cursor.close();
                }
            }

            // releases the query once the observable is no longer referenced
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Counts distinct store-and-day pairs of attendance on one day, so several check-ins at one
     * store on that day count once; for example three rows on the day, two at store 7 and one at
     * store 9, form two groups and return 2.
     */
    @Override
    public int countByCode(String date) {
        // DATE() on both sides reduces a stored value with a time part and a date-only argument to
        // the same day string; a value SQLite cannot parse becomes NULL and never matches, so such
        // input yields 0.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(id) FROM (\n            SELECT id FROM txn_attendance_in\n            WHERE DATE(attendance_date) = DATE(?)\n            GROUP BY DATE(attendance_date), store_id\n        )\n    ",
                1);
        query.bindString(1, date);
        // Room's guard against running this blocking read inside a suspending transaction; the
        // LiveData methods skip it because Room runs their callables itself.
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // An empty cursor returns 0 rather than failing, although a COUNT query normally
            // yields one row even when nothing matches.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // The query is released after the cursor closes because this one-shot statement is not
            // used again once the count is read.
            query.release();
        }
    }

    /**
     * Counts distinct store-and-day pairs of itinerary rows starting on one day, limited by
     * status; when flag is true, status 5 rows are left out, so an itinerary with status 5 counts
     * only when flag is false.
     */
    @Override
    public int countByCodeAndFlag(String date, boolean flag) {
        // The CASE picks one of two status lists per row from the bound flag: a nonzero value
        // selects the 1, 2, 4 list and zero selects 1, 2, 4, 5; rows with any other status never
        // count.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM (\n            SELECT id FROM txn_itinerary\n            WHERE DATE(start_date) = DATE(?)\n            AND CASE \n            WHEN ? THEN\n                status IN (\n                    1, \n                    2,\n                    4\n                )\n            ELSE status IN (\n                    1, \n                    2,\n                    4,\n                    5\n                ) \n            END\n            GROUP BY DATE(start_date), store_id\n        )\n    ",
                2);
        query.bindString(1, date);
        // SQLite has no boolean type, so the flag is bound as 1 or 0 for the CASE WHEN test to
        // read as true or false.
        query.bindLong(2, flag ? 1 : 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the activity items of one attendance that have status 1 and new_entry 1; the inner
     * joins drop any item whose activity, attendance, store or frequency row is missing.
     */
    @Override
    public List<ActivityItem> getItemsByActivity(long attendanceId) {
        // Grouping by store.id and txn.id leaves at most one row per activity item; unlike
        // observeItemsByActivity this statement has no ORDER BY, so the row order is whatever
        // SQLite produces.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT txn.id as id,\n            act.id as activity_id,\n            act.name as activity_name,\n            freq.name as frequency_name,\n            freq.id as frequency_id,\n            attendance.id as attendance_in_id,\n            act.is_required as required\n        FROM txn_activity_item txn\n        JOIN app_activity act \n            ON act.id = txn.activity_id\n        JOIN txn_attendance_in attendance\n            ON attendance.id = txn.attendance_in_id\n        JOIN app_store store\n            ON attendance.store_id = store.id\n        JOIN app_frequency freq\n            ON freq.id = act.frequency_id\n        WHERE txn.status = 1\n            AND txn.new_entry = 1\n            AND txn.attendance_in_id = ?\n        GROUP BY store.id, txn.id\n    ",
                1);
        query.bindLong(1, attendanceId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        // Declared before the try so it can be returned after the finally block has closed the
        // cursor and released the query.
        ArrayList<ActivityItem> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int activityIdColumn = r1.v.w0.a.e(cursor, "activity_id");
            int activityNameColumn = r1.v.w0.a.e(cursor, "activity_name");
            int frequencyNameColumn = r1.v.w0.a.e(cursor, "frequency_name");
            int frequencyIdColumn = r1.v.w0.a.e(cursor, "frequency_id");
            int attendanceInIdColumn = r1.v.w0.a.e(cursor, "attendance_in_id");
            int requiredColumn = r1.v.w0.a.e(cursor, "required");
            // Pre-sized to the row count so adding every row needs no regrowth; a cursor with no
            // rows yields an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                long activityId = cursor.getLong(activityIdColumn);
                // Text columns are checked for NULL first so a missing name maps to a null field
                // rather than whatever the cursor returns for NULL text.
                String activityName = cursor.isNull(activityNameColumn) ? null : cursor.getString(activityNameColumn);
                String frequencyName = cursor.isNull(frequencyNameColumn) ? null : cursor.getString(frequencyNameColumn);
                long frequencyId = cursor.getLong(frequencyIdColumn);
                long attendanceInId = cursor.getLong(attendanceInIdColumn);
                // required stays an int taken from act.is_required; it is not turned into a
                // boolean the way is_finalized and for_sending are in the form queries.
                int required = cursor.getInt(requiredColumn);
                list.add(new ActivityItem(id, activityId, activityName, frequencyName, frequencyId, attendanceInId, required));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns the open form transactions (new_entry 1, is_finalized 0, for_sending 0, attached to
     * some attendance) whose form is active and has a mapping that applies to the store of the
     * given attendance, ordered by frequency id.
     */
    @Override
    public List<AttendanceForm> getFieldsByActivity(long attendanceId) {
        // The mapping check prefers the most specific scope: a mapping with store_id set applies
        // only to that store, otherwise channel_id must match, then store_channel_id, then
        // region_id, then user_type_id, and a mapping with all five NULL applies everywhere. For
        // example a mapping with store_id NULL and channel_id 3 matches any store whose channel_id
        // is 3, whatever its region. Before that, one mapping row per form_id is taken from the
        // id-descending list and kept only if it has row_status 1 and status 1.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT txn_form.id AS id,\n            txn_form.form_id AS form_id,\n            txn_form.transaction_code AS transaction_code,\n            form.name AS form_name,\n            txn_form.modified_date AS timestamp,\n            txn_form.is_finalized AS is_finalized,\n            txn_form.for_sending AS for_sending,\n            txn_form.status AS status,\n            freq.name AS frequency_name,\n            form.frequency_id AS frequency_id,\n            txn_form.attendance_in_id AS attendance_in_id,\n            map.is_required AS required\n        FROM txn_form_transaction txn_form\n        JOIN app_form form ON txn_form.form_id = form.id\n        JOIN app_frequency freq ON freq.id = form.frequency_id\n        JOIN (\n            SELECT *\n            FROM (\n                SELECT *\n                FROM app_form_mapping_v2 map\n                ORDER BY id DESC\n            ) \n            GROUP BY form_id\n            HAVING row_status = 1 AND status = 1\n        ) map ON form.id = map.form_id\n        JOIN txn_attendance_in attendance ON attendance.id = ?\n        LEFT JOIN app_store store ON store.id = attendance.store_id\n        LEFT JOIN app_user user\n        WHERE txn_form.new_entry = 1\n        AND txn_form.is_finalized = 0\n        AND txn_form.for_sending = 0\n        AND form.status = 1\n        AND txn_form.attendance_in_id > 0\n        AND (\n                    map.store_id = store.id\n                    OR map.store_id IS NULL AND map.channel_id = store.channel_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id = store.store_channel_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id IS NULL AND map.region_id = store.region_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id IS NULL AND map.region_id IS NULL AND map.user_type_id = user.user_type_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id IS NULL AND map.region_id IS NULL AND map.user_type_id IS NULL\n        )         \n        ORDER BY freq.id\n    ",
                1);
        // The bound id picks the attendance row whose store supplies the channel, store channel
        // and region values for the mapping match; if no attendance has this id the inner join
        // produces no rows, and if its store is missing only the user-type or fully unscoped
        // mapping branches can match.
        query.bindLong(1, attendanceId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<AttendanceForm> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
            int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
            int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
            int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            int frequencyNameColumn = r1.v.w0.a.e(cursor, "frequency_name");
            int frequencyIdColumn = r1.v.w0.a.e(cursor, "frequency_id");
            int attendanceInIdColumn = r1.v.w0.a.e(cursor, "attendance_in_id");
            int requiredColumn = r1.v.w0.a.e(cursor, "required");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                long formId = cursor.getLong(formIdColumn);
                String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                // SQLite stores these flags as integers, so any nonzero value becomes true and
                // only 0 becomes false.
                boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                boolean forSending = cursor.getInt(forSendingColumn) != 0;
                int status = cursor.getInt(statusColumn);
                String frequencyName = cursor.isNull(frequencyNameColumn) ? null : cursor.getString(frequencyNameColumn);
                long frequencyId = cursor.getLong(frequencyIdColumn);
                long attendanceInId = cursor.getLong(attendanceInIdColumn);
                // required comes from the chosen mapping's is_required, not from the form, so the
                // same form can be required for one store and optional for another.
                int required = cursor.getInt(requiredColumn);
                list.add(new AttendanceForm(id, formId, transactionCode, formName, timestamp, isFinalized, forSending,
                        status, frequencyName, frequencyId, attendanceInId, required));
            }
        } finally {
            cursor.close();
            query.release();
        }
        // Holds one AttendanceForm per matching row in frequency order; no matches give an empty
        // list.
        return list;
    }

    /**
     * Returns the form transactions with new_entry 1 whose is_finalized and for_sending are both 0
     * and that belong to no attendance, meaning attendance_in_id is NULL or 0; this is the
     * complement of the attendance_in_id > 0 filter in the form queries above.
     */
    @Override
    public List<FormTransactionSummary> getAllSummaries() {
        // Both NULL and 0 are tested because either value can mark a form with no attendance; the
        // join to app_form drops a transaction whose form row is missing, and no ORDER BY is
        // given.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT txn_form.id AS id,\n        txn_form.form_id AS form_id,\n        txn_form.transaction_code AS transaction_code,\n        form.name AS form_name,\n        txn_form.modified_date AS timestamp,\n        txn_form.is_finalized AS is_finalized,\n        txn_form.for_sending AS for_sending,\n        txn_form.status AS status\n    FROM txn_form_transaction txn_form\n    JOIN app_form form ON txn_form.form_id = form.id\n    WHERE new_entry = 1\n    AND is_finalized = 0\n    AND for_sending = 0\n    AND (attendance_in_id IS NULL OR attendance_in_id = 0)\n",
                0);
        // Same blocking-read guard as the other one-shot methods.
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<FormTransactionSummary> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
            int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
            int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
            int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            // One FormTransactionSummary per matching row; an empty cursor gives an empty list.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                long formId = cursor.getLong(formIdColumn);
                String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                boolean forSending = cursor.getInt(forSendingColumn) != 0;
                int status = cursor.getInt(statusColumn);
                // The timestamp passed here is the form transaction's modified_date, aliased in
                // the query.
                list.add(new FormTransactionSummary(id, formId, transactionCode, formName, timestamp, isFinalized,
                        forSending, status));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * LiveData form of getItemsByActivity with one difference: rows are ordered by frequency id,
     * so observers see a stable order while the one-shot list does not promise one.
     */
    @Override
    public LiveData<List<ActivityItem>> observeItemsByActivity(long attendanceId) {
        // Identical to the one-shot statement except for the trailing ORDER BY freq.id; any change
        // to the filters should be made in both places to keep the two views in step.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT txn.id as id,\n            act.id as activity_id,\n            act.name as activity_name,\n            freq.name as frequency_name,\n            freq.id as frequency_id,\n            attendance.id as attendance_in_id,\n            act.is_required as required\n        FROM txn_activity_item txn\n        JOIN app_activity act \n            ON act.id = txn.activity_id\n        JOIN txn_attendance_in attendance\n            ON attendance.id = txn.attendance_in_id\n        JOIN app_store store\n            ON attendance.store_id = store.id\n        JOIN app_frequency freq\n            ON freq.id = act.frequency_id\n        WHERE txn.status = 1\n            AND txn.new_entry = 1\n            AND txn.attendance_in_id = ?\n        GROUP BY store.id, txn.id\n        ORDER BY freq.id\n    ",
                1);
        // The id is bound once, before the LiveData exists, and every re-run uses it; showing
        // another attendance needs a new call and therefore a new LiveData.
        query.bindLong(1, attendanceId);
        // All five joined tables are listed so a write to any of them re-runs the query; a table
        // added to the joins must also be added here, or changes to it will not refresh observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_activity_item", "app_activity", "txn_attendance_in", "app_store",
                "app_frequency"}, false, new Callable<List<ActivityItem>>() {
            @Override
            public List<ActivityItem> call() {
                // Room runs this callable on its query executor each time an observed table
                // changes while the LiveData is active, so the mapping code below can run many
                // times for one acquired query.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<ActivityItem> list;
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int activityIdColumn = r1.v.w0.a.e(cursor, "activity_id");
                    int activityNameColumn = r1.v.w0.a.e(cursor, "activity_name");
                    int frequencyNameColumn = r1.v.w0.a.e(cursor, "frequency_name");
                    int frequencyIdColumn = r1.v.w0.a.e(cursor, "frequency_id");
                    int attendanceInIdColumn = r1.v.w0.a.e(cursor, "attendance_in_id");
                    int requiredColumn = r1.v.w0.a.e(cursor, "required");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long activityId = cursor.getLong(activityIdColumn);
                        String activityName = cursor.isNull(activityNameColumn) ? null : cursor.getString(activityNameColumn);
                        String frequencyName = cursor.isNull(frequencyNameColumn) ? null : cursor.getString(frequencyNameColumn);
                        long frequencyId = cursor.getLong(frequencyIdColumn);
                        long attendanceInId = cursor.getLong(attendanceInIdColumn);
                        int required = cursor.getInt(requiredColumn);
                        list.add(new ActivityItem(id, activityId, activityName, frequencyName, frequencyId,
                                attendanceInId, required));
                    }
                } finally {
                    // The cursor is closed on every run, but the query stays acquired for the next
                    // invalidation; releasing it here would break later re-runs.
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * LiveData form of getFieldsByActivity with the same statement, mapping rules and frequency
     * ordering, bound once to the given attendance id.
     */
    @Override
    public LiveData<List<AttendanceForm>> observeFieldsByActivity(long attendanceId) {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT txn_form.id AS id,\n            txn_form.form_id AS form_id,\n            txn_form.transaction_code AS transaction_code,\n            form.name AS form_name,\n            txn_form.modified_date AS timestamp,\n            txn_form.is_finalized AS is_finalized,\n            txn_form.for_sending AS for_sending,\n            txn_form.status AS status,\n            freq.name AS frequency_name,\n            form.frequency_id AS frequency_id,\n            txn_form.attendance_in_id AS attendance_in_id,\n            map.is_required AS required\n        FROM txn_form_transaction txn_form\n        JOIN app_form form ON txn_form.form_id = form.id\n        JOIN app_frequency freq ON freq.id = form.frequency_id\n        JOIN (\n            SELECT *\n            FROM (\n                SELECT *\n                FROM app_form_mapping_v2 map\n                ORDER BY id DESC\n            ) \n            GROUP BY form_id\n            HAVING row_status = 1 AND status = 1\n        ) map ON form.id = map.form_id\n        JOIN txn_attendance_in attendance ON attendance.id = ?\n        LEFT JOIN app_store store ON store.id = attendance.store_id\n        LEFT JOIN app_user user\n        WHERE txn_form.new_entry = 1\n        AND txn_form.is_finalized = 0\n        AND txn_form.for_sending = 0\n        AND form.status = 1\n        AND txn_form.attendance_in_id > 0\n        AND (\n                    map.store_id = store.id\n                    OR map.store_id IS NULL AND map.channel_id = store.channel_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id = store.store_channel_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id IS NULL AND map.region_id = store.region_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id IS NULL AND map.region_id IS NULL AND map.user_type_id = user.user_type_id\n                    OR map.store_id IS NULL AND  map.channel_id IS NULL AND map.store_channel_id IS NULL AND map.region_id IS NULL AND map.user_type_id IS NULL\n        )         \n        ORDER BY freq.id\n    ",
                1);
        query.bindLong(1, attendanceId);
        // Every table the statement reads is listed, including app_form_mapping_v2 and app_user,
        // so a changed mapping, store or user type re-evaluates which forms apply.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_form_transaction", "app_form", "app_frequency", "app_form_mapping_v2",
                "txn_attendance_in", "app_store", "app_user"}, false, new Callable<List<AttendanceForm>>() {
            @Override
            public List<AttendanceForm> call() {
                // Each run builds a fresh list rather than updating the previous one, so observers
                // always receive a new list instance.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<AttendanceForm> list;
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
                    int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
                    int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
                    int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
                    int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
                    int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    int frequencyNameColumn = r1.v.w0.a.e(cursor, "frequency_name");
                    int frequencyIdColumn = r1.v.w0.a.e(cursor, "frequency_id");
                    int attendanceInIdColumn = r1.v.w0.a.e(cursor, "attendance_in_id");
                    int requiredColumn = r1.v.w0.a.e(cursor, "required");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long formId = cursor.getLong(formIdColumn);
                        String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                        String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                        String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                        boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                        boolean forSending = cursor.getInt(forSendingColumn) != 0;
                        int status = cursor.getInt(statusColumn);
                        String frequencyName = cursor.isNull(frequencyNameColumn) ? null : cursor.getString(frequencyNameColumn);
                        long frequencyId = cursor.getLong(frequencyIdColumn);
                        long attendanceInId = cursor.getLong(attendanceInIdColumn);
                        int required = cursor.getInt(requiredColumn);
                        list.add(new AttendanceForm(id, formId, transactionCode, formName, timestamp, isFinalized,
                                forSending, status, frequencyName, frequencyId, attendanceInId, required));
                    }
                } finally {
                    cursor.close();
                }
                // An empty result still emits an empty list, which lets observers clear a view
                // once the last matching form is finalized or queued.
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * LiveData form of getAllSummaries: new forms with is_finalized and for_sending both 0 that
     * belong to no attendance, re-run when txn_form_transaction or app_form changes.
     */
    @Override
    public LiveData<List<FormTransactionSummary>> observeAllSummaries() {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT txn_form.id AS id,\n        txn_form.form_id AS form_id,\n        txn_form.transaction_code AS transaction_code,\n        form.name AS form_name,\n        txn_form.modified_date AS timestamp,\n        txn_form.is_finalized AS is_finalized,\n        txn_form.for_sending AS for_sending,\n        txn_form.status AS status\n    FROM txn_form_transaction txn_form\n    JOIN app_form form ON txn_form.form_id = form.id\n    WHERE new_entry = 1\n    AND is_finalized = 0\n    AND for_sending = 0\n    AND (attendance_in_id IS NULL OR attendance_in_id = 0)\n",
                0);
        // Only the two tables in the statement are watched; txn_attendance_in is not needed
        // because the filter only reads attendance_in_id on the form row itself.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_form_transaction", "app_form"}, false,
                new Callable<List<FormTransactionSummary>>() {
            @Override
            public List<FormTransactionSummary> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<FormTransactionSummary> list;
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
                    int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
                    int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
                    int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
                    int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
                    int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long formId = cursor.getLong(formIdColumn);
                        String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                        String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                        String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                        boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                        boolean forSending = cursor.getInt(forSendingColumn) != 0;
                        int status = cursor.getInt(statusColumn);
                        list.add(new FormTransactionSummary(id, formId, transactionCode, formName, timestamp,
                                isFinalized, forSending, status));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits attendance check-ins paired with any check-out and the store name, for rows where
     * either side still has new_entry 1; an attendance with several out rows appears once per out
     * row.
     */
    @Override
    public LiveData<List<AttendanceRecord2>> observePromos() {
        // Both joins are LEFT so a check-in without a check-out or without a store row is still
        // listed with NULL out_timestamp or store_name; when there is no out row,
        // att_out.new_entry is NULL, so such a row is kept only if att_in.new_entry is 1.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT att_in.id AS in_id, \n           att_in.created_date AS in_timestamp, \n           att_out.created_date AS out_timestamp,\n           att_in.is_overtime AS is_overtime,\n           att_in.store_id AS store_id, \n           store.name AS store_name \n        FROM txn_attendance_in att_in \n        LEFT JOIN txn_attendance_out att_out \n           ON att_in.id = att_out.attendance_in_id \n        LEFT JOIN app_store store \n           ON att_in.store_id = store.id \n        WHERE att_in.new_entry = 1 \n        OR att_out.new_entry = 1\n    ",
                0);
        // txn_attendance_out is watched too, so recording a check-out updates the emitted list.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_attendance_in", "txn_attendance_out", "app_store"}, false,
                new Callable<List<AttendanceRecord2>>() {
            @Override
            public List<AttendanceRecord2> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<AttendanceRecord2> list;
                try {
                    int inIdColumn = r1.v.w0.a.e(cursor, "in_id");
                    int inTimestampColumn = r1.v.w0.a.e(cursor, "in_timestamp");
                    int outTimestampColumn = r1.v.w0.a.e(cursor, "out_timestamp");
                    int isOvertimeColumn = r1.v.w0.a.e(cursor, "is_overtime");
                    int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
                    int storeNameColumn = r1.v.w0.a.e(cursor, "store_name");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long inId = cursor.getLong(inIdColumn);
                        String inTimestamp = cursor.isNull(inTimestampColumn) ? null : cursor.getString(inTimestampColumn);
                        // Null here means the query found no matching check-out row for this
                        // check-in.
                        String outTimestamp = cursor.isNull(outTimestampColumn) ? null : cursor.getString(outTimestampColumn);
                        // is_overtime is stored as an integer; any nonzero value maps to true.
                        boolean isOvertime = cursor.getInt(isOvertimeColumn) != 0;
                        long storeId = cursor.getLong(storeIdColumn);
                        String storeName = cursor.isNull(storeNameColumn) ? null : cursor.getString(storeNameColumn);
                        list.add(new AttendanceRecord2(inId, inTimestamp, outTimestamp, isOvertime, storeId, storeName));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits form transactions with new_entry 1 and for_sending 1 that belong to an attendance,
     * each with the store name and the attendance's creation time.
     */
    @Override
    public LiveData<List<AttendanceForm2>> observeQuestions() {
        // The timestamp here is att_in.created_date, not the form's modified_date used by the
        // summary queries; the inner joins drop any form whose attendance or store row is missing,
        // and no ORDER BY is given.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT txn_form.id AS id,\n        txn_form.form_id AS form_id,\n        att_in.id as attendance_in_id,\n        txn_form.transaction_code AS transaction_code,\n        form.name AS form_name,\n        store.name AS store_name,\n        att_in.created_date AS timestamp,\n        txn_form.is_finalized AS is_finalized,\n        txn_form.for_sending AS for_sending,\n        txn_form.status AS status\n    FROM txn_form_transaction txn_form\n    JOIN app_form form \n        ON txn_form.form_id = form.id\n    JOIN txn_attendance_in att_in\n        ON att_in.id = txn_form.attendance_in_id\n    JOIN app_store store\n        ON store.id = att_in.store_id\n    WHERE txn_form.new_entry = 1\n    AND txn_form.for_sending = 1\n    AND txn_form.attendance_in_id > 0\n    ",
                0);
        // Watches the four tables in the joins, so a renamed store or changed attendance re-runs
        // the query.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_form_transaction", "app_form", "txn_attendance_in", "app_store"}, false,
                new Callable<List<AttendanceForm2>>() {
            @Override
            public List<AttendanceForm2> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<AttendanceForm2> list;
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
                    int attendanceInIdColumn = r1.v.w0.a.e(cursor, "attendance_in_id");
                    int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
                    int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
                    int storeNameColumn = r1.v.w0.a.e(cursor, "store_name");
                    int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
                    int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
                    int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long formId = cursor.getLong(formIdColumn);
                        long attendanceInId = cursor.getLong(attendanceInIdColumn);
                        String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                        String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                        String storeName = cursor.isNull(storeNameColumn) ? null : cursor.getString(storeNameColumn);
                        String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                        boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                        boolean forSending = cursor.getInt(forSendingColumn) != 0;
                        int status = cursor.getInt(statusColumn);
                        // The constructor takes attendanceInId before formId, the reverse of the
                        // column read order; keep this order if either the columns or the model
                        // change.
                        list.add(new AttendanceForm2(id, attendanceInId, formId, transactionCode, formName, storeName,
                                timestamp, isFinalized, forSending, status));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits forms with new_entry 1 and for_sending 1 that belong to no attendance, whatever their
     * is_finalized value; it pairs with observeQuestions, which covers the forms that do belong to
     * an attendance.
     */
    @Override
    public LiveData<List<FormTransactionSummary>> observeSummaryList() {
        // Unlike the all-summaries statement, is_finalized is not filtered here, so both finalized
        // and unfinalized forms marked for sending appear.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT txn_form.id AS id,\n        txn_form.form_id AS form_id,\n        txn_form.transaction_code AS transaction_code,\n        form.name AS form_name,\n        txn_form.modified_date AS timestamp,\n        txn_form.is_finalized AS is_finalized,\n        txn_form.for_sending AS for_sending,\n        txn_form.status AS status\n    FROM txn_form_transaction txn_form\n    JOIN app_form form ON txn_form.form_id = form.id\n    WHERE new_entry = 1\n    AND for_sending = 1\n    AND (txn_form.attendance_in_id IS NULL OR txn_form.attendance_in_id = 0)\n",
                0);
        // Only the form and form-transaction tables are watched, matching the two tables in the
        // statement.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_form_transaction", "app_form"}, false,
                new Callable<List<FormTransactionSummary>>() {
            @Override
            public List<FormTransactionSummary> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<FormTransactionSummary> list;
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
                    int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
                    int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
                    int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
                    int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
                    int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long formId = cursor.getLong(formIdColumn);
                        String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                        String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                        String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                        boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                        boolean forSending = cursor.getInt(forSendingColumn) != 0;
                        int status = cursor.getInt(statusColumn);
                        list.add(new FormTransactionSummary(id, formId, transactionCode, formName, timestamp,
                                isFinalized, forSending, status));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits every itinerary row with new_entry 1 together with its store name; the inner join
     * drops itineraries whose store row is missing.
     */
    @Override
    public LiveData<List<Itinerary>> observeTypes() {
        // it.* supplies the itinerary columns looked up by name below, and store_name is added by
        // the join; any column read below must exist in txn_itinerary or be aliased here.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT it.*, s.name as store_name FROM txn_itinerary it\n        JOIN app_store s \n        ON it.store_id = s.id\n        WHERE it.new_entry = 1 \n        ",
                0);
        // Watches txn_itinerary and app_store, so a store rename also refreshes the list.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_itinerary", "app_store"}, false, new Callable<List<Itinerary>>() {
            @Override
            public List<Itinerary> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<Itinerary> list;
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int hostIdColumn = r1.v.w0.a.e(cursor, "host_id");
                    int storeIdColumn = r1.v.w0.a.e(cursor, "store_id");
                    int agendaColumn = r1.v.w0.a.e(cursor, "agenda");
                    int startDateColumn = r1.v.w0.a.e(cursor, "start_date");
                    int remarksColumn = r1.v.w0.a.e(cursor, "remarks");
                    int cancelRemarksColumn = r1.v.w0.a.e(cursor, "cancel_remarks");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
                    int modifiedDateColumn = r1.v.w0.a.e(cursor, "modified_date");
                    int newEntryColumn = r1.v.w0.a.e(cursor, "new_entry");
                    int storeNameColumn = r1.v.w0.a.e(cursor, "store_name");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        long hostId = cursor.getLong(hostIdColumn);
                        long storeId = cursor.getLong(storeIdColumn);
                        String agenda = cursor.isNull(agendaColumn) ? null : cursor.getString(agendaColumn);
                        String startDate = cursor.isNull(startDateColumn) ? null : cursor.getString(startDateColumn);
                        String remarks = cursor.isNull(remarksColumn) ? null : cursor.getString(remarksColumn);
                        String cancelRemarks = cursor.isNull(cancelRemarksColumn) ? null : cursor.getString(cancelRemarksColumn);
                        int status = cursor.getInt(statusColumn);
                        String createdDate = cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn);
                        String modifiedDate = cursor.isNull(modifiedDateColumn) ? null : cursor.getString(modifiedDateColumn);
                        // newEntry stays an int instead of a boolean, although the WHERE clause
                        // means every emitted row has the value 1.
                        int newEntry = cursor.getInt(newEntryColumn);
                        String storeName = cursor.isNull(storeNameColumn) ? null : cursor.getString(storeNameColumn);
                        // storeName is passed fourth, right after storeId, though it is read last;
                        // the Itinerary constructor order, not the column order, decides where
                        // each value goes.
                        list.add(new Itinerary(id, hostId, storeId, storeName, agenda, startDate, remarks,
                                cancelRemarks, status, createdDate, modifiedDate, newEntry));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Emits approved schedule requests (status 2) from three request tables whose key date falls
     * in the given period's month or the month after, within the period's year, newest title
     * first.
     */
    @Override
    public LiveData<List<FilterRow>> observeByFilter(String period) {
        // Each branch keeps a row when its year equals the period's year and its month equals the
        // period's month or the month of date(?, '+1 month'); for example a period in March
        // matches rows dated in March or April of that year. The three branches tag rows 0, 1 or 2
        // and expose their own date column as title, and ORDER BY title DESC sorts the whole union
        // as text.
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT id, 0 as is_change_schedule, from_date AS title, created_date, status \n            FROM txn_swap_schedule_request \n            WHERE status = 2 AND strftime('%Y',from_date) = strftime('%Y',date(?)) AND (strftime('%m',from_date) = strftime('%m',date(?)) OR strftime('%m',from_date) = strftime('%m',date(?, '+1 month')))\n            UNION ALL\n            SELECT id, 1 as is_change_schedule, start_date AS title, created_date, status \n            FROM txn_schedule_request \n            WHERE status = 2 AND strftime('%Y',start_date) = strftime('%Y',date(?)) AND (strftime('%m',start_date) = strftime('%m',date(?)) OR strftime('%m',start_date) = strftime('%m',date(?, '+1 month')))\n            UNION ALL \n            SELECT id, 2 as is_change_schedule, effectivity_date AS title, created_date, status \n            FROM txn_dayoff_request \n            WHERE status = 2 AND strftime('%Y',effectivity_date) = strftime('%Y',date(?)) AND (strftime('%m',effectivity_date) = strftime('%m',date(?)) OR strftime('%m',effectivity_date) = strftime('%m',date(?, '+1 month')))\n            ORDER BY title DESC\n            ",
                9);
        // the same period fills all nine placeholders
        for (int index = 1; index <= 9; index++) {
            // A null period binds NULL to every placeholder; date(NULL) and strftime on NULL give
            // NULL, every comparison is then unknown, and the LiveData emits an empty list.
            if (period == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, period);
            }
        }
        // All three request tables are watched, so approving a request in any of them updates the
        // merged list.
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_swap_schedule_request", "txn_schedule_request", "txn_dayoff_request"},
                false, new Callable<List<FilterRow>>() {
            @Override
            public List<FilterRow> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                ArrayList<FilterRow> list;
                try {
                    int idColumn = r1.v.w0.a.e(cursor, "id");
                    int isChangeScheduleColumn = r1.v.w0.a.e(cursor, "is_change_schedule");
                    int titleColumn = r1.v.w0.a.e(cursor, "title");
                    int createdDateColumn = r1.v.w0.a.e(cursor, "created_date");
                    int statusColumn = r1.v.w0.a.e(cursor, "status");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        // Holds the source tag set in the query: 0 for swap schedule requests, 1
                        // for schedule requests and 2 for day-off requests.
                        int isChangeSchedule = cursor.getInt(isChangeScheduleColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        String createdDate = cursor.isNull(createdDateColumn) ? null : cursor.getString(createdDateColumn);
                        int status = cursor.getInt(statusColumn);
                        // The fourth constructor argument is passed null because the query selects
                        // no column for it.
                        list.add(new FilterRow(id, isChangeSchedule, title, null, createdDate, status));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * One-shot read of the same rows as observeQuestions, run on the calling thread.
     */
    @Override
    public List<AttendanceForm2> getQuestionList() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT txn_form.id AS id,\n        txn_form.form_id AS form_id,\n        att_in.id as attendance_in_id,\n        txn_form.transaction_code AS transaction_code,\n        form.name AS form_name,\n        store.name AS store_name,\n        att_in.created_date AS timestamp,\n        txn_form.is_finalized AS is_finalized,\n        txn_form.for_sending AS for_sending,\n        txn_form.status AS status\n    FROM txn_form_transaction txn_form\n    JOIN app_form form \n        ON txn_form.form_id = form.id\n    JOIN txn_attendance_in att_in\n        ON att_in.id = txn_form.attendance_in_id\n    JOIN app_store store\n        ON store.id = att_in.store_id\n    WHERE txn_form.new_entry = 1\n    AND txn_form.for_sending = 1\n    AND txn_form.attendance_in_id > 0\n    ",
                0);
        // Guard against a blocking read inside a suspending transaction, as in the other one-shot
        // reads.
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<AttendanceForm2> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
            int attendanceInIdColumn = r1.v.w0.a.e(cursor, "attendance_in_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
            int storeNameColumn = r1.v.w0.a.e(cursor, "store_name");
            int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
            int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
            int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                long formId = cursor.getLong(formIdColumn);
                long attendanceInId = cursor.getLong(attendanceInIdColumn);
                String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                String storeName = cursor.isNull(storeNameColumn) ? null : cursor.getString(storeNameColumn);
                String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                boolean forSending = cursor.getInt(forSendingColumn) != 0;
                int status = cursor.getInt(statusColumn);
                // As in observeQuestions, attendanceInId goes before formId in the constructor.
                list.add(new AttendanceForm2(id, attendanceInId, formId, transactionCode, formName, storeName,
                        timestamp, isFinalized, forSending, status));
            }
        } finally {
            cursor.close();
            // Released after the cursor closes, since this statement is used for a single read.
            query.release();
        }
        return list;
    }

    /**
     * One-shot read of the same rows as observeSummaryList: forms marked for sending that belong
     * to no attendance, finalized or not.
     */
    @Override
    public List<FormTransactionSummary> getSummaryList() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n    SELECT txn_form.id AS id,\n        txn_form.form_id AS form_id,\n        txn_form.transaction_code AS transaction_code,\n        form.name AS form_name,\n        txn_form.modified_date AS timestamp,\n        txn_form.is_finalized AS is_finalized,\n        txn_form.for_sending AS for_sending,\n        txn_form.status AS status\n    FROM txn_form_transaction txn_form\n    JOIN app_form form ON txn_form.form_id = form.id\n    WHERE new_entry = 1\n    AND for_sending = 1\n    AND (txn_form.attendance_in_id IS NULL OR txn_form.attendance_in_id = 0)\n",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        ArrayList<FormTransactionSummary> list;
        try {
            int idColumn = r1.v.w0.a.e(cursor, "id");
            int formIdColumn = r1.v.w0.a.e(cursor, "form_id");
            int transactionCodeColumn = r1.v.w0.a.e(cursor, "transaction_code");
            int formNameColumn = r1.v.w0.a.e(cursor, "form_name");
            int timestampColumn = r1.v.w0.a.e(cursor, "timestamp");
            int isFinalizedColumn = r1.v.w0.a.e(cursor, "is_finalized");
            int forSendingColumn = r1.v.w0.a.e(cursor, "for_sending");
            int statusColumn = r1.v.w0.a.e(cursor, "status");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                long formId = cursor.getLong(formIdColumn);
                String transactionCode = cursor.isNull(transactionCodeColumn) ? null : cursor.getString(transactionCodeColumn);
                String formName = cursor.isNull(formNameColumn) ? null : cursor.getString(formNameColumn);
                String timestamp = cursor.isNull(timestampColumn) ? null : cursor.getString(timestampColumn);
                boolean isFinalized = cursor.getInt(isFinalizedColumn) != 0;
                boolean forSending = cursor.getInt(forSendingColumn) != 0;
                int status = cursor.getInt(statusColumn);
                list.add(new FormTransactionSummary(id, formId, transactionCode, formName, timestamp, isFinalized,
                        forSending, status));
            }
        } finally {
            cursor.close();
            // The list is complete here, so the statement is released before the return.
            query.release();
        }
        return list;
    }

    /**
     * Emits the total number of txn_itinerary rows, with no filter on date, status or new_entry,
     * and emits again after any write to that table.
     */
    @Override
    public LiveData<Integer> observeActiveCount() {
        final androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM txn_itinerary", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"txn_itinerary"}, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // As in observeTotalCount, COUNT(*) yields one non-null row, so this null only
                // survives if the cursor has no row.
                Integer count = null;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    }
                    return count;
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
     * Counts distinct store-and-day pairs of attendance between two dates, both ends included; for
     * example store 7 visited on two days and store 9 on one day gives 3, while a start date after
     * the end date matches nothing and gives 0.
     */
    @Override
    public int countByPair(String startDate, String endDate) {
        // BETWEEN is inclusive at both ends, and DATE() on the arguments lets callers pass
        // timestamps with a time part without losing the last day.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(id) FROM (\n            SELECT id FROM txn_attendance_in\n            WHERE DATE(attendance_date) BETWEEN DATE(?) AND DATE(?)\n            GROUP BY DATE(attendance_date), store_id\n        )\n    ",
                2);
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Range version of countByCodeAndFlag: store-and-day pairs of itinerary rows starting between
     * the two dates, with status 5 left out when flag is true.
     */
    @Override
    public int countByPairAndFlag(String startDate, String endDate, boolean flag) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM (\n            SELECT id FROM txn_itinerary\n            WHERE DATE(start_date) BETWEEN DATE(?) AND DATE(?)\n            AND CASE \n            WHEN ? THEN\n                status IN (\n                    1, \n                    2,\n                    4\n                )\n            ELSE status IN (\n                    1, \n                    2,\n                    4,\n                    5\n                ) \n            END\n            GROUP BY DATE(start_date), store_id\n        )\n    ",
                3);
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        // The flag fills the third placeholder, which sits inside the CASE after the two date
        // placeholders; reordering the SQL means renumbering these binds.
        query.bindLong(3, flag ? 1 : 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts distinct stores with any attendance in the range, however many days each was visited;
     * for the earlier example, store 7 on two days and store 9 on one day, this gives 2 where
     * countByPair gives 3.
     */
    @Override
    public int countByPairAlt(String startDate, String endDate) {
        // COUNT(DISTINCT store_id) skips NULL store ids, so attendance rows without a store are
        // not counted.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(DISTINCT(store_id)) FROM txn_attendance_in\n        WHERE DATE(attendance_date) BETWEEN DATE(?) AND DATE(?)\n    ",
                2);
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Store-count form of countByPairAndFlag: distinct stores with a matching itinerary in the
     * range, so two itineraries at one store on different days count once.
     */
    @Override
    public int countByPairAltFlag(String startDate, String endDate, boolean flag) {
        // The same status CASE as the other itinerary counts: a true flag keeps statuses 1, 2 and
        // 4, a false flag also keeps 5.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("\n        SELECT COUNT(DISTINCT(store_id)) FROM txn_itinerary\n        WHERE DATE(start_date) BETWEEN DATE(?) AND DATE(?)\n        AND CASE \n            WHEN ? THEN\n                status IN (\n                    1, \n                    2,\n                    4\n                )\n            ELSE status IN (\n                    1, \n                    2,\n                    4,\n                    5\n                ) \n            END\n    ",
                3);
        query.bindString(1, startDate);
        query.bindString(2, endDate);
        // Bound as 1 or 0 for the same reason as in countByCodeAndFlag, since SQLite has no
        // boolean type.
        query.bindLong(3, flag ? 1 : 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            // Released in the finally block so the statement is returned even if reading the
            // cursor throws.
            query.release();
        }
    }
}
