/*
 * Each test writes a URL from BackendServer.start() into the default preferences, resets
 * ApiClientFactory, builds an in-memory Room database and runs download tasks' fetch() on a worker
 * thread. It then checks the stored rows with raw SQL against BackendServer.rows for the same
 * table. The first test covers settings, users, the user matrix and reasons. The second covers
 * time-ins and their children, requests and forms, and checks that the children point at the local
 * time-in id. The third starts a settings download at page 2 and expects the whole table.
 */
package app.cache.load;

import android.app.Application;
import android.database.Cursor;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

import app.sync.inventory.ProgressListener;
import app.sync.task.locator.ApiClientFactory;
import backend.BackendServer;
import com.peldato.data.cache.PplusDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Table downloads: master data, attendance, requests and forms come from the backend stand-in into PplusDb. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TableDownloadTest {

    /**
     * Reads the first column of the first row as a long, so it serves both COUNT(*) and single-id
     * lookups. The query must return a row, because the result of moveToFirst is not checked.
     */
    private static long count(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void downloadsSettingsUsersAndUserMatrix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so both URL keys are in place before anything reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        // Runs after the preferences are written, so any API client made from here on can see the
        // new URLs.
        ApiClientFactory.setInstance(null);
        PplusDb db = Room.inMemoryDatabaseBuilder(app, PplusDb.class).build();
        ProgressListener progress = (message, step, max) -> { };

        // Room refuses queries on the main thread by default, so the fetches run on a
        // single-thread executor and get() blocks until all four return. Java evaluates array
        // elements left to right, so settings are fetched before users, the matrix and reasons.
        boolean[] fetched = Executors.newSingleThreadExecutor().submit(() -> new boolean[] {
                new SettingsPageTask(app, db, "token", 0, 0, 1, "app_settings", progress, 2).fetch().getSuccess(),
                new UserFaceSyncTask(app, db, "token", 0, 0, "app_user", progress).fetch().getSuccess(),
                new UserMatrixSyncTask(app, db, "token", 0, 0, "app_user_matrix", progress).fetch().getSuccess(),
                new ReasonSync(app, db, "token", 0, 0, 1, "app_reason", progress, 100).fetch().getSuccess()
        }).get();

        assertTrue(fetched[0] && fetched[1] && fetched[2] && fetched[3]);
        assertEquals(BackendServer.rows("app_settings").size(), count(db, "SELECT COUNT(*) FROM app_settings"));
        // DAO reads go through an executor for the same main-thread reason. 600 is the value the
        // settings download must have stored for LOCATION_VALIDITY; 0 is only the fallback when no
        // row exists.
        assertEquals(600, (int) Executors.newSingleThreadExecutor().submit(() -> db.settingsDao().getSettingInt("LOCATION_VALIDITY", 0)).get());
        // The current user must be the one the user download stored, read through its preferred
        // username.
        assertEquals("juan.store", Executors.newSingleThreadExecutor().submit(() -> db.userDao().getCurrentUser()).get().getPreferredUsername());
        assertEquals(BackendServer.rows("app_reason").size(), count(db, "SELECT COUNT(*) FROM app_reason"));
        // Only matrix rows with can_view = 1 whose module_code starts with device_ are counted,
        // and 25 are expected.
        assertEquals(25, count(db, "SELECT COUNT(*) FROM app_user_matrix WHERE can_view = 1 AND module_code LIKE 'device_%'"));
    }

    @Test
    public void downloadsAttendanceRequestsAndForms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        PplusDb db = Room.inMemoryDatabaseBuilder(app, PplusDb.class).build();
        // the table ids the sync keeps from the versions answer (the stand-in's attachment names txn_attendance_in's, 9)
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO app_data_version (table_id, table_name, version) VALUES (9, 'txn_attendance_in', 0)");
        ProgressListener progress = (message, step, max) -> { };

        // The array order makes the time-in task run first, so its rows already exist when the
        // out, break and attachment tasks map each server parent id to a local row.
        boolean[] fetched = Executors.newSingleThreadExecutor().submit(() -> new boolean[] {
                new ItemSyncLoader(app, db, "token", 0, 0, 1, "txn_attendance_in", progress, 100).fetch().getSuccess(),
                new AttendanceOutSync(app, db, "token", 0, 0, 1, "txn_attendance_out", progress, 100).fetch().getSuccess(),
                new BreakSync(app, db, "token", 0, 0, 1, "txn_break", progress, 100).fetch().getSuccess(),
                new AttendanceSyncLoader(app, db, "token", 0, 0, 1, "txn_attachment", progress, 100).fetch().getSuccess(),
                new DayOffPageTask(app, db, "token", 0, 0, 1, "txn_dayoff_request", progress, 100).fetch().getSuccess(),
                new StoreRangeSync(app, db, "token", 0, 0, 1, "txn_swap_schedule_request", progress, 100).fetch().getSuccess(),
                new FormsPageTask(app, db, "token", 0, 0, 1, "app_form", progress, 0, 100).fetch().getSuccess()
        }).get();

        for (boolean success : fetched) {
            assertTrue(success);
        }
        // the time-out and the break point at the time-in by its local id, not the server's
        long timeIn = count(db, "SELECT id FROM txn_attendance_in WHERE host_id = 501");
        // The local id must differ from the server id 501. Otherwise the three checks below would
        // also pass if the children still held the server id.
        assertTrue(timeIn != 501);
        assertEquals(timeIn, count(db, "SELECT attendance_in_id FROM txn_attendance_out WHERE host_id = 601"));
        assertEquals(timeIn, count(db, "SELECT attendance_id FROM txn_break WHERE host_id = 701"));
        assertEquals(timeIn, count(db, "SELECT entry_id FROM txn_attachment WHERE host_id = 1001"));
        // The posted date must be stored in exactly the string form the server sent.
        assertEquals(1, count(db, "SELECT COUNT(*) FROM txn_dayoff_request WHERE posted_date = '2026-12-10T09:00:00.000Z'"));
        assertEquals(BackendServer.rows("txn_swap_schedule_request").size(), count(db, "SELECT COUNT(*) FROM txn_swap_schedule_request"));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM app_form WHERE code = 'STORE_AUDIT' AND modified_date = '2026-12-01T08:00:00.000Z'"));
    }

    @Test
    public void aDownloadThatCannotResumeAtItsPageStartsAtPageOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only BACKEND_URL is set here, since this test makes no call that the other tests use
        // PPLUS_HOST_URL for.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        PplusDb db = Room.inMemoryDatabaseBuilder(app, PplusDb.class).build();

        // a failed run's page 2, with no max page known from before
        assertTrue(Executors.newSingleThreadExecutor().submit(() ->
                new SettingsPageTask(app, db, "token", 0, 0, 2, "app_settings", (message, step, max) -> { }, 2).fetch().getSuccess()).get());
        // The task was started at page 2, yet every server row is present, so the download fell
        // back to page one and did not fetch only the later pages.
        assertEquals(BackendServer.rows("app_settings").size(), count(db, "SELECT COUNT(*) FROM app_settings"));
    }
}
