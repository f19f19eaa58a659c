/*
 * Checks the Room database PplusDb in two ways: a whole upgrade through the app's own getInstance,
 * and single schema steps from Preferences run on hand-built tables. A full upgrade starts from a
 * file Room creates at the current schema and then relabels as version 52, so only the last step
 * runs. Each single step gets its own empty in-memory file at the step's start version, with only
 * the tables that step touches. The last test reads a work-time sum from current-schema rows, and
 * a helper then writes and reads back through several DAOs. Because getInstance keeps one open
 * database in a static field, the setup clears it before every test.
 */
package com.peldato.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.data.security.Preferences;

import app.attendance.model.AttendanceAttachment;
import app.attendance.model.Store;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.data.cache.room.model.SettingEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PplusDbTest {

    // getInstance keeps one database for the process; a test before this one may have opened it.
    @Before
    public void forgetOpenDatabase() throws Exception {
        // Reflection reaches the private static field that getInstance caches its database in.
        Field instance = PplusDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so get and set take null as the target object.
        PplusDb open = (PplusDb) instance.get(null);
        if (open != null) {
            // The cached database is closed first, so its connection does not outlive the
            // reference being dropped.
            open.close();
        }
        // With the field empty, the next getInstance builds and opens a new database, running any
        // pending migrations.
        instance.set(null, null);
    }

    @Test
    public void migratesAVersion52FileTo53AndServesItsDaos() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // A file the previous release left behind: the tables as they stand, at version 52.
        PplusDb previous = Room.databaseBuilder(context, PplusDb.class, PplusDb.NAME).allowMainThreadQueries().build();
        // Opening the writable database makes Room create the file with the current schema.
        SupportSQLiteDatabase created = previous.getOpenHelper().getWritableDatabase();
        // The form is stored with is_location_required 1 and location_save_tag 0, the reverse of
        // what is asserted after the upgrade. A step that only copied the rows would fail.
        created.execSQL("INSERT INTO app_form (id, code, name, with_approval, is_required, frequency_id, is_location_required, location_save_tag, status) VALUES (7, 'F7', 'Store audit', 0, 1, 1, 1, 0, 1)");
        // Room's connection is closed before the file is opened raw, so only one connection writes
        // the version.
        previous.close();
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath(PplusDb.NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Setting the SQLite user_version to 52 makes the file look one release old, so the next
        // open runs only the 52 to 53 step.
        raw.setVersion(52);
        raw.close();

        // The app's own entry point opens the file, so the upgrade runs with the migrations it
        // registers.
        PplusDb database = PplusDb.getInstance(context, "key");
        SupportSQLiteDatabase opened = database.getOpenHelper().getWritableDatabase();
        // 53 here proves the upgrade ran to the current version, not just that the file opened.
        assertEquals(53, opened.getVersion());
        // Migration 52 -> 53 rebuilds app_form and resets each form's location settings.
        Cursor form = opened.query("SELECT name, is_location_required, location_save_tag FROM app_form WHERE id = 7");
        // If the rebuild lost row 7, moveToFirst would return false and the reads below would
        // throw.
        form.moveToFirst();
        assertEquals("Store audit", form.getString(0));
        assertEquals(0, form.getInt(1));
        assertEquals(1, form.getInt(2));
        form.close();

        // The app reads and writes through its DAOs off the main thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Room normally refuses queries on the main thread, so the DAO calls run here. get()
            // waits for them and rethrows any assertion failure as an ExecutionException, so a
            // failure still fails the test.
            useDaos(database);
            return null;
        }).get();
    }

    /** An empty database file at the given version, for a migration step to run on. */
    private static SupportSQLiteDatabase emptyFileAt(int version) {
        // A configuration with no name gives an in-memory database, so each call returns a
        // separate, empty file that disappears on close.
        return new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .callback(new SupportSQLiteOpenHelper.Callback(version) {
                            // onCreate does nothing, so a fresh file holds no tables and each test
                            // creates exactly the schema a step expects.
                            @Override public void onCreate(SupportSQLiteDatabase d) { }
                            // A new file always goes through onCreate and never onUpgrade; this
                            // only satisfies the abstract callback.
                            @Override public void onUpgrade(SupportSQLiteDatabase d, int from, int to) { }
                        }).build()).getWritableDatabase();
    }

    @Test
    public void aFileUpgradedTo46AndLaterTo47PassesBothSteps() throws Exception {
        // Starts at 45 so both steps run in order on the schema they expect.
        SupportSQLiteDatabase db = emptyFileAt(45);
        // The tables the two steps rebuild, as they stand at 45.
        db.execSQL("CREATE TABLE txn_attendance_in (id INTEGER PRIMARY KEY, host_id INTEGER, store_id INTEGER, reason INTEGER, deviation_reason_id INTEGER, comments TEXT, attendance_type INTEGER, location TEXT, latitude REAL, longitude REAL, is_mocked INTEGER, is_reliever INTEGER, is_overtime INTEGER, status INTEGER, created_date TEXT, modified_date TEXT, is_server_time INTEGER, computed_distance REAL, new_entry INTEGER)");
        db.execSQL("CREATE TABLE app_failed_sync (table_name TEXT PRIMARY KEY, version INTEGER, current_page INTEGER, max_page INTEGER)");
        db.execSQL("CREATE TABLE app_activity (id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE app_data_version (table_name TEXT PRIMARY KEY, version INTEGER)");
        db.execSQL("CREATE TABLE txn_activity_item (id INTEGER PRIMARY KEY, attendance_in_id INTEGER, activity_id INTEGER)");
        // The unique index exists before the steps, so the check below shows that an index of this
        // name still belongs to txn_activity_item after both of them.
        db.execSQL("CREATE UNIQUE INDEX index_txn_activity_item_attendance_in_id_activity_id ON txn_activity_item (attendance_in_id, activity_id)");

        // The steps must run in version order, because 46 to 47 assumes the tables as 45 to 46
        // leaves them.
        Preferences.MIGRATION_45_46.migrate(db);
        Preferences.MIGRATION_46_47.migrate(db);

        // sqlite_master holds one row per index, and tbl_name gives the table that owns it. If no
        // row matches, moveToFirst is false and getString throws.
        Cursor index = db.query("SELECT tbl_name FROM sqlite_master WHERE name = 'index_txn_activity_item_attendance_in_id_activity_id'");
        index.moveToFirst();
        assertEquals("txn_activity_item", index.getString(0));
        index.close();
        db.close();
    }

    @Test
    public void theStep48To49KeepsFormTransactionsThatHaveNoDuplicate() throws Exception {
        // Only the three tables the step reads or changes are created.
        SupportSQLiteDatabase db = emptyFileAt(48);
        db.execSQL("CREATE TABLE app_data_version (table_name TEXT PRIMARY KEY, version INTEGER)");
        // AUTOINCREMENT matches the real table, so the ids given here are kept as written.
        db.execSQL("CREATE TABLE txn_form_transaction (id INTEGER PRIMARY KEY AUTOINCREMENT, form_id INTEGER, attendance_in_id INTEGER, new_entry INTEGER)");
        db.execSQL("CREATE TABLE txn_form_transaction_details (id INTEGER PRIMARY KEY, form_txn_id INTEGER)");
        // Form 3 at attendance 12 twice (synced), form 4 at 12 not yet sent, form 5 filled with no attendance.
        db.execSQL("INSERT INTO txn_form_transaction VALUES (5, 3, 12, 0), (7, 3, 12, 0), (8, 4, 12, 1), (9, 5, NULL, 1)");
        // Each transaction has one detail row, so the details that survive show which transactions
        // the step kept.
        db.execSQL("INSERT INTO txn_form_transaction_details VALUES (1, 5), (2, 7), (3, 8), (4, 9)");

        Preferences.MIGRATION_48_49.migrate(db);

        // Ordering in the subquery gives group_concat a fixed order, so the result compares as one
        // string.
        Cursor kept = db.query("SELECT group_concat(form_txn_id) FROM (SELECT form_txn_id FROM txn_form_transaction_details ORDER BY form_txn_id)");
        kept.moveToFirst();
        // Of the duplicate pair 5 and 7, only 5, the lower id, keeps its detail. Detail 2,
        // pointing at 7, is gone, while 8 (unsent) and 9 (no attendance) stay.
        assertEquals("5,8,9", kept.getString(0));
        kept.close();
        db.close();
    }

    @Test
    public void theStep37To38KeepsEachAttendancesOvertimeFlag() throws Exception {
        SupportSQLiteDatabase db = emptyFileAt(37);
        db.execSQL("CREATE TABLE txn_attendance_in (id INTEGER PRIMARY KEY, host_id INTEGER, store_id INTEGER, reason INTEGER, comments TEXT, attendance_type INTEGER, location TEXT, latitude REAL, longitude REAL, is_mocked INTEGER, is_reliever INTEGER, is_overtime INTEGER, status INTEGER, created_date TEXT, modified_date TEXT, is_server_time INTEGER, computed_distance REAL, new_entry INTEGER)");
        // Values follow column order: the twelfth, is_overtime, is 1. With status also 1, a step
        // that shifted columns would move the flag.
        db.execSQL("INSERT INTO txn_attendance_in VALUES (1, 0, 12, 0, NULL, 0, NULL, NULL, NULL, 0, 0, 1, 1, '2026-01-05', '2026-01-05', 0, 0, 0)");

        Preferences.MIGRATION_37_38.migrate(db);

        Cursor row = db.query("SELECT is_overtime FROM txn_attendance_in WHERE id = 1");
        row.moveToFirst();
        assertEquals(1, row.getInt(0));
        row.close();
        db.close();
    }

    @Test
    public void theStep15To16KeepsEachAttendancesServerTimeFlag() throws Exception {
        SupportSQLiteDatabase db = emptyFileAt(15);
        // At 15 the table has no reliever, overtime or distance columns yet, so the insert below
        // has 15 values.
        db.execSQL("CREATE TABLE txn_attendance_in (id INTEGER PRIMARY KEY, host_id INTEGER, store_id INTEGER, reason INTEGER, comments TEXT, attendance_type INTEGER, location TEXT, latitude REAL, longitude REAL, is_mocked INTEGER, status INTEGER, created_date TEXT, modified_date TEXT, is_server_time INTEGER, new_entry INTEGER)");
        db.execSQL("CREATE TABLE txn_attendance_out (id INTEGER PRIMARY KEY, host_id INTEGER, store_id INTEGER, attendance_in_id INTEGER, reason INTEGER, comments TEXT, attendance_type INTEGER, location TEXT, latitude REAL, longitude REAL, is_mocked INTEGER, status INTEGER, created_date TEXT, modified_date TEXT, is_server_time INTEGER, new_entry INTEGER)");
        // a time in and its time out, both recorded with the device's time
        db.execSQL("INSERT INTO txn_attendance_in VALUES (1, 0, 12, 0, NULL, 0, NULL, NULL, NULL, 0, 1, '2026-01-05', '2026-01-05', 0, 1)");
        // The time-out's fourth value, attendance_in_id 1, links it to the time-in above.
        db.execSQL("INSERT INTO txn_attendance_out VALUES (1, 0, 12, 1, 0, NULL, 0, NULL, NULL, NULL, 0, 1, '2026-01-05', '2026-01-05', 0, 1)");

        Preferences.MIGRATION_15_16.migrate(db);

        // Two scalar subqueries read both tables into one row, column 0 for the time-in and column
        // 1 for the time-out.
        Cursor row = db.query("SELECT (SELECT is_server_time FROM txn_attendance_in WHERE id = 1), (SELECT is_server_time FROM txn_attendance_out WHERE id = 1)");
        row.moveToFirst();
        assertEquals(0, row.getInt(0));
        assertEquals(0, row.getInt(1));
        row.close();
        db.close();
    }

    @Test
    public void theStep41To42KeepsEachStoresDeviationDates() throws Exception {
        SupportSQLiteDatabase db = emptyFileAt(41);
        db.execSQL("CREATE TABLE app_store (id INTEGER PRIMARY KEY, location TEXT, latitude REAL, longitude REAL, name TEXT, channel_id INTEGER, store_channel_id INTEGER, is_reliever INTEGER, start_date TEXT, end_date TEXT, deviation_start_date TEXT, deviation_end_date TEXT, status INTEGER, store_status INTEGER, version INTEGER, created_date TEXT, plantilla_count INTEGER, plantilla_status INTEGER)");
        // Only the deviation dates are set, while start_date and end_date stay null, so a step
        // that mixed those columns would show up in the read below.
        db.execSQL("INSERT INTO app_store VALUES (12, NULL, NULL, NULL, 'North Branch', NULL, NULL, 0, NULL, NULL, '2026-01-05', '2026-01-09', 1, 1, 3, '2026-01-01', 0, 0)");

        Preferences.MIGRATION_41_42.migrate(db);

        Cursor row = db.query("SELECT deviation_start_date, deviation_end_date FROM app_store WHERE id = 12");
        row.moveToFirst();
        assertEquals("2026-01-05", row.getString(0));
        assertEquals("2026-01-09", row.getString(1));
        row.close();
        db.close();
    }

    @Test
    public void theStep31To32KeepsEachActivitysSelectAndNumericSettings() throws Exception {
        SupportSQLiteDatabase db = emptyFileAt(31);
        // order is quoted with backticks because it is an SQL keyword.
        db.execSQL("CREATE TABLE app_activity (id INTEGER PRIMARY KEY, code TEXT, name TEXT, `order` INTEGER, is_required INTEGER, has_contacts INTEGER, has_remarks INTEGER, has_pictures INTEGER, min_picture_count INTEGER, max_picture_count INTEGER, has_files INTEGER, min_file_count INTEGER, max_file_count INTEGER, max_file_size INTEGER, file_total_size INTEGER, file_type TEXT, start_date TEXT, end_date TEXT, single_select_status INTEGER, single_select_label TEXT, single_select_choices TEXT, single_select_final_status INTEGER, multi_select_status INTEGER, multi_select_label TEXT, multi_select_choices TEXT, numeric_status INTEGER, numeric_label TEXT, status INTEGER, created_date TEXT, modified_date TEXT)");
        // Every select and numeric setting gets a distinct value, so a column copied into the
        // wrong place changes the joined string below.
        db.execSQL("INSERT INTO app_activity VALUES (4, 'A4', 'Shelf check', 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, NULL, NULL, NULL, 1, 'Condition', 'Good,Bad', 1, 1, 'Issues', 'Dusty,Empty', 1, 'Facings', 1, '2026-01-01', '2026-01-01')");

        Preferences.MIGRATION_31_32.migrate(db);

        // frequency_id appears only after the step, so the step must add it. Here it reads as 1.
        Cursor row = db.query("SELECT single_select_status, single_select_label, single_select_choices, single_select_final_status, multi_select_status, multi_select_label, multi_select_choices, numeric_status, numeric_label, frequency_id FROM app_activity WHERE id = 4");
        row.moveToFirst();
        // getString returns integer columns as text, so all ten values can be compared as one
        // pipe-joined string that shows every mismatch at once.
        assertEquals("1|Condition|Good,Bad|1|1|Issues|Dusty,Empty|1|Facings|1", row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2) + "|" + row.getString(3) + "|" + row.getString(4)
                + "|" + row.getString(5) + "|" + row.getString(6) + "|" + row.getString(7) + "|" + row.getString(8) + "|" + row.getString(9));
        row.close();
        db.close();
    }

    @Test
    public void aSessionSpanningTheWholeWindowCountsTheWindowOnce() {
        // A Room in-memory database opens at the current schema with no file.
        // allowMainThreadQueries lets the test thread call it directly.
        PplusDb database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PplusDb.class).allowMainThreadQueries().build();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        // The insert names its columns, so nullable columns such as comments and location stay
        // null.
        db.execSQL("INSERT INTO txn_attendance_in (id, host_id, store_id, reason, attendance_type, is_mocked, is_reliever, is_overtime, status, attendance_date, created_date, modified_date, is_server_time, computed_distance, new_entry) "
                + "VALUES (1, 0, 12, 0, 0, 0, 0, 0, 1, '2026-01-05', '2026-01-05T07:30:00.000Z', '2026-01-05T07:30:00.000Z', 0, 0, 0)");
        // attendance_in_id 1 pairs this time-out with the time-in above.
        db.execSQL("INSERT INTO txn_attendance_out (id, host_id, store_id, attendance_in_id, reason, attendance_type, is_mocked, status, created_date, modified_date, is_server_time, computed_distance, new_entry) "
                + "VALUES (1, 0, 12, 1, 0, 0, 0, 1, '2026-01-05T18:00:00.000Z', '2026-01-05T18:00:00.000Z', 0, 0, 0)");
        // In at 07:30 and out at 18:00 covers the whole 08:00 to 17:00 window: nine hours of work in it.
        assertEquals(9 * 3600L, database.shiftSegmentBuilder().calcWorkSeconds("2026-01-05T08:00:00.000Z", "2026-01-05T17:00:00.000Z"));
        database.close();
    }

    private static void useDaos(PplusDb database) {
        // The setting's value is stored as the text 1, with type int.
        database.settingDao().insertSettings(Collections.singletonList(new SettingEntity(1, "PROMO_WITH_ATTENDANCE", "Promo needs attendance", "1", "int", 1, "2026-01-01", "2026-01-01")));
        // getSettingInt reads the stored value back as 1, not the default 0.
        assertEquals(1, database.settingDao().getSettingInt("PROMO_WITH_ATTENDANCE", 0));
        // With no row named NOT_SET, the given default 5 comes back.
        assertEquals(5, database.settingDao().getSettingInt("NOT_SET", 5));

        Store store = new Store();
        store.setId(12);
        store.setName("North Branch");
        store.setStatus(1);
        // Only id, name and status are set. getNameById finds the store by that id.
        database.storeDao().insertStore(store);
        assertEquals("North Branch", database.storeDao().getNameById(12));

        AttendanceAttachment attachment = new AttendanceAttachment();
        attachment.setCode("txn_attendance_in");
        attachment.setEntryId(3);
        attachment.setS3Key("");
        attachment.setFilename("in.jpg");
        attachment.setCreatedDate("2026-01-05 08:00:00");
        attachment.setModifiedDate("2026-01-05 08:00:00");
        attachment.setNewEntry(1);
        database.transactionDao().saveAttachment(attachment);
        // The database is otherwise empty of transactions, so the saved attachment is the only
        // row.
        assertEquals(1, database.transactionDao().getAllTransactions().size());
        assertNotNull(database.transactionDao().getAllTransactions().get(0).getFilename());

        // The header carries server id 501 and the pair 4 and 9 that the two lookups below use.
        ActivityItemHeader header = new ActivityItemHeader(0, 501, 9, 4, "North Branch", null, null, 1, 1, "2026-01-05 08:10:00", "2026-01-05 08:10:00");
        long headerId = database.activityDao().insertHeader(header);
        // Looking the header up by server id 501 must give the row id that insertHeader returned.
        assertEquals(headerId, database.activityDao().findHeaderByServerId(501).getId());
        // findHeader takes 4 then 9, and the header found has activity id 4.
        assertEquals(4, database.activityDao().findHeader(4, 9).getActivityId());
    }
}
