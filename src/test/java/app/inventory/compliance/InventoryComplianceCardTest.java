/*
 * Robolectric test of the inventory dashboard's count card. It signs in, syncs, and checks that
 * exactly one store is scheduled this month. It then opens the dashboard from MainActivity's
 * drawer and reads the card as "0 / 1 (0%)". Next it writes a transaction header for that store
 * straight into the inventory module database and reopens the dashboard, expecting "1 / 1 (100%)".
 * The `await` helper drives the main looper until the cards have loaded, and closeHolders runs
 * around every test.
 */
package app.inventory.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.binding.ComplianceWidgetBinding;

/**
 * Inventory dashboard, from MainActivity's drawer: the inventory card shows the first inventory
 * tab's stores with a count in its current cycle, of the stores the synced itinerary schedules.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryComplianceCardTest {

    /**
     * Runs both before and after each test, so every test starts and ends with closeHolders having
     * run.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Makes at most 600 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of
        // real time (about 30 s in all). If the condition never holds it returns without failing,
        // and the caller's assertions then fail instead.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // One last idle runs anything the final round posted before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ComplianceWidgetBinding inventoryCard(MainActivity main) throws InterruptedException {
        // Idling right after the drawer selection lets the fragment transaction commit before
        // findFragmentById looks up the dashboard.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding card = dashboard.binding.getCardInventoryCompliance();
        // The card is returned only once both its own detail row and the near-expiry card's detail
        // row are visible.
        await(() -> card.llDetail.getVisibility() == View.VISIBLE && dashboard.binding.getCardNearExCompliance().llDetail.getVisibility() == View.VISIBLE);
        return card;
    }

    @Test
    public void inventoryCardCountsTheScheduledStoresWithACount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        LocalDate today = LocalDate.now();
        // LocalDate.toString gives ISO yyyy-MM-dd, so in a 30-day month start is day 01 and end is
        // day 30 of that month.
        String start = today.withDayOfMonth(1).toString();
        String end = today.withDayOfMonth(today.lengthOfMonth()).toString();
        // Rows written through this handle bypass the app's own code, so the dashboard must reload
        // to see them.
        SupportSQLiteDatabase sql = InventoryModuleDatabase.getInstance(app).getOpenHelper().getWritableDatabase();
        // The synced count tab and this month's cycle (1).
        List<Long> scheduled = db.monthlyScheduleDao().getIdsByRange(start, end, false);
        // Precondition for the insert below, which uses this single schedule id as the header's
        // owner_id.
        assertEquals(1, scheduled.size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComplianceWidgetBinding card = inventoryCard(main);
        assertEquals("Count", card.tvComplianceTitle.getText().toString());
        // The value reads as counted stores over scheduled stores, then the percentage: no header
        // yet gives 0 of 1, so 0%.
        assertEquals("0 / 1 (0%)", card.tvComplianceValue.getText().toString());

        // The scheduled store's count for the cycle (its area header).
        sql.execSQL("INSERT INTO transaction_headers (id, transaction_code, user_id, type_id, date, cycle_id, owner_id, device_version, version, module_id, status, inventory_tab_id) "
                + "VALUES (301, 'T301', 7, 1, ?, 1, ?, 1, 1, 1, 1, 1)", new Object[]{start, scheduled.get(0)});
        // Selecting the drawer item again rebuilds the dashboard, so the card is read after the
        // new header exists.
        ComplianceWidgetBinding again = inventoryCard(main);
        assertEquals("1 / 1 (100%)", again.tvComplianceValue.getText().toString());
        // Only checks that the card's root view has some tag once it has loaded, not what the tag
        // is.
        assertTrue(again.getRoot().getTag() != null);
    }
}
