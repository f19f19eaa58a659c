/*
 * Seeds a signed-in user, two scheduled stores, near-expiry locking switched on and three
 * near-expiry cycles that all ended before today, with a draft in two of them and an approved
 * header in another whose posted copy is kept in the post-history table. It picks store 12 from
 * the drawer's near expiry entry through the picker result, then waits for the list's check to
 * finish. The check must lock the draft, put the approved header back to its posted status, show
 * the rollback message, and mark the shown row as locked.
 */
package com.peldato.pplus2.inventory.fragment;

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

import java.time.LocalDate;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import AppPreferences.PreferenceStore;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import app.utils.EntryPoints;

/**
 * Near expiry, from the drawer's store pick: with locking on, the list's check (ItemLockCheckTask)
 * locks the draft of a locked cycle and puts an approved one back to its posted copy.
 */
@RunWith(RobolectricTestRunner.class)
public class NearExpiryLockCheckTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // The shared teardown runs before and after the test, so no database state carries over.
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The same polling as the other near-expiry test, but capped at 600 passes, about 30
        // seconds of real sleep.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The live header table and the post-history table share these columns, so one insert serves
     * both; user 7 and owner 12 match the signed-in user and the picked store.
     */
    private static void header(SupportSQLiteDatabase sql, String table, long id, long cycle, int status) {
        sql.execSQL("INSERT INTO " + table + " (id, transaction_code, user_id, cycle_id, owner_id, device_created_datetime, device_modified_datetime, version, module_id, status) "
                + "VALUES (?, ?, 7, ?, 12, '2026-01-01 08:00:00', '2026-01-01 08:00:00', 1, 1, ?)", new Object[]{id, "N" + id, cycle, status});
    }

    private static Integer status(SupportSQLiteDatabase sql, long id) {
        try (Cursor c = sql.query("SELECT status FROM transaction_near_expiry_header WHERE id = ?", new Object[]{id})) {
            // Returns null when no header has that id, so a deleted row is told apart from any
            // status value.
            return c.moveToFirst() ? c.getInt(0) : null;
        }
    }

    @Test
    public void lockedCyclesLockTheDraftAndRollBackTheApprovedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        // User 7 is the user_id written on every seeded header.
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("USER_FULL_NAME", "Juan Cruz");
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        PplusDb db = EntryPoints.getDb(app);
        db.userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_near_expiry", "Near Expiry", 1, 1, 1)));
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
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Only store 12 has an owner row in the inventory database, and 12 is the store the picker
        // returns.
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // Turns near-expiry locking on; the list's lock check depends on it.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (91, 'NEAR_EXPIRY_HAS_LOCKING', '1', 1, 1, 1)");
        LocalDate today = LocalDate.now();
        // All three cycles ended before today (10, 50 and 90 days ago), so none of them is the
        // current cycle.
        Object[][] cycles = {{1, "Last month", today.minusDays(40), today.minusDays(10)}, {2, "Two months ago", today.minusDays(80), today.minusDays(50)}, {3, "Older", today.minusDays(120), today.minusDays(90)}};
        for (Object[] c : cycles) {
            sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                    + "VALUES (?, ?, ?, ?, 0, 0, 1, 0, 0, 0, 1, 1, 1)", new Object[]{c[0], c[1], c[2].toString(), c[3].toString()});
        }
        // A draft in last month's cycle; an approved one two months ago, whose posted copy was kept.
        header(sql, "transaction_near_expiry_header", 201, 1, 1);
        // The live row of header 202 has status 5.
        header(sql, "transaction_near_expiry_header", 202, 2, 5);
        // The post-history copy of header 202 has status 3, the value the rollback must restore.
        header(sql, "transaction_near_expiry_header_post_histories", 202, 2, 3);
        // A draft in an older cycle, checked after the rollback: the rollback is still told.
        header(sql, "transaction_near_expiry_header", 203, 3, 1);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains activities already started for a result, so the next one taken is the store
        // picker.
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_near_expiry));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The drawer must start the picker for a result with request code 1003.
        assertEquals(1003, picker.requestCode);
        // Pausing before delivering the result and resuming afterwards mirrors the lifecycle an
        // activity goes through when a result comes back.
        controller.pause();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
        controller.resume();
        // The near expiry list is the fragment placed in the main activity's frame.
        NearExpiryListFragment list = (NearExpiryListFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);

        // Waits for all three at once: the dialog, one row in the list, and header 202 back at
        // status 3. These can finish in any order.
        await(() -> ShadowDialog.getLatestDialog() != null && list.adapter.getItemCount() == 1 && Integer.valueOf(3).equals(status(sql, 202)));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message must be the rollback text, even though a draft was checked after
        // the rollback.
        assertEquals(list.getString(R.string.transaction_lock_rollback), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The draft is locked (status 12, which the list leaves out); the approved one is its posted copy again.
        assertEquals(Integer.valueOf(12), status(sql, 201));
        assertEquals(Integer.valueOf(3), status(sql, 202));
        RecyclerView rows = list.recyclerView;
        // Measuring and laying out the list makes it create its row views; without this
        // getChildAt(0) returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        String shown = ((TextView) rows.getChildAt(0).findViewById(R.id.tvModified)).getText().toString();
        // Passing the text as the message shows the actual value if the suffix check fails.
        assertTrue(shown, shown.endsWith(list.getString(R.string.transaction_locked)));
    }
}
