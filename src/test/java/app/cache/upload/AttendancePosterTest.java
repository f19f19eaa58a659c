/*
 * Builds a time-in with a known server id and attaches a local time-out, break or photo to its
 * local id. Each upload task's refresh() then runs on a worker thread. The tests check that
 * BackendServer received the child under the time-in's server id, that the server's own id was
 * written back as the child's host_id, and that new_entry was cleared. The first test then
 * downloads time-outs again and expects the posted row to be matched by host_id, not inserted a
 * second time.
 */
package app.cache.upload;

import android.app.Application;
import android.database.Cursor;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import AppPreferences.EncryptedPreferences;
import app.attendance.model.AttendanceAttachment;
import app.attendance.model.AttendanceBreak;
import app.attendance.model.AttendanceIn;
import app.attendance.model.AttendanceOut;
import app.cache.load.AttendanceOutSync;
import app.cache.repository.TimeProviderImpl;
import app.sync.task.locator.ApiClientFactory;
import backend.BackendServer;
import com.peldato.data.cache.PplusDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Upload of a day's time-out, break and photo: the stand-in gets them under the time-in's server id, the rows get theirs (and come back onto themselves). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AttendancePosterTest {

    /**
     * Runs the work on a new single-thread executor and blocks for its result, because Room
     * refuses queries on the main thread.
     */
    private static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * The query must return a row, because the result of moveToFirst is not checked.
     */
    private static long value(PplusDb db, String sql) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void postedTimeOutAndBreakCarryTheTimeInServerIdAndGetTheirOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        PplusDb db = Room.inMemoryDatabaseBuilder(app, PplusDb.class).build();
        EncryptedPreferences preferences = new EncryptedPreferences(app);
        TimeProviderImpl time = new TimeProviderImpl(false, app);
        // Returns the time-in's local id, which the time-out and break store. Its host id, 9001,
        // is the value the upload must send in their place.
        long timeIn = io(() -> {
            AttendanceIn in = new AttendanceIn();
            in.setHostId(9001);
            in.setStoreId(101);
            in.setAttendanceDate("2026-12-17");
            in.setCreatedDate("2026-12-17T08:00:00.000Z");
            in.setModifiedDate("2026-12-17T08:00:00.000Z");
            long id = db.attendanceDao().insertAttendanceIn(in);
            db.attendanceDao().insertAttendanceOut(new AttendanceOut(101, id, 0, "done", "Makati", 14.5, 121.0, 0, 1,
                    "2026-12-17T17:00:00.000Z", null, "2026-12-17T17:00:00.000Z", 1, 2.0, 1));
            db.attendanceDao().insertRecord(new AttendanceBreak(0, 0, id, "2026-12-17T12:00:00.000Z", "Makati", 14.5, 121.0, 0, 1, null, 1,
                    "2026-12-17T12:30:00.000Z", "Makati", 14.5, 121.0, 0, 1, null, 1, 1, "2026-12-17T12:00:00.000Z", "2026-12-17T12:30:00.000Z", 1));
            return id;
        });

        // With && the break upload runs only if the time-out upload succeeded. The pending lists
        // are queried inside the worker thread.
        boolean posted = io(() -> new AttendanceOutSyncTask(app, db, "token", 0, db.attendanceDao().queryOutsWithServerIds(100), preferences, time).refresh(app)
                && new BreakSyncTask(app, db, "token", 0, db.attendanceDao().queryRecordsWithServerIds(100)).refresh(app));

        assertTrue(posted);
        List<JsonObject> outs = BackendServer.rows("txn_attendance_out");
        List<JsonObject> breaks = BackendServer.rows("txn_break");
        // The newest posted rows must carry 9001, the time-in's server id, and not its local id.
        assertEquals(9001, outs.get(outs.size() - 1).get("attendance_in_id").getAsLong());
        assertEquals(9001, breaks.get(breaks.size() - 1).get("attendance_id").getAsLong());
        // Each local row's host_id must equal the id the server gave the matching posted row.
        assertEquals(outs.get(outs.size() - 1).get("id").getAsLong(), value(db, "SELECT host_id FROM txn_attendance_out"));
        assertEquals(breaks.get(breaks.size() - 1).get("id").getAsLong(), value(db, "SELECT host_id FROM txn_break"));
        // The local break still points at the local time-in, because only host_id is rewritten.
        assertEquals(timeIn, value(db, "SELECT attendance_id FROM txn_break"));
        // The two counts are added, so a single zero means neither table still has a row waiting
        // to be sent.
        assertEquals(0, value(db, "SELECT COUNT(*) FROM txn_attendance_out WHERE new_entry = 1")
                + value(db, "SELECT COUNT(*) FROM txn_break WHERE new_entry = 1"));

        // the next download brings the posted time-out back onto its own row, not a second one
        assertTrue(io(() -> new AttendanceOutSync(app, db, "token", 0, 0, 1, "txn_attendance_out", (m, s, x) -> { }, 100).fetch().getSuccess()));
        // The local row count equals the server's row count, so the downloaded copy of the posted
        // time-out replaced its row and did not add one.
        assertEquals(BackendServer.rows("txn_attendance_out").size(), value(db, "SELECT COUNT(*) FROM txn_attendance_out"));
        // The row found by the server id keeps its link to the local time-in after the download.
        assertEquals(timeIn, value(db, "SELECT attendance_in_id FROM txn_attendance_out WHERE host_id = " + outs.get(outs.size() - 1).get("id").getAsLong()));
    }

    @Test
    public void postedAttachmentCarriesItsTimeInServerIdAndGetsItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        PplusDb db = Room.inMemoryDatabaseBuilder(app, PplusDb.class).build();
        // The attachment below names table id 3, and this row maps that id to txn_attendance_in.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO app_data_version (table_id, table_name, version) VALUES (3, 'txn_attendance_in', 1)");
        long timeIn = io(() -> {
            AttendanceIn in = new AttendanceIn();
            in.setHostId(9002);
            in.setStoreId(101);
            in.setAttendanceDate("2026-12-17");
            in.setCreatedDate("2026-12-17T08:00:00.000Z");
            in.setModifiedDate("2026-12-17T08:00:00.000Z");
            long id = db.attendanceDao().insertAttendanceIn(in);
            // The attachment's entry id is the local time-in id; the upload must replace it with
            // 9002.
            db.transactionDao().insertAll(java.util.Collections.singletonList(new AttendanceAttachment(0, 3, id, "TIME_IN", id,
                    "demo_retail/attendance/in.jpg", "in.jpg", 1, 1, "2026-12-17T08:00:00.000Z", "2026-12-17T08:00:00.000Z", 1)));
            return id;
        });

        // getTransactionsToSend supplies the attachments that are still pending.
        boolean posted = io(() -> new AttachmentPoster(app, db, "token", 0, db.transactionDao().getTransactionsToSend()).refresh(app));

        assertTrue(posted);
        List<JsonObject> held = BackendServer.rows("txn_attachment");
        JsonObject row = held.get(held.size() - 1);
        // The posted entry_id is the time-in's server id, 9002.
        assertEquals(9002, row.get("entry_id").getAsLong());
        assertEquals(row.get("id").getAsLong(), value(db, "SELECT host_id FROM txn_attachment"));
        assertEquals(timeIn, value(db, "SELECT entry_id FROM txn_attachment"));
        assertEquals(0, value(db, "SELECT new_entry FROM txn_attachment"));
    }
}
