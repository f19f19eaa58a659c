/*
 * Drives the not-carried items flow under Robolectric and checks one rule of the carried-item
 * store directly. The first test signs in and syncs, leaves one store open so the drawer goes
 * straight to its item list, and lays the list out by hand. It then switches one item off and
 * reads the saved row, first from the inventory database and then from the fake backend after a
 * sync. The second test skips the screens: it writes a cycle and a price survey with raw SQL,
 * calls clearPending and reads the survey lines back.
 */
package com.peldato.pplus2.inventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonObject;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.attendance.model.Store;
import app.utils.EntryPoints;
import backend.BackendServer;

/** Not carried from the drawer, on synced data: the store's items, one switched to not carried, saved and posted. */
@RunWith(RobolectricTestRunner.class)
public class NotCarriedItemsFragmentTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void switchingAnItemOffSavesItAsNotCarriedAndTheSyncPostsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        MainActivity activity = controller.get();

        // With one store open today (Quezon North closed), the drawer takes it without asking: its items are listed at once.
        Store closed = EntryPoints.getDb(app).storeDao().getStore(102L);
        closed.setStoreStatus(0);
        EntryPoints.getDb(app).storeDao().insertStore(closed);
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_not_carried));
        NotCarriedItemsFragment fragment = (NotCarriedItemsFragment) activity.currentFragment;
        // Runs what the fragment queued on the main looper, so its list has been delivered before
        // the empty view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.emptyStateView.getVisibility());

        RecyclerView list = fragment.recyclerView;
        // A RecyclerView creates row views only in a layout pass, so it is measured and laid out
        // at an exact 1080 by 1920 before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        // If no row carries the label, juice stays null and the findViewById call below fails the
        // test with a NullPointerException.
        View juice = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Orange Juice".equals(((TextView) row.findViewById(R.id.tvItemLabel)).getText().toString())) juice = row;
        }
        Switch carried = juice.findViewById(R.id.carriedToggle);
        assertEquals(true, carried.isChecked());

        // Switching Orange Juice off saves it as not carried for the store.
        carried.setChecked(false);
        // Lets work posted by the switch's change listener finish before the table is queried.
        shadowOf(Looper.getMainLooper()).idle();
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        try (Cursor row = sql.query("SELECT item_id, owner_id, is_not_carried FROM transaction_not_carried")) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            // Joining three columns into one string makes a failure show all of them: item 502,
            // owner 101 and flag 1.
            assertEquals("502 101 1", row.getLong(0) + " " + row.getLong(1) + " " + row.getLong(2));
        }

        // Sync in the drawer posts it.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_sync));
        LeaveScreensTest.sync(app);
        // The fake backend's copy of the table: one row, item 502 with the flag set, shows that
        // the saved row was posted once.
        List<JsonObject> held = BackendServer.rows("transaction_not_carried");
        assertEquals(1, held.size());
        assertEquals(502, held.get(0).get("item_id").getAsLong());
        assertEquals(1, held.get(0).get("is_not_carried").getAsLong());
    }

    @Test
    public void anItemInUseKeptCarriedIsTakenOutOfTheStoresOpenPriceSurvey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        SupportSQLiteDatabase sql = inventory.getOpenHelper().getWritableDatabase();
        // An open cycle, the store's draft price survey in it with two items.
        sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status)"
                + " VALUES (90, 'Open', '2000-01-01', '2999-12-31', 1, 1, 1, 1, 1, 1, 1, 1, 1)");
        // Header 7 belongs to owner 101 and cycle 90, whose dates from 2000 to 2999 keep it open
        // on any run date.
        sql.execSQL("INSERT INTO transaction_price_survey_header (id, transaction_code, cycle_id, owner_id, version, module_id, status) VALUES (7, 'PS-7', 90, 101, 1, 1, 1)");
        sql.execSQL("INSERT INTO transaction_price_survey_detail (header_id, item_id, uom_id, price, status) VALUES (7, 502, 1, 10.5, 1), (7, 501, 1, 8.0, 1)");

        // The arguments are owner 101, then item 502, matching the rows written above.
        inventory.carriedItemDao().clearPending(101L, 502L);

        // The query reads the whole detail table, not only header 7, so a count of one with item
        // 501 shows that the other line was kept and nothing was added.
        try (Cursor rows = sql.query("SELECT item_id FROM transaction_price_survey_detail")) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(501L, rows.getLong(0));
        }
    }
}
