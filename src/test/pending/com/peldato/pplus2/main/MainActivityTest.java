package com.peldato.pplus2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Menu;

import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.leave.fragment.LeaveMainFragment;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen, started behind the licence check for the user that the app's login and sync
 * (from the backend stand-in) leave: its drawer lists the modules the synced user matrix enables,
 * under the matrix's titles, and an item picked in the drawer opens that module's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void closeDatabases() throws Exception {
        AttendanceLogActivityTest.closeHolders();
    }

    @Test
    public void drawerShowsTheSyncedModulesAndOpensThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu menu = activity.navigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_leave).isVisible());
        assertEquals("Inventory Areas", menu.findItem(R.id.nav_inventory).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_inventory_group).isVisible());
        // No FACE_RECOGNITION_REQUIRED setting was synced: that item stays hidden.
        assertFalse(menu.findItem(R.id.nav_face_recognition).isVisible());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_leave));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity) instanceof LeaveMainFragment);
        assertEquals("LEAVE", activity.moduleNameView.getText().toString());
        assertTrue(menu.findItem(R.id.nav_leave).isChecked());
    }
}
