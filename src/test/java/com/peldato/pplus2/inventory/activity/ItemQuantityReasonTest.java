package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.utils.EntryPoints;

/**
 * The item quantity screen that a count row's "Tap to resolve" opens: its out-of-stock label asks for
 * the reason (with the days out of stock when INV_DAYS_OOS is on) and saves it on the item's lines.
 * Store 11 counts Milk (item 7) in cycle 3 in the area Shelf (6), which zeroes out-of-stock items.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemQuantityReasonTest {

    private Application app;
    private SupportSQLiteDatabase sql;

    @Before
    public void setUp() throws Exception {
        AttendanceLogActivityTest.closeHolders();
        app = RuntimeEnvironment.getApplication();
        // The password preference is written before getInstance opens the module database.
        EntryPoints.getPrefs(app).put(PplusDb.PASSWORD_KEY, "key");
        sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (3, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (7, 'M1', 0, 0, 1, 'Milk', 'Fresh milk', 1, 2.5, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 7, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (6, 'SHF', 'Shelf', 0, 1, 1, 1, 1, 1, 1)");
        // The counter gives each configuration row its own primary key, 1 through 8.
        int id = 1;
        // With SET_TO_ZERO_WHEN_OOS at '1', saving a reason also stores quantity 0.
        // AREA_IS_REQUIRED '0' lets the screen work without an area choice.
        for (String[] row : new String[][]{{"DISPLAY_COMPETITOR", "2"}, {"TYPE_SEQUENCE", "1"}, {"AREA_IS_REQUIRED", "0"}, {"ALLOW_DECIMAL", "0"},
                {"DECIMAL_PLACE_NUM", "0"}, {"ALLOW_NEGATIVE_INPUT", "0"}, {"ALLOW_NEGATIVE_COMPUTED", "0"}, {"SET_TO_ZERO_WHEN_OOS", "1"}}) {
            sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (?, ?, 6, ?, 1, 1, 1)",
                    new Object[]{id++, row[0], row[1]});
        }
        sql.execSQL("INSERT INTO transaction_headers (id, user_id, type_id, date, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) VALUES (20, 4, 6, '2026-12-01', 3, 11, 0, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (40, 20, 7, 2, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO reasons (id, description, version, module_id, status) VALUES (2, 'No delivery', 1, 1, 1)");
    }

    @After
    public void tearDown() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Same polling as the other tests but capped at 600 rounds, at most 30 s of real sleep.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The column name is concatenated into the SQL and comes only from the fixed names in this
     * class. A missing row fails the assertion, and NULL becomes NaN.
     */
    private double detail(String column) {
        try (Cursor cursor = sql.query("SELECT " + column + " FROM transaction_details WHERE id = 40")) {
            assertTrue(cursor.moveToFirst());
            return cursor.isNull(0) ? Double.NaN : cursor.getDouble(0);
        }
    }

    /** The extras the count row's "Tap to resolve" (app.dashboard.adapter.ItemQuantityClickListener) puts. */
    private ItemQuantityActivityKt open() throws InterruptedException {
        Intent intent = new Intent(app, ItemQuantityActivityKt.class).putExtra("PARAM_ITEM_ID", 7L)
                .putExtra("PARAM_CYCLE_ID", 3L).putExtra("PARAM_DATE", (String) null).putExtra("PARAM_OWNER_ID", 11L);
        ItemQuantityActivityKt activity = Robolectric.buildActivity(ItemQuantityActivityKt.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerPsm);
        // Waits for at least one row, enough to show the item's data has loaded.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        return activity;
    }

    @Test
    public void reasonWithDaysOutOfStockIsCheckedThenSaved() throws Exception {
        // The settings row turns on INV_DAYS_OOS, so the dialog shows a radio group and a days
        // field instead of a plain list.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (92, 'INV_DAYS_OOS', '1', 1, 1, 1)");
        ItemQuantityActivityKt activity = open();

        activity.binding.tvOutOfStock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioGroup reasons = dialog.findViewById(R.id.rgReasons);
        EditText days = dialog.findViewById(R.id.etDaysOOS);
        assertEquals("No delivery", ((RadioButton) reasons.getChildAt(0)).getText().toString());

        // With nothing checked, the positive button shows a toast and saves nothing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Reason is required.", ShadowToast.getTextOfLatestToast());
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Days OOS is required.", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and reason_id is still 0, so a failed check writes nothing.
        assertTrue(dialog.isShowing());
        assertEquals(0.0, detail("reason_id"), 0.0);

        // With a reason checked and "3" days, saving stores reason 2, quantity 0 and days_oos 3,
        // then dismisses the dialog.
        days.setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> detail("reason_id") == 2.0);
        assertEquals(2.0, detail("reason_id"), 0.0);
        assertEquals(0.0, detail("quantity"), 0.0);
        assertEquals(3.0, detail("days_oos"), 0.0);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void reasonPickedFromTheListIsSaved() throws Exception {
        ItemQuantityActivityKt activity = open();

        activity.binding.tvOutOfStock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without INV_DAYS_OOS the dialog is a list, and one click both chooses and saves.
        android.widget.ListView reasons = dialog.getListView();
        // getView supplies a real row view for the click, as a user tap would.
        reasons.performItemClick(reasons.getAdapter().getView(0, null, reasons), 0, 0);
        await(() -> detail("reason_id") == 2.0);
        assertEquals(2.0, detail("reason_id"), 0.0);
        assertEquals(0.0, detail("quantity"), 0.0);
        // Once saved, the out-of-stock label's text ends with the reason's description.
        await(() -> activity.binding.tvOutOfStock.getText().toString().endsWith("No delivery"));
        assertTrue(activity.binding.tvOutOfStock.getText().toString().endsWith("No delivery"));
    }
}
