/*
 * Tests MainActivity's drawer and start-up behaviour on top of two kinds of setup. userWithModules
 * writes preferences, user-matrix rows and stores directly through EntryPoints. Other tests sign
 * in and sync through LeaveScreensTest against BackendServer. Each test drives the drawer through
 * onNavigationItemSelected and checks started activities, the fragment in frameLayoutMainActivity,
 * dialogs, menu items and preferences. Store picks are returned by pausing the controller,
 * delivering the result with receiveResult and resuming, followed by settle to run the posted
 * main-thread work. Databases are closed and the FaceRecognizer singleton cleared around each
 * test, so no state carries from one test to the next.
 */
package com.peldato.pplus2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity;
import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment;
import com.peldato.pplus2.inventory.fragment.SurveyFragment;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.attendance.activity.AttendanceLogActivityTest;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.leave.fragment.LeaveMainFragment;
import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import AppPreferences.PreferenceStore;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import app.face.recognition.FaceRecognizer;
import app.inventory.compliance.OsaListFragment;
import app.inventory.compliance.PriceSurveyFragment;
import app.ui.UpdateInfoObserver;
import app.utils.EntryPoints;
import backend.BackendServer;

/**
 * The main screen, started behind the licence check for the user that the app's login and sync
 * (from the backend stand-in) leave: its drawer lists the modules the synced user matrix enables,
 * under the matrix's titles, and an item picked in the drawer opens that module's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    @After
    public void closeDatabases() throws Exception {
        // Runs both before and after each test, so a failure partway through does not leave
        // databases open for the next test.
        AttendanceLogActivityTest.closeHolders();
    }

    /** The face recognizer is a process-wide singleton: each test starts without one (so no face registered). */
    @Before
    public void forgetRecognizer() throws Exception {
        // Clears the private static "instance" field by reflection. The first null in set() is the
        // receiver, which a static field ignores.
        Field instance = FaceRecognizer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A user (through the app's DAOs) with the given modules on, stores 12 and 13, none scheduled today. */
    private static PplusDb userWithModules(Application app, String... modules) {
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        PplusDb db = EntryPoints.getDb(app);
        // The device_store_gps_tagging row is inserted whatever modules are passed, so
        // userWithModules(app) with no modules still leaves one matrix row.
        db.userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, "device_store_gps_tagging", "Store Tagging", 1, 0, 1)));
        for (String module : modules) {
            // Each requested module gets a row whose name and title are both the module string.
            db.userMatrixDao().insertAll(Collections.singletonList(new UserMatrix(0, module, module, 1, 1, 1)));
        }
        // Ids 12 and 13 inclusive give two stores, named "Store 12" and "Store 13". The
        // store-module test picks 12 and expects its name on screen.
        for (long id = 12; id <= 13; id++) {
            Store store = new Store();
            store.setId(id);
            store.setName("Store " + id);
            store.setLocation("Main St");
            store.setStatus(1);
            store.setStoreStatus(1);
            db.storeDao().insertStore(store);
        }
        return db;
    }

    /**
     * Ten rounds of idling the main looper with a 20 ms sleep, about 200 ms in all. Unlike the
     * polling loops elsewhere it waits for no condition, so it suits work that finishes quickly.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Each store module's drawer item opens the store picker with its own request code; the picked store opens the module on it. */
    @Test
    public void storeModulesAskForTheStoreFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        userWithModules(app, "device_osa", "device_near_expiry", "device_inventory_areas", "device_inventory_reports",
                "device_sos", "device_survey", "device_price_survey");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Menu menu = activity.navigationView.getMenu();
        // items, codes, filters and screens are parallel arrays: index i describes one drawer
        // item. For example, i = 0 is nav_osa_v2, which must open the picker with code 1002 and
        // filter 1, then show OsaListFragment.
        int[] items = {R.id.nav_osa_v2, R.id.nav_near_expiry, R.id.nav_inventory, R.id.nav_share_of_shelf, R.id.nav_survey, R.id.nav_price_survey, R.id.nav_reports};
        int[] codes = {1002, 1003, 1004, 1008, 1009, 1010, 1005};
        // -1 also matches a picker intent that has no filter extra, because getIntExtra below
        // falls back to -1.
        int[] filters = {1, 3, 2, 4, -1, -1, 2};
        Class<?>[] screens = {OsaListFragment.class, NearExpiryListFragment.class, InventoryFragment.class, ShareOfShelfMainFragment.class,
                SurveyFragment.class, PriceSurveyFragment.class, null};
        for (int i = 0; i < items.length; i++) {
            // Drains earlier starts, including the previous item's reports screen, so the picker
            // read next belongs to this item.
            while (shadowOf(activity).getNextStartedActivityForResult() != null) { }
            activity.onNavigationItemSelected(menu.findItem(items[i]));
            ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(SelectStoreActivity.class.getName(), picker.intent.getComponent().getClassName());
            assertEquals(codes[i], picker.requestCode);
            assertEquals(filters[i], picker.intent.getIntExtra("paramFilterInventoryFrom", -1));

            // The pause and resume around the result follow the real lifecycle, where the activity
            // is paused while the picker is on top and receives the result before resuming.
            controller.pause();
            // The picker returns its choice as a long "store" extra. Store 12 was created by
            // userWithModules.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 12L));
            controller.resume();
            settle();
            assertEquals("Store 12", activity.storeNameView.getText().toString());
            // A null screen marks the reports item, which starts an activity instead of replacing
            // the fragment.
            if (screens[i] != null) {
                Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
                assertTrue(screens[i].getName(), screens[i].isInstance(shown));
            } else {
                // Reports opens its own screen on the store.
                ShadowActivity.IntentForResult reports = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(InventoryReportsActivity.class.getName(), reports.intent.getComponent().getClassName());
                // Reports uses request code 1007 for its own screen, separate from the 1005 of its
                // store pick.
                assertEquals(1007, reports.requestCode);
                assertEquals(12L, reports.intent.getLongExtra("PARAM_STORE_ID", -1));
            }
        }
    }

    /** The connection details dialog names the backend the app talks to and the AWS configuration. */
    @Test
    public void connectionDetailsShowTheBackendInUse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String backend = BackendServer.start();
        // The URL is written before the activity is built, so the dialog can be checked for the
        // same string.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", backend).commit();
        userWithModules(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_view_connection_details));
        settle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(backend));
        assertTrue(message, message.contains("AWS Config"));
        assertFalse(message, message.contains("Unknown"));
    }

    /** The banner stays hidden until Play reports an update, then shows. */
    @Test
    public void updateBannerShowsWhenAnUpdateIsAvailable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        userWithModules(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, activity.updateBanner.getVisibility());

        FakeAppUpdateManager play = new FakeAppUpdateManager(activity);
        // setUpdateAvailable(200) makes the fake manager report an update with version code 200.
        play.setUpdateAvailable(200);
        // The activity's UpdateInfoObserver receives the fake manager's update info directly,
        // which is what should reveal the banner.
        play.getAppUpdateInfo().addOnSuccessListener(new UpdateInfoObserver(activity));
        settle();

        assertEquals(View.VISIBLE, activity.updateBanner.getVisibility());
        assertEquals(2, activity.updateManager.updateAvailability());
    }

    /** With face recognition required and no face registered, the main screen opens the registration on top. */
    @Test
    public void faceRegistrationIsAskedForWhenRequired() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = userWithModules(app);
        // The setting row is inserted before the activity is built, with value "1" for
        // FACE_RECOGNITION_REQUIRED. The recognizer was cleared in forgetRecognizer, so no face is
        // registered.
        db.settingDao().insertSettings(Collections.singletonList(new SettingEntity(90L, "FACE_RECOGNITION_REQUIRED",
                "Face recognition at attendance", "1", "INT", 1, "2026-12-01 08:00:00", "2026-12-01 08:00:00")));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        boolean asked = false;
        Intent started;
        // Drains every started activity and ORs the match, so other screens the start opens, in
        // any order, do not affect the result.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            asked |= started.getComponent().getClassName().equals(FaceRecognitionSetupRegisterActivity.class.getName());
        }
        assertTrue(asked);
        // The registration opens on top: the main screen stays open under it.
        assertFalse(activity.isFinishing());
        assertTrue(activity.navigationView.getMenu().findItem(R.id.nav_face_recognition).isVisible());
    }

    @Test
    public void drawerShowsTheSyncedModulesAndOpensThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // One matrix row changed on the server: the next sync brings the matrix whole, the rest of the drawer stays.
        for (com.google.gson.JsonObject row : BackendServer.rows("app_user_matrix")) {
            if (row.get("module_name").getAsString().equals("Inventory Areas")) {
                row.addProperty("module_name", "Store Count");
                row.addProperty("version", 1000);
            }
        }
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        // Adds one unread row (is_read 0) straight into the database after the syncs, so no sync
        // overwrites it.
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO txn_message (host_id, to_id, from_id, thread_id, message, status, is_read, created_date, new_entry) "
                + "VALUES (500, 7, 21, 'T-1', 'Please check the shelf', 2, 0, '2026-12-16 09:00:00', 0)");
        String unread;
        // The expected title uses the real count instead of a fixed number, so unread rows the
        // sync brought are counted as well. With only this row it is "Messages (1)".
        try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM txn_message WHERE is_read = 0")) {
            c.moveToFirst();
            unread = "Messages (" + c.getInt(0) + ")";
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu menu = activity.navigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_leave).isVisible());
        assertEquals("Store Count", menu.findItem(R.id.nav_inventory).getTitle().toString());
        assertTrue(menu.findItem(R.id.nav_inventory_group).isVisible());
        // No FACE_RECOGNITION_REQUIRED setting was synced: that item stays hidden.
        assertFalse(menu.findItem(R.id.nav_face_recognition).isVisible());
        // The unread messages' count follows the matrix title.
        for (int i = 0; i < 2400 && !unread.equals(menu.findItem(R.id.nav_messages).getTitle().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(unread, menu.findItem(R.id.nav_messages).getTitle().toString());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_leave));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity) instanceof LeaveMainFragment);
        // The header shows the module name in upper case.
        assertEquals("LEAVE", activity.moduleNameView.getText().toString());
        assertTrue(menu.findItem(R.id.nav_leave).isChecked());
    }

    /** The drawer's Change store opens the store picker of the module on screen; the picked store is applied to it. */
    @Test
    public void drawerChangeStoreOpensThePickerAndAppliesThePick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Menu menu = activity.navigationView.getMenu();
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_osa_v2));
        // Drains the store pick that opening OSA started, so the next started intent read is the
        // one Change store opens.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the module's own store pick
        }
        assertTrue(menu.findItem(R.id.nav_change_store).isVisible());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_change_store));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectStoreActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Change store reuses the module's own request code (1002 for OSA), so the result goes
        // through the same handling as the module's first pick.
        assertEquals(1002, picker.requestCode);
        controller.pause();
        // Store 102 comes from the synced data, where it is named "Quezon North".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 102L));
        controller.resume();
        settle();

        assertEquals("Quezon North", activity.storeNameView.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity) instanceof OsaListFragment);
    }

    /** A user who has not accepted the privacy policy (the sign-in's claim) is asked on the main screen; accepting posts the date. */
    @Test
    public void anUnacceptedPrivacyPolicyIsAskedAndTheAcceptancePosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // rosa.store is a different user from the other tests: the one whose sign-in reports the
        // privacy policy as not yet accepted.
        LeaveScreensTest.signIn(app, "rosa.store", "Store#2025");
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        Fragment asked = activity.getSupportFragmentManager().findFragmentByTag("privacyPolicyDialog");
        // The fragment must be added before requireView, which throws when the fragment has no
        // view.
        assertTrue(asked != null && asked.isAdded());
        asked.requireView().findViewById(R.id.bAccept).performClick();
        // Polls up to 2400 rounds of 50 ms, about 120 s, until BackendServer has recorded a
        // request on the privacy_policy path.
        for (int i = 0; i < 2400 && BackendServer.received().stream().noneMatch(r -> r.path.equals("privacy_policy")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // If the loop above timed out without that request, get() throws NoSuchElementException
        // here.
        BackendServer.Received post = BackendServer.received().stream().filter(r -> r.path.equals("privacy_policy")).findFirst().get();
        // The body is passed as the failure message, so a missing "date" key shows what was
        // actually posted.
        assertTrue(post.body, post.body.contains("\"date\""));
        assertEquals(1, activity.prefs.getInt("PRIVACY_POLICY_ACCEPTED", 0));
    }

    @Test
    public void logoutInTheDrawerClearsTheStoreAndReturnsToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Store 101 is written after the activity is built, so logout has a selected store to
        // remove.
        activity.prefs.putLong("SELECTED_STORE_ID", 101L);
        // Drains whatever the start opened, so the next started intent read is the logout's.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // screens the start opened, if any
        }

        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_logout));

        // The first activity started after the drain is the login screen, and the main screen
        // finishes behind it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(activity.prefs.contains("SELECTED_STORE_ID"));
    }
}
