/*
 * Drives the PSM count screen from the inventory tab through to the posted transactions, then
 * checks three narrower behaviours in isolation. The main test signs in, posts an app setting to
 * the test backend, syncs, and opens the main activity on a store. Area quantities typed on the
 * PSM screen land in transaction_details rows, which are polled with SQL. The item search and
 * reference number screens are started for result, and their results are handed back by hand. The
 * other tests either seed the inventory database with SQL or stub PsmViewModel, covering the
 * items-to-fix query, the clear-confirm deletion and the lock warning dialog.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

import app.inventory.model.InventoryItem;
import app.inventory.ui.PsmClearConfirmListener;
import backend.BackendServer;

/**
 * The PSM count screen, which the inventory tab's add opens when the server's settings turn the PSM layout on: the
 * synced store's count of this month's cycle, one item at a time with its areas (Shelf, Backroom); the second item is
 * found by the item search; the count is finalized, opened again from the tab and posted with its lines.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryPsmActivityTest {

    /**
     * Runs before and after each test, using the same reset helper as the attendance tests, so no
     * test sees data left by another.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** The server takes a row into one of its tables (as its admin would), for the app's next sync to bring. */
    public static void serve(String table, String row) throws Exception {
        // The URL is the backend's base URL with the table name appended, and the row is sent as
        // the JSON body of a POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.baseUrl() + table).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(row.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code also sends the request. Checking for 200 makes a rejected row
        // fail the test here, rather than later as a missing setting after sync.
        assertEquals(200, connection.getResponseCode());
    }

    /** The last screen of this class that the activity started, once one is. */
    public static Intent started(Activity from, Class<?> screen) throws Exception {
        // A one-element array lets the polling lambda keep the match it found across calls.
        Intent[] found = {null};
        InventorySteps.await(() -> {
            Intent next;
            // Each poll drains every intent queued so far and keeps the last one for the wanted
            // class. Intents for other screens are consumed and discarded, so a later call cannot
            // find them.
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Works like started, but reads the queue of activities started for result. The caller needs
     * the returned IntentForResult's intent to deliver the result back with receiveResult.
     */
    private static ShadowActivity.IntentForResult startedForResult(Activity from, Class<?> screen) throws Exception {
        ShadowActivity.IntentForResult[] found = {null};
        InventorySteps.await(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so without this
     * getChildAt would return null. The 1080x1920 exact size gives room for both area rows. row is
     * a child index, and the first child inside llUomQuantity is taken as that area's quantity
     * field.
     */
    private static TransactionQuantityView area(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (TransactionQuantityView) ((ViewGroup) list.getChildAt(row).findViewById(R.id.llUomQuantity)).getChildAt(0);
    }

    /**
     * Joins each detail to its header to read the quantity for one item under one transaction
     * type. It returns NaN when there is no such row or the quantity is null. NaN never equals a
     * number, so the await conditions keep polling until the row is written. If several rows
     * match, only the first one read counts.
     */
    private static double counted(SupportSQLiteDatabase sql, long typeId, long itemId) {
        try (Cursor c = sql.query("SELECT d.quantity FROM transaction_details d JOIN transaction_headers h ON h.id = d.header_id WHERE h.type_id = ? AND d.item_id = ?",
                new Object[]{typeId, itemId})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getDouble(0) : Double.NaN;
        }
    }

    @Test
    public void theTabsAddOpensThePsmCountWhoseItemsAreCountedFinalizedAndPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        // Posts the HAS_PSM_LAYOUT setting with default value 1, which turns the tab's add over to
        // the PSM screen once the next sync brings it in.
        serve("app_settings", "{\"code\": \"HAS_PSM_LAYOUT\", \"description\": \"PSM count layout\", \"default_value\": \"1\", \"type\": \"INT\", \"status\": 1,"
                + " \"created_date\": \"2026-12-01 08:00:00\", \"modified_date\": \"2026-12-01 08:00:00\"}");
        InventorySteps.sync(app);
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains whatever the main activity started for result during setup, so the later started
        // lookups see only what the add tap fires.
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        InventoryFragment fragment = (InventoryFragment) InventorySteps.openOnStore(controller, R.id.nav_inventory, "Makati Central");
        // Waits for the tab's transaction list to load before tapping add.
        InventorySteps.await(() -> fragment.viewModel.transactions.getValue() != null);

        // The tab's add: the PSM screen on this month's cycle, its first item with both areas.
        fragment.binding.fabAdd.performClick();
        // Robolectric does not launch the started intent by itself, so the PSM screen is built
        // from the intent the tab fired.
        InventoryPsmActivity psm = Robolectric.buildActivity(InventoryPsmActivity.class, started(main, InventoryPsmActivity.class)).setup().get();
        RecyclerView list = psm.findViewById(R.id.recyclerPsm);
        // Two adapter rows means the first item is shown with both of its areas. menuEnabled being
        // true means the menu actions used later are ready.
        InventorySteps.await(() -> psm.menuEnabled && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("This month's cycle", ((TextView) psm.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Choco Wafer", ((TextView) psm.findViewById(R.id.tvItemName)).getText().toString());
        InventorySteps.stacked(psm.findViewById(R.id.toolbar), psm.findViewById(R.id.tvTitle), psm.findViewById(R.id.tvItemName), list);
        // Row 0 writes under type 31 and row 1 under type 32, as the counted checks below show.
        // Typing alone is enough to save a count.
        area(list, 0).setText("6");
        area(list, 1).setText("2");
        // The saves run asynchronously, so the test polls the database for both counts of item
        // 501.
        InventorySteps.await(() -> counted(sql, 31, 501) == 6.0 && counted(sql, 32, 501) == 2.0);
        assertEquals(6.0, counted(sql, 31, 501), 0.0);

        // The item search finds the count's items by code and by name; the one picked is shown once its list has loaded (its areas not yet counted).
        InventorySteps.await(() -> !psm.isProgressShowing());
        shadowOf(psm).clickMenuItem(R.id.action_search);
        // The search is started for result, and its intent is kept to route the picked item back.
        ShadowActivity.IntentForResult search = startedForResult(psm, InventoryItemSearchActivity.class);
        InventoryItemSearchActivity finder = Robolectric.buildActivity(InventoryItemSearchActivity.class, search.intent).setup().get();
        // The finder offers exactly the count's two items, 501 and 502.
        InventorySteps.await(() -> finder.adapter.getItemCount() == 2);
        // "SKU-502" narrows the list to one item by its code.
        finder.binding.searchView.setQuery("SKU-502", false);
        InventorySteps.await(() -> finder.adapter.getItemCount() == 1);
        finder.binding.searchView.setQuery("juice", false);
        // "juice" narrows it to item 502 by its name. The check on itemId confirms the list has
        // been refiltered and is not still showing the previous query's row.
        InventorySteps.await(() -> finder.adapter.getItemCount() == 1 && ((InventoryItem) finder.adapter.getCurrentList().get(0)).itemId == 502);
        RecyclerView found = finder.findViewById(R.id.recyclerView);
        // The found list is laid out so its first row exists to be clicked. The click sets the
        // finder's result intent.
        found.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 1080, 1920);
        found.getChildAt(0).performClick();
        // The finder's result is delivered to the PSM screen by hand as RESULT_OK, paired with the
        // original request intent.
        shadowOf(psm).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(finder).getResultIntent());
        // Empty area fields show that the picked item has replaced the first one. The progress
        // check waits for that item's list to finish loading.
        InventorySteps.await(() -> !psm.isProgressShowing() && area(list, 0).getText().isEmpty() && area(list, 1).getText().isEmpty());
        assertEquals("Orange Juice", ((TextView) psm.findViewById(R.id.tvItemName)).getText().toString());
        area(list, 0).setText("4");
        area(list, 1).setText("1");
        // Item 502's counts are 4 on Shelf (31) and 1 on Backroom (32). Together with 501's 6 and
        // 2, these feed the computed line checked below.
        InventorySteps.await(() -> counted(sql, 31, 502) == 4.0 && counted(sql, 32, 502) == 1.0);

        // Backroom's reference number, then done: the count is finalized and the screen closes.
        shadowOf(psm).clickMenuItem(R.id.action_reference_number);
        // The reference number screen lists one row, so one area takes a reference here. The
        // posted RN-8 lands on type 32.
        ShadowActivity.IntentForResult references = startedForResult(psm, ReferenceNumberActivity.class);
        ReferenceNumberActivity numbers = Robolectric.buildActivity(ReferenceNumberActivity.class, references.intent).setup().get();
        InventorySteps.await(() -> numbers.adapter.getItemCount() == 1);
        numbers.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        numbers.binding.recyclerView.layout(0, 0, 600, 800);
        ((EditText) numbers.binding.recyclerView.getChildAt(0).findViewById(R.id.etReferenceNumber)).setText("RN-8");
        // Pressing back is how this screen returns its result. Its result code and intent are then
        // passed on to the PSM screen unchanged.
        numbers.onBackPressed();
        shadowOf(psm).receiveResult(references.intent, shadowOf(numbers).getResultCode(), shadowOf(numbers).getResultIntent());
        // Done finalizes the count. Finishing is polled because closing is asynchronous, and the
        // view model's title is used as the failure message.
        shadowOf(psm).clickMenuItem(R.id.action_done);
        InventorySteps.await(psm::isFinishing);
        assertTrue(psm.viewModel.titleLiveData.getValue(), psm.isFinishing());

        // The sync the screen started on its way out posts both areas with the two items' counts, and the computed Ending (Shelf less Backroom).
        LeaveScreensTest.sync(app);
        // Renders each posted header as "type reference:" followed by " item=quantity" for each
        // line and a closing ";", in the order the server returns them. getAsInt drops any
        // fraction.
        StringBuilder posted = new StringBuilder();
        for (JsonObject header : BackendServer.rows("transaction_headers")) {
            posted.append(header.get("type_id").getAsLong()).append(' ').append(header.get("reference_number").getAsString()).append(':');
            for (JsonElement line : header.getAsJsonArray("details")) {
                posted.append(' ').append(line.getAsJsonObject().get("item_id").getAsLong()).append('=').append(line.getAsJsonObject().get("quantity").getAsInt());
            }
            posted.append(';');
        }
        // Type 31 has no reference and 32 carries RN-8. The third header, type 33, is the computed
        // Ending, Shelf less Backroom: 501 gives 6 - 2 = 4 and 502 gives 4 - 1 = 3.
        assertEquals("31 : 501=6 502=4;32 RN-8: 501=2 502=1;33 : 501=4 502=3;", posted.toString());

        // A second add opens the store's posted count of the cycle again, its counts kept, and leaves the tab free for the next tap.
        fragment.binding.fabAdd.performClick();
        // The second add reopens the same cycle, id 1, instead of starting a new count.
        Intent again = started(main, InventoryPsmActivity.class);
        assertEquals(1L, again.getLongExtra("PARAM_CYCLE_ID", 0));
        InventoryPsmActivity reopened = Robolectric.buildActivity(InventoryPsmActivity.class, again).setup().get();
        InventorySteps.await(() -> reopened.menuEnabled && !reopened.isProgressShowing());
        // Item 501's Shelf count is still 6 after reopening, so reopening does not clear saved
        // counts.
        assertEquals(6.0, counted(sql, 31, 501), 0.0);
        InventorySteps.await(() -> !fragment.isBusy());
        // The fragment must no longer be busy, or the next tap on add would be held off.
        assertFalse(fragment.isBusy());
    }

    /**
     * Seeds the minimum for the items-to-fix query: the ITEM_STORE_UPLOAD setting, store 12,
     * inventory cycle 1, item 501 mapped to the store with a default unit, and a Shelf header
     * holding a -3 count of that item.
     */
    @Test
    public void theStoreItemsToFixReadTheCountsOwnNegativeSetting() {
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (1, 'ITEM_STORE_UPLOAD', '1', 1, 1, 1)");
        // The owner insert lists no columns, so its ten values follow the table's column order.
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'This month', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (501, 'SKU-501', 'Wafer', 'Choco Wafer', 1, 10, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_store_inventory_map (item_id, store_id, region_id, store_channel_id, channel_id, tag, version, module_id, status) VALUES (501, 12, 0, 0, 0, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 501, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_headers (id, user_id, type_id, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) VALUES (101, 7, 31, 1, 12, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (40, 101, 501, -3, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        // Shelf (31), the count's type, takes negative counts; Backroom (32) does not.
        Object[][] settings = {{31, "ALLOW_DECIMAL", "0"}, {31, "DECIMAL_PLACE_NUM", "0"}, {31, "ALLOW_NEGATIVE_INPUT", "1"}, {32, "ALLOW_NEGATIVE_INPUT", "0"}};
        // Each setting gets its own row id, 60 to 63, and is bound through arguments. Negative
        // input is allowed for type 31 and not for type 32.
        for (int i = 0; i < settings.length; i++) {
            sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (?, ?, ?, ?, 1, 1, 1)", new Object[]{60 + i, settings[i][1], settings[i][0], settings[i][2]});
        }
        // Status tab 4 (items to fix): Shelf's -3 is allowed, so the item is not among them.
        assertTrue(InventoryModuleDatabase.getInstance(app).inventoryItemDao().findItems(12, 0, 0, 1L, 4, false, 0).isEmpty());
    }

    @Test
    public void turningFreshnessOffDeletesOnlyTheCountsFreshness() {
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // The count's header is id 101, the same id as store 13's freshness header below. This
        // checks that the deletion does not match on the header's id.
        sql.execSQL("INSERT INTO transaction_headers (id, user_id, type_id, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) VALUES (101, 7, 31, 1, 12, 1, 1, 1, 1, 1)");
        // Area 31's freshness in store 12 (id 5), and store 13's freshness, whose id happens to be 101.
        sql.execSQL("INSERT INTO transaction_freshness_header (id, transaction_code, transaction_date, user_id, inventory_area_id, store_id, inventory_cutoff_cycle_id, cycle_id, status, version)"
                + " VALUES (5, '', '2026-12-01', 7, 31, 12, 1, 2, 1, 1), (101, '', '2026-12-01', 7, 31, 13, 1, 2, 1, 1)");
        // The activity is built without create, so no lifecycle code runs. Its view model is set
        // by hand with null dependencies, which the clear path does not need.
        InventoryPsmActivity psm = Robolectric.buildActivity(InventoryPsmActivity.class).get();
        psm.viewModel = new PsmViewModel(app, null, null, null);
        psm.viewModel.selectedLocationId = 1L;
        // deviceId is set to 12, the store_id of freshness header 5, and the location to 1.
        psm.viewModel.deviceId = 12;
        // Clicking the positive button on the clear-confirm listener runs the deletion directly. A
        // new Dialog stands in for the one that would be shown.
        new PsmClearConfirmListener(psm).onClick(new Dialog(app), DialogInterface.BUTTON_POSITIVE);
        // Store 13's freshness and the count's header stay.
        try (Cursor c = sql.query("SELECT (SELECT group_concat(id) FROM transaction_freshness_header) || ':' || (SELECT COUNT(*) FROM transaction_headers)")) {
            // group_concat lists the freshness ids that remain, and the subquery counts the
            // transaction headers. "101:1" means header 5 is gone while store 13's freshness and
            // the count's header both remain.
            c.moveToFirst();
            assertEquals("101:1", c.getString(0));
        }
    }

    @Test
    public void aLockedCountOfStatusFiveWithACountWarnsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The controller stops after start, so the stubbed view model can be put in place before
        // onResume runs its lock check.
        ActivityController<InventoryPsmActivity> controller = Robolectric.buildActivity(InventoryPsmActivity.class).create().start();
        InventoryPsmActivity psm = controller.get();
        // The stub reports locking enabled, the count locked, five items and an existing count.
        psm.viewModel = new PsmViewModel(app, null, null, null) {
            @Override public boolean isLockingEnabled() { return true; }
            @Override public boolean isLocked() { return true; }
            @Override public int countItems() { return 5; }
            @Override public boolean hasExistingCount() { return true; }
        };
        // Resuming runs the check against the stub. Exactly one dialog shown means it warns once
        // and does not stack dialogs.
        controller.resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
