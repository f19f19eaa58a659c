/*
 * Signs in through LeaveScreensTest.signIn and runs one sync, so the database holds downloaded
 * data before the test row exists. It then inserts a finished, unsent activity item for time-in
 * 9100 with one answer detail, and syncs again. The posted item is found among BackendServer's
 * txn_activity_item rows. The test checks that the item's server id came back as the local
 * host_id, that the detail was posted under that id, and that new_entry was cleared on both local
 * rows.
 */
package app.cache.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.ActivityItemDetail;
import com.peldato.data.cache.room.model.ActivityItemHeader;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.sync.SyncServiceV2;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * A finished store activity item and its answer reach the backend on the app's sync (SyncServiceV2's
 * posting step): the item first, which takes the server's id, then its detail under that id.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityItemSyncTest {

    /**
     * Runs both before and after each test, so no held database outlives this test or leaks into
     * the next one.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * The SQL text is the assertion message, so a missing row fails with the query named.
     */
    private static long column(PplusDb db, String sql) {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql)) {
            assertTrue(sql, c.moveToFirst());
            return c.getLong(0);
        }
    }

    @Test
    public void aFinishedActivityItemAndItsAnswerArePosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        // This first sync runs before the item exists, so only the second sync can post it.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // finished (status 2) and not sent (new entry) at the time-in 9100, with one remark answer
        long header = db.activityItemDao().insertHeader(new ActivityItemHeader(0, 0, 9100, 12, "Main St", 14.5, 121.0, 2, 1,
                "2026-12-17 09:00:00", "2026-12-17 09:05:00"));
        db.activityItemDao().insertItemDetails(Collections.singletonList(new ActivityItemDetail(0, header, null, null, "Shelf tidy", 1)));

        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        // If several posted rows carry attendance_in_id 9100, the last one in the list is kept.
        JsonObject item = null;
        for (JsonObject row : BackendServer.rows("txn_activity_item")) {
            if (row.get("attendance_in_id").getAsLong() == 9100) item = row;
        }
        assertTrue("item posted", item != null);
        assertEquals(12, item.get("activity_id").getAsLong());
        long serverId = item.get("id").getAsLong();
        // The server's id must have been written back as the local header's host_id.
        assertEquals(serverId, column(db, "SELECT host_id FROM txn_activity_item WHERE id = " + header));
        assertEquals(0, column(db, "SELECT new_entry FROM txn_activity_item WHERE id = " + header));

        List<JsonObject> details = BackendServer.rows("txn_activity_item_detail");
        // The newest detail row is taken, since the one this sync posted is expected at the end of
        // the list.
        JsonObject detail = details.get(details.size() - 1);
        assertEquals("Shelf tidy", detail.get("answer").getAsString());
        assertEquals(serverId, detail.get("header_id").getAsLong());
        assertEquals(0, column(db, "SELECT new_entry FROM txn_activity_item_detail WHERE header_id = " + header));
    }
}
