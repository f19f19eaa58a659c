/*
 * Trims a local Room database of attendance, activity, form, itinerary, message, leave, promo,
 * store and schedule records, and reads and writes the sync bookkeeping tables app_data_version,
 * app_sync_date and app_failed_sync. The constructor defines three insertion adapters and a set of
 * shared statements. The write methods bind one of them, run it in a transaction and, for
 * statements, release it in finally; the read methods build a RoomSQLiteQuery per call and close
 * the cursor and release the query in finally. Many deletes build a cutoff with DATE(?, ?||'
 * days') from a base date and a signed day count, and touch only rows whose new_entry is 0.
 * Several deletes remove child rows whose parent is gone, so they catch headers removed by another
 * delete only when called after it.
 */
package app.cache.dao;

import android.database.Cursor;

import app.attendance.model.AppDataVersion;
import app.attendance.model.AppFailedSync;
import app.attendance.model.AppSyncDate;
import app.cache.model.ScheduleSlot;
import com.peldato.data.cache.PplusDb;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each public method binds one statement built in the constructor and runs it between __db.beginTransaction() and
 * __db.endTransaction(). setTransactionSuccessful() sits inside try after the statement, so it is skipped when execution throws, and
 * endTransaction() in finally runs either way. After endTransaction(), the flag in mLock is reset to false only when the
 * statement in hand is the same object as mStmt.
 */
public final class CleanupDao extends ScheduleSyncBase {
    /**
     * The database every adapter and statement is built on; methods also use it to open
     * transactions, and the delegating lookups at the end cast it to PplusDb, which throws
     * ClassCastException for any other RoomDatabase subclass.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * Writes app_data_version rows with INSERT OR REPLACE, so inserting a row that clashes with an
     * existing key replaces that row instead of failing.
     */
    public final androidx.room.EntityInsertionAdapter<AppDataVersion> dataVersionAdapter;
    /**
     * Writes app_sync_date rows with INSERT OR ABORT; used only by insertSyncDate, which hands
     * back the new row id.
     */
    public final androidx.room.EntityInsertionAdapter<AppSyncDate> syncDateAdapter;
    /**
     * Writes retry records into app_failed_sync with INSERT OR REPLACE; getShiftByDate reads one
     * back by table name and clearByDate removes them.
     */
    public final androidx.room.EntityInsertionAdapter<AppFailedSync> failedSyncAdapter;
    /**
     * Each statement from here down is acquired, bound and released by exactly one public method
     * below, whose comment says which; the SQL text is supplied in the constructor.
     */
    public final androidx.room.SharedSQLiteStatement updateVersionQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldAttendanceInQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanAttendanceOutQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanBreaksQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldLeavesQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldDayoffRequestsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldActivityItemsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanActivityItemDetailsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldItinerariesQuery;
    public final androidx.room.SharedSQLiteStatement deleteItinerariesBeforeQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldMessagesQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldSyncDatesQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldFormTransactionsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanFormTransactionDetailsQuery;
    public final androidx.room.SharedSQLiteStatement deleteFailedSyncByTableQuery;
    public final androidx.room.SharedSQLiteStatement deleteUnusedActivityMappingsQuery;
    public final androidx.room.SharedSQLiteStatement deleteUnusedFormMappingsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldScheduleRequestsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldSwapScheduleRequestsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldSchedulesQuery;
    public final androidx.room.SharedSQLiteStatement deleteInactiveStoresQuery;
    public final androidx.room.SharedSQLiteStatement deleteOldGpsTaggingQuery;
    public final androidx.room.SharedSQLiteStatement expirePromosQuery;
    public final androidx.room.SharedSQLiteStatement deleteUnusedPromosQuery;
    public final androidx.room.SharedSQLiteStatement deletePromoMappingsQuery;
    public final androidx.room.SharedSQLiteStatement deletePromoItemMappingsQuery;
    public final androidx.room.SharedSQLiteStatement deletePromoMaterialMappingsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanPromosQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanPromoDetailsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanPopHeadersQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanPopDetailsQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanCompetitorPromoHeadersQuery;
    public final androidx.room.SharedSQLiteStatement deleteOrphanCompetitorPromoDetailsQuery;

    /**
     * Builds every adapter and statement against the given database; only the SQL text and the
     * binding code are set up here, and no statement is executed.
     */
    public CleanupDao(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        dataVersionAdapter = new androidx.room.EntityInsertionAdapter<AppDataVersion>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AppDataVersion value) {
                // Positions 1 to 3 follow the column list in createQuery(), so adding a column
                // means changing both in step; only table_name can be NULL, while the id and
                // version are bound as longs.
                stmt.bindLong(1, value.getTableId());
                if (value.getTableName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTableName());
                }
                stmt.bindLong(3, value.getVersion());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `app_data_version` (`table_id`,`table_name`,`version`) VALUES (?,?,?)";
            }
        };
        syncDateAdapter = new androidx.room.EntityInsertionAdapter<AppSyncDate>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AppSyncDate value) {
                // The id goes in as a long; the nullif() in the SQL below turns an id of 0 into
                // NULL.
                stmt.bindLong(1, value.getId());
                if (value.getSyncDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSyncDate());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite choose the row id when
                // id is the table's integer primary key; OR ABORT makes an insert that clashes on
                // a key throw instead of replacing, so insertSyncDate's transaction is never
                // marked successful in that case.
                return "INSERT OR ABORT INTO `app_sync_date` (`id`,`sync_date`) VALUES (nullif(?, 0),?)";
            }
        };
        failedSyncAdapter = new androidx.room.EntityInsertionAdapter<AppFailedSync>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AppFailedSync value) {
                // Only table_name is nullable here; positions 2 to 7 take the version and paging
                // counters as longs, in the same order as the column list in createQuery().
                if (value.getTableName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTableName());
                }
                stmt.bindLong(2, value.getVersion());
                stmt.bindLong(3, value.getCurrentPage());
                stmt.bindLong(4, value.getMaxPage());
                stmt.bindLong(5, value.getLastId());
                stmt.bindLong(6, value.getLastDetailId());
                stmt.bindLong(7, value.getCount());
            }

            @Override
            public String createQuery() {
                // OR REPLACE lets a newer retry record overwrite one that clashes with it on a
                // key, rather than failing the insert.
                return "INSERT OR REPLACE INTO `app_failed_sync` (`table_name`,`version`,`current_page`,`max_page`,`last_id`,`last_detail_id`,`count`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        updateVersionQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // ?1 is the new version and ?2 the table name; every row with that table_name is
                // updated, and a name with no row changes nothing and raises no error.
                return "UPDATE app_data_version SET version = ? WHERE table_name = ?";
            }
        };
        // Deletes synced (new_entry = 0) check-ins created before DATE(?1, ?2||' days'), sparing
        // every id the keep-list returns. For each frequency code, the keep-list groups check-ins
        // by store and activity, or store and form, and takes the att_in.id beside
        // MAX(created_date), which SQLite fills from the row holding that maximum. The DAILY arms
        // limit groups to one day, the other timed arms to a BETWEEN window; ONETIME arms have no
        // date bound, so the latest check-in per store and one-time activity or form is always
        // spared.
        deleteOldAttendanceInQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The keep-list also spares any check-in referenced by a pending (new_entry = 1)
                // check-out, break, activity item or form transaction, and the latest per store
                // among check-ins with a pending attachment whose table_id maps to
                // 'txn_attendance_in' in app_data_version. Those arms select '' as a filler first
                // column because every UNION arm must return two columns; the outer GROUP BY
                // att_id collapses ids that several arms keep. The query holds 39 placeholders,
                // all bound in saveWeekRow.
                return "\n" +
                        "        DELETE FROM txn_attendance_in\n" +
                        "        WHERE new_entry = 0\n" +
                        "        AND DATE(created_date) < DATE(?, ?||' days')\n" +
                        "        AND id NOT IN (\n" +
                        "            SELECT att_id FROM (\n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_activity_item txn_act on att_in.id = txn_act.attendance_in_id\n" +
                        "                JOIN app_activity act ON txn_act.activity_id = act.id\n" +
                        "                JOIN app_frequency freq ON act.frequency_id = freq.id\n" +
                        "                WHERE act.status = 1\n" +
                        "                AND freq.code = 'ONETIME'\n" +
                        "                GROUP BY att_in.store_id, txn_act.activity_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_activity_item txn_act on att_in.id = txn_act.attendance_in_id\n" +
                        "                JOIN app_activity act ON txn_act.activity_id = act.id\n" +
                        "                JOIN app_frequency freq ON act.frequency_id = freq.id\n" +
                        "                WHERE act.status = 1\n" +
                        "                AND freq.code = 'DAILY'\n" +
                        "                AND DATE(att_in.created_date) = DATE(?)\n" +
                        "                AND CASE WHEN act.end_date IS NOT NULL THEN DATE(act.end_date) > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_act.activity_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_activity_item txn_act on att_in.id = txn_act.attendance_in_id\n" +
                        "                JOIN app_activity act ON txn_act.activity_id = act.id\n" +
                        "                JOIN app_frequency freq ON act.frequency_id = freq.id\n" +
                        "                WHERE act.status = 1\n" +
                        "                AND freq.code = 'WEEKLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN act.end_date IS NOT NULL THEN DATE(act.end_date, '+7 day') <= DATE(?, '-7 days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_act.activity_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_activity_item txn_act on att_in.id = txn_act.attendance_in_id\n" +
                        "                JOIN app_activity act ON txn_act.activity_id = act.id\n" +
                        "                JOIN app_frequency freq ON act.frequency_id = freq.id\n" +
                        "                WHERE act.status = 1\n" +
                        "                AND freq.code = 'MONTHLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN act.end_date IS NOT NULL THEN DATE(act.end_date) > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_act.activity_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_activity_item txn_act on att_in.id = txn_act.attendance_in_id\n" +
                        "                JOIN app_activity act ON txn_act.activity_id = act.id\n" +
                        "                JOIN app_frequency freq ON act.frequency_id = freq.id\n" +
                        "                WHERE act.status = 1\n" +
                        "                AND freq.code = 'QUARTERLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN act.end_date IS NOT NULL THEN DATE(act.end_date) > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_act.activity_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_activity_item txn_act on att_in.id = txn_act.attendance_in_id\n" +
                        "                JOIN app_activity act ON txn_act.activity_id = act.id\n" +
                        "                JOIN app_frequency freq ON act.frequency_id = freq.id\n" +
                        "                WHERE act.status = 1\n" +
                        "                AND freq.code = 'YEARLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN act.end_date IS NOT NULL THEN DATE(act.end_date) > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_act.activity_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_form_transaction txn_form ON att_in.id = txn_form.attendance_in_id\n" +
                        "                JOIN app_form form ON txn_form.form_id = form.id\n" +
                        "                JOIN app_frequency freq ON form.frequency_id = freq.id\n" +
                        "                WHERE form.status = 1\n" +
                        "                AND freq.code = 'ONETIME'\n" +
                        "                GROUP BY att_in.store_id, txn_form.form_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_form_transaction txn_form ON att_in.id = txn_form.attendance_in_id\n" +
                        "                JOIN app_form form ON txn_form.form_id = form.id\n" +
                        "                JOIN app_frequency freq ON form.frequency_id = freq.id\n" +
                        "                WHERE form.status = 1\n" +
                        "                AND freq.code = 'DAILY'\n" +
                        "                AND DATE(att_in.created_date) = DATE(?)\n" +
                        "                AND CASE WHEN form.end_date IS NOT NULL THEN DATE(form.end_date)  > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_form.form_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_form_transaction txn_form ON att_in.id = txn_form.attendance_in_id\n" +
                        "                JOIN app_form form ON txn_form.form_id = form.id\n" +
                        "                JOIN app_frequency freq ON form.frequency_id = freq.id\n" +
                        "                WHERE form.status = 1\n" +
                        "                AND freq.code = 'WEEKLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN form.end_date IS NOT NULL THEN DATE(form.end_date)  > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_form.form_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_form_transaction txn_form ON att_in.id = txn_form.attendance_in_id\n" +
                        "                JOIN app_form form ON txn_form.form_id = form.id\n" +
                        "                JOIN app_frequency freq ON form.frequency_id = freq.id\n" +
                        "                WHERE form.status = 1\n" +
                        "                AND freq.code = 'MONTHLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN form.end_date IS NOT NULL THEN DATE(form.end_date)  > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_form.form_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_form_transaction txn_form ON att_in.id = txn_form.attendance_in_id\n" +
                        "                JOIN app_form form ON txn_form.form_id = form.id\n" +
                        "                JOIN app_frequency freq ON form.frequency_id = freq.id\n" +
                        "                WHERE form.status = 1\n" +
                        "                AND freq.code = 'QUARTERLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN form.end_date IS NOT NULL THEN DATE(form.end_date)  > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_form.form_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_form_transaction txn_form ON att_in.id = txn_form.attendance_in_id\n" +
                        "                JOIN app_form form ON txn_form.form_id = form.id\n" +
                        "                JOIN app_frequency freq ON form.frequency_id = freq.id\n" +
                        "                WHERE form.status = 1\n" +
                        "                AND freq.code = 'YEARLY'\n" +
                        "                AND DATE(att_in.created_date) BETWEEN DATE(?) AND DATE(?)\n" +
                        "                AND CASE WHEN form.end_date IS NOT NULL THEN DATE(form.end_date)  > DATE(?, (? * 2)||' days') ELSE 1 END\n" +
                        "                GROUP BY att_in.store_id, txn_form.form_id\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT '', attendance_in_id FROM txn_attendance_out WHERE new_entry = 1\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT '', attendance_id FROM txn_break WHERE new_entry = 1\n" +
                        "                \n" +
                        "                UNION \n" +
                        "                \n" +
                        "                SELECT '', attendance_in_id FROM txn_activity_item WHERE new_entry = 1\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT '', attendance_in_id FROM txn_form_transaction WHERE new_entry = 1 AND attendance_in_id IS NOT NULL\n" +
                        "                \n" +
                        "                UNION\n" +
                        "                \n" +
                        "                SELECT MAX(att_in.created_date), att_in.id as att_id FROM txn_attendance_in att_in\n" +
                        "                JOIN txn_attachment att ON att_in.id = att.entry_id\n" +
                        "                JOIN app_data_version version ON att.table_id = version.table_id\n" +
                        "                WHERE att.new_entry = 1\n" +
                        "                AND version.table_name = 'txn_attendance_in' \n" +
                        "                GROUP BY att_in.store_id\n" +
                        "            )\n" +
                        "            GROUP BY att_id\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Deletes check-out rows whose attendance_in_id matches no txn_attendance_in id, keeping
        // those whose attendance_in_id equals the attendance_id of a pending attachment registered
        // under 'txn_attendance_out' in app_data_version. If that attachment subquery yields a
        // NULL attendance_id, NOT IN is never true and the statement deletes nothing.
        deleteOrphanAttendanceOutQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_attendance_out \n" +
                        "        WHERE attendance_in_id NOT IN (SELECT id FROM txn_attendance_in) \n" +
                        "        AND attendance_in_id NOT IN (\n" +
                        "           SELECT a.attendance_id FROM txn_attachment a \n" +
                        "           JOIN app_data_version b ON a.table_id = b.table_id AND b.table_name = 'txn_attendance_out' \n" +
                        "           WHERE a.new_entry = 1 \n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Deletes synced breaks whose attendance_id matches no check-in; pending breaks stay even
        // when their check-in is gone. It finds only breaks orphaned by check-in deletions that
        // have already run.
        deleteOrphanBreaksQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_break \n" +
                        "        WHERE new_entry = 0 \n" +
                        "        AND attendance_id NOT IN (SELECT id FROM txn_attendance_in)\n" +
                        "    ";
            }
        };
        new AtomicBoolean(false);
        // Deletes synced leaves with status 4, 5 or 6 whose leave_end falls on or before DATE(?1,
        // ?2||' days'); with ?2 = -30 the cutoff is 30 days before ?1, and a leave ending exactly
        // on the cutoff is removed because the test is <=.
        deleteOldLeavesQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_leave \n" +
                        "        WHERE new_entry = 0 \n" +
                        "        AND date(leave_end) <= date(?, ?||' days') \n" +
                        "        AND status IN (4,5,6)\n" +
                        "    ";
            }
        };
        // Same shape as the leave delete, applied to txn_dayoff_request and dated by created_date
        // instead of an end date: synced rows in status 4, 5 or 6 created on or before the cutoff
        // are removed.
        deleteOldDayoffRequestsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "            DELETE FROM txn_dayoff_request \n" +
                        "            WHERE new_entry = 0 \n" +
                        "            AND date(created_date) <= date(?, ?||' days') \n" +
                        "            AND status IN (4, 5, 6)\n" +
                        "    ";
            }
        };
        // Deletes synced activity items whose check-in is gone, sparing any item with a detail
        // whose answer equals the non-null final_status of its activity's field mapping while the
        // activity's end_date is still after DATE(?1, ?2||' days'). An activity with a NULL
        // end_date makes that date test NULL, so its items get no such protection. Items tied to
        // an existing check-in are never touched.
        deleteOldActivityItemsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_activity_item \n" +
                        "        WHERE new_entry = 0 \n" +
                        "        AND attendance_in_id NOT IN (SELECT id FROM txn_attendance_in)\n" +
                        "        AND id NOT IN (\n" +
                        "           SELECT txn_act.id \n" +
                        "           FROM txn_activity_item txn_act \n" +
                        "           JOIN txn_activity_item_detail txn_det\n" +
                        "                ON txn_act.id = txn_det.header_id\n" +
                        "           JOIN app_activity act \n" +
                        "               ON txn_act.activity_id = act.id \n" +
                        "            JOIN app_activity_field_mapping act_map\n" +
                        "                ON act_map.activity_id = act.id\n" +
                        "                AND txn_det.activity_field_mapping_id = act_map.id\n" +
                        "                AND txn_det.answer = act_map.final_status \n" +
                        "                AND act_map.final_status IS NOT NULL\n" +
                        "            WHERE DATE(?, ?||' days') < DATE(act.end_date)\n" +
                        "            GROUP BY txn_act.id\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Removes details whose header_id matches no activity item, pending details included, so
        // it only catches headers that deleteOldActivityItemsQuery or any other item delete has
        // already removed.
        deleteOrphanActivityItemDetailsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_activity_item_detail\n" +
                        "        WHERE header_id NOT IN (\n" +
                        "            SELECT id FROM txn_activity_item\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Deletes synced itineraries whose start_date is on or before DATE(?1, ?2||' days');
        // unlike deleteItinerariesBeforeQuery the boundary day is included and the base date is
        // shifted by a day count.
        deleteOldItinerariesQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_itinerary \n" +
                        "        WHERE date(start_date) <= date(?, ?||' days') \n" +
                        "        AND new_entry = 0\n" +
                        "    ";
            }
        };
        // Deletes synced itineraries starting strictly before DATE(?1), so one starting on ?1's
        // day stays. DATE() drops any time part on both sides, so a start_date carrying a time
        // still compares by day.
        deleteItinerariesBeforeQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_itinerary \n" +
                        "        WHERE date(start_date) < date(?) \n" +
                        "        AND new_entry = 0\n" +
                        "    ";
            }
        };
        new AtomicBoolean(false);
        // Deletes synced messages created on or before DATE(?1, ?2||' days'); pending messages
        // stay regardless of age.
        deleteOldMessagesQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_message \n" +
                        "        WHERE date(created_date) <= date(?, ?||' days') \n" +
                        "        AND new_entry = 0\n" +
                        "    ";
            }
        };
        // Deletes sync-date rows on or before DATE(?1, ?2||' days') except the one row the
        // subquery returns, the row with the greatest sync_date. With three rows all older than
        // the cutoff, two are deleted and the newest remains; a lone row is never deleted.
        deleteOldSyncDatesQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "            DELETE FROM app_sync_date \n" +
                        "            WHERE id NOT IN ( \n" +
                        "            SELECT id FROM app_sync_date \n" +
                        "            ORDER BY sync_date DESC \n" +
                        "            LIMIT 1 \n" +
                        "            ) AND date(sync_date) <= date(?, ?||' days')\n" +
                        "    ";
            }
        };
        // Deletes synced form transactions in status 4 or 5, created strictly before DATE(?1,
        // ?2||' days'), that have a detail with status above 2, and whose attendance_in_id is
        // NULL, 0 or below, or points to a check-in that no longer exists. The inner JOIN means a
        // transaction with no details is never selected; the CASE yields 1 = 1 for unlinked
        // transactions so they skip the check-in test.
        deleteOldFormTransactionsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_form_transaction \n" +
                        "        WHERE id IN (SELECT tft.id FROM txn_form_transaction tft\n" +
                        "            JOIN txn_form_transaction_details tftd ON tftd.form_txn_id = tft.id\n" +
                        "            WHERE date(tft.created_date) < date(?, ?||' days') \n" +
                        "            AND tft.new_entry = 0 \n" +
                        "            AND tft.status IN (\n" +
                        "                4,\n" +
                        "                5\n" +
                        "            ) \n" +
                        "            AND tftd.status > 2\n" +
                        "            AND CASE \n" +
                        "            WHEN (tft.attendance_in_id IS NULL OR tft.attendance_in_id <= 0) THEN 1 = 1 \n" +
                        "            ELSE tft.attendance_in_id NOT IN (\n" +
                        "               SELECT id FROM txn_attendance_in\n" +
                        "            )\n" +
                        "            END\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Deletes details whose form_txn_id finds no form transaction through the LEFT JOIN, where
        // the joined id comes back NULL; a detail with a NULL form_txn_id joins no row and is
        // removed too.
        deleteOrphanFormTransactionDetailsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_form_transaction_details \n" +
                        "        WHERE id IN (\n" +
                        "           SELECT tftd.id FROM txn_form_transaction_details tftd\n" +
                        "           LEFT JOIN txn_form_transaction tft ON tft.id = tftd.form_txn_id\n" +
                        "\t       WHERE tft.id IS NULL\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Removes every retry record for one table name; a name with no record leaves the table
        // unchanged.
        deleteFailedSyncByTableQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM app_failed_sync WHERE table_name = ?";
            }
        };
        // Deletes status 0 activity mappings whose id is not the activity_id of any pending
        // activity item; mappings with any other status are never deleted here.
        deleteUnusedActivityMappingsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_activity_mapping_v2 \n" +
                        "        WHERE status = 0 \n" +
                        "        AND id NOT IN (SELECT activity_id FROM txn_activity_item WHERE new_entry = 1)\n" +
                        "    ";
            }
        };
        // Deletes status 0 form mappings whose id is not the form_id of any pending form
        // transaction; synced transactions give no protection.
        deleteUnusedFormMappingsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_form_mapping_v2 \n" +
                        "        WHERE status = 0 \n" +
                        "        AND id NOT IN (SELECT form_id FROM txn_form_transaction WHERE new_entry = 1)\n" +
                        "    ";
            }
        };
        // Deletes schedule requests in status 4 or 5 starting strictly before DATE(?1); there is
        // no new_entry test, so age and status alone decide.
        deleteOldScheduleRequestsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_schedule_request \n" +
                        "        WHERE DATE(start_date) < DATE(?) \n" +
                        "        AND status in (4,5)\n" +
                        "    ";
            }
        };
        // Deletes swap requests in status 4 or 5 when either from_date or to_date is before
        // DATE(?); the parentheses keep the status test applied to both sides of the OR, and both
        // placeholders take the same date in cacheRange.
        deleteOldSwapScheduleRequestsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_swap_schedule_request \n" +
                        "        WHERE (DATE(from_date) < DATE(?) \n" +
                        "        OR DATE(to_date) < DATE(?)) \n" +
                        "        AND status in (4,5)\n" +
                        "    ";
            }
        };
        // Compares year-month strings from strftime('%Y-%m'), so a status 0 schedule goes only
        // when its effectivity month is earlier than ?1's month: for ?1 on day 20 of a month, a
        // schedule effective on day 1 of that month stays and one from the month before goes. A
        // NULL or unparseable effectivity_date gives NULL and is kept.
        deleteOldSchedulesQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_schedule \n" +
                        "        WHERE strftime('%Y-%m',DATE(effectivity_date)) < strftime('%Y-%m',DATE(?)) \n" +
                        "        AND status = 0\n" +
                        "    ";
            }
        };
        // Deletes stores that have status 0 and store_status 0, or an end_date before DATE(?1),
        // but keeps any store with a check-in that has no check-out yet (the LEFT JOIN leaves
        // tao.id NULL) or has a pending check-out. A NULL end_date makes the date test NULL, so
        // such a store goes only through the status pair.
        deleteInactiveStoresQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_store \n" +
                        "        WHERE ((status = 0 AND store_status = 0) OR DATE(end_date) < DATE(?)) \n" +
                        "        AND id NOT IN (\n" +
                        "            SELECT tai.store_id FROM txn_attendance_in tai \n" +
                        "            LEFT JOIN txn_attendance_out tao ON tao.attendance_in_id = tai.id \n" +
                        "            WHERE tao.id IS NULL OR tao.new_entry = 1\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Deletes synced GPS tags created strictly before DATE(?1, ?2||' days'), picked through an
        // id subquery on the same table; pending tags stay regardless of age.
        deleteOldGpsTaggingQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_gps_tagging \n" +
                        "        WHERE id IN (\n" +
                        "           SELECT id FROM txn_gps_tagging \n" +
                        "           WHERE date(created_date) < date(?, ?||' days') \n" +
                        "           AND new_entry = 0\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Only marks promos whose end_date is strictly before DATE(?1) with status = 0; the rows
        // stay until deleteUnusedPromosQuery removes the status 0 promos no detail refers to.
        // Promos already at status 0 are rewritten with the same value.
        expirePromosQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        UPDATE app_promo\n" +
                        "        SET status = 0\n" +
                        "        WHERE date(end_date) < date(?)\n" +
                        "    ";
            }
        };
        // Deletes status 0 promos that no promo detail or POP detail refers to. Each UNION arm
        // joins details to their header, so a detail whose header is already gone no longer
        // protects its promo; a NULL promo_id in the list makes NOT IN never true and deletes
        // nothing.
        deleteUnusedPromosQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_promo \n" +
                        "        WHERE status = 0 \n" +
                        "        AND id NOT IN (\n" +
                        "            SELECT detail.promo_id as promo_id\n" +
                        "            FROM txn_promo header\n" +
                        "            JOIN txn_promo_detail detail\n" +
                        "                ON detail.header_id = header.id\n" +
                        "            UNION\n" +
                        "            SELECT detail.promo_id as promo_id\n" +
                        "            FROM txn_pop_header header\n" +
                        "            JOIN txn_pop_detail detail\n" +
                        "                ON detail.header_id = header.id\n" +
                        "            GROUP BY promo_id\n" +
                        "        ) \n" +
                        "    ";
            }
        };
        // Deletes promo mappings whose promo_id is no longer an app_promo id, so it removes
        // mappings for promos that deleteUnusedPromosQuery has already deleted.
        deletePromoMappingsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_promo_mapping\n" +
                        "        WHERE promo_id NOT IN (\n" +
                        "            SELECT id FROM app_promo\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Same rule for promo item mappings: a row survives only while its promo_id is still an
        // app_promo id.
        deletePromoItemMappingsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_promo_item_mapping\n" +
                        "        WHERE promo_id NOT IN (\n" +
                        "            SELECT id FROM app_promo\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Same rule for promo material mappings, checked against app_promo as it stands when the
        // statement runs.
        deletePromoMaterialMappingsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM app_promo_material_mapping\n" +
                        "        WHERE promo_id NOT IN (\n" +
                        "            SELECT id FROM app_promo\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Keeps the ids returned by the GROUP BY store_id arm, headers created strictly after
        // DATE(?1, ?2||' days'), headers with a pending detail, and headers with a detail whose
        // promo ends after DATE(?3); every other txn_promo header is deleted. In syncSlots ?1 and
        // ?3 receive the same date.
        deleteOrphanPromosQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_promo \n" +
                        "        WHERE id NOT IN (\n" +
                        "            \n" +
                        "            SELECT id FROM txn_promo\n" +
                        "            GROUP BY store_id\n" +
                        "            HAVING MAX(created_date)\n" +
                        "            \n" +
                        "            UNION\n" +
                        "            \n" +
                        "            SELECT id FROM txn_promo\n" +
                        "            WHERE date(created_date) > date(?, ?||' days') \n" +
                        "\n" +
                        "            UNION \n" +
                        "            \n" +
                        "            SELECT id FROM (\n" +
                        "                SELECT header.id FROM txn_promo header\n" +
                        "                JOIN txn_promo_detail detail\n" +
                        "                    ON detail.header_id = header.id\n" +
                        "                WHERE detail.new_entry = 1\n" +
                        "            )\n" +
                        "            \n" +
                        "            UNION\n" +
                        "            \n" +
                        "            SELECT id FROM (\n" +
                        "                SELECT header.id FROM txn_promo header\n" +
                        "                JOIN txn_promo_detail detail\n" +
                        "                    ON detail.header_id = header.id\n" +
                        "                JOIN app_promo promo\n" +
                        "                    ON promo.id = detail.promo_id\n" +
                        "                WHERE date(promo.end_date) > date(?) \n" +
                        "                GROUP BY header_id\n" +
                        "            )\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Removes promo details whose header_id matches no txn_promo header, pending ones
        // included, so it clears what deleteOrphanPromosQuery left behind when run after it.
        deleteOrphanPromoDetailsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_promo_detail \n" +
                        "        WHERE header_id NOT IN (\n" +
                        "            SELECT id FROM txn_promo\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Same keep rules as the promo header delete, over txn_pop_header and txn_pop_detail: ?1
        // and ?2 set the created_date cutoff, ?3 the promo end_date test, and headers in no keep
        // arm are deleted.
        deleteOrphanPopHeadersQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_pop_header \n" +
                        "        WHERE id NOT IN (\n" +
                        "            \n" +
                        "            SELECT id FROM txn_pop_header\n" +
                        "            GROUP BY store_id\n" +
                        "            HAVING MAX(created_date)\n" +
                        "            \n" +
                        "            UNION\n" +
                        "            \n" +
                        "            SELECT id FROM txn_pop_header\n" +
                        "            WHERE date(created_date) > date(?, ?||' days') \n" +
                        "\n" +
                        "            UNION \n" +
                        "            \n" +
                        "            SELECT id FROM (\n" +
                        "                SELECT header.id FROM txn_pop_header header\n" +
                        "                JOIN txn_pop_detail detail\n" +
                        "                    ON detail.header_id = header.id\n" +
                        "                WHERE detail.new_entry = 1\n" +
                        "            )\n" +
                        "            \n" +
                        "            UNION\n" +
                        "            \n" +
                        "            SELECT id FROM (\n" +
                        "                SELECT header.id FROM txn_pop_header header\n" +
                        "                JOIN txn_pop_detail detail\n" +
                        "                    ON detail.header_id = header.id\n" +
                        "                JOIN app_promo promo\n" +
                        "                    ON promo.id = detail.promo_id\n" +
                        "                WHERE date(promo.end_date) > date(?) \n" +
                        "                GROUP BY header_id\n" +
                        "            )\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Removes POP details whose header_id matches no POP header, pending or not.
        deleteOrphanPopDetailsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_pop_detail \n" +
                        "        WHERE header_id NOT IN (\n" +
                        "            SELECT id FROM txn_pop_header\n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Keeps competitor promo headers created strictly after DATE(?1, ?2||' days') or having a
        // pending detail, and deletes all others; unlike the promo and POP header deletes there is
        // no per-store arm and no promo end-date arm.
        deleteOrphanCompetitorPromoHeadersQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_competitor_promo_header \n" +
                        "        WHERE id NOT IN (\n" +
                        "            \n" +
                        "            SELECT id FROM txn_competitor_promo_header\n" +
                        "            WHERE date(created_date) > date(?, ?||' days') \n" +
                        "\n" +
                        "            UNION \n" +
                        "            \n" +
                        "            SELECT id FROM (\n" +
                        "                SELECT header.id FROM txn_competitor_promo_header header\n" +
                        "                JOIN txn_competitor_promo_detail detail\n" +
                        "                    ON detail.header_id = header.id\n" +
                        "                WHERE detail.new_entry = 1\n" +
                        "            )\n" +
                        "            \n" +
                        "        )\n" +
                        "    ";
            }
        };
        // Removes competitor promo details whose header_id matches no competitor promo header,
        // pending ones included.
        deleteOrphanCompetitorPromoDetailsQuery = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n" +
                        "        DELETE FROM txn_competitor_promo_detail \n" +
                        "        WHERE header_id NOT IN (\n" +
                        "            SELECT id FROM txn_competitor_promo_header\n" +
                        "        )\n" +
                        "    ";
            }
        };
    }

    /**
     * Runs deleteOldSyncDatesQuery: createdDate is the base date and previousDay the signed day
     * count, so previousDay = -30 puts the cutoff 30 days before createdDate. Rows on or before
     * the cutoff go except the one with the greatest sync_date, so a non-empty app_sync_date is
     * never emptied by this call.
     */
    @Override
    public void refreshDayPlans(String createdDate, int previousDay) {
        // Room's guard against running this blocking call inside a coroutine (suspending)
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction opens; the finally
        // block below hands it back so later calls can reuse it.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldSyncDatesQuery.acquire();
        _stmt.bindString(1, createdDate);
        _stmt.bindLong(2, previousDay);
        androidx.room.RoomDatabase __db = this.__db;
        // Fails the call on the main thread unless the database was built to allow main-thread
        // queries.
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction() rolls the delete back, so a throwing
            // executeUpdateDelete() leaves the table as it was.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs even when the delete throws, so a failed call does not keep the statement
            // checked out.
            deleteOldSyncDatesQuery.release(_stmt);
        }
    }

    /**
     * Runs the base-class refreshSchedule between beginTransaction() and endTransaction(); setTransactionSuccessful() follows only if it returns
     * without throwing.
     */
    @Override
    public void refreshSchedule(Date tupleIds, String taskIds) {
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Writes the base class makes through this database during the call join this
            // transaction, so if the call throws none of them is committed.
            super.refreshSchedule(tupleIds, taskIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs expirePromosQuery: promos whose end_date is strictly before createdDate get status 0,
     * while one ending on createdDate itself keeps its status. Nothing is deleted; clearSchedules
     * later removes the marked promos that no detail refers to.
     */
    @Override
    public void clearScheduleFor(String createdDate) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = expirePromosQuery.acquire();
        _stmt.bindString(1, createdDate);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            expirePromosQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteFailedSyncByTableQuery, dropping the retry records for tableName; getShiftByDate
     * returns null for that name afterwards until insertFailedSync writes a new one.
     */
    @Override
    public void clearByDate(String tableName) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteFailedSyncByTableQuery.acquire();
        _stmt.bindString(1, tableName);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteFailedSyncByTableQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteUnusedPromosQuery with no arguments. A promo is eligible only once its status is
     * 0, which clearScheduleFor sets for promos past their end date, so calling that first lets
     * this call remove promos that have just ended.
     */
    @Override
    public void clearSchedules() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteUnusedPromosQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteUnusedPromosQuery.release(_stmt);
        }
    }

    /**
     * Runs deletePromoItemMappingsQuery, deleting item mappings whose promo is no longer in
     * app_promo; calling it after clearSchedules picks up the mappings of promos that call just
     * removed, otherwise they wait for a later run.
     */
    @Override
    public void clearBreaks() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deletePromoItemMappingsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deletePromoItemMappingsQuery.release(_stmt);
        }
    }

    /**
     * Runs deletePromoMappingsQuery: app_promo_mapping rows survive only while their promo_id is
     * still an app_promo id.
     */
    @Override
    public void clearTasks() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deletePromoMappingsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deletePromoMappingsQuery.release(_stmt);
        }
    }

    /**
     * Runs deletePromoMaterialMappingsQuery, removing material mappings left without a promo; like
     * the other two mapping cleanups it depends on app_promo's state at the moment it runs.
     */
    @Override
    public void clearRecords() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deletePromoMaterialMappingsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deletePromoMaterialMappingsQuery.release(_stmt);
        }
    }

    /**
     * Reads every app_data_version row into a list sized from the cursor count; an empty table
     * gives an empty list, not null, and a NULL table_name stays null on the item. No transaction
     * is opened, and the cursor is closed and the query released in finally even when reading
     * fails.
     */
    @Override
    public List<AppDataVersion> getEntries() {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_data_version", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        ArrayList<AppDataVersion> _result;
        try {
            int _cursorIndexOfTableId = r1.v.w0.a.e(_cursor, "table_id");
            int _cursorIndexOfTableName = r1.v.w0.a.e(_cursor, "table_name");
            int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                AppDataVersion _item = new AppDataVersion();
                _item.setTableId(_cursor.getLong(_cursorIndexOfTableId));
                _item.setTableName(_cursor.isNull(_cursorIndexOfTableName) ? null : _cursor.getString(_cursorIndexOfTableName));
                _item.setVersion(_cursor.getLong(_cursorIndexOfVersion));
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Returns the version column of the first row matching tableName, or 0 when no row matches, so
     * a caller cannot tell a missing table from one at version 0. If several rows share the name,
     * only the first the cursor returns counts.
     */
    @Override
    public long getIdByDate(String tableName) {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT version FROM app_data_version WHERE table_name = ?", 1);
        _statement.bindString(1, tableName);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the single retry record for tableName, built through the seven-argument constructor,
     * or null when none exists. A null tableName is bound as NULL, and table_name = NULL is never
     * true in SQL, so that call also returns null.
     */
    @Override
    public AppFailedSync getShiftByDate(String tableName) {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_failed_sync WHERE table_name = ? LIMIT 1", 1);
        if (tableName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tableName);
        }
        __db.assertNotSuspendingTransaction();
        AppFailedSync _result = null;
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            int _cursorIndexOfTableName = r1.v.w0.a.e(_cursor, "table_name");
            int _cursorIndexOfVersion = r1.v.w0.a.e(_cursor, "version");
            int _cursorIndexOfCurrentPage = r1.v.w0.a.e(_cursor, "current_page");
            int _cursorIndexOfMaxPage = r1.v.w0.a.e(_cursor, "max_page");
            int _cursorIndexOfLastId = r1.v.w0.a.e(_cursor, "last_id");
            int _cursorIndexOfLastDetailId = r1.v.w0.a.e(_cursor, "last_detail_id");
            int _cursorIndexOfCount = r1.v.w0.a.e(_cursor, "count");
            if (_cursor.moveToFirst()) {
                String _tableName = _cursor.isNull(_cursorIndexOfTableName) ? null : _cursor.getString(_cursorIndexOfTableName);
                long _version = _cursor.getLong(_cursorIndexOfVersion);
                int _currentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
                int _maxPage = _cursor.getInt(_cursorIndexOfMaxPage);
                int _lastId = _cursor.getInt(_cursorIndexOfLastId);
                int _lastDetailId = _cursor.getInt(_cursorIndexOfLastDetailId);
                int _count = _cursor.getInt(_cursorIndexOfCount);
                _result = new AppFailedSync(_tableName, _version, _currentPage, _maxPage, _lastId, _lastDetailId, _count);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Returns the default_value of the START_OF_THE_WEEK setting as text, or null both when the
     * setting row is missing and when its value is NULL.
     */
    @Override
    public String getFirstDayOfWeek() {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT default_value FROM app_settings WHERE code = 'START_OF_THE_WEEK'", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * MIN() over no rows gives NULL and COALESCE turns that into 30, so with no
     * MESSAGES_DATA_RETENTION_DAYS row the result is 30, and with several rows the smallest value
     * wins. The aggregate returns one row, so the 0 branch is only for an empty cursor. The value
     * is positive, while the delete cutoffs above move back in time only for a negative day count.
     */
    @Override
    public int getMonthOffset() {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(default_value), 30) FROM app_settings WHERE code = 'MESSAGES_DATA_RETENTION_DAYS'", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same pattern for DEVICE_RETENTION_DAYS with a default of 7: no rows gives 7, and rows
     * holding 10 and 14 give 10.
     */
    @Override
    public int getDayOffset() {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COALESCE(MIN(default_value), 7) FROM app_settings WHERE code = 'DEVICE_RETENTION_DAYS'", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts app_sync_date rows with a non-NULL id; COUNT yields one row even for an empty table,
     * so that case returns 0.
     */
    @Override
    public int getPendingCount() {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM app_sync_date", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * date() on both sides compares calendar days only, so a stored sync_date carrying a time
     * counts when its day equals syncDate's; an unparseable value makes date() NULL and is not
     * counted.
     */
    @Override
    public int countByDate(String syncDate) {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM app_sync_date WHERE date(sync_date) = date(?)", 1);
        _statement.bindString(1, syncDate);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns table_id, not version, for tableName, or 0 when there is no row or tableName is
     * null, since NULL equals nothing in the WHERE test.
     */
    @Override
    public long getLatestIdByDate(String tableName) {
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT table_id FROM app_data_version WHERE table_name = ?", 1);
        if (tableName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, tableName);
        }
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sums per-table counts of pending rows. UNION drops duplicate counts, so two tables with 3
     * pending rows each add 3, not 6, but the sum is still 0 only when every count is 0, which is
     * all this boolean tests.
     */
    @Override
    public boolean isRefreshing() {
        boolean _result = false;
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("\n" +
                "        SELECT SUM(new_items) FROM ( \n" +
                "            SELECT COUNT(*) AS new_items FROM txn_attendance_in WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_attendance_out WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_break WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_attachment WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_leave WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_dayoff_request WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_message WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_activity_item WHERE new_entry = 1 \n" +
                "            UNION SELECT COUNT(*) FROM txn_itinerary WHERE new_entry = 1 \n" +
                "        )\n" +
                "    ", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                _result = true;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * True when some app_data_version row has version above 0 and the first column of the first
     * such row the cursor returns is non-zero; no matching row gives false.
     */
    @Override
    public boolean hasPendingSync() {
        boolean _result = false;
        androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM app_data_version WHERE version > 0", 0);
        __db.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && _cursor.getInt(0) != 0) {
                _result = true;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Writes one retry record through failedSyncAdapter's INSERT OR REPLACE in its own
     * transaction; an exception from the insert skips setTransactionSuccessful() and propagates
     * after endTransaction().
     */
    @Override
    public void insertFailedSync(AppFailedSync failedSync) {
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            failedSyncAdapter.insert(failedSync);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * _id is set only when insertAndReturnId() returns. On an exception, endTransaction() still runs and the exception
     * propagates without a value.
     */
    @Override
    public long insertSyncDate(AppSyncDate syncDate) {
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        long _id;
        try {
            // insertAndReturnId() gives the new row's id; with an id of 0 in syncDate, that is the
            // id SQLite assigned through nullif(?, 0).
            _id = syncDateAdapter.insertAndReturnId(syncDate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return _id;
    }

    /**
     * Runs updateVersionQuery with version as ?1 and tableName as ?2. It does not insert, so a
     * table with no app_data_version row stays absent and getIdByDate keeps returning 0 for it;
     * insertDataVersion is the way to create the row.
     */
    @Override
    public void updateDayId(String tableName, long version) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = updateVersionQuery.acquire();
        _stmt.bindLong(1, version);
        _stmt.bindString(2, tableName);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            updateVersionQuery.release(_stmt);
        }
    }

    /**
     * Inserts or replaces one app_data_version row; because of OR REPLACE, a clash on a key
     * overwrites the stored version instead of throwing.
     */
    @Override
    public void insertDataVersion(AppDataVersion dataVersion) {
        this.__db.assertNotSuspendingTransaction();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            dataVersionAdapter.insert(dataVersion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs deleteOldActivityItemsQuery: dateFrom is ?1 and dateTo the signed day count ?2. With
     * dateTo = -14, an item is protected only if its activity ends after the day 14 days before
     * dateFrom and it has a detail matching the final status.
     */
    @Override
    public void syncTasks(String dateFrom, int dateTo) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldActivityItemsQuery.acquire();
        _stmt.bindString(1, dateFrom);
        _stmt.bindLong(2, dateTo);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldActivityItemsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanActivityItemDetailsQuery; calling it after syncTasks clears the details of
     * the items that call removed in the same pass.
     */
    @Override
    public void prepareRefresh() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanActivityItemDetailsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanActivityItemDetailsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteUnusedActivityMappingsQuery: status 0 activity mappings go unless a pending
     * activity item refers to them; synced items hold no mapping back.
     */
    @Override
    public void notifyChanged() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteUnusedActivityMappingsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteUnusedActivityMappingsQuery.release(_stmt);
        }
    }

    /**
     * Fills the 39 placeholders of deleteOldAttendanceInQuery. day is the base of every date test
     * and dayOffset the signed day count, while each pair of other strings bounds one BETWEEN
     * window: entries and promoList for WEEKLY, bundle and lastSyncDate for MONTHLY, shiftTime and
     * status_code for QUARTERLY, storeName and storeOpenTime for YEARLY, each pair used once for
     * activities and once for forms.
     */
    @Override
    public void saveWeekRow(int dayOffset, String day, String entries, String promoList, String bundle, String lastSyncDate, String shiftTime, String status_code, String storeName, String storeOpenTime) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldAttendanceInQuery.acquire();
        // Bound in the order the placeholders appear in the query
        _stmt.bindString(1, day);
        // ?2 is the plain day count of the main cutoff: with dayOffset = -7, check-ins created
        // before the day 7 days before day are deletion candidates.
        _stmt.bindLong(2, dayOffset);
        // ?3 limits the DAILY activity groups to check-ins created on day itself.
        _stmt.bindString(3, day);
        _stmt.bindString(4, day);
        // Here the query writes (? * 2)||' days', so the same dayOffset is doubled: dayOffset = -7
        // makes the end-date test compare against the day 14 days before day.
        _stmt.bindLong(5, dayOffset);
        // ?6 and ?7 are the WEEKLY activity window; ?8 is day again with a fixed '-7 days' shift
        // and no day count, so no dayOffset is bound after it.
        _stmt.bindString(6, entries);
        _stmt.bindString(7, promoList);
        _stmt.bindString(8, day);
        _stmt.bindString(9, bundle);
        _stmt.bindString(10, lastSyncDate);
        _stmt.bindString(11, day);
        _stmt.bindLong(12, dayOffset);
        _stmt.bindString(13, shiftTime);
        _stmt.bindString(14, status_code);
        _stmt.bindString(15, day);
        _stmt.bindLong(16, dayOffset);
        _stmt.bindString(17, storeName);
        _stmt.bindString(18, storeOpenTime);
        _stmt.bindString(19, day);
        _stmt.bindLong(20, dayOffset);
        // Bindings 21 to 39 repeat the DAILY to YEARLY pattern for forms; the form WEEKLY arm uses
        // the doubled day count, so it takes dayOffset at position 27 where the activity arm took
        // none.
        _stmt.bindString(21, day);
        _stmt.bindString(22, day);
        _stmt.bindLong(23, dayOffset);
        _stmt.bindString(24, entries);
        _stmt.bindString(25, promoList);
        _stmt.bindString(26, day);
        _stmt.bindLong(27, dayOffset);
        _stmt.bindString(28, bundle);
        _stmt.bindString(29, lastSyncDate);
        _stmt.bindString(30, day);
        _stmt.bindLong(31, dayOffset);
        _stmt.bindString(32, shiftTime);
        _stmt.bindString(33, status_code);
        _stmt.bindString(34, day);
        _stmt.bindLong(35, dayOffset);
        _stmt.bindString(36, storeName);
        _stmt.bindString(37, storeOpenTime);
        _stmt.bindString(38, day);
        _stmt.bindLong(39, dayOffset);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // A single statement does the whole prune, so the keep-list and the delete see the
            // same table state.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldAttendanceInQuery.release(_stmt);
        }
    }

    /**
     * Runs the base-class cacheDayRange between beginTransaction() and endTransaction(); setTransactionSuccessful() follows only if it returns
     * without throwing.
     */
    @Override
    public void cacheDayRange(Date previousDay, int tupleIds) {
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Base-class writes made through this database during the call share this transaction;
            // if the call throws, none of them is committed.
            super.cacheDayRange(previousDay, tupleIds);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs deleteOrphanAttendanceOutQuery; calling it after saveWeekRow catches check-outs whose
     * check-ins that call removed, except those tied to pending check-out attachments.
     */
    @Override
    public void loadCurrent() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanAttendanceOutQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanAttendanceOutQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanBreaksQuery; like loadCurrent it sees only check-ins already deleted when
     * it runs, and it never removes pending breaks.
     */
    @Override
    public void loadNext() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanBreaksQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanBreaksQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanCompetitorPromoHeadersQuery: date3 is ?1 and lastId the signed day count
     * ?2, so lastId = -60 keeps headers created after the day 60 days before date3 and deletes
     * older ones without a pending detail.
     */
    @Override
    public void syncBreaks(String date3, int lastId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanCompetitorPromoHeadersQuery.acquire();
        _stmt.bindString(1, date3);
        _stmt.bindLong(2, lastId);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanCompetitorPromoHeadersQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanCompetitorPromoDetailsQuery; after syncBreaks it removes the details,
     * pending or not, of the headers that call deleted.
     */
    @Override
    public void finishRefresh() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanCompetitorPromoDetailsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanCompetitorPromoDetailsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldDayoffRequestsQuery: tupleIds is the base date and date1 the signed day count,
     * so date1 = -90 deletes synced requests in status 4, 5 or 6 created on or before the day 90
     * days before tupleIds.
     */
    @Override
    public void syncEntries(String tupleIds, int date1) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldDayoffRequestsQuery.acquire();
        _stmt.bindString(1, tupleIds);
        _stmt.bindLong(2, date1);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldDayoffRequestsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteUnusedFormMappingsQuery: status 0 form mappings go unless a pending form
     * transaction names them as its form_id.
     */
    @Override
    public void loadLater() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteUnusedFormMappingsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteUnusedFormMappingsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldFormTransactionsQuery. The date test is strict, so with previousDay = -30 a
     * transaction created exactly 30 days before createdDate survives, while one created 31 days
     * before goes if its status, details and check-in link also qualify.
     */
    @Override
    public void cacheDayPlans(String createdDate, int previousDay) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldFormTransactionsQuery.acquire();
        _stmt.bindString(1, createdDate);
        _stmt.bindLong(2, previousDay);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldFormTransactionsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanFormTransactionDetailsQuery; after cacheDayPlans it clears the details of
     * the transactions that call removed.
     */
    @Override
    public void reloadWeek() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanFormTransactionDetailsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanFormTransactionDetailsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteItinerariesBeforeQuery with startDate alone, with no day count to shift it; an
     * itinerary starting on startDate's day stays.
     */
    @Override
    public void syncPlanFor(String startDate) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteItinerariesBeforeQuery.acquire();
        _stmt.bindString(1, startDate);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteItinerariesBeforeQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldItinerariesQuery: date2 is the base and date1 the signed day count, so date1 =
     * -7 deletes synced itineraries starting on or before the day 7 days before date2.
     */
    @Override
    public void syncRecords(String date2, int date1) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldItinerariesQuery.acquire();
        _stmt.bindString(1, date2);
        _stmt.bindLong(2, date1);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldItinerariesQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldLeavesQuery: startDate is the base and lastId the signed day count; a positive
     * lastId moves the cutoff after startDate, so leaves ending up to that later day qualify.
     */
    @Override
    public void syncSummary(String startDate, int lastId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldLeavesQuery.acquire();
        _stmt.bindString(1, startDate);
        _stmt.bindLong(2, lastId);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldLeavesQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldMessagesQuery: org2 is the base and date1 the day count; date1 = 0 gives the
     * modifier '0 days', so synced messages created on or before org2's day are deleted.
     */
    @Override
    public void syncOffsetRange(String org2, int date1) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldMessagesQuery.acquire();
        _stmt.bindString(1, org2);
        _stmt.bindLong(2, date1);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldMessagesQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanPopHeadersQuery: startDate fills both date placeholders and lastId the day
     * count, so a POP header with a detail whose promo ends after startDate survives however old
     * the header is.
     */
    @Override
    public void syncStatus(String startDate, int lastId) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanPopHeadersQuery.acquire();
        _stmt.bindString(1, startDate);
        _stmt.bindLong(2, lastId);
        _stmt.bindString(3, startDate);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanPopHeadersQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanPopDetailsQuery; after syncStatus it drops the details of the POP headers
     * that call deleted.
     */
    @Override
    public void flushQueue() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanPopDetailsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanPopDetailsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanPromosQuery: createdDate is bound at ?1 and ?3 and dayOffset at ?2, so one
     * date drives both the created_date cutoff and the promo end_date test.
     */
    @Override
    public void syncSlots(String createdDate, int dayOffset) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanPromosQuery.acquire();
        _stmt.bindString(1, createdDate);
        _stmt.bindLong(2, dayOffset);
        _stmt.bindString(3, createdDate);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanPromosQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOrphanPromoDetailsQuery; after syncSlots it clears the promo details, pending
     * ones included, of the headers that call deleted.
     */
    @Override
    public void pruneOld() {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOrphanPromoDetailsQuery.acquire();
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOrphanPromoDetailsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldSchedulesQuery: only the year and month of beforeDate matter, so any day
     * within the same month deletes the same status 0 schedules.
     */
    @Override
    public void cacheDay(String beforeDate) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldSchedulesQuery.acquire();
        _stmt.bindString(1, beforeDate);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldSchedulesQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldScheduleRequestsQuery: requests in status 4 or 5 starting before beforeDate
     * go, whatever their new_entry.
     */
    @Override
    public void cacheWeek(String beforeDate) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldScheduleRequestsQuery.acquire();
        _stmt.bindString(1, beforeDate);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldScheduleRequestsQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteInactiveStoresQuery: stores chosen by status or by an end_date before beforeDate
     * are deleted, except while one of their check-ins lacks a check-out or has a pending one.
     */
    @Override
    public void cacheMonth(String beforeDate) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteInactiveStoresQuery.acquire();
        _stmt.bindString(1, beforeDate);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteInactiveStoresQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldGpsTaggingQuery: tupleIds is the base date and taskIds the signed day count,
     * so taskIds = -3 deletes synced tags created before the day 3 days before tupleIds, while
     * tags from that day stay.
     */
    @Override
    public void syncSchedule(String tupleIds, int taskIds) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldGpsTaggingQuery.acquire();
        _stmt.bindString(1, tupleIds);
        _stmt.bindLong(2, taskIds);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldGpsTaggingQuery.release(_stmt);
        }
    }

    /**
     * Runs deleteOldSwapScheduleRequestsQuery with date1 in both placeholders, so a request in
     * status 4 or 5 goes when either its from_date or its to_date falls before date1.
     */
    @Override
    public void cacheRange(String date1) {
        this.__db.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteOldSwapScheduleRequestsQuery.acquire();
        _stmt.bindString(1, date1);
        _stmt.bindString(2, date1);
        androidx.room.RoomDatabase __db = this.__db;
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            deleteOldSwapScheduleRequestsQuery.release(_stmt);
        }
    }

    // app_schedule's queries stand in the shift DAO.
    @Override
    public boolean hasSchedule() {
        // The answer comes from the shift segment builder on PplusDb, not from any table read
        // here; no transaction or thread check is made in this class for it.
        return ((PplusDb) __db).shiftSegmentBuilder().isFeatureEnabled();
    }

    @Override
    public ScheduleSlot getSchedule(String date) {
        // Passes date through unchanged and returns whatever findCurrentShift gives back.
        return ((PplusDb) __db).shiftSegmentBuilder().findCurrentShift(date);
    }

    // The schedule screen's names: a day's summary and its day-off test stand in the monthly
    // schedule and day-off DAOs.
    @Override
    public app.cache.model.DaySummary getDaySummary(String date) {
        // Passes date through unchanged; no transaction is opened here.
        return ((PplusDb) __db).daySummaryDao().findByDate(date);
    }

    @Override
    public boolean isDayOff(String date) {
        // Returns the day-off DAO's answer for date as is.
        return ((PplusDb) __db).dayOffDao().isDayOff(date);
    }

    /**
     * Hands the request to the schedule request DAO, outside any transaction this class opens,
     * unlike the inserts above.
     */
    @Override
    public void insert(app.attendance.model.ScheduleRequest request) {
        ((PplusDb) __db).scheduleRequestDao().insert(request);
    }
}
