/*
 * A Robolectric test of the inventory update that follows a sync. It signs in and syncs through
 * LeaveScreensTest's helpers, then opens near expiry from the main drawer and answers the store
 * picker with store 101. After adding a transaction it waits for an open header with no lines. It
 * then syncs from the drawer, runs each started service in turn and waits for the update-complete
 * broadcast. Finally it expects the header's lines to hold items 501 and 502.
 */
package com.peldato.pplus2.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/**
 * The near-expiry update that follows a sync (InventoryUpdateService): an open near-expiry
 * transaction made on the main screen gets the lines of the items mapped to its store.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryUpdateServiceTest {

    /**
     * Runs before and after each test, so database holders from one test never reach the next.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Idles the main looper between 50 ms sleeps, for up to 2400 rounds, until the condition
     * holds. A last idle runs whatever the final round queued.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services the app started: the sync, then the update that the sync starts at its end. */
    private static void runStartedServices(Application app) throws InterruptedException {
        // Drains the shadow's started-service queue in order. A service started while another
        // runs, such as the update the sync starts at its end, is queued and picked up by the
        // loop. Before creating a sync it waits for any sync still running, then waits for the new
        // one to finish. Services of any other class are dropped from the queue without running.
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            String name = started.getComponent().getClassName();
            if (name.equals(SyncServiceV2.class.getName())) {
                await(() -> !SyncServiceV2.isRunning());
                Robolectric.buildService(SyncServiceV2.class, started).create().startCommand(0, 1);
                await(() -> !SyncServiceV2.isRunning());
            } else if (name.equals(InventoryUpdateService.class.getName())) {
                Robolectric.buildService(InventoryUpdateService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /**
     * A TreeSet keeps the ids sorted and unique, so the final comparison ignores line order and
     * repeated items.
     */
    private static TreeSet<Long> lineItems(SupportSQLiteDatabase sql, long headerId) {
        TreeSet<Long> items = new TreeSet<>();
        try (Cursor c = sql.query("SELECT item_id FROM transaction_near_expiry_detail WHERE header_id = ?", new Object[]{headerId})) {
            while (c.moveToNext()) items.add(c.getLong(0));
        }
        return items;
    }

    @Test
    public void theUpdateAfterASyncAddsTheStoresMappedItemsToAnOpenTransaction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Master data, including what is mapped to store 101, is in place before the screen is
        // used.
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();

        // Near expiry in the drawer, store 101, add: an open transaction with no lines yet.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Menu menu = activity.navigationView.getMenu();
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_near_expiry));
        ShadowActivity.IntentForResult picker;
        // Discards started activities until the one with request code 1003. If none was started,
        // no result is delivered and the fragment keeps its current state.
        while ((picker = shadowOf(activity).getNextStartedActivityForResult()) != null && picker.requestCode != 1003) { }
        if (picker != null) {
            // Pausing around receiveResult matches the lifecycle in which a result arrives while
            // the activity is paused, before it resumes.
            controller.pause();
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 101L));
            controller.resume();
        }
        NearExpiryListFragment fragment = (NearExpiryListFragment) activity.currentFragment;
        // The list must have loaded before add is pressed.
        await(() -> fragment.transactionsLiveData != null && fragment.transactionsLiveData.getValue() != null);
        fragment.addButton.performClick();
        // A one-element array lets the lambda pass the header id out. The query returns true only
        // once a row with a positive id exists, and stores that id as it checks.
        long[] header = {-1};
        await(() -> {
            try (Cursor c = sql.query("SELECT id FROM transaction_near_expiry_header WHERE owner_id = 101 AND status = 1")) {
                return c.moveToFirst() && (header[0] = c.getLong(0)) > 0;
            }
        });
        assertTrue(header[0] > 0);
        assertTrue(lineItems(sql, header[0]).isEmpty());

        // Sync in the drawer, and the update after it.
        boolean[] done = {false};
        // Registered before the sync is triggered, so the broadcast sent at the update's end
        // cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done[0] = true;
            }
        }, new IntentFilter("SyncService.broadcast_inventory_update_complete"));
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_sync));
        runStartedServices(app);
        // Waits for the flag the receiver sets; runStartedServices may return before the broadcast
        // has been delivered on the main looper.
        await(() -> done[0]);

        assertTrue(done[0]);
        TreeSet<Long> expected = new TreeSet<>();
        expected.add(501L);
        expected.add(502L);
        // Items 501 and 502 must be the header's only lines, in any order.
        assertEquals(expected, lineItems(sql, header[0]));
    }
}
