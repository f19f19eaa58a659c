/*
 * Checks the inventory reports screen against counts seeded directly into the inventory database
 * for one store across two cycles. It covers the item rows with one cell per report type, the
 * delayed search, the SKU summary opened from a row and laid out by period and area, and reloading
 * for another period chosen from the date button. seedCounts is package-visible so other tests can
 * reuse the same data. Every wait advances the main looper's clock, so delayed work such as the
 * search's typing pause gets to run.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cache.model2.LabelHolder;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;

/**
 * Inventory reports (the drawer's reports entry): the store's counted items of the tab's latest
 * period, a cell per movement type shown on reports; a tapped item opens its SKU summary, which
 * lists the item's counts by period and area.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryReportsActivityTest {

    /**
     * Runs before and after each test, resetting the shared database holders through the
     * attendance tests' helper.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Unlike a plain idle, each round moves the main looper's clock forward 100 ms. Without that,
     * work posted with a delay, such as the search's one-second pause, would never run. It gives
     * up after 2400 rounds without failing, and the caller's assertions report what went wrong.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Store 12 counted Milk 1L in cycle "December" (tab 1): beginning 7 in area REF-1, sell-out 3 in
     * REF-2; and in the earlier cycle "November": beginning 5 in area REF-0.
     */
    static void seedCounts(Application app) {
        // The December cycle starts and ends on today's date, in yyyy-MM-dd, so it is the period
        // the report picks first. November's fixed dates sort it earlier.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // INSERT OR REPLACE lets the seed run even if a store 12 row already exists. The
        // positional values follow the table's column order.
        sql.execSQL("INSERT OR REPLACE INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (5, 'December', ?, ?, 0, 1, 0, 0, 0, 0, 1, 1, 1)", new Object[]{today, today});
        // Beginning: a count type whose total is its formula (itself); sell-out: a module's type, summed.
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (1, 'BEG', 'Beginning', 0, 0, 1, 1, 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_types (id, code, description, is_computed, has_module, is_visible, is_editable, version, module_id, status) VALUES (2, 'SO', 'Sell-out', 0, 1, 1, 1, 1, 1, 1)");
        // Beginning's formula has one term, type 1 itself with behavior 1, so its total is its own
        // counted quantity.
        sql.execSQL("INSERT INTO inventory_type_formulae (type_id, term_type_id, behavior) VALUES (1, 1, 1)");
        // DISPLAY_INVENTORY_TYPE_ON_REPORT is 1 for both types, which gives each item two report
        // cells.
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (1, 'DISPLAY_INVENTORY_TYPE_ON_REPORT', 1, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (2, 'DISPLAY_INVENTORY_TYPE_ON_REPORT', 2, '1', 1, 1, 1)");
        sql.execSQL("INSERT INTO type_configuration_mapping (id, code, type_id, value, version, module_id, status) VALUES (3, 'DISPLAY_COMPETITOR', 1, '2', 1, 1, 1)");
        sql.execSQL("INSERT INTO inventory_items (id, code, brand_id, category_id, is_owned, short_name, long_name, sequence, current_price, version, module_id, status) VALUES (100, 'MLK1', 7, 3, 1, 'Milk 1L', 'Milk 1L', 1, 10, 1, 1, 1)");
        // Item 100 is mapped to owner 12 for inventory from a start date well before either cycle,
        // so it appears in both periods.
        sql.execSQL("INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, start_date, region_id, store_channel_id, channel_id, version, module_id, status) VALUES (1, 100, 12, 0, 1, 0, 0, '2020-01-01', 0, 0, 0, 1, 1, 1)");
        // Both December headers belong to store 12, cycle 5 and tab 1, with status 2. Their
        // reference numbers become the card titles in the SKU summary.
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, reference_number, date, cycle_id, owner_id, device_version, inventory_tab_id, version, module_id, status) VALUES (1, 1, 'REF-1', ?, 5, 12, 1, 1, 1, 1, 2)", new Object[]{today});
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, reference_number, date, cycle_id, owner_id, device_version, inventory_tab_id, version, module_id, status) VALUES (2, 2, 'REF-2', ?, 5, 12, 1, 1, 1, 1, 2)", new Object[]{today});
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (1, 100, 7, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (2, 100, 3, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                + "VALUES (4, 'November', '2020-11-01', '2020-11-30', 0, 1, 0, 0, 0, 0, 1, 1, 1)");
        // The November header reuses type 1 with reference REF-0, in cycle 4. It holds the only
        // count in that period.
        sql.execSQL("INSERT INTO transaction_headers (id, type_id, reference_number, date, cycle_id, owner_id, device_version, inventory_tab_id, version, module_id, status) VALUES (3, 1, 'REF-0', '2020-11-15', 4, 12, 1, 1, 1, 1, 2)");
        sql.execSQL("INSERT INTO transaction_details (header_id, item_id, quantity, uom_id, reason_id, negative_computed, osa_npi_tig_tag, ocr_scanned, ocr_edited, version, module_id, status) VALUES (3, 100, 5, 1, 0, 0, 0, 0, 0, 1, 1, 1)");
    }

    @Test
    public void reportListsTheStoresCountedItemsAndOpensAnItemsSummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        seedCounts(app);

        // The store id is the only extra. The period is chosen by the screen itself.
        Intent intent = new Intent(app, InventoryReportsActivity.class).putExtra("PARAM_STORE_ID", 12L);
        InventoryReportsActivity activity = Robolectric.buildActivity(InventoryReportsActivity.class, intent).setup().get();
        // The wait ends once the loading scrim is gone and the one item row has loaded.
        await(() -> activity.loadingScrim.getVisibility() == View.GONE && activity.detailAdapter.getItemCount() == 1);

        // December is chosen because it is the tab's latest period. The subtitle is the store's
        // name from the owner row.
        assertEquals("December", activity.dateButton.getText().toString());
        assertEquals("Store 12", activity.getSupportActionBar().getSubtitle());
        // One column heading per displayed type, in type order, so BEG comes first.
        assertEquals(2, activity.itemContainer.getChildCount());
        assertEquals("BEG", ((TextView) activity.itemContainer.getChildAt(0)).getText().toString());
        assertEquals(1, activity.headerAdapter.getItemCount());
        // Label 1 is Beginning and label 2 is Sell-out, each formatted to two decimals: 7 becomes
        // "7.00" and 3 becomes "3.00".
        LabelHolder row = activity.detailAdapter.items.get(0);
        assertEquals(100L, row.id);
        assertEquals("7.00", row.labels.get(1).label);
        assertEquals("3.00", row.labels.get(2).label);

        // A search narrows the items, after a second's pause in typing.
        activity.searchView.setQuery("Bread", false);
        // No item is named Bread, so once the delayed search runs both the header and detail lists
        // are empty.
        await(() -> activity.headerAdapter.getItemCount() == 0);
        assertEquals(0, activity.detailAdapter.getItemCount());
        activity.searchView.setQuery("milk", false);
        // The lowercase "milk" finds Milk 1L again, so the search ignores case.
        await(() -> activity.headerAdapter.getItemCount() == 1);
        assertEquals("7.00", activity.detailAdapter.items.get(0).labels.get(1).label);

        // The item's row opens its SKU summary.
        RecyclerView headers = activity.findViewById(R.id.recyclerview_transaction_header_list);
        // Laying out the list creates the view holder for position 0. Without it,
        // findViewHolderForAdapterPosition returns null.
        headers.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        headers.layout(0, 0, 600, 800);
        RecyclerView.ViewHolder holder = headers.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        assertEquals("Milk 1L", ((TextView) holder.itemView.findViewById(R.id.text_refno)).getText().toString());
        // Clicking the item row starts the SKU summary with the item's id and the store as ITEM_ID
        // and OWNER_ID.
        holder.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkuSummaryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(100L, started.getLongExtra("ITEM_ID", 0));
        assertEquals(12L, started.getLongExtra("OWNER_ID", 0));

        SkuSummaryActivity summary = Robolectric.buildActivity(SkuSummaryActivity.class, started).setup().get();
        assertEquals("Milk 1L", summary.getSupportActionBar().getSubtitle());
        RecyclerView list = summary.findViewById(R.id.recyclerview_transaction_detail_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        // The period's heading, then a card per area counted in it: "(type) reference" and the total.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("December", text(list, 0, R.id.date));
        assertEquals("(Beginning) REF-1", text(list, 1, R.id.text_refno));
        assertEquals("7.00", text(list, 1, R.id.tvQuantity));
        assertEquals("(Sell-out) REF-2", text(list, 2, R.id.text_refno));
        assertEquals("3.00", text(list, 2, R.id.tvQuantity));
        assertEquals("November", text(list, 3, R.id.date));
        assertEquals("(Beginning) REF-0", text(list, 4, R.id.text_refno));
        assertEquals("5.00", text(list, 4, R.id.tvQuantity));

        // Another period of the tab is picked from the date button's list: the report reloads for it.
        activity.dateButton.performClick();
        // The period list is read from the latest dialog shown. It has one entry per cycle with
        // counts on the tab: December, then November.
        AlertDialog periods = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = periods.getListView();
        assertEquals(2, choices.getAdapter().getCount());
        assertEquals("November", choices.getAdapter().getItem(1));
        // Clicking position 1 picks November, and the report reloads for that cycle.
        choices.performItemClick(null, 1, 1);
        await(() -> activity.detailAdapter.getItemCount() == 1 && "5.00".equals(activity.detailAdapter.items.get(0).labels.get(1).label));
        assertEquals("November", activity.dateButton.getText().toString());
        // November has only a Beginning count, so Sell-out shows "0.00" instead of being left
        // blank.
        assertEquals("0.00", activity.detailAdapter.items.get(0).labels.get(2).label);
        assertEquals(1, activity.headerAdapter.getItemCount());
    }

    /**
     * Depends on the list having been laid out already. Otherwise the view holder is null and the
     * call throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
