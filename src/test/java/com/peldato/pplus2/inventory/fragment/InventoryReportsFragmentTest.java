/*
 * Builds one store's inventory data by hand: a cycle spanning today, a beginning type and a
 * sell-out type both shown on reports, one item mapped to the store, and one movement of each type
 * for it. It attaches the report fragment for that store in a bare host activity, polls until
 * loading ends with one row, then checks the cycle title and the quantity cells of that row. The
 * beginning movement reaches the report through its cycle id; the sell-out movement has no cycle
 * and must be matched by its date.
 */
package com.peldato.pplus2.inventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.model2.LabelHolder;
import app.inventory.compliance.OsaListFragmentTest;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;

/** Inventory movement report: one row per item of the store, a cell per movement type shown on reports. */
@RunWith(RobolectricTestRunner.class)
public class InventoryReportsFragmentTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // A helper shared with the attendance tests does the teardown, before and after the test,
        // so no database state carries over.
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls the condition up to 2400 times, each pass advancing the main looper by 100 ms and
     * sleeping 50 ms of real time so background threads can run, which is about two minutes of
     * real waiting at most.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // A last idle runs whatever the final pass posted, even when the loop ends on its limit
        // rather than on the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportSumsTheStoresMovementsOfTheCurrentCycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Locale.US keeps the yyyy-MM-dd digits ASCII, so the string compares with the dates
        // stored in SQL.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Every insert below writes straight to the tables, bypassing the app's own DAOs.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Owner 12 is the PARAM_OWNER_ID handed to the fragment; OR REPLACE keeps the insert from
        // failing if a row with that id already exists.
        sql.execSQL("INSERT OR REPLACE INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // Start and end are both today, so cycle 5 is the current one and its description is the
        // expected date text.
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (5, 'December', ?, ?, 0, 1, 0, 0, 0, 0, 1, 1, 1)", new Object[]{today, today});
        // Beginning counts by cycle; sell-out (a module's type) by the cycle's dates.
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (1, 'BEG', 'Beginning', 0, 0, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (2, 'SO', 'Sell-out', 0, 1, 1, 1, 1, 1, 1)");
        // Both types get the report display flag, which is why the row has a cell for each of
        // them.
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (1, 'DISPLAY_INVENTORY_TYPE_ON_REPORT', 1, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (2, 'DISPLAY_INVENTORY_TYPE_ON_REPORT', 2, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (100, 'MLK1', 7, 3, 1, 'Milk 1L', 'Milk 1L', 1, 10, 1, 1, 1)");
        // Links item 100 to store 12 for inventory from a start date long before today, so the
        // item is part of the store's list.
        sql.execSQL("INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, start_date, region_id, store_channel_id, channel_id, version, module_id, status) VALUES (1, 100, 12, 0, 1, 0, 0, '2020-01-01', 0, 0, 0, 1, 1, 1)");
        // Beginning movement: type 1, in cycle 5, for store 12.
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, date, cycle_id, owner_id, device_version, version, module_id, status) VALUES (1, 1, ?, 5, 12, 1, 1, 1, 2)", new Object[]{today});
        // Sell-out movement: type 2 with a NULL cycle_id but dated today, so only the cycle's date
        // range ties it to cycle 5.
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, date, cycle_id, owner_id, device_version, version, module_id, status) VALUES (2, 2, ?, NULL, 12, 1, 1, 1, 2)", new Object[]{today});
        // Quantity 7 under header 1 is the value expected in the beginning cell.
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (1, 100, 7, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        // Quantity 3 under header 2 is the value expected in the sell-out cell.
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (2, 100, 3, 1, 0, 0, 0, 0, 0, 1, 1, 1)");

        OsaListFragmentTest.Host host = Robolectric.buildActivity(OsaListFragmentTest.Host.class).setup().get();
        InventoryReportsFragment fragment = new InventoryReportsFragment();
        Bundle args = new Bundle();
        args.putLong("PARAM_OWNER_ID", 12L);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its views and adapters exist before
        // the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both conditions are needed: the scrim can hide before the adapter has received its row.
        await(() -> fragment.loadingScrim.getVisibility() == View.GONE && fragment.detailAdapter.getItemCount() == 1);

        assertEquals("December", fragment.dateText.getText().toString());
        assertEquals(1, fragment.headerAdapter.getItemCount());
        LabelHolder row = fragment.detailAdapter.items.get(0);
        assertEquals(100L, row.id);
        // The stored quantities come out with two decimals, 7 as "7.00" in label 1 and 3 as "3.00"
        // in label 2.
        assertEquals("7.00", row.labels.get(1).label);
        assertEquals("3.00", row.labels.get(2).label);
        assertEquals(2, fragment.itemContainer.getChildCount());
    }
}
