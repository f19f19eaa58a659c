/*
 * Drives the inventory area list screen under Robolectric. Each test seeds the inventory module
 * database, opens the screen through newIntent with a date, cycle and store, and waits on the
 * activity's dialogHelper adapter. The tests read the adapter, binding and dialogs straight from
 * the activity. Started screens are checked through the shadow's started-intent queue, and saved
 * results are checked by querying the tables afterwards. The shared state is reset through
 * AttendanceLogActivityTest.closeHolders before and after every test, and seed() provides the
 * two-area store that most tests use.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.ocr.inventory.activity.InventoryAreaOcrActivity;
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

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.model2.ItemRow;
import app.ui.AppUtilsKt;
import app.utils.EntryPoints;

import com.peldato.data.cache.room.model.UserMatrix;

/** Inventory count: the store's areas of a cycle are listed, each opens its count, and the count is finalized. */
@RunWith(RobolectricTestRunner.class)
public class InventoryAreaListActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Unlike a plain idle, each pass moves the main looper clock forward by 100 ms, so delayed
     * posts become due. It stops after 2400 passes without failing, and the next assertion reports
     * the timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays out again on every call, so the row reflects the adapter's latest data. It
     * returns null for a position that has no laid-out child.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    /**
     * Joins the area name and item count with one space; for example, "Shelf" and "(1)" give
     * "Shelf (1)".
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tvAreaName)).getText() + " " + ((TextView) row.findViewById(R.id.tvItemCount)).getText();
    }

    @Test
    public void areasOfTheCycleAreListedOpenTheirCountAndAreFinalized() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The freshness test expects this stored user name back in the freshness headers'
        // modified_by column.
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        SupportSQLiteDatabase sql = seed(app);

        // Opened as the inventory tab opens it: the date, cycle and store.
        Intent intent = InventoryAreaListActivity.newIntent(app, "2026-12-01", 1L, 12L);
        InventoryAreaListActivity activity = Robolectric.buildActivity(InventoryAreaListActivity.class, intent).setup().get();
        // Waits until the adapter holds both seeded areas, Shelf and Backroom.
        await(() -> activity.dialogHelper != null && activity.dialogHelper.getItemCount() == 2);
        RecyclerView list = activity.binding.recyclerView;
        assertEquals("Store 12", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Shelf (1)", text(row(list, 0)));
        // Backroom's two details, one with quantity 2 and one with NULL, match the expected "1/2".
        // Shelf's single counted detail shows as "(1)".
        assertEquals("Backroom ** (1/2)", text(row(list, 1)));

        // Shelf opens its count.
        row(list, 0).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the later call
        // returns the Backroom intent and not Shelf's again.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InventoryTransactionActivity.class.getName(), opened.getComponent().getClassName());
        // Header 101 and inventory type 31, whose description is Shelf, come straight from seed().
        assertEquals(101, opened.getLongExtra("paramHeaderId", -1));
        assertEquals(31, opened.getLongExtra("paramInventoryTypeId", -1));
        assertEquals("Shelf", opened.getStringExtra("paramModuleTitle"));

        // Backroom first asks for its reference number, which is saved on its header.
        row(list, 1).performClick();
        // The reference dialog must be shown before getLatestDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's input is found by walking the decor view rather than by an id.
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText("RN-0042");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the click lets the save and the start of the next screen run before both
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(102, opened.getLongExtra("paramHeaderId", -1));
        try (Cursor c = sql.query("SELECT reference_number FROM transaction_headers WHERE id = 102")) {
            c.moveToFirst();
            assertEquals("RN-0042", c.getString(0));
        }

        // OCR opens the store's OCR count for the cycle.
        shadowOf(activity).clickMenuItem(R.id.action_ocr);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InventoryAreaOcrActivity.class.getName(), opened.getComponent().getClassName());
        // Joining the store and cycle extras gives "12:1" when both match; a missing extra shows
        // up as -1.
        assertEquals("12:1", opened.getLongExtra("ARG_STORE_ID", -1) + ":" + opened.getLongExtra("ARG_CYCLE_ID", -1));

        // Finalize: the cycle's headers are finalized (status 2) and the screen closes.
        shadowOf(activity).clickMenuItem(R.id.action_finalize_inventory);
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Seed gave store 12 two headers in cycle 1, both with status 1, so exactly two rows with
        // status 2 confirm that both were finalized.
        try (Cursor c = sql.query("SELECT status FROM transaction_headers WHERE owner_id = 12 AND cycle_id = 1 ORDER BY id")) {
            assertEquals(2, c.getCount());
            while (c.moveToNext()) {
                assertEquals(2, c.getInt(0));
            }
        }
    }

    /** Store 12, inventory cycle 1 (tab 1) with the areas Shelf (101) and Backroom (102) counted by user 7. */
    private static SupportSQLiteDatabase seed(Application app) {
        // Returns the writable database so the calling test can query what the screen writes.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        // Inventory type ids 31 and 32 are the type_id values of headers 101 and 102 below.
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) "
                + "VALUES (31, 'SH', 'Shelf', 0, 1, 1, 1, 1, 1, 1), (32, 'BR', 'Backroom', 0, 1, 1, 1, 1, 1, 1)");
        // Backroom comes second, needs all its items (**) and a reference number.
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES "
                + "(1, 'TYPE_SEQUENCE', 31, '1', 1, 1, 1), (2, 'TYPE_SEQUENCE', 32, '2', 1, 1, 1), "
                + "(3, 'AREA_IS_REQUIRED', 32, '2', 1, 1, 1), (4, 'REF_NUM_REQUIRED', 32, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_headers (id, user_id, type_id, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) "
                + "VALUES (101, 7, 31, 1, 12, 1, 1, 1, 1, 1), (102, 7, 32, 1, 12, 1, 1, 1, 1, 1)");
        // Header 101 has one detail with quantity 5. Header 102 has item 21 counted as 2 and item
        // 22 left NULL.
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) "
                + "VALUES (101, 21, 5, 1, 0, 0, 0, 0, 0, 1, 1, 1), (102, 21, 2, 1, 0, 0, 0, 0, 0, 1, 1, 1), (102, 22, NULL, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        return sql;
    }

    /** Area locking is on and the cycle's lock date has passed, but the store has no areas yet: the list still opens. */
    @Test
    public void aLockedCycleWithoutAreasOpens() {
        Application app = RuntimeEnvironment.getApplication();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'January', '2026-01-01', '2026-01-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        // Settings 91 and 92 turn area locking on with a lock-days value of 0. The screen's date
        // falls inside cycle 1.
        sql.execSQL("INSERT INTO settings (id, code, value, version, module_id, status) VALUES (91, 'INVENTORY_AREA_HAS_LOCKING', '1', 1, 1, 1), (92, 'INVENTORY_AREA_LOCK_NUMBER_DAYS', '0', 1, 1, 1)");

        InventoryAreaListActivity activity = Robolectric.buildActivity(InventoryAreaListActivity.class,
                InventoryAreaListActivity.newIntent(app, "2026-01-05", 1L, 12L)).setup().get();
        // The check runs right after setup, with no wait, and no header rows were seeded.
        assertTrue(activity.isLockTimeReached());
    }

    /**
     * Reads column 0 of the first row; it is meant for COUNT(*) queries, which always return one
     * row.
     */
    private static int count(SupportSQLiteDatabase sql, String query) {
        try (Cursor c = sql.query(query)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void freshnessIsTurnedOnForTheCycleAndOffAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        SupportSQLiteDatabase sql = seed(app);
        // The user may do freshness, a freshness cycle overlaps the inventory cycle and Shelf monitors freshness.
        EntryPoints.getDb(app).userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_freshness", "Freshness", 1, 0, 1)));
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (2, 'December freshness', '2026-12-01', '2026-12-31', 0, 0, 0, 0, 1, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (5, 'MONITOR_FRESHNESS', 31, '1', 1, 1, 1)");

        InventoryAreaListActivity activity = Robolectric.buildActivity(InventoryAreaListActivity.class,
                InventoryAreaListActivity.newIntent(app, "2026-12-01", 1L, 12L)).setup().get();
        // The freshness offer shows up as a dialog once the areas have loaded, so the wait also
        // needs a latest dialog.
        await(() -> activity.dialogHelper != null && activity.dialogHelper.getItemCount() == 2 && ShadowDialog.getLatestDialog() != null);

        // The screen offers freshness for the cycle: yes makes a freshness header per area.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Comparing against the string resource keeps the check tied to the resource rather than
        // to literal wording.
        assertEquals(app.getString(R.string.encoding_freshness_data_confirmation_message), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting should create one freshness header for each of the two areas.
        await(() -> count(sql, "SELECT COUNT(*) FROM transaction_freshness_header") == 2);
        try (Cursor c = sql.query("SELECT inventory_area_id, store_id, inventory_cutoff_cycle_id, cycle_id, modified_by FROM transaction_freshness_header ORDER BY inventory_area_id")) {
            c.moveToFirst();
            // Shelf's header links area 31 and store 12 to inventory cycle 1 as the cutoff and to
            // freshness cycle 2, with the stored user name as modified_by.
            assertEquals("31:12:1:2:juan", c.getLong(0) + ":" + c.getLong(1) + ":" + c.getLong(2) + ":" + c.getLong(3) + ":" + c.getString(4));
            c.moveToNext();
            assertEquals(32, c.getLong(0));
        }
        // Row 0 is Shelf, which TYPE_SEQUENCE puts first; it is also the area with the
        // MONITOR_FRESHNESS mapping.
        await(() -> ((ItemRow) activity.dialogHelper.getCurrentList().get(0)).freshness);
        assertTrue(((ItemRow) activity.dialogHelper.getCurrentList().get(0)).freshnessTypeEnabled);

        // The freshness menu turns it off again, after a confirmation.
        shadowOf(activity).clickMenuItem(R.id.action_freshness);
        AlertDialog off = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.encoding_freshness_disable_confirmation_message), ((TextView) off.findViewById(android.R.id.message)).getText().toString());
        off.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Turning freshness off removes every freshness header. The check after it shows the
        // cycle's two inventory headers remain.
        await(() -> count(sql, "SELECT COUNT(*) FROM transaction_freshness_header") == 0);
        assertEquals(0, count(sql, "SELECT COUNT(*) FROM transaction_freshness_header"));
        assertEquals(2, count(sql, "SELECT COUNT(*) FROM transaction_headers WHERE cycle_id = 1"));
    }

    @Test
    public void aStoreWithNoAreasInTheCycleStillOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only the owner row is seeded, with no cycle and no headers, so the title still comes
        // from the owner while the list stays empty.
        InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        InventoryAreaListActivity activity = Robolectric.buildActivity(InventoryAreaListActivity.class,
                InventoryAreaListActivity.newIntent(app, "2026-12-01", 1L, 12L)).setup().get();
        await(() -> activity.dialogHelper != null);
        assertEquals("Store 12", activity.getSupportActionBar().getTitle().toString());
        assertEquals(0, activity.dialogHelper.getItemCount());
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * EditText it finds, or null if there is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
