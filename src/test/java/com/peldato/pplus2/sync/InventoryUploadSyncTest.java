package com.peldato.pplus2.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.activity.SurveyTransactionActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The inventory modules' uploads in the sync's inventory step (InventorySyncContinuation): a near-expiry count posted
 * page by page and a survey queued after it are both posted by one sync, marked sent, and not posted again.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryUploadSyncTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static String text(SupportSQLiteDatabase sql, String query) {
        try (Cursor c = sql.query(query)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static long requests(String method, String path) {
        return BackendServer.received().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    /**
     * Saved transactions of two modules, on the synced master data: a near-expiry count of store 101 with lines in the
     * next two expiry cycles (saved, 2), and a survey draft of "Shelf check" with both items answered.
     */
    private static SupportSQLiteDatabase seedTransactions(Application app) {
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO transaction_near_expiry_header (id, transaction_code, user_id, cycle_id, owner_id, device_modified_by, version, module_id, status) "
                + "VALUES (1, 'NE1', 7, 21, 101, 'juan.store', 0, 2, 2)");
        sql.execSQL("INSERT INTO transaction_near_expiry_detail (id, header_id, item_id, quantity, uom_id, expiry_cycle, sent) VALUES "
                + "(1, 1, 501, 3, 1, 22, 0), (2, 1, 502, 0, 1, 22, 0), (3, 1, 501, 2, 1, 23, 0), (4, 1, 502, 0, 1, 23, 0)");
        sql.execSQL("INSERT INTO transaction_survey_header VALUES (40, 'T40', 1, 5, 101, '" + day(0) + " 09:00:00', NULL, 'Juan', NULL, NULL, 1, 0)");
        sql.execSQL("INSERT INTO transaction_survey_detail VALUES (1, 40, 1, 1), (2, 40, 2, 1)");
        sql.execSQL("INSERT INTO transaction_survey_sub_detail VALUES (1, 1, 1, '4'), (2, 1, 2, '1'), (3, 2, 1, '7'), (4, 2, 2, '0')");
        return sql;
    }

    /** Sync from the main screen's drawer, run to its end. */
    private static void syncFromDrawer(Application app) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
    }

    /**
     * The uploads go on after a module's paged post: the near-expiry count is posted a page per expiry cycle (its
     * no-expiry page last) and the survey queued after it is posted too, its items marked sent; the next sync posts
     * neither again.
     */
    @Test
    public void uploadsQueuedAfterANearExpiryPostArePostedToo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        SupportSQLiteDatabase sql = seedTransactions(app);

        // The survey draft is saved on its screen: the header and its items go to "saved" (2), waiting for the sync.
        Intent intent = new Intent(app, SurveyTransactionActivity.class).putExtra("PARAM_HEADER_ID", 40L).putExtra("PARAM_OWNER_ID", 101L);
        SurveyTransactionActivity transaction = Robolectric.buildActivity(SurveyTransactionActivity.class, intent).setup().get();
        await(() -> transaction.menuReady && transaction.adapter.getItemCount() == 2);
        shadowOf(transaction).clickMenuItem(R.id.action_save);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(sql, "SELECT GROUP_CONCAT(DISTINCT status) FROM transaction_survey_detail WHERE header_id = 40"));

        syncFromDrawer(app);

        // Three near-expiry pages: the two expiry cycles' lines, then the items with no expiry.
        assertEquals(3, requests("POST", "near-expiry/sync"));
        // The survey queued after it reached the stand-in with both items' answers; its items are sent here (3).
        List<JsonObject> held = BackendServer.rows("transaction_survey_header");
        assertEquals(1, held.size());
        JsonObject posted = held.get(0);
        assertEquals("T40", posted.get("transactionCode").getAsString());
        assertEquals(101, posted.get("storeId").getAsInt());
        JsonArray items = posted.getAsJsonArray("details");
        assertEquals(2, items.size());
        assertEquals("[{\"surveyFieldId\":1,\"value\":\"4\"},{\"surveyFieldId\":2,\"value\":\"1\"}]",
                items.get(0).getAsJsonObject().getAsJsonArray("subDetails").toString());
        assertEquals("3", text(sql, "SELECT GROUP_CONCAT(DISTINCT status) FROM transaction_survey_detail WHERE header_id = 40"));

        // The next sync has nothing of them left to post.
        syncFromDrawer(app);
        assertEquals(3, requests("POST", "near-expiry/sync"));
        assertEquals(1, requests("POST", "txn-survey/sync"));
    }

    /** A module's transactions are downloaded only while none is held here (survey); sellout's on every sync. */
    @Test
    public void aModulesTransactionsAreDownloadedOnlyWhileNoneIsHeldHere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        assertEquals(1, requests("GET", "txn-survey/sync"));
        assertEquals(1, requests("GET", "sellout/sync-v2"));

        // A survey transaction is held here now (one the server sent back as synced, 3).
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO transaction_survey_header VALUES (41, 'T41', 1, 5, 101, '" + day(0) + " 09:00:00', NULL, 'Juan', NULL, NULL, 3, 1)");
        syncFromDrawer(app);

        assertEquals(1, requests("GET", "txn-survey/sync"));
        assertEquals(2, requests("GET", "sellout/sync-v2"));
        assertEquals(0, requests("POST", "txn-survey/sync"));
    }
}
