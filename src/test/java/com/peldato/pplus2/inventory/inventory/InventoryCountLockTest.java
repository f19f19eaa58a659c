/*
 * Drives the inventory count screen on Robolectric and checks both its tables and its list. Each
 * test seeds preferences, the user matrix, two stores and the module rows through seed, then adds
 * cycles and headers with cycle and header. open then goes through MainActivity's drawer and
 * answers the store picker with store 12. Background work is waited on with await, which turns the
 * main looper until a condition holds. Results are read back with status, the adapter's current
 * list, the latest dialog or the Snackbar text.
 */
package com.peldato.pplus2.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import AppPreferences.PreferenceStore;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import app.cache.model2.Item;
import app.utils.EntryPoints;

/**
 * Inventory count, from the drawer's store pick: the list's lock rules (InventoryStatusMapper) and
 * a row swiped away (ItemSelectListener, ValidateDeleteCoroutine).
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryCountLockTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls done up to 600 times. Each round advances the main looper's clock by 100 ms and sleeps
     * 50 ms of real time so background threads can progress, which caps the wait near 30 s. It
     * never fails on timeout: the callers' assertions report it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Runs whatever the last round posted, and also runs when done was already true at the
        // first check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user with the inventory module, store 12 and the inventory tab "Count". */
    private static SupportSQLiteDatabase seed(Application app, boolean locking) {
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("USER_FULL_NAME", "Juan Cruz");
        prefs.put("PRIVACY_POLICY_ACCEPTED", 1);
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        PplusDb db = EntryPoints.getDb(app);
        // Grants the inventory areas entry in the user matrix so the signed-in user has the
        // inventory module.
        db.userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_inventory_areas", "Inventory Areas", 1, 1, 1)));
        // Two stores, so that the drawer asks which one (one scheduled store is taken without asking).
        for (long id = 12; id <= 13; id++) {
            Store store = new Store();
            store.setId(id);
            store.setName("Store " + id);
            store.setLocation("Main St");
            store.setStatus(1);
            store.setStoreStatus(1);
            db.storeDao().insertStore(store);
        }
        // Raw SQL on the module database's writable connection, so rows can be inserted with
        // exactly the columns the test controls.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Store 12 is also added as an owner in the module database, matching the owner_id that
        // header writes and the store the picker result returns.
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO inventory_tab (id, name, status, version) VALUES (1, 'Count', 1, 1)");
        // The locking setting is added only when asked; the swipe test seeds without it.
        if (locking) sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (91, 'INVENTORY_AREA_HAS_LOCKING', '1', 1, 1, 1)");
        return sql;
    }

    /**
     * Inserts an inventory-only cycle (for_inventory 1, every other module flag 0) spanning start
     * to end, stored as yyyy-MM-dd text from LocalDate.toString.
     */
    private static void cycle(SupportSQLiteDatabase sql, long id, String name, LocalDate start, LocalDate end) {
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (?, ?, ?, ?, 0, 1, 0, 0, 0, 0, 1, 1, 1)", new Object[]{id, name, start.toString(), end.toString()});
    }

    /**
     * Inserts a header for user 7, owner 12 and tab 1 into table, which is either
     * transaction_headers or its post-history copy; the transaction code is "T" plus the id, so id
     * 101 gives T101.
     */
    private static void header(SupportSQLiteDatabase sql, String table, long id, long cycle, String date, int status) {
        sql.execSQL("INSERT INTO " + table + " (id, transaction_code, user_id, type_id, date, cycle_id, owner_id, device_created_datetime, device_version, version, module_id, status, inventory_tab_id) "
                + "VALUES (?, ?, 7, 1, ?, ?, 12, '2026-01-01 08:00:00', 1, 1, 1, ?, 1)", new Object[]{id, "T" + id, date, cycle, status});
    }

    /**
     * Returns the header's status, or null once the row is gone, which is how the delete test sees
     * a draft removed.
     */
    private static Integer status(SupportSQLiteDatabase sql, long id) {
        try (Cursor c = sql.query("SELECT status FROM transaction_headers WHERE id = ?", new Object[]{id})) {
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    /** Opens the drawer's inventory areas on store 12. */
    private static InventoryFragment open() {
        // setup() runs create, start and resume and makes the activity visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains activities started for a result during startup, so the next one read is the one
        // opened by the drawer's inventory item.
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_inventory));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1004, picker.requestCode);
        // Pausing before the result and resuming after it mirrors coming back from the picker, so
        // the result arrives while the activity is not resumed.
        controller.pause();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
        controller.resume();
        return (InventoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
    }

    private static RecyclerView rows(InventoryFragment fragment) {
        RecyclerView list = fragment.binding.recycler;
        // Robolectric lays nothing out on its own, so measuring and laying out at 1080x1920 makes
        // the list bind the view holders that findViewHolderForAdapterPosition returns.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int position(InventoryFragment fragment, long cycle) {
        // Linear search by cycle id over the adapter's current list; -1 when no row has it, for
        // example before the list has loaded.
        for (int i = 0; i < fragment.adapter.getCurrentList().size(); i++) {
            if (fragment.adapter.getCurrentList().get(i).getCycleId() == cycle) return i;
        }
        return -1;
    }

    /** Ends a left swipe on the cycle's row, as ItemTouchHelper does when the finger lets go. */
    private static void swipe(InventoryFragment fragment, long cycle) throws Exception {
        RecyclerView list = rows(fragment);
        // The touch helper is expected to be the list's first decoration, and its callback is a
        // private field, so it is read by reflection.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position(fragment, cycle)), ItemTouchHelper.LEFT);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no Snackbar text view is in the window.
        return text == null ? null : text.getText().toString();
    }

    /**
     * With area locking on, a cycle whose lock date has passed locks its draft (status 12, shown as
     * locked), and its approved count goes back to the posted copy, which the screen tells.
     */
    @Test
    public void lockedCyclesLockTheDraftAndRollBackTheApprovedCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase sql = seed(app, true);
        LocalDate today = LocalDate.now();
        // Both cycles ended in the past, cycle 5 ten days ago and cycle 6 fifty days ago.
        cycle(sql, 5, "Last month", today.minusDays(40), today.minusDays(10));
        cycle(sql, 6, "Two months ago", today.minusDays(80), today.minusDays(50));
        // Header 101 is the draft at status 1 in cycle 5. Header 102 is at status 5 in cycle 6,
        // and its post-history copy is at status 3.
        header(sql, "transaction_headers", 101, 5, today.minusDays(40).toString(), 1);
        header(sql, "transaction_headers", 102, 6, today.minusDays(80).toString(), 5);
        header(sql, "transaction_header_post_histories", 102, 6, today.minusDays(80).toString(), 3);
        // Its line: 4 since it was edited, 7 as posted.
        for (Object[] line : new Object[][]{{"transaction_details", 4}, {"transaction_detail_post_histories", 7}}) {
            sql.execSQL("INSERT INTO " + line[0] + " (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) "
                    + "VALUES (50, 102, 7, ?, 1, 0, 0, 0, 0, 0, 1, 1, 1)", new Object[]{line[1]});
        }

        InventoryFragment fragment = open();
        // Waits for both the dialog and the draft's status change, since either may finish first.
        await(() -> ShadowDialog.getLatestDialog() != null && Integer.valueOf(12).equals(status(sql, 101)));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(R.string.transaction_lock_rollback), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(Integer.valueOf(12), status(sql, 101));
        assertEquals(Integer.valueOf(3), status(sql, 102));
        try (Cursor line = sql.query("SELECT quantity FROM transaction_details WHERE header_id = 102")) {
            // Exactly one line remains, so the rollback replaced the edited detail rather than
            // adding the posted copy beside it.
            assertEquals(1, line.getCount());
            line.moveToFirst();
            assertEquals(7.0, line.getDouble(0), 0.0);
        }
        // The list may refresh after the rollback, so it waits until cycle 5's row is present
        // before reading it.
        await(() -> position(fragment, 5) >= 0);
        Item draft = fragment.adapter.getCurrentList().get(position(fragment, 5));
        assertEquals(true, draft.isLocked());
        RecyclerView list = rows(fragment);
        // rows lays the list out again so that the holder for that row is bound before its lock
        // label is read.
        TextView lock = list.findViewHolderForAdapterPosition(position(fragment, 5)).itemView.findViewById(R.id.tvLockDate);
        assertEquals(fragment.getString(R.string.transaction_locked), lock.getText().toString());
    }

    /** A posted count can't be deleted; a draft is deleted once its confirmation is answered Yes. */
    @Test
    public void swipedDraftIsDeletedAfterItsConfirmAndPostedIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seeded without locking. Header 103 at status 1 is the draft, and header 104 at status 3
        // is the posted count.
        SupportSQLiteDatabase sql = seed(app, false);
        LocalDate today = LocalDate.now();
        cycle(sql, 7, "This week", today.minusDays(3), today.plusDays(3));
        cycle(sql, 8, "Last month", today.minusDays(40), today.minusDays(10));
        header(sql, "transaction_headers", 103, 7, today.minusDays(3).toString(), 1);
        header(sql, "transaction_headers", 104, 8, today.minusDays(40).toString(), 3);

        InventoryFragment fragment = open();
        // Both rows must be shown before swiping, or position would return -1.
        await(() -> fragment.adapter.getCurrentList().size() == 2);

        // The posted row is swiped first; the refusal must come as a Snackbar, with no dialog at
        // all.
        swipe(fragment, 8);
        await(() -> snackbar(fragment.requireActivity()) != null);
        assertEquals(fragment.getString(R.string.cannot_delete_posted_transaction), snackbar(fragment.requireActivity()));
        assertNull(ShadowDialog.getLatestDialog());

        // The draft's swipe opens a confirmation instead, and only its positive button is pressed.
        swipe(fragment, 7);
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the row is gone from the table and the adapter is down to one row.
        await(() -> status(sql, 103) == null && fragment.adapter.getCurrentList().size() == 1);
        assertNull(status(sql, 103));
        // The posted header keeps status 3 after the draft's delete.
        assertEquals(Integer.valueOf(3), status(sql, 104));
        assertEquals(1, fragment.adapter.getCurrentList().size());
    }
}
