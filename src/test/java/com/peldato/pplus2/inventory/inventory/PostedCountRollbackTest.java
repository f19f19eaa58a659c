package com.peldato.pplus2.inventory.inventory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity;
import com.peldato.pplus2.inventory.activity.InventoryPsmActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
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
 * A posted count reopened from the tab and changed: left without finalizing, it is rolled back to its posted lines and
 * tab, which the tab tells, and its add opens it again; finalized, the change is posted. Opened from the tab's row, a
 * change finalized is posted, and a later one left unfinalized comes back as the copy last posted.
 */
@RunWith(RobolectricTestRunner.class)
public class PostedCountRollbackTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /** The store's count areas that the main screen last opened, shown over it (stopped), once their two rows are shown. */
    private static InventoryAreaListActivity areas(ActivityController<MainActivity> main) throws Exception {
        Intent opened = InventoryPsmActivityTest.started(main.get(), InventoryAreaListActivity.class);
        main.pause().stop();
        InventoryAreaListActivity list = Robolectric.buildActivity(InventoryAreaListActivity.class, opened).setup().get();
        InventorySteps.await(() -> list.dialogHelper != null && list.dialogHelper.getItemCount() == 2);
        InventorySteps.laidOut(list.binding.recyclerView);
        return list;
    }

    /** The count opened from the Inventory tab's row, Shelf's Choco Wafer made the given quantity. */
    private static InventoryAreaListActivity changedFromRow(ActivityController<MainActivity> main, String quantity) throws Exception {
        InventoryFragment tab = (InventoryFragment) InventorySteps.openOnStore(main, R.id.nav_inventory, "Makati Central");
        InventorySteps.await(() -> tab.adapter.getItemCount() > 0);
        assertEquals(1, tab.adapter.getItemCount());
        InventorySteps.laidOut(tab.binding.recycler).getChildAt(0).performClick();
        InventoryAreaListActivity list = areas(main);
        list.binding.recyclerView.getChildAt(0).performClick();
        InventorySteps.leave(InventorySteps.countArea(shadowOf(list).getNextStartedActivity(), quantity, "4"));
        return list;
    }

    /** The text of the dialog shown last. */
    private static String message() {
        TextView text = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /** Each area's lines as "type: item=quantity ...;", from the device or from what the stand-in holds. */
    private static String lines(SupportSQLiteDatabase sql) {
        StringBuilder text = new StringBuilder();
        try (Cursor c = sql.query("SELECT h.type_id, h.status, h.inventory_tab_id, GROUP_CONCAT(d.item_id || '=' || CAST(d.quantity AS INTEGER), ' ') "
                + "FROM transaction_headers h LEFT JOIN transaction_details d ON d.header_id = h.id WHERE h.owner_id = 101 AND h.cycle_id = 1 GROUP BY h.id ORDER BY h.type_id")) {
            while (c.moveToNext()) text.append(c.getLong(0)).append(" at ").append(c.getInt(1)).append(" tab ").append(c.getString(2)).append(": ").append(c.getString(3)).append(';');
        }
        return text.toString();
    }

    @Test
    public void aChangedPostedCountLeftUnfinalizedIsRolledBackAndFinalizedIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        MainActivity main = controller.get();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        InventoryFragment fragment = (InventoryFragment) InventorySteps.openOnStore(controller, R.id.nav_inventory, "Makati Central");
        InventorySteps.await(() -> fragment.viewModel.transactions.getValue() != null);
        fragment.binding.fabAdd.performClick();
        InventoryAreaListActivity list = areas(controller);
        list.binding.recyclerView.getChildAt(0).performClick();
        InventorySteps.leave(InventorySteps.countArea(shadowOf(list).getNextStartedActivity(), "6", "4"));
        InventorySteps.laidOut(list.binding.recyclerView).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reference = (AlertDialog) ShadowDialog.getLatestDialog();
        InventorySteps.editText(reference.getWindow().getDecorView()).setText("RN-8");
        reference.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InventorySteps.leave(InventorySteps.countArea(shadowOf(list).getNextStartedActivity(), "2", "1"));
        shadowOf(list).clickMenuItem(R.id.action_finalize_inventory);
        InventorySteps.await(list::isFinishing);
        controller.restart().resume();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        String posted = "31 at 3 tab 1: 501=6 502=4;32 at 3 tab 1: 501=2 502=1;33 at 3 tab 1: 501=4 502=3;";
        assertEquals(posted, lines(sql));

        // Reopened from the tab, Shelf's Choco Wafer made 99, left without finalizing.
        changedFromRow(controller, "99").onBackPressed();
        InventoryFragment tab = (InventoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        controller.restart().resume();
        String rolledBack = tab.getString(R.string.transaction_post_range_rollback);
        InventorySteps.await(() -> rolledBack.equals(message()));
        assertEquals(rolledBack, message());
        assertEquals(posted, lines(sql));
        ShadowDialog.getLatestDialog().dismiss();

        // The tab's add opens it again; there the change, finalized, is posted.
        tab.binding.fabAdd.performClick();
        InventoryAreaListActivity again = areas(controller);
        again.binding.recyclerView.getChildAt(0).performClick();
        InventorySteps.leave(InventorySteps.countArea(shadowOf(again).getNextStartedActivity(), "99", "4"));
        shadowOf(again).clickMenuItem(R.id.action_finalize_inventory);
        InventorySteps.await(again::isFinishing);
        controller.restart().resume();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        StringBuilder held = new StringBuilder();
        for (JsonObject header : BackendServer.rows("transaction_headers")) {
            held.append(header.get("type_id").getAsLong()).append(':');
            for (JsonElement line : header.getAsJsonArray("details")) {
                held.append(' ').append(line.getAsJsonObject().get("item_id").getAsLong()).append('=').append(line.getAsJsonObject().get("quantity").getAsInt());
            }
            held.append(';');
        }
        // The finalize gives the areas new transaction codes: the stand-in holds them beside the first post.
        assertEquals("31: 501=6 502=4;32: 501=2 502=1;33: 501=4 502=3;31: 501=99 502=4;32: 501=2 502=1;33: 501=97 502=3;", held.toString());

        // From the tab's row, made 30 and finalized, it is posted; made 40 and left, it comes back as that copy.
        InventoryAreaListActivity row = changedFromRow(controller, "30");
        shadowOf(row).clickMenuItem(R.id.action_finalize_inventory);
        InventorySteps.await(row::isFinishing);
        controller.restart().resume();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        String reposted = "31 at 3 tab 1: 501=30 502=4;32 at 3 tab 1: 501=2 502=1;33 at 3 tab 1: 501=28 502=3;";
        assertEquals(reposted, lines(sql));
        Dialog shown = ShadowDialog.getLatestDialog();
        changedFromRow(controller, "40").onBackPressed();
        controller.restart().resume();
        InventorySteps.await(() -> ShadowDialog.getLatestDialog() != shown);
        assertEquals(rolledBack, message());
        assertEquals(reposted, lines(sql));
    }
}
