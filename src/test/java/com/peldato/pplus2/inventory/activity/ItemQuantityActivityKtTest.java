package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.view.TransactionQuantityView;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.utils.EntryPoints;

/**
 * The item quantity screen that a count row's "Tap to resolve" opens, on InventoryPsmActivityTest's store inventory
 * (P6d's setup): store 11 counts Milk (item 7, unit PC) in cycle 3 ("December") in the areas Shelf (6) and Pull-out (8);
 * Ending (9) is computed as Shelf - Pull-out. The screen lists Milk's areas and saves a count.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemQuantityActivityKtTest {

    private Application app;
    private SupportSQLiteDatabase sql;

    @Before
    public void setUp() throws Exception {
        AttendanceLogActivityTest.closeHolders();
        app = RuntimeEnvironment.getApplication();
        EntryPoints.getPrefs(app).put(PplusDb.PASSWORD_KEY, "key");
        sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (3, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (7, 'M1', 0, 0, 1, 'Milk', 'Fresh milk', 1, 2.5, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 7, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (6, 'SHF', 'Shelf', 0, 1, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (8, 'PUL', 'Pull-out', 0, 1, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (9, 'END', 'Ending', 1, 0, 1, 0, 1, 1, 1)");
        int id = 1;
        for (int type : new int[]{6, 8, 9}) {
            String[][] config = {{"DISPLAY_COMPETITOR", "2"}, {"TYPE_SEQUENCE", type == 6 ? "1" : type == 8 ? "2" : "3"},
                    {"AREA_IS_REQUIRED", "0"}, {"ALLOW_DECIMAL", "0"}, {"DECIMAL_PLACE_NUM", "0"}, {"ALLOW_NEGATIVE_INPUT", "0"},
                    {"ALLOW_NEGATIVE_COMPUTED", "0"}};
            for (String[] row : config) {
                sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (?, ?, ?, ?, 1, 1, 1)",
                        new Object[]{id++, row[0], type, row[1]});
            }
        }
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (50, 'SET_TO_ZERO_WHEN_OOS', 6, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_type_formulae (type_id, term_type_id, behavior) VALUES (9, 6, 1)");
        sql.execSQL("INSERT INTO inventory_type_formulae (type_id, term_type_id, behavior) VALUES (9, 8, 0)");
        for (int[] header : new int[][]{{20, 6}, {21, 8}}) {
            sql.execSQL("INSERT INTO transaction_headers (id, user_id, type_id, date, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) VALUES (?, 4, ?, '2026-12-01', 3, 11, 0, 1, 1, 1, 1)",
                    new Object[]{header[0], header[1]});
        }
        sql.execSQL("INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (40, 20, 7, 2, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_details (id, header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (41, 21, 7, 5, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO reasons (id, description, version, module_id, status) VALUES (2, 'Out of stock', 1, 1, 1)");
    }

    @After
    public void tearDown() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private double detail(long detailId, String column) {
        try (Cursor cursor = sql.query("SELECT " + column + " FROM transaction_details WHERE id = ?", new Object[]{detailId})) {
            assertTrue(cursor.moveToFirst());
            return cursor.isNull(0) ? Double.NaN : cursor.getDouble(0);
        }
    }

    @Test
    public void anItemsAreasAreListedAndACountIsSaved() throws Exception {
        // the extras ItemQuantityClickListener (count row "Tap to resolve") puts: item, cycle, no date, store
        android.content.Intent intent = new android.content.Intent(app, ItemQuantityActivityKt.class).putExtra("PARAM_ITEM_ID", 7L)
                .putExtra("PARAM_CYCLE_ID", 3L).putExtra("PARAM_DATE", (String) null).putExtra("PARAM_OWNER_ID", 11L);
        ItemQuantityActivityKt activity = Robolectric.buildActivity(ItemQuantityActivityKt.class, intent).setup().get();
        RecyclerView list = activity.findViewById(com.peldato.pplus2.migrated.R.id.recyclerPsm);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);

        // the cycle's title, the item's name, its areas with their units and counts
        assertEquals("December", activity.getTitle().toString());
        assertEquals("Milk", ((TextView) activity.findViewById(com.peldato.pplus2.migrated.R.id.tvItemName)).getText().toString());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View shelfRow = list.getChildAt(0);
        assertEquals("Shelf", ((TextView) shelfRow.findViewById(com.peldato.pplus2.migrated.R.id.tvItemLabel)).getText().toString());
        TransactionQuantityView shelf = (TransactionQuantityView) ((android.view.ViewGroup) shelfRow.findViewById(com.peldato.pplus2.migrated.R.id.llUomQuantity)).getChildAt(0);
        assertEquals("PC", shelf.getUom());
        assertEquals("2", shelf.getText());

        // counting 9 on the shelf is written to the store's count
        shelf.setText("9");
        await(() -> detail(40, "quantity") == 9.0);
        assertEquals(9.0, detail(40, "quantity"), 0.0);
    }
}
