/*
 * Follows one store's inventory count from the drawer through to the backend and the reports
 * screen. The test signs in and syncs, picks the store in SelectStoreActivity, hands that result
 * back to MainActivity and adds a count. It counts two areas through InventorySteps helpers,
 * finalizes, and checks that a second add reopens the same count. A sync posts the headers to the
 * fake backend, whose rows are flattened into one string per header, and a second sync must post
 * nothing new. Last, the reports screen is opened for the store and its per-area cells are read,
 * while raw SQL on the inventory database checks statuses and counts along the way.
 */
package com.peldato.pplus2.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.activity.InventoryPsmActivityTest;
import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.cache.model2.LabelHolder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The inventory count from the drawer, on what the sync brought: store, cycle, two areas counted, finalized and posted. */
@RunWith(RobolectricTestRunner.class)
public class InventoryCountFromDrawerTest {

    /**
     * Runs both before and after each test, so closeHolders has run at each test's start and end,
     * pass or fail.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Up to 600 rounds, each moving the main looper's clock 100 ms and sleeping 50 ms, about 30
     * seconds of sleep at most. It returns without failing and leaves that to the next assertion.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStoresCountIsFinalizedAndPostedWithItsLines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();

        // Inventory in the drawer: the picker offers the store the count's items are mapped to.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_inventory));
        ShadowActivity.IntentForResult picker;
        // Skips any other for-result start until the one with request code 1004; if none comes,
        // picker ends as null and the next line fails.
        while ((picker = shadowOf(main).getNextStartedActivityForResult()) != null && picker.requestCode != 1004) { }
        SelectStoreActivity select = Robolectric.buildActivity(SelectStoreActivity.class, picker.intent).setup().get();
        // Waits until the picker's list holds exactly one store.
        await(() -> select.recyclerView.getAdapter() != null && select.recyclerView.getAdapter().getItemCount() == 1);
        // Laid out first because findViewHolderForAdapterPosition returns null for a position with
        // no bound view.
        InventorySteps.laidOut(select.recyclerView);
        View store = select.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Makati Central", ((TextView) store.findViewById(R.id.tvListItemTitle)).getText().toString());
        store.performClick();
        controller.pause();
        // The picker's result intent reaches MainActivity between pause and resume, as a real
        // return from the picker would.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        controller.resume();

        // The tab's add makes the store's count for this month's cycle and opens its areas.
        InventoryFragment fragment = (InventoryFragment) main.currentFragment;
        // A non-null transaction list means the tab has loaded before add is pressed.
        await(() -> fragment.viewModel.transactions.getValue() != null);
        fragment.binding.fabAdd.performClick();
        Intent[] started = {null};
        // Each round drains every started intent and keeps the last one for the area list, so
        // starts for other screens don't end the wait early.
        await(() -> {
            Intent next;
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(InventoryAreaListActivity.class.getName())) started[0] = next;
            }
            return started[0] != null;
        });
        Intent areas = started[0];
        InventoryAreaListActivity list = Robolectric.buildActivity(InventoryAreaListActivity.class, areas).setup().get();
        // Waits for both areas, Shelf and Backroom, to be listed.
        await(() -> list.dialogHelper != null && list.dialogHelper.getItemCount() == 2);
        RecyclerView rows = list.binding.recyclerView;
        InventorySteps.laidOut(rows);
        assertEquals("Makati Central", list.getSupportActionBar().getTitle().toString());

        // Shelf, then Backroom after its reference number.
        rows.getChildAt(0).performClick();
        // Shelf gets 6 and 4; the posted result shows these as items 501 and 502.
        InventorySteps.leave(InventorySteps.countArea(shadowOf(list).getNextStartedActivity(), "6", "4"));
        // Laid out again after returning from the area and before the second row is clicked.
        InventorySteps.laidOut(rows);
        rows.getChildAt(1).performClick();
        // Idles so the reference number dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        InventorySteps.editText(dialog.getWindow().getDecorView()).setText("RN-7");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Backroom gets 2 and 1, and is posted under RN-7.
        InventorySteps.leave(InventorySteps.countArea(shadowOf(list).getNextStartedActivity(), "2", "1"));

        shadowOf(list).clickMenuItem(R.id.action_finalize_inventory);
        await(list::isFinishing);
        assertTrue(list.isFinishing());
        // The distinct statuses join to "2" only if every header for owner 101 and cycle 1 has
        // status 2; any other status would add to the list.
        try (Cursor c = sql.query("SELECT GROUP_CONCAT(DISTINCT status) FROM transaction_headers WHERE owner_id = 101 AND cycle_id = 1")) {
            c.moveToFirst();
            assertEquals("2", c.getString(0));
        }

        // A second add before the sync opens that finalized count: no second count of the store and cycle.
        fragment.binding.fabAdd.performClick();
        Intent again = InventoryPsmActivityTest.started(main, InventoryAreaListActivity.class);
        // The second add opens cycle 1 for owner 101 again.
        assertEquals(1L, again.getLongExtra(InventoryAreaListActivity.PARAM_CYCLE_ID, 0));
        assertEquals(101L, again.getLongExtra("PARAM_OWNER_ID", 0));
        try (Cursor c = sql.query("SELECT COUNT(*) FROM transaction_headers WHERE owner_id = 101 AND cycle_id = 1")) {
            c.moveToFirst();
            // Three headers: Shelf, Backroom and the computed Ending, with none added by the
            // second add.
            assertEquals(3, c.getInt(0));
        }

        // Sync from the drawer posts both areas with their lines, and the computed Ending (Shelf less Backroom).
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        List<JsonObject> held = BackendServer.rows("transaction_headers");
        assertEquals(3, held.size());
        StringBuilder posted = new StringBuilder();
        // Each header becomes "type reference: item=quantity ...;", in the order the fake backend
        // returns them.
        for (JsonObject header : held) {
            posted.append(header.get("type_id").getAsLong()).append(' ').append(header.get("reference_number").getAsString()).append(':');
            for (JsonElement line : header.getAsJsonArray("details")) {
                posted.append(' ').append(line.getAsJsonObject().get("item_id").getAsLong()).append('=').append(line.getAsJsonObject().get("quantity").getAsInt());
            }
            posted.append(';');
        }
        // Type 33 is the Ending: item 501 is 6 less 2, which is 4, and item 502 is 4 less 1, which
        // is 3. Shelf and Ending have an empty reference, hence "31 :".
        assertEquals("31 : 501=6 502=4;32 RN-7: 501=2 502=1;33 : 501=4 502=3;", posted.toString());
        // All are sent here (3), and the next sync posts nothing more.
        try (Cursor c = sql.query("SELECT GROUP_CONCAT(DISTINCT status) FROM transaction_headers WHERE owner_id = 101")) {
            c.moveToFirst();
            // Every header of the store has status 3 after the sync.
            assertEquals("3", c.getString(0));
        }
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        // Still three rows: the second sync posted nothing.
        assertEquals(3, BackendServer.rows("transaction_headers").size());

        // The inventory reports (drawer, store pick) read the posted count: an item's row, a cell per area.
        InventorySteps.openOnStore(controller, R.id.nav_reports, "Makati Central");
        Intent report = null;
        // Drains every started intent and keeps the last one for the reports screen; report stays
        // null if none was started.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(InventoryReportsActivity.class.getName())) report = next;
        }
        InventoryReportsActivity reports = Robolectric.buildActivity(InventoryReportsActivity.class, report).setup().get();
        // Waits until the loading scrim is gone and both item rows are in.
        await(() -> reports.loadingScrim.getVisibility() == View.GONE && reports.detailAdapter.getItemCount() == 2);
        assertEquals("This month's cycle", reports.dateButton.getText().toString());
        StringBuilder counted = new StringBuilder();
        for (LabelHolder row : reports.detailAdapter.items) {
            // Labels are keyed by area type, 31 for Shelf and 32 for Backroom, and each cell shows
            // the count with two decimals.
            counted.append(row.id).append(": ").append(row.labels.get(31).label).append(' ').append(row.labels.get(32).label).append(';');
        }
        assertEquals("501: 6.00 2.00;502: 4.00 1.00;", counted.toString());
    }
}
