/*
 * Checks the click handling of the inventory dashboard's near-expiry card after sign-in and a full
 * sync. MainActivity opens the dashboard from its drawer, and the fragment is taken from the main
 * frame. A handler click on a bare View must start no activity. Once the card's detail is visible,
 * its cut-off button must start DashboardInventoryDetailActivity with module 3, cycle 21 and the
 * near-expiry title. DashboardInventoryDetailActivityTest supplies the wait and the
 * started-activity lookup.
 */
package com.peldato.pplus2.inventory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.inventory.compliance.InventoryDashboardFragment;
import app.ui.binding.ComplianceWidgetBinding;
import unnamed.DashboardPercentageTypeThreeClickHandler;

/**
 * The inventory dashboard's near-expiry card (MainActivity's drawer) opens its detail through
 * DashboardPercentageTypeThreeClickHandler: from the card and from its cut-off button, once the
 * card's item has loaded; a view without the item opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NearExpiryCardClickTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void cutoffButtonOpensTheNearExpiryDetailOfTheCardsCycle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        // Sync is started and then run to completion, so the dashboard finds data when it opens.
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.nav_dashboard_inventory));
        shadowOf(Looper.getMainLooper()).idle();
        InventoryDashboardFragment dashboard = (InventoryDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);

        // A view that holds no card item yet (a card still loading) opens nothing.
        new DashboardPercentageTypeThreeClickHandler(1, dashboard).onClick(new View(main));
        assertNull(DashboardInventoryDetailActivityTest.started(main, DashboardInventoryDetailActivity.class));

        ComplianceWidgetBinding card = dashboard.binding.getCardNearExCompliance();
        // The detail row turns visible only once the card's item has loaded, so the button below
        // has something to open.
        DashboardInventoryDetailActivityTest.await(() -> card.llDetail.getVisibility() == View.VISIBLE);
        card.bCutoff.performClick();
        Intent open = DashboardInventoryDetailActivityTest.started(main, DashboardInventoryDetailActivity.class);
        assertNotNull(open);
        // Module 3 and cycle 21 are the values the loaded near-expiry card passes on, checked
        // together with the near-expiry title string.
        assertEquals(3, open.getIntExtra(DashboardInventoryDetailActivity.EXTRA_MODULE, -1));
        assertEquals(21L, open.getLongExtra(DashboardInventoryDetailActivity.EXTRA_CYCLE_ID, -1));
        assertEquals(main.getString(R.string.near_expiry), open.getStringExtra(DashboardInventoryDetailActivity.EXTRA_TITLE));
    }
}
