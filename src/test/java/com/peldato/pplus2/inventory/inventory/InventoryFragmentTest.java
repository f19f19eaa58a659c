/*
 * Hosts InventoryFragment on the plain host activity from OsaListFragmentTest instead of
 * MainActivity. The inventory module database is seeded with store 12, one Count tab and mode, a
 * cycle dated today and two items mapped to the store. Tests hand the store over with loadStore
 * and wait for the view model's transactions LiveData. They then check the owner it kept, or what
 * the add button did.
 */
package com.peldato.pplus2.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.inventory.compliance.OsaListFragmentTest;
import app.ui.AppUtilsKt;

/** Inventory count: a store applied to the tab (the add, from the sync, is InventoryCountFromDrawerTest). */
@RunWith(RobolectricTestRunner.class)
public class InventoryFragmentTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Same polling as the other inventory tests but up to 2400 rounds, about two minutes of
        // real sleep at 50 ms each.
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SupportSQLiteDatabase seedStoreWithTwoItems() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        // Today's date in yyyy-MM-dd with Locale.US, so the cycle's start and end match the device
        // date whatever the default locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO inventory_tab (id, name, status, version) VALUES (1, 'Count', 1, 1)");
        sql.execSQL("INSERT INTO inventory_mode (id, description, mapping_key, inventory_tab_id, status, version) VALUES (1, 'Count', 'count', 1, 1, 1)");
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (1, 'ITEM_STORE_UPLOAD', '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (1, 'BEG', 'Beginning', 0, 0, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (5, 'This week', ?, ?, 0, 1, 0, 0, 0, 0, 1, 1, 1)", new Object[]{today, today});
        // Items 1 and 2 get codes SKU1 and SKU2 and sequences 1 and 2, and each is mapped to store
        // 12 with tag 1.
        for (int item = 1; item <= 2; item++) {
            sql.execSQL("INSERT INTO inventory_items (id, code, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (?, ?, ?, ?, ?, 10, 1, 1, 1)",
                    new Object[]{item, "SKU" + item, "Item " + item, "Item " + item, item});
            sql.execSQL("INSERT INTO item_store_inventory_map (item_id, store_id, region_id, store_channel_id, channel_id, tag, version, module_id, status) VALUES (?, 12, 0, 0, 0, 1, 1, 1, 1)",
                    new Object[]{item});
        }
        return sql;
    }

    /** MainActivity applies the one store scheduled today while it is still being made: the fragment has no view yet. */
    @Test
    public void aStoreAppliedBeforeTheViewIsKept() throws Exception {
        seedStoreWithTwoItems();
        // Only create(): the activity is neither started nor resumed, so the fragment has no view
        // yet when loadStore runs.
        ActivityController<OsaListFragmentTest.Host> controller = Robolectric.buildActivity(OsaListFragmentTest.Host.class).create();
        InventoryFragment fragment = new InventoryFragment();
        // commitNow attaches the fragment synchronously, before loadStore is called.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadStore(12L);
        // Starting and resuming afterwards creates the view, and the owner id must still be 12
        // after that.
        controller.start().resume();
        await(() -> fragment.viewModel.transactions.getValue() != null);
        assertEquals(Long.valueOf(12L), fragment.viewModel.getOwnerId());
    }

    /** Area locking is on and this week's cycle is a day past its lock date: the add makes no count. */
    @Test
    public void noCountIsAddedForALockedCycle() throws Exception {
        SupportSQLiteDatabase sql = seedStoreWithTwoItems();
        // Both settings go in one multi-row INSERT, with ids 2 and 3 after the ITEM_STORE_UPLOAD
        // row at id 1.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (2, 'INVENTORY_AREA_HAS_LOCKING', '1', 1, 1, 1), (3, 'INVENTORY_AREA_LOCK_NUMBER_DAYS', '-1', 1, 1, 1)");
        // Gives item 1 a default unit, PC.
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 1, 1, 1, 1, 1, 1)");
        // This test uses setup(), unlike the first one, so the fragment's view already exists when
        // the store is loaded.
        ActivityController<OsaListFragmentTest.Host> controller = Robolectric.buildActivity(OsaListFragmentTest.Host.class).setup();
        InventoryFragment fragment = new InventoryFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadStore(12L);
        await(() -> fragment.viewModel.transactions.getValue() != null);

        fragment.binding.fabAdd.performClick();
        // A one-element array lets the lambda store the Snackbar text view it finds.
        TextView[] shown = {null};
        // Stops on either outcome, the Snackbar or a new header, so a count that is wrongly added
        // ends the wait at once instead of running to the timeout.
        await(() -> (shown[0] = controller.get().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)) != null || headers(sql) > 0);
        assertEquals(0, headers(sql));
        assertEquals(fragment.getString(R.string.cycle_locked), shown[0].getText().toString());
    }

    /**
     * Counts every header row, whatever its owner or cycle.
     */
    private static int headers(SupportSQLiteDatabase sql) {
        try (Cursor c = sql.query("SELECT COUNT(*) FROM transaction_headers")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
