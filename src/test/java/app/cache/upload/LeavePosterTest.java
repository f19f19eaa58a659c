/*
 * Setup points the app at BackendServer, builds an in-memory database and inserts one leave with
 * local id 1. The first test posts it and checks that BackendServer holds one more row with its
 * remarks, that the local row took the server's id, and that loadItems is then empty. The second
 * makes the next txn_leave request fail with 500 and expects refresh() to return false, the host
 * id to stay 0 and the leave to stay in loadItems.
 */
package app.cache.upload;

import android.app.Application;

import androidx.preference.PreferenceManager;
import androidx.room.Room;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import app.attendance.model.LeaveItem;
import app.sync.task.locator.ApiClientFactory;
import backend.BackendServer;
import com.peldato.data.cache.PplusDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Upload of a leave filed here: the backend stand-in holds it and the row gets its server id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeavePosterTest {

    private Application app;
    private PplusDb db;

    private static <T> T io(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Before
    public void fileALeave() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        db = Room.inMemoryDatabaseBuilder(app, PplusDb.class).build();
        io(() -> {
            // Inserted on a worker thread because Room refuses main-thread writes. The host id
            // reads 0 until a post succeeds, as the failure test checks.
            db.leaveDao().insertItem(new LeaveItem(1, 0, 2L, "2026-12-21", "2026-12-22", 1L, "family event", 1, null, null,
                    "2026-12-17T08:00:00.000Z", "2026-12-17T08:00:00.000Z", null, 1));
            return null;
        });
    }

    @Test
    public void postedLeaveIsHeldByTheBackendAndGetsItsServerId() throws Exception {
        // The count is taken first, because BackendServer's table may already hold rows from other
        // tests.
        int before = BackendServer.rows("txn_leave").size();

        boolean posted = io(() -> new LeavePoster(app, db, "token", 0, db.leaveDao().loadItemsByType(100)).refresh(app));

        assertTrue(posted);
        List<JsonObject> held = BackendServer.rows("txn_leave");
        assertEquals(before + 1, held.size());
        JsonObject row = held.get(held.size() - 1);
        assertEquals("family event", row.get("remarks").getAsString());
        LeaveItem local = io(() -> db.leaveDao().getItemById(1));
        assertEquals(row.get("id").getAsLong(), local.getHostId());
        // After a successful post loadItems is empty, and after a failed one it still holds one
        // row, so it lists leaves not yet accepted.
        assertEquals(0, io(() -> db.leaveDao().loadItems()).size());
    }

    @Test
    public void serverErrorLeavesTheLeavePending() throws Exception {
        // Only the next request to txn_leave gets status 500.
        BackendServer.failNext("txn_leave", 500);

        boolean posted = io(() -> new LeavePoster(app, db, "token", 0, db.leaveDao().loadItemsByType(100)).refresh(app));

        assertFalse(posted);
        LeaveItem local = io(() -> db.leaveDao().getItemById(1));
        // A failed post must not write any server id to the row.
        assertEquals(0, local.getHostId());
        assertEquals(1, io(() -> db.leaveDao().loadItems()).size());
    }
}
