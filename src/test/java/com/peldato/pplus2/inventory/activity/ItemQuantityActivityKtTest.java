/*
 * An end-to-end test on a signed-in, synced app backed by BackendServer. A new count for one store
 * is created from the inventory tab's add button, and two items get Shelf and Backroom quantities
 * through their quantity screens. Backroom is given a reference number, then the count is
 * finalized and synced, and the headers the backend received are checked. counted reads one item's
 * stored quantity under a header type, and type fills one item's screen and waits until both
 * values are stored. The order matters: the count must exist before items are typed, and finalize
 * must come before sync.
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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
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

import backend.BackendServer;

/**
 * The item quantity screen that a count row's "Tap to resolve" opens (item, cycle, no date, store), on the synced
 * store's count made by the inventory tab's add: each item's areas (Shelf, Backroom) are typed there, and the count,
 * finalized from its area list, is posted with those lines.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemQuantityActivityKtTest {

    /**
     * Closes open databases before and after each test through the shared helper.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Joins each detail line to its header so the item is found by header type rather than header
     * id. It returns NaN when there is no row or the quantity is NULL. NaN equals no number, so a
     * caller waiting on == keeps polling until a real value is stored.
     */
    private static double counted(SupportSQLiteDatabase sql, long typeId, long itemId) {
        try (Cursor c = sql.query("SELECT d.quantity FROM transaction_details d JOIN transaction_headers h ON h.id = d.header_id WHERE h.type_id = ? AND d.item_id = ?",
                new Object[]{typeId, itemId})) {
            return c.moveToFirst() && !c.isNull(0) ? c.getDouble(0) : Double.NaN;
        }
    }

    /** Opens the item's quantity screen and types its Shelf and Backroom counts. */
    private static void type(Application app, SupportSQLiteDatabase sql, long itemId, String name, String shelf, String backroom) throws Exception {
        // The date extra is put as an explicit null string. Cycle 1 and owner 101 select the count
        // created in the test method.
        Intent intent = new Intent(app, ItemQuantityActivityKt.class).putExtra("PARAM_ITEM_ID", itemId)
                .putExtra("PARAM_CYCLE_ID", 1L).putExtra("PARAM_DATE", (String) null).putExtra("PARAM_OWNER_ID", 101L);
        ItemQuantityActivityKt screen = Robolectric.buildActivity(ItemQuantityActivityKt.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerPsm);
        // Two rows are expected, one per area of the count: Shelf and Backroom.
        InventorySteps.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("This month's cycle", screen.getTitle().toString());
        assertEquals(name, ((TextView) screen.findViewById(R.id.tvItemName)).getText().toString());
        // No reason or error to show: their cards take no room.
        assertEquals(View.GONE, screen.binding.cvOutOfStockDetails.getVisibility());
        assertEquals(View.GONE, screen.binding.cvErrorView.getVisibility());
        // An exact 1080×1920 measure and layout makes the RecyclerView create its child views;
        // without it getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Shelf", ((TextView) list.getChildAt(0).findViewById(R.id.tvItemLabel)).getText().toString());
        assertEquals("Backroom", ((TextView) list.getChildAt(1).findViewById(R.id.tvItemLabel)).getText().toString());
        ((TransactionQuantityView) ((ViewGroup) list.getChildAt(0).findViewById(R.id.llUomQuantity)).getChildAt(0)).setText(shelf);
        ((TransactionQuantityView) ((ViewGroup) list.getChildAt(1).findViewById(R.id.llUomQuantity)).getChildAt(0)).setText(backroom);
        // Types 31 and 32 are the Shelf and Backroom headers. For Choco Wafer typed "6" and "2",
        // the wait ends once counted returns 6.0 under 31 and 2.0 under 32.
        InventorySteps.await(() -> counted(sql, 31, itemId) == Double.parseDouble(shelf) && counted(sql, 32, itemId) == Double.parseDouble(backroom));
        assertEquals(Double.parseDouble(shelf), counted(sql, 31, itemId), 0.0);
        // Leaves the screen before the next item's screen is built.
        screen.onBackPressed();
    }

    @Test
    public void twoItemsTypedOnTheirQuantityScreensArePostedWithTheCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        MainActivity main = controller.get();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        InventoryFragment fragment = (InventoryFragment) InventorySteps.openOnStore(controller, R.id.nav_inventory, "Makati Central");
        InventorySteps.await(() -> fragment.viewModel.transactions.getValue() != null);
        // The add button creates the count and starts the area list. The started intent is
        // captured so that list can be built after the items are typed.
        fragment.binding.fabAdd.performClick();
        Intent areas = InventoryPsmActivityTest.started(main, InventoryAreaListActivity.class);

        type(app, sql, 501, "Choco Wafer", "6", "2");
        type(app, sql, 502, "Orange Juice", "4", "1");

        // The area list: Backroom's reference number, then finalize.
        InventoryAreaListActivity list = Robolectric.buildActivity(InventoryAreaListActivity.class, areas).setup().get();
        // Waits until the area list's dialog helper holds both areas.
        InventorySteps.await(() -> list.dialogHelper != null && list.dialogHelper.getItemCount() == 2);
        InventorySteps.stacked(list.binding.toolbar, list.binding.recyclerView);
        RecyclerView rows = list.binding.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Row 1 is Backroom. Clicking it opens a dialog asking for a reference number, and "RN-9"
        // then appears on the posted type 32 header.
        rows.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        InventorySteps.editText(dialog.getWindow().getDecorView()).setText("RN-9");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).clickMenuItem(R.id.action_finalize_inventory);
        // Finalize is accepted only if the activity then finishes; the wait and assertion check
        // that.
        InventorySteps.await(list::isFinishing);
        assertTrue(list.isFinishing());

        // Opening sync from the drawer and running the sync posts the finalized headers to
        // BackendServer.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        StringBuilder posted = new StringBuilder();
        for (JsonObject header : BackendServer.rows("transaction_headers")) {
            // Each header is written as "type reference:" followed by " item=quantity" per line
            // and a closing ';', so one string comparison checks all three headers.
            posted.append(header.get("type_id").getAsLong()).append(' ').append(header.get("reference_number").getAsString()).append(':');
            for (JsonElement line : header.getAsJsonArray("details")) {
                posted.append(' ').append(line.getAsJsonObject().get("item_id").getAsLong()).append('=').append(line.getAsJsonObject().get("quantity").getAsInt());
            }
            posted.append(';');
        }
        // Type 31 gets Shelf 6 and 4, and type 32 gets Backroom 2 and 1 with RN-9. Type 33 was
        // never typed yet holds 4 and 3, the Shelf value less Backroom (6 − 2, 4 − 1).
        assertEquals("31 : 501=6 502=4;32 RN-9: 501=2 502=1;33 : 501=4 502=3;", posted.toString());
    }
}
