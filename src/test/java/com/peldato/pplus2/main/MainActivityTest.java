package com.peldato.pplus2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.leave.fragment.LeaveMainFragment;
import com.peldato.pplus2.login.activity.LoginActivity;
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
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO txn_message (host_id, to_id, from_id, thread_id, message, status, is_read, created_date, new_entry) "
                + "VALUES (500, 7, 21, 'T-1', 'Please check the shelf', 2, 0, '2026-12-16 09:00:00', 0)");
        String unread;
        try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM txn_message WHERE is_read = 0")) {
            c.moveToFirst();
            unread = "Messages (" + c.getInt(0) + ")";
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu menu = activity.navigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_leave).isVisible());
        assertEquals("Inventory Areas", menu.findItem(R.id.nav_inventory).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_inventory_group).isVisible());
        // No FACE_RECOGNITION_REQUIRED setting was synced: that item stays hidden.
        assertFalse(menu.findItem(R.id.nav_face_recognition).isVisible());
        // The unread messages' count follows the matrix title.
        for (int i = 0; i < 200 && !unread.equals(menu.findItem(R.id.nav_messages).getTitle().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(unread, menu.findItem(R.id.nav_messages).getTitle().toString());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_leave));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity) instanceof LeaveMainFragment);
        assertEquals("LEAVE", activity.moduleNameView.getText().toString());
        assertTrue(menu.findItem(R.id.nav_leave).isChecked());
    }

    @Test
    public void logoutInTheDrawerClearsTheStoreAndReturnsToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.prefs.putLong("SELECTED_STORE_ID", 101L);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the start opened, if any
        }

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_logout));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.prefs.contains("SELECTED_STORE_ID"));
    }
}
