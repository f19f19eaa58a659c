/*
 * Checks the share of shelf list's rules through the real main screen. openList seeds preferences,
 * a user matrix row, two open stores, an owner row and two share of shelf cycles, one for last
 * month and one for this month. It then runs any extra SQL a test passes, starts MainActivity and
 * hands back store 12 as the picker's result, so each test begins on that store's list. Loading
 * runs off the main thread, so the tests poll with await for a view-model value or a snackbar
 * rather than idling once. Two tests press the add button and read the refusal message; the third
 * writes headers and watches their status and lock state change.
 */
package com.peldato.pplus2.inventory.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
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
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import AppPreferences.PreferenceStore;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import com.peldato.data.cache.room.model.UserMatrix;
import java.util.Collections;
import app.utils.EntryPoints;
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader;

/**
 * Share of shelf list: the add button's checks (ShareOfShelfAddTask) refuse a store without mapped
 * items, and a cycle before one the store has a transaction in, with the app's messages; with locking on, a saved transaction of a cycle past its lock is
 * locked (ShareOfShelfApplyMapper).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareOfShelfListRulesTest {

    /**
     * Runs as both setup and teardown, so closeHolders has run before each test starts and again
     * after it ends, pass or fail.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    /**
     * Polls up to 600 times. Each round moves the main looper's clock 100 ms and sleeps 50 ms of
     * real time so background threads can finish, about 30 seconds of sleep at most. It never
     * fails by itself; the assertions after it do. The final idle runs anything still queued.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String snackbar(Activity activity) {
        // The material snackbar's text view is looked up by its id in the decor view; null means
        // no snackbar is showing, which is what await polls on.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Store 12 (of two) picked in the drawer's share of shelf, with last month's and this month's cycles; returns the list. */
    private static ShareOfShelfMainFragment openList(Application app, String... inventorySql) throws Exception {
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        // Preferences are written before MainActivity is built, so it starts as this signed-in
        // user.
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        EntryPoints.getDb(app).userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_sos", "Share of Shelf", 1, 1, 1)));
        // Stores 12 and 13 are both open, so choosing share of shelf in the drawer opens a store
        // picker instead of taking a store by itself.
        for (long id = 12; id <= 13; id++) {
            Store store = new Store();
            store.setId(id);
            store.setName("Store " + id);
            store.setLocation("Main St");
            store.setStatus(1);
            store.setStoreStatus(1);
            EntryPoints.getDb(app).storeDao().insertStore(store);
        }
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // Only store 12 gets an owner row in the inventory database.
        sql.execSQL("INSERT INTO owner VALUES (12, 'Store 12', 1, 1, 1, 0, NULL, NULL, 1, 1)");
        YearMonth month = YearMonth.from(LocalDate.now());
        for (int i = 0; i < 2; i++) {
            // i = 0 gives last month as cycle 10 and i = 1 gives this month as cycle 11. Run in
            // March, cycle 10 covers February 1 to its last day and cycle 11 covers March 1 to 31;
            // only for_sos is set.
            YearMonth m = month.minusMonths(1 - i);
            sql.execSQL("INSERT INTO cycles (id, description, start_date, end_date, for_osa, for_inventory, for_near_expiry, for_sos, for_freshness, for_price_survey, version, module_id, status) "
                    + "VALUES (?, ?, ?, ?, 0, 0, 0, 1, 0, 0, 1, 1, 1)", new Object[]{10 + i, "SOS " + m, m.atDay(1).toString(), m.atEndOfMonth().toString()});
        }
        // Extra statements run after the base rows and before the activity starts, so the first
        // load already sees them.
        for (String statement : inventorySql) sql.execSQL(statement);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Drains activities started for a result during setup, so the next one taken is the store
        // picker that the drawer item opens.
        while (shadowOf(main).getNextStartedActivityForResult() != null) { }
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_share_of_shelf));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // Pausing, delivering store 12 as an OK result and resuming follow the lifecycle of a real
        // return from the picker.
        controller.pause();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
        controller.resume();
        return (ShareOfShelfMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
    }

    @Test
    public void storeWithoutMappedItemsGetsNoTransaction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No item is mapped to the store.
        ShareOfShelfMainFragment list = openList(app);
        // Waits for the headers to load, so the click acts on a loaded list.
        await(() -> list.viewModel.getHeaders().getValue() != null);

        list.binding.fabMenu.performClick();
        await(() -> snackbar(list.requireActivity()) != null);
        assertEquals(app.getString(R.string.store_has_no_mapped_products), snackbar(list.requireActivity()));
        // The header list is still empty: the refused add created no transaction.
        assertEquals(0, list.viewModel.getHeaders().getValue().size());
    }

    @Test
    public void savedTransactionOfACyclePastItsLockIsLocked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Locking on: a cycle locks a day after its end. The store's saved transactions (status 1) of both cycles.
        ShareOfShelfMainFragment list = openList(app,
                "INSERT INTO settings (id, code, value, version, module_id, status) VALUES (9101, 'SOS_HAS_LOCKING', '1', 1, 1, 1), (9102, 'SOS_LOCK_NUMBER_DAYS', '1', 1, 1, 1)");
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        // An array lets the lambdas below read ids that the loop fills in, since captured locals
        // must be effectively final.
        long[] ids = new long[2];
        for (int i = 0; i < 2; i++) {
            ShareOfShelfTransactionHeader header = new ShareOfShelfTransactionHeader();
            // The first header is in cycle 10 (last month) and the second in cycle 11 (this
            // month); both are saved with status 1.
            header.setCycleId(10 + i);
            header.setOwnerId(12);
            header.setStatus(1);
            ids[i] = inventory.transactionShareOfShelfHeaderDao().insertHeader(header);
        }

        // Last month's is locked (status 15, shown locked); this month's keeps its status and shows when it locks.
        await(() -> inventory.transactionShareOfShelfHeaderDao().findById(ids[0]).getStatus() == 15);
        // The shown list puts this month's header first, so index 1 is last month's. Waiting for
        // its status to reach 15 makes sure the list reflects the lock.
        await(() -> list.viewModel.getHeaders().getValue() != null && list.viewModel.getHeaders().getValue().size() == 2
                && list.viewModel.getHeaders().getValue().get(1).getStatus() == 15);
        java.util.List<ShareOfShelfTransactionHeader> shown = list.viewModel.getHeaders().getValue();
        assertEquals(11, shown.get(0).getCycleId());
        assertEquals(false, shown.get(0).isLocked());
        // The lock left this month's stored status at 1.
        assertEquals(1, inventory.transactionShareOfShelfHeaderDao().findById(ids[1]).getStatus());
        assertEquals(true, shown.get(0).getLockedBy() != null);
        assertEquals(true, shown.get(1).isLocked());
    }

    @Test
    public void storeWithALaterTransactionGetsNoneForAnEarlierCycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An item mapped to the store for share of shelf, with its unit; the store's saved transaction (status 2) of this month's cycle.
        ShareOfShelfMainFragment list = openList(app,
                "INSERT INTO uom (id, long_name, short_name, version, module_id, status) VALUES (1, 'Piece', 'PC', 1, 1, 1)",
                "INSERT INTO item_owner_mapping (id, item_id, owner_id, for_osa, for_inventory, for_near_expiry, for_sos, region_id, store_channel_id, channel_id, version, module_id, status) VALUES (501, 501, 12, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1)",
                "INSERT INTO item_uom_mapping (id, item_id, uom_id, is_default, version, module_id, status) VALUES (501, 501, 1, 1, 1, 1, 1)");
        InventoryModuleDatabase inventory = InventoryModuleDatabase.getInstance(app);
        ShareOfShelfTransactionHeader later = new ShareOfShelfTransactionHeader();
        later.setCycleId(11);
        later.setOwnerId(12);
        later.setStatus(2);
        // A status 2 header in cycle 11 is the later transaction that the add check finds.
        inventory.transactionShareOfShelfHeaderDao().insertHeader(later);
        // Waits until the list shows that one header before add is pressed.
        await(() -> list.viewModel.getHeaders().getValue() != null && list.viewModel.getHeaders().getValue().size() == 1);

        // The add button (backdating on: the cycle is picked): last month's cycle, the second, is refused.
        list.binding.fabMenu.performClick();
        // Waits for the cycle dialog to be showing before an entry is clicked.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        await(() -> snackbar(list.requireActivity()) != null);
        // The refusal arrives as a snackbar carrying the app's string.
        assertEquals(app.getString(R.string.have_transaction_after_cycle), snackbar(list.requireActivity()));
        // Still one header: nothing was added for cycle 10.
        assertEquals(1, list.viewModel.getHeaders().getValue().size());
    }
}
