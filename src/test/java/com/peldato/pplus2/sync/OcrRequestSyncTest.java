package com.peldato.pplus2.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestEntity;
import com.zalvolia.inventorymoduleapi.entity.TransactionOcrRequestImageEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/**
 * The OCR requests in the sync's inventory step (SyncQueue.queueOcrRequests): a pending request saved as the
 * inventory area OCR saves it is posted by the next sync and marked as the post's answer marks it.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrRequestSyncTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static String text(SupportSQLiteDatabase sql, String query) {
        try (Cursor c = sql.query(query)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static long requests(String method, String path) {
        return BackendServer.received().stream().filter(r -> r.method.equals(method) && r.path.equals(path)).count();
    }

    /** Sync from the main screen's drawer, run to its end. */
    private static void syncFromDrawer(Application app) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
    }

    @Test
    public void aPendingOcrRequestIsPostedByTheSyncAndMarkedSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // Nothing pending here, and the server holds no request newer than the version held here: neither post nor download.
        assertEquals(0, requests("POST", "transaction_ocr_request"));
        assertEquals(0, requests("GET", "transaction_ocr_request"));

        // As InventoryOcrRepository.putRequest / uploadImage save them: the request pending (6), its image 6.
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(app);
        long id = db.transactionOcrRequestDao().insertAndGetId(
                new TransactionOcrRequestEntity(0, 7, 101, 12, 3, "2026-12", "device_inventory_areas", 2, 0, 6));
        db.transactionOcrRequestImageDao().insertAndGetId(new TransactionOcrRequestImageEntity(0, id,
                "pplus/inventory-area-ocr/a.png", "a.png", "2026-12-01 09:00:00", 0, 1, 6, 6));

        syncFromDrawer(app);

        // The stand-in holds the request with its image; here it is sent (3) under the version the answer gave.
        List<JsonObject> held = BackendServer.rows("transaction_ocr_request");
        assertEquals(1, held.size());
        assertEquals(101, held.get(0).get("storeId").getAsInt());
        assertEquals("a.png", held.get(0).getAsJsonArray("ocr_images").get(0).getAsJsonObject().get("filename").getAsString());
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        assertEquals("3 " + held.get(0).get("version").getAsLong(),
                text(sql, "SELECT status || ' ' || version FROM transaction_ocr_request WHERE id = " + id));
        assertEquals("3", text(sql, "SELECT status FROM transaction_ocr_request_image WHERE header_id = " + id));

        // Nothing is left pending: the next sync posts nothing, and the request stays sent.
        syncFromDrawer(app);
        assertEquals(1, requests("POST", "transaction_ocr_request"));
        assertEquals("3", text(sql, "SELECT status FROM transaction_ocr_request WHERE id = " + id));
    }
}
