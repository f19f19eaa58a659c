/*
 * Builds a PsmViewModel directly on the inventory module database, the app's preferences and the
 * main database, with no screen, then checks the count it reads and writes. setUp seeds the cycle,
 * item, unit, three areas with their type configuration and the Ending formula. It also adds two
 * headers with one Milk line each and a freshness lot, then sets the fields the screen's load
 * would set. Each test feeds the selection manager's LiveData or calls one view model method, then
 * reads the detail and header rows back with the raw SQL helpers. tearDown closes the module
 * database instance and clears its static field.
 */
package com.peldato.pplus2.inventory.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.cache.model2.InventoryEntry;
import app.cache.model2.StockRecord;
import app.cache.repository.TimeProviderImpl;
import app.inventory.model2.Reason;
import app.ui.AppUtilsKt;
import com.peldato.data.cache.PplusDb;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The PSM count screen's view model on a store's inventory: store 11 counts Milk (item 7, unit PC) in cycle 3 in the
 * areas Shelf (6) and Pull-out (8); Ending (9) is computed as Shelf - Pull-out and may not go negative. Shelf zeroes
 * out-of-stock items and is watched for freshness (freshness header 30 holds a Milk lot).
 */
@RunWith(RobolectricTestRunner.class)
public class PsmViewModelTest {

    private Application app;
    /**
     * The module database instance; every helper reads through its open helper.
     */
    private InventoryModuleDatabase db;
    /**
     * Built again in each setUp on freshly seeded rows.
     */
    private PsmViewModel viewModel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = InventoryModuleDatabase.getInstance(app);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Cycle 3 covers December 2026, so the selected date 2026-12-01 falls inside it.
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (3, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (7, 'M1', 0, 0, 1, 'Milk', 'Fresh milk', 1, 2.5, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 7, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (6, 'SHF', 'Shelf', 0, 1, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (8, 'PUL', 'Pull-out', 0, 1, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (9, 'END', 'Ending', 1, 0, 1, 0, 1, 1, 1)");
        // Running id for the configuration rows: 3 types with 7 codes each use ids 1 to 21, which
        // leaves 50 and 51 free for the Shelf-only codes.
        int id = 1;
        for (int type : new int[]{6, 8, 9}) {
            // TYPE_SEQUENCE orders the areas Shelf 1, Pull-out 2 and Ending 3, the order the count
            // list rows are checked in. Every type forbids negative input and negative computed
            // values.
            String[][] config = {{"DISPLAY_COMPETITOR", "2"}, {"TYPE_SEQUENCE", type == 6 ? "1" : type == 8 ? "2" : "3"},
                    {"AREA_IS_REQUIRED", "0"}, {"ALLOW_DECIMAL", "0"}, {"DECIMAL_PLACE_NUM", "0"}, {"ALLOW_NEGATIVE_INPUT", "0"},
                    {"ALLOW_NEGATIVE_COMPUTED", "0"}};
            for (String[] row : config) {
                sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (?, ?, ?, ?, 1, 1, 1)",
                        new Object[]{id++, row[0], type, row[1]});
            }
        }
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (50, 'SET_TO_ZERO_WHEN_OOS', 6, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (51, 'MONITOR_FRESHNESS', 6, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_type_formulae (type_id, term_type_id, behavior) VALUES (9, 6, 1)");
        sql.execSQL("INSERT INTO inventory_type_formulae (type_id, term_type_id, behavior) VALUES (9, 8, 0)");
        // Header 20 is Shelf and header 21 is Pull-out, both for store 11 and cycle 3 on
        // 2026-12-01, at status 1.
        for (int[] header : new int[][]{{20, 6}, {21, 8}}) {
            sql.execSQL("INSERT INTO transaction_headers (id, user_id, type_id, date, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) VALUES (?, 4, ?, '2026-12-01', 3, 11, 0, 1, 1, 1, 1)",
                    new Object[]{header[0], header[1]});
        }
        // Milk counts 2 on Shelf and 5 on Pull-out.
        sql.execSQL("INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (40, 20, 7, 2, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (41, 21, 7, 5, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        // Reason 2 is the one the out-of-stock test takes first from getFreshnessTypes and finds
        // written into reason_id.
        sql.execSQL("INSERT INTO reasons (id, description, version, module_id, status) VALUES (2, 'Out of stock', 1, 1, 1)");
        // Freshness header 30 is for Shelf (area 6), store 11 and cycle 3 and holds lot L1 of 4
        // Milk, which the out-of-stock save must delete.
        sql.execSQL("INSERT INTO transaction_freshness_header (id, transaction_code, transaction_date, user_id, inventory_area_id, store_id, inventory_cutoff_cycle_id, cycle_id, status, version) VALUES (30, 'F-1', '2026-12-01', 4, 6, 11, 3, 3, 1, 0)");
        sql.execSQL("INSERT INTO transaction_freshness_detail (header_id, item_id, lot_no, uom_id, quantity, status, version) VALUES (30, 7, 'L1', 1, 4, 1, 0)");

        viewModel = new PsmViewModel(app, new TimeProviderImpl(false, app), AppUtilsKt.getPreferences(app), PplusDb.getInstance(app, "key"));
        // what the screen's load hands the view model: the user, the cycle, the date and the store
        viewModel.operatorName = "juan.store";
        // selectedLocationId takes the cycle id 3 and selectedGroupCode the date, matching the
        // headers' cycle_id and date.
        viewModel.selectedLocationId = 3L;
        viewModel.selectedGroupCode = "2026-12-01";
        viewModel.deviceId = 11;
    }

    @After
    public void tearDown() {
        // Closes the instance only if one was opened; clearing the field drops the closed
        // instance.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
    }

    /** The count list shows each area's units, the computed area's value and a blocking error for its negative result; a count updates them. */
    @Test
    public void countListShowsAreasComputedValueAndNegativeErrorAndFollowsACount() throws Exception {
        // A no-op observer keeps mergedItems active so its sources compute; it is removed at the
        // end of the test.
        Observer<List<InventoryEntry>> observer = list -> { };
        viewModel.selectionManager.mergedItems.observeForever(observer);
        // The values match the cycle (3), the date and the store (11) seeded above.
        viewModel.selectionManager.itemId.setValue(3L);
        viewModel.selectionManager.serialCode.setValue("2026-12-01");
        viewModel.selectionManager.ownerId.setValue(11L);

        // Four rows, the three areas plus an error row, with Ending at -3 (2 - 5).
        List<InventoryEntry> rows = awaitRows(4, -3.0);
        assertEquals("Milk", viewModel.selectionManager.filterText.getValue());
        assertEquals(7, viewModel.getAreaId());
        assertEquals("Shelf", rows.get(0).areaName);
        StockRecord shelf = rows.get(0).children.get(0);
        assertEquals("PC", shelf.uomName);
        assertEquals(2.0, shelf.quantity, 0.0);
        assertEquals("Pull-out", rows.get(1).areaName);
        assertEquals(5.0, rows.get(1).children.get(0).quantity, 0.0);
        assertEquals("Ending", rows.get(2).areaName);
        StockRecord ending = rows.get(2).children.get(0);
        assertTrue(ending.computed);
        assertEquals("PC", ending.uomName);
        assertEquals(-3.0, ending.quantity, 0.0);
        assertEquals("Negative computed value is not allowed", rows.get(3).errorMessage);
        assertTrue(rows.get(3).blocking);

        // counting 9 on the shelf writes the detail, marks the change, and Ending becomes 4
        shelf.quantity = 9.0;
        viewModel.updateCount(shelf);
        assertTrue(viewModel.hasChanges);
        assertEquals(9.0, detail(40, "quantity"), 0.0);
        // Ending recomputes to 9 - 5 = 4, and the error row goes, which leaves three rows.
        rows = awaitRows(3, 4.0);
        assertEquals(4.0, rows.get(2).children.get(0).quantity, 0.0);
        viewModel.selectionManager.mergedItems.removeObserver(observer);
    }

    /** Out of stock with a reason zeroes the item in the areas that zero it and drops its freshness lots; clearing undoes the count. */
    @Test
    public void outOfStockReasonZeroesTheItemAndClearingResetsIt() {
        viewModel.selectionManager.itemId.setValue(3L);
        viewModel.selectionManager.serialCode.setValue("2026-12-01");
        viewModel.selectionManager.ownerId.setValue(11L);
        // One item, Milk, is in the count.
        assertEquals(1, viewModel.countItems());
        // the count is still open: the screen lets the user edit and finish it
        assertTrue(viewModel.hasNextItem());
        assertFalse(viewModel.isLocked());
        assertTrue(viewModel.hasLockedItem(3, 11));
        Reason outOfStock = viewModel.getFreshnessTypes().get(0);

        // Item 7 is marked out of stock with reason 2; the third argument, 3, is what ends up in
        // days_oos below.
        viewModel.saveQuantities(7, outOfStock, 3L);

        assertTrue(viewModel.hasChanges);
        assertEquals(0.0, detail(40, "quantity"), 0.0);
        assertEquals(2.0, detail(40, "reason_id"), 0.0);
        assertEquals(3.0, detail(40, "days_oos"), 0.0);
        assertEquals("juan.store", text(40, "modified_by"));
        // Pull-out does not zero out-of-stock items
        assertEquals(5.0, detail(41, "quantity"), 0.0);
        assertEquals(0.0, detail(41, "reason_id"), 0.0);
        // Lot L1 is gone from freshness header 30.
        assertEquals(0, count("SELECT id FROM transaction_freshness_detail WHERE header_id = 30 AND item_id = 7"));

        // Undoes the out-of-stock: Shelf's quantity returns to null, not its earlier 2, and the
        // reason returns to 0.
        viewModel.saveLotQuantities(7);

        assertNull(detail(40, "quantity"));
        assertEquals(0.0, detail(40, "reason_id"), 0.0);
        assertNull(detail(40, "days_oos"));
        assertEquals(5.0, detail(41, "quantity"), 0.0);

        // leaving the screen after the changes puts a synced count (3) back to be sent again (5)
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE transaction_headers SET status = 3 WHERE id = 21");
        // Header 21 goes from 3 to 5 while header 20 stays at 1, and header 21 keeps its tab, type
        // and single line.
        viewModel.updateStatuses();
        assertEquals(1, header(20, "status"));
        assertEquals(5, header(21, "status"));
        assertEquals(1, header(21, "inventory_tab_id"));
        assertEquals(8, header(21, "type_id"));
        assertEquals(1, count("SELECT id FROM transaction_details WHERE header_id = 21"));
    }

    /** The errors filter (mode 4) keeps an item with a negative computed line and flags all its lines of the count. */
    @Test
    public void errorsFilterFlagsEveryLineOfAnItemWithANegativeComputedLine() {
        // Pull-out's Milk line is flagged as negative computed before the filter is set.
        db.getOpenHelper().getWritableDatabase().execSQL("UPDATE transaction_details SET negative_computed = 1 WHERE id = 41");
        viewModel.selectionManager.mergedItems.observeForever(list -> { });
        viewModel.selectionManager.itemId.setValue(3L);
        viewModel.selectionManager.serialCode.setValue("2026-12-01");
        viewModel.selectionManager.ownerId.setValue(11L);

        viewModel.selectionManager.filterMode.setValue(4);

        assertEquals(4, viewModel.getStatus());
        assertEquals(7, viewModel.getAreaId());
        assertEquals(1.0, detail(40, "negative_computed"), 0.0);
    }

    /** With Pull-out's area required, an area left wholly uncounted puts every item of it in the errors filter (mode 4). */
    @Test
    public void errorsFilterListsEveryItemOfAnUncountedRequiredArea() {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Bread is item 8 with unit PC and sequence 2, so it comes after Milk.
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (8, 'B1', 0, 0, 1, 'Bread', 'Bread loaf', 2, 1.5, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (2, 8, 1, 1, 1, 1, 1)");
        // Pull-out becomes required, and both of its lines are left uncounted with quantity NULL.
        sql.execSQL("UPDATE type_configuration_mapping SET value = '1' WHERE code = 'AREA_IS_REQUIRED' AND type_id = 8");
        sql.execSQL("UPDATE transaction_details SET quantity = NULL WHERE id = 41");
        sql.execSQL("INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (42, 21, 8, NULL, 1, 0, 0, 0, 0, 0, 1, 1, 1)");

        // Loads store 11 and cycle 3 in mode 4 directly; both items come back in sequence order,
        // Milk then Bread.
        viewModel.selectionManager.loadItems(11L, 0L, 0L, 3L, 4, null, 0);

        assertEquals(2, viewModel.selectionManager.items.size());
        assertEquals(7L, viewModel.selectionManager.items.get(0).getId());
        assertEquals(8L, viewModel.selectionManager.items.get(1).getId());
    }

    /** Re-checking the computed areas (after the freshness ranges are picked) flags an item whose Ending went negative. */
    @Test
    public void recheckFlagsAnItemWhoseComputedAreaWentNegative() {
        // No filter or observer is set; the call alone flags both of Milk's lines, because Ending
        // is 2 - 5 = -3.
        viewModel.saveFreshnessRanges();

        assertEquals(1.0, detail(40, "negative_computed"), 0.0);
        assertEquals(1.0, detail(41, "negative_computed"), 0.0);
    }

    /**
     * Polls for up to 20 s of wall time until mergedItems has size rows and row 2 holds a single
     * value equal to ending. On timeout it idles once more and asserts only that the list exists
     * and has size rows, so a wrong Ending value fails at the caller's checks.
     */
    private List<InventoryEntry> awaitRows(int size, double ending) throws InterruptedException {
        long until = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            List<InventoryEntry> rows = viewModel.selectionManager.mergedItems.getValue();
            // The null check comes first because comparing the boxed Double with a double unboxes
            // it, which would throw a NullPointerException on null.
            if (rows != null && rows.size() == size && rows.get(2).children.size() == 1
                    && rows.get(2).children.get(0).quantity != null && rows.get(2).children.get(0).quantity == ending) {
                return rows;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<InventoryEntry> rows = viewModel.selectionManager.mergedItems.getValue();
        assertNotNull("no count list", rows);
        assertEquals(size, rows.size());
        return rows;
    }

    /**
     * Returns null for SQL NULL, so a cleared quantity reads as null rather than 0; integer
     * columns come back as doubles.
     */
    private Double detail(long id, String column) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT " + column + " FROM transaction_details WHERE id = ?", new Object[]{id})) {
            assertTrue(cursor.moveToFirst());
            return cursor.isNull(0) ? null : cursor.getDouble(0);
        }
    }

    /**
     * Fails the test when no header has the id.
     */
    private long header(long id, String column) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT " + column + " FROM transaction_headers WHERE id = ?", new Object[]{id})) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    private String text(long id, String column) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT " + column + " FROM transaction_details WHERE id = ?", new Object[]{id})) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    /**
     * Returns the number of rows the query yields, not a COUNT(*) value, which is why callers
     * select ids.
     */
    private int count(String query) {
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(query)) {
            return cursor.getCount();
        }
    }
}
