/*
 * Robolectric tests of the inventory dashboard's module cards on synced data. The first test signs
 * in and syncs, opens the dashboard from the drawer, and waits for the OSA, price survey and SOS
 * cards to load. It then checks their cycle labels, the OSA value and that all five cards are
 * stacked vertically. The second test adds a copy of store 101's itinerary visit for store 102
 * before the activity is built. It checks that the OSA and count cards still show one scheduled
 * store, so a visit to a store without mapped items does not count. closeHolders runs around every
 * test.
 */
package app.inventory.compliance;

import static com.peldato.pplus2.inventory.InventorySteps.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.inventory.InventorySteps;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.ComplianceWidgetBinding;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;

/** Inventory dashboard from the drawer on synced data: each module's card shows the compliance of the cycle that holds today. */
@RunWith(RobolectricTestRunner.class)
public class InventoryDashboardFragmentTest {

    /**
     * Runs both before and after each test, so every test starts and ends with closeHolders having
     * run.
     */
    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void cardsShowTheCurrentCyclesOfTheirModules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned controller's activity is already signed in with synced data, so no separate
        // sync call is made here.
        ActivityController<MainActivity> controller = InventorySteps.signInAndSync(app);
        MainActivity main = controller.get();

        // The drawer's inventory dashboard: the synced cycle holding today is every module's current one.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        // Idling lets the drawer's fragment transaction commit before findFragmentById reads the
        // frame.
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment fragment = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding osa = fragment.binding.getCardOsaCompliance();
        ComplianceWidgetBinding priceSurvey = fragment.binding.getCardPriceSurveyCompliance();
        ComplianceWidgetBinding sos = fragment.binding.getCardSOSCompliance();
        // Waiting on all three detail rows ensures each card has finished loading before any of
        // them is asserted.
        await(() -> osa.llDetail.getVisibility() == View.VISIBLE && priceSurvey.llDetail.getVisibility() == View.VISIBLE
                && sos.llDetail.getVisibility() == View.VISIBLE);

        // Once loaded, the OSA card's progress indicator is gone as well as its detail row shown.
        assertEquals(View.GONE, osa.progress.getVisibility());
        // All three cards show the same cycle label, because the one synced cycle that holds today
        // is current for every module.
        assertEquals("This month's cycle", osa.bCutoff.getText().toString());
        assertEquals("This month's cycle", priceSurvey.bCutoff.getText().toString());
        assertEquals("This month's cycle", sos.bCutoff.getText().toString());
        // None of the synced itinerary's scheduled store's transactions is made yet.
        assertEquals("0 / 1 (0%)", osa.tvComplianceValue.getText().toString());
        // The module cards stand one below the other.
        InventorySteps.stacked(osa.getRoot(), fragment.binding.getCardNearExCompliance().getRoot(), sos.getRoot(), priceSurvey.getRoot(),
                fragment.binding.getCardInventoryCompliance().getRoot());
    }

    @Test
    public void cardsCountOnlyTheScheduledStoresTheirModulesMapItemsTo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        // Sync must finish before the insert below, because the insert copies store 101's synced
        // itinerary rows. Each copied row gets host_id plus one, store 102 and new_entry 0.
        InventorySteps.sync(app);
        // A second visit in the cycle, at Quezon North (102), which no module maps an item to.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO txn_itinerary (host_id, store_id, agenda, start_date, status, created_date, modified_date, new_entry) "
                + "SELECT host_id + 1, 102, agenda, start_date, status, created_date, modified_date, 0 FROM txn_itinerary WHERE store_id = 101");
        // The activity is built only after the insert, so the dashboard's first load already sees
        // both visits.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment fragment = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
        ComplianceWidgetBinding osa = fragment.binding.getCardOsaCompliance();
        ComplianceWidgetBinding count = fragment.binding.getCardInventoryCompliance();
        // Only the OSA and count cards are waited on, since they are the only cards asserted.
        await(() -> osa.llDetail.getVisibility() == View.VISIBLE && count.llDetail.getVisibility() == View.VISIBLE);

        // Makati Central (101) alone has OSA and count items.
        assertEquals("0 / 1 (0%)", osa.tvComplianceValue.getText().toString());
        // The denominator stays at 1 rather than 2, because the added visit to store 102 has no
        // OSA or count items mapped to it.
        assertEquals("0 / 1 (0%)", count.tvComplianceValue.getText().toString());
    }
}
