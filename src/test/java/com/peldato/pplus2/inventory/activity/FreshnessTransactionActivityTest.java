/*
 * Runs the freshness screen and its DAO under Robolectric against the inventory module's Room
 * database, which each test fills with raw SQL rows. The UI test starts the activity with intent
 * extras, pumps the main looper until the list has a row, types into that row's quantity field,
 * and then polls the inventory detail row until the saved value appears. The other two tests call
 * the DAO directly and check the rows it writes or returns. closeDatabases runs before and after
 * every test, so each test builds its own database singletons.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.view.TransactionQuantityView;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import AppPreferences.EncryptedPreferences;

/** Freshness: a lot's quantity typed on the freshness screen is saved into the area's inventory count. */
@RunWith(RobolectricTestRunner.class)
public class FreshnessTransactionActivityTest {

    /**
     * Having both annotations on one method makes it run on each side of every test, so a database
     * left open by an earlier test or by this one is closed before the next test starts.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        // Each class is reset on its own; a null singleton is only cleared. The cast below assumes
        // both classes extend RoomDatabase and throws ClassCastException otherwise.
        for (Class<?> type : new Class<?>[]{PplusDb.class, InventoryModuleDatabase.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            Object db = field.get(null);
            if (db != null) ((androidx.room.RoomDatabase) db).close();
            // Clearing the static field through reflection makes the next getInstance call build a
            // new database instead of returning the closed one.
            field.set(null, null);
        }
    }

    /**
     * Polls up to 2400 times with a 50 ms sleep, so it gives up after about two minutes. Each pass
     * idles the main looper so posted callbacks run, and the sleep gives background work time to
     * finish. It never fails on its own; on timeout it just returns and the assertion that follows
     * fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle flushes anything posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * TransactionQuantityView it finds, or null if the tree has none.
     */
    private static TransactionQuantityView quantityView(View view) {
        if (view instanceof TransactionQuantityView) return (TransactionQuantityView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TransactionQuantityView found = quantityView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns null both when the row is missing and when its quantity is NULL, so polling for a
     * non-null value tells an unsaved count apart from a saved one.
     */
    private static Double detailQuantity(SupportSQLiteDatabase sql) {
        try (Cursor cursor = sql.query("SELECT quantity FROM transaction_details WHERE header_id = 5 AND item_id = 100 AND uom_id = 1")) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getDouble(0) : null;
        }
    }

    /**
     * Store 12's inventory count of area 3 in cycle 1 holds Milk 1L (piece, not counted yet); the freshness
     * header of that area lists Milk's lot L-01. Typing 4 on the lot's piece field saves 4 pieces of Milk
     * into the inventory count.
     */
    @Test
    public void lotQuantityIsSavedIntoTheInventoryCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The value stored under PASSWORD_KEY is the same one passed to PplusDb.getInstance on the
        // next line.
        new EncryptedPreferences(app).putValue(PplusDb.PASSWORD_KEY, "key").putValue("USER_ID", "7");
        PplusDb.getInstance(app, "key");
        // These raw inserts bypass the DAOs. The owner insert is positional, so its values must
        // follow the table's column order.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        // Cycle 1 is the inventory cycle and cycle 2 the freshness cycle over the same span.
        // Freshness header 9 links them as inventory_cutoff_cycle_id 1 and cycle_id 2.
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (2, 'Freshness December', '2026-12-01', '2026-12-31', 0, 0, 0, 0, 1, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (100, 'MLK1', 7, 3, 1, 'Milk 1L', 'Milk 1L', 1, 10, 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (100, 100, 1, 1, 1, 1, 1)");
        // Header 5 is store 12's count in cycle 1 with type_id 3. Its detail row starts with a
        // NULL quantity, which detailQuantity reports as null.
        sql.execSQL("INSERT INTO transaction_headers (id, transaction_code, user_id, type_id, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) VALUES (5, 'INV-5', 7, 3, 1, 12, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (5, 100, NULL, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        // Freshness header 9 is for area 3 of store 12. Its one lot detail, L-01 for item 100 in
        // uom 1, also starts with a NULL quantity.
        sql.execSQL("INSERT INTO transaction_freshness_header (id, transaction_code, transaction_date, user_id, inventory_area_id, store_id, inventory_cutoff_cycle_id, cycle_id, status, version) VALUES (9, 'FR-9', '2026-12-17', 7, 3, 12, 1, 2, 1, 1)");
        sql.execSQL("INSERT INTO transaction_freshness_detail (id, header_id, item_id, lot_no, expiry_date, uom_id, quantity, is_new, status, version) VALUES (20, 9, 100, 'L-01', '2027-01-31', 1, NULL, 0, 1, 1)");

        // The extras point at freshness header 9 and item 100. The area type 3 matches both the
        // inventory header's type_id and the freshness header's inventory_area_id.
        Intent intent = new Intent(app, FreshnessTransactionActivity.class)
                .putExtra("ARG_HEADER_ID", 9L).putExtra("ARG_ITEM_ID", 100L)
                .putExtra("ARG_AREA_TYPE_ID", 3L).putExtra("ARG_IS_EDITABLE", true);
        // setup() moves the activity through create, start and resume before the list is
        // inspected.
        ActivityController<FreshnessTransactionActivity> controller = Robolectric.buildActivity(FreshnessTransactionActivity.class, intent).setup();
        FreshnessTransactionActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // RecyclerView creates row views only when it is laid out, so each poll measures and lays
        // it out at a fixed 1080x1920 size before checking for a child.
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });

        assertEquals("Milk 1L", String.valueOf(activity.getSupportActionBar().getTitle()));
        assertEquals(1, list.getAdapter().getItemCount());
        TransactionQuantityView quantity = quantityView(list.getChildAt(0));
        assertNotNull(quantity);
        // Typing the value is the only trigger for the save. The wait ends once header 5's detail
        // has a non-null quantity.
        quantity.setText("4");
        await(() -> detailQuantity(sql) != null);

        // Comparing against a boxed Double uses equals, so the saved value must be exactly 4.0.
        assertEquals(Double.valueOf(4.0), detailQuantity(sql));
    }

    /** Lots are taken only from mappings with a lot number, even when an expiry-only mapping falls in the count's cycle. */
    @Test
    public void aMappingWithoutALotNumberAddsNoLot() {
        // Unlike the UI test, this one also seeds category 3 with freshness_tag 1 and leaves the
        // freshness header with no details, so every detail row counted below comes from
        // insertLotDetails.
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication());
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO category (id, code, short_name, long_name, sequence, freshness_tag, version, module_id, status) VALUES (3, 'DY', 'Dairy', 'Dairy', 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (100, 'MLK1', 7, 3, 1, 'Milk 1L', 'Milk 1L', 1, 10, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_headers (id, transaction_code, user_id, type_id, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) VALUES (5, 'INV-5', 7, 3, 1, 12, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (5, 100, NULL, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_freshness_header (id, transaction_code, transaction_date, user_id, inventory_area_id, store_id, inventory_cutoff_cycle_id, cycle_id, status, version) VALUES (9, 'FR-9', '2026-12-17', 7, 3, 12, 1, 2, 1, 1)");
        // The two mappings for item 100 differ only in lot number and expiry, so a single
        // resulting L-01 row shows that the NULL-lot mapping was filtered out rather than merged
        // as a duplicate.
        sql.execSQL("INSERT INTO item_lot_expiry_mapping (distributor_id, store_id, item_id, lot_no, expiry_date, effectivity_date, expiry_effectivity_end_date, status, version) "
                + "VALUES (0, 0, 100, 'L-01', '2027-01-31', '2026-11-01', '2027-01-31', 1, 1), (0, 0, 100, NULL, '2027-02-28', '2026-11-01', '2027-02-28', 1, 1)");

        // The arguments are freshness header 9, the header's own transaction date and a user name.
        db.freshnessTransactionDao().insertLotDetails(9, "2026-12-17", "juan");

        try (Cursor lots = sql.query("SELECT lot_no FROM transaction_freshness_detail WHERE header_id = 9")) {
            assertEquals(1, lots.getCount());
            lots.moveToFirst();
            assertEquals("L-01", lots.getString(0));
        }
    }

    /** The header id is looked up by the freshness header's transaction code. */
    @Test
    public void headerIdIsFoundByItsCode() {
        InventoryModuleDatabase db = InventoryModuleDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO transaction_freshness_header (id, transaction_code, transaction_date, user_id, inventory_area_id, store_id, inventory_cutoff_cycle_id, cycle_id, status, version) VALUES (9, 'FR-9', '2026-12-17', 7, 3, 12, 1, 2, 1, 1)");
        // insertHeaderForCode returns a Long, so it is compared with a boxed Long for
        // assertEquals(Object, Object) to match.
        assertEquals(Long.valueOf(9), db.freshnessTransactionDao().insertHeaderForCode("FR-9"));
    }
}
