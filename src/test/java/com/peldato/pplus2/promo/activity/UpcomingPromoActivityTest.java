/*
 * Checks that the promo list's upcoming-promo menu opens a screen listing only the promos that
 * have not started at the timed-in store. The test signs in and syncs, then writes three promos
 * straight into the app database: one upcoming, one past, and one on an item the store does not
 * carry. It also writes a time-in row for store 101 and puts the store's one item into the
 * inventory database. It then drives the main screen's drawer to the promo list and catches the
 * started intent. Finally it opens that intent as its own activity and checks the single row and
 * the item dialog behind it.
 */
package com.peldato.pplus2.promo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.hilt.fragment.FragmentInjectable;

@RunWith(RobolectricTestRunner.class)
public class UpcomingPromoActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls the condition up to 2400 times, idling the main looper and sleeping 50 ms each round,
     * so it waits roughly 120 s at most. On timeout it returns without failing, and the assertion
     * that follows reports the problem.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle runs even when the condition was already true on entry, so tasks posted
        // after the condition flipped are still drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The promo list's menu lists the timed-in store's promos that have not started, with the items the store carries. */
    @Test
    public void upcomingPromosOfTheStoreAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // Fills the last five columns of each insert below in order: status 1, created date,
        // modifier, modified date and version 1.
        String made = "1, '2026-12-01 08:00:00', 'admin', '2026-12-01 08:00:00', 1";
        // the promo location and type (1) come with the sync
        // Store 101 carries item 9100: promo 50 starts in 2099, 51 ran in 2020, 52 (2099) is on an item the store lacks.
        Object[][] promos = {{50, "Summer bundle", "2099-03-01", "2099-03-31", 9100}, {51, "Old week", "2020-01-01", "2020-01-31", 9100}, {52, "Other shelf", "2099-03-01", "2099-03-31", 9999}};
        // Each promo row needs all three inserts: the promo itself, its item mapping (p[4] is the
        // item id) and its store mapping to store 101.
        for (Object[] p : promos) {
            sql.execSQL("INSERT INTO app_promo (id, code, name, type_id, location_id, mechanics, start_date, end_date, bundles, has_photo, photo_count, photo_source, has_remarks, status, created_date, modified_by, modified_date, version)"
                    + " VALUES (" + p[0] + ", 'P" + p[0] + "', '" + p[1] + "', 1, 1, 'm', '" + p[2] + "', '" + p[3] + "', 1, 0, 0, 0, 0, " + made + ")");
            sql.execSQL("INSERT INTO app_promo_item_mapping (promo_id, type, reference_id, status, created_date, modified_by, modified_date, version) VALUES (" + p[0] + ", 1, " + p[4] + ", " + made + ")");
            sql.execSQL("INSERT INTO app_promo_mapping (promo_id, group_id, store_id, region_id, store_channel_id, channel_id, status, created_date, modified_by, modified_date, version) VALUES (" + p[0] + ", 0, 101, 0, 0, 0, " + made + ")");
        }
        // A time-in at store 101, so the promo list resolves a store id to filter by.
        sql.execSQL("INSERT INTO txn_attendance_in (host_id, store_id, reason, attendance_type, is_mocked, is_reliever, is_overtime, status, attendance_date, created_date, modified_date, is_server_time, computed_distance, new_entry) VALUES (0, 101, 0, 1, 0, 0, 0, 1, '2026-12-17', '2026-12-17 08:00:00', '2026-12-17 08:00:00', 0, 0, 1)");
        SupportSQLiteDatabase inventory = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // INSERT OR IGNORE keeps any owner row 101 the sync may already have written instead of
        // failing on the duplicate key.
        inventory.execSQL("INSERT OR IGNORE INTO owner VALUES (101, 'Makati Central', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        inventory.execSQL("INSERT INTO inventory_items (id, brand_id, category_id, short_name, sequence, current_price, version, module_id, status) VALUES (9100, 7, 3, 'Cola 1L', 1, 10, 1, 0, 1)");
        // Maps only item 9100 to store 101, so promo 52's item 9999 has no store mapping.
        inventory.execSQL("INSERT INTO item_store_inventory_map (item_id, store_id, region_id, store_channel_id, channel_id, tag, version, module_id, status) VALUES (9100, 101, 0, 0, 0, 1, 1, 0, 1)");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_promo));
        shadowOf(Looper.getMainLooper()).idle();
        FragmentInjectable list = (FragmentInjectable) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        // The menu action reads the store id, so the test waits for the view model to load it
        // before tapping.
        await(() -> list.getViewModel().getStoreId().getValue() != null);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_upcoming_promo));
        Intent[] opened = new Intent[1];
        // Drains every started intent and keeps the UpcomingPromoActivity one, so other activities
        // started on the way are skipped.
        await(() -> {
            Intent started;
            while ((started = shadowOf(main).getNextStartedActivity()) != null) {
                if (started.getComponent().getClassName().equals(UpcomingPromoActivity.class.getName())) opened[0] = started;
            }
            return opened[0] != null;
        });
        // The store id travels as a long extra, and the default 0 would show up if it were
        // missing.
        assertEquals(101L, opened[0].getLongExtra(UpcomingPromoActivity.ARG_STORE_ID, 0));

        UpcomingPromoActivity screen = Robolectric.buildActivity(UpcomingPromoActivity.class, opened[0]).setup().get();
        await(() -> screen.getViewModel().getPromos().getValue() != null);
        // Of the three promos, 51 ended in 2020 and 52's item is not carried by store 101, which
        // leaves promo 50 as the only row.
        assertEquals(1, screen.getAdapter().getItemCount());
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildAt(0) would return null.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View row = recycler.getChildAt(0);
        assertEquals("Summer bundle", ((TextView) row.findViewById(R.id.tvPromo)).getText().toString());
        // Promo 50's dates 2099-03-01 and 2099-03-31 appear in "MMM dd, yyyy" form, joined by " -
        // ".
        assertEquals("Mar 01, 2099 - Mar 31, 2099", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        // Promo 50 maps exactly one item, 9100, hence "Items: 1".
        assertEquals("Items: 1", ((TextView) row.findViewById(R.id.tvSummary)).getText().toString());

        // A promo lists the items the store carries.
        row.performClick();
        // Tapping the row shows the dialog through the looper, so the test waits until it is both
        // created and showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog items = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, items.getListView().getAdapter().getCount());
        // The dialog lists items by their short name from the inventory database.
        assertEquals("Cola 1L", items.getListView().getAdapter().getItem(0).toString());
    }
}
