/*
 * Robolectric tests for the inventory count screen and for DetailOrderSorter. The first test
 * writes one store, cycle, category, two items with a Piece unit, a Back room type and its
 * configuration, one reason, and a header with two empty detail lines straight into the inventory
 * module database. It then drives InventoryTransactionActivity through typing a quantity,
 * filtering, an out-of-stock pick and leaving, and reads the stored rows after each step. A local
 * await pumps the main looper while the activity loads its list in the background. The second test
 * runs the sorter on one Order whose items hold descending values in their third argument.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.model2.Order;
import app.cache.model2.PeriodAnswer;
import app.inventory.dashboard.DetailOrderSorter;
import app.ui.AppUtilsKt;

/** Inventory count: an area's items opened as the area list opens them, a quantity counted, a filter applied, an item swiped out of stock, saved on leaving. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTransactionActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls the condition up to 2400 times. Each pass advances the main looper 100 ms and sleeps
     * 50 ms of real time so background work can post its results, which caps real waiting at 2400
     * × 50 ms = 120 s. It never throws on timeout: the caller's next assertion reports the
     * failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // A final idle runs anything the last pass posted, so views reflect the state that
        // satisfied the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quantitiesCountedInAnAreaAreSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The USERNAME value set here is the one later expected in the header's device_modified_by
        // column.
        AppUtilsKt.getPreferences(app).put("USER_ID", "7");
        AppUtilsKt.getPreferences(app).put("USERNAME", "juan");
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (1, 'December', '2026-12-01', '2026-12-31', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO category (id, code, short_name, long_name, sequence, freshness_tag, version, module_id, status) VALUES (3, 'DR', 'Drinks', 'Drinks', 1, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) "
                + "VALUES (21, 'COLA', 0, 3, 1, 'Cola', 'Cola 1L', 1, 40, 1, 1, 1), (22, 'SODA', 0, 3, 1, 'Soda', 'Soda 1L', 2, 35, 1, 1, 1)");
        sql.execSQL("INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)");
        sql.execSQL("INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (1, 21, 1, 1, 1, 1, 1), (2, 22, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) "
                + "VALUES (5, 'BR', 'Back room', 0, 1, 1, 1, 1, 1, 1)");
        // Type 5 sets both AREA_IS_REQUIRED and SET_TO_ZERO_WHEN_OOS to '1'. The second flag is
        // why picking an out-of-stock reason later stores quantity 0 rather than leaving it NULL.
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (1, 'AREA_IS_REQUIRED', 5, '1', 1, 1, 1), (2, 'SET_TO_ZERO_WHEN_OOS', 5, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO reasons (id, description, version, module_id, status) VALUES (5, 'No delivery', 1, 1, 1)");
        // Header 40 joins type 5, cycle 1 and owner 12. The extras passed to the activity name the
        // same three ids.
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, date, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) "
                + "VALUES (40, 5, '2026-12-10', 1, 12, 0, 0, 1, 1, 1)");
        // Both lines start with NULL quantity and reason 0, so neither counts as answered until
        // Cola is typed.
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) "
                + "VALUES (40, 21, NULL, 1, 0, 0, 0, 0, 0, 0, 1, 1), (40, 22, NULL, 1, 0, 0, 0, 0, 0, 0, 1, 1)");

        // The area list opens an area with these extras (AreaTransactionIntentMapper).
        Intent opened = new Intent(app, InventoryTransactionActivity.class)
                .putExtra("paramHeaderId", 40L)
                .putExtra("paramInventoryTypeId", 5L)
                .putExtra("paramOwnerId", 12L)
                .putExtra("paramUser", "juan")
                .putExtra("paramModuleTitle", "Back room");
        // setup() takes the activity through create, start and resume, so its list begins loading
        // before the wait below.
        ActivityController<InventoryTransactionActivity> controller = Robolectric.buildActivity(InventoryTransactionActivity.class, opened).setup();
        InventoryTransactionActivity activity = controller.get();
        // Waits until the adapter exists and holds both lines. Row 0 must be Cola, item 21, whose
        // sequence 1 comes before Soda's 2.
        await(() -> activity.adapter != null && activity.adapter.getItemCount() == 2);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Cola", activity.adapter.getCurrentList().get(0).ownerCode);

        // Cola: 6 pieces.
        RecyclerView list = activity.recyclerView;
        // The list is laid out so getChildAt returns real row views instead of null.
        InventorySteps.laidOut(list);
        // Row 0's quantity container holds one view per unit; Cola maps only to Piece, so child 0
        // is its only field.
        ViewGroup quantities = list.getChildAt(0).findViewById(R.id.llUomQuantity);
        ((TransactionQuantityView) quantities.getChildAt(0)).setText("6");
        // Idling lets the text change reach the database. The line for item 21 is then read back
        // as 6.0.
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = sql.query("SELECT quantity FROM transaction_details WHERE header_id = 40 AND item_id = 21")) {
            c.moveToFirst();
            assertEquals(6.0, c.getDouble(0), 0.0);
        }

        // Filter: answered items only.
        shadowOf(activity).clickMenuItem(R.id.show_answered);
        await(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());

        // Back to all items; Soda is swiped out of stock ("No delivery"): its line is set to 0 with the reason.
        shadowOf(activity).clickMenuItem(R.id.show_all);
        await(() -> activity.adapter.getItemCount() == 2);
        // Invokes the click callback of the most recently added filter at position 1 (Soda) in
        // place of a swipe gesture. This opens the reason dialog.
        activity.activeFilters.get(activity.activeFilters.size() - 1).callback.onItemClick(null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = sql.query("SELECT quantity, reason_id FROM transaction_details WHERE header_id = 40 AND item_id = 22")) {
            c.moveToFirst();
            assertEquals("0.0:5", c.getDouble(0) + ":" + c.getLong(1));
        }

        // Leaving saves the header with the user.
        activity.searchView.setIconified(true);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        try (Cursor c = sql.query("SELECT device_modified_by, status FROM transaction_headers WHERE id = 40")) {
            c.moveToFirst();
            assertEquals("juan:1", c.getString(0) + ":" + c.getInt(1));
        }
    }

    /** A row's quantity views follow their UOMs' entry order, whatever order the lines arrive in. */
    @Test
    public void aRowsQuantitiesAreSortedByEntry() {
        // Only the items list matters to the sorter here; the other constructor arguments are
        // placeholders.
        Order order = new Order(1L, 1, 0, 0, 0, null, null, 0, 1, null, false, false, false);
        // Entry ids run 1, 2, 3 while the third argument runs 3, 2, 1. Sorting on that third value
        // would give "3,2,1" and fail the assertion below.
        order.items = Arrays.asList(new PeriodAnswer(1, null, 3, null), new PeriodAnswer(2, null, 2, null), new PeriodAnswer(3, null, 1, null));

        // The sorter takes a list of orders. The test reads order.items afterwards, so it sees the
        // result whether the list is reordered in place or replaced.
        DetailOrderSorter.INSTANCE.invoke(Collections.singletonList(order));

        List<PeriodAnswer> sorted = order.items;
        assertEquals("1,2,3", sorted.get(0).entryId + "," + sorted.get(1).entryId + "," + sorted.get(2).entryId);
    }
}
