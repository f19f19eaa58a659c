package com.peldato.pplus2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.store_gps_tagging.fragment.StoreGpsTaggingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;

import AppPreferences.PreferenceStore;
import app.attendance.model.DbMessage;
import app.attendance.model.Store;
import app.attendance.state.AppVersion;
import app.inventory.compliance.OsaListFragment;
import app.hilt.fragment.FragmentInjectable;
import app.utils.EntryPoints;

/**
 * The main screen for a signed-in user (started behind the licence check): the drawer shows the
 * modules the user matrix lets the user view and hides the rest, the first allowed module opens,
 * a module picked in the drawer replaces it, and logout leads back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheAllowedModulesAndOpensTheOnePickedInTheDrawer() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USER_ID", "7");
        prefs.put("USERNAME", "juan.store");
        prefs.put("USER_FULL_NAME", "Juan Dela Cruz");
        PplusDb db = EntryPoints.getDb(app);
        db.userMatrixDao().insertAll(Arrays.asList(
                new UserMatrix(0, "device_store_gps_tagging", "Store Tagging", 1, 0, 1),
                new UserMatrix(0, "device_promo", "Promo", 1, 0, 1),
                new UserMatrix(0, "device_leave", "Leave", 0, 0, 0)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Menu menu = activity.navigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_store_tagging).isVisible());
        assertTrue(menu.findItem(R.id.nav_promo).isVisible());
        assertFalse(menu.findItem(R.id.nav_leave).isVisible());
        assertFalse(menu.findItem(R.id.nav_attendance).isVisible());
        assertFalse(menu.findItem(R.id.nav_inventory_group).isVisible());
        assertEquals("JUAN.STORE", ((TextView) activity.navigationView.getHeaderView(0)
                .findViewById(R.id.tvNavHeaderUsername)).getText().toString());
        // No attendance module: the first module the user may view opens, under its matrix title.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity) instanceof StoreGpsTaggingFragment);
        assertEquals("STORE TAGGING", activity.moduleNameView.getText().toString());
        assertTrue(menu.findItem(R.id.nav_store_tagging).isChecked());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_promo));

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity) instanceof FragmentInjectable);

        // Logout forgets the selected store and returns to the login screen.
        prefs.put("SELECTED_STORE_ID", 5L);
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_logout));
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(prefs.contains("SELECTED_STORE_ID"));
    }

    /**
     * An inventory module first asks for the inventory sync when it never ran, then picks the
     * store: with two stores open today the picker opens, and its pick fills the module.
     */
    @Test
    public void inventoryModuleWaitsForTheInventorySyncThenForThePickedStore() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USERNAME", "juan.store");
        PplusDb db = EntryPoints.getDb(app);
        db.userMatrixDao().insertAll(Arrays.asList(
                new UserMatrix(0, "device_store_gps_tagging", "Store Tagging", 1, 0, 1),
                new UserMatrix(0, "device_osa", "OSA", 1, 1, 1)));
        db.storeDao().insertStore(store(5L, "Corner Mart"));
        db.storeDao().insertStore(store(6L, "Quezon North"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = activity.navigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_inventory_group).isVisible());

        activity.onNavigationItemSelected(menu.findItem(R.id.nav_osa_v2));
        Dialog syncFirst = ShadowDialog.getLatestDialog();
        assertTrue(syncFirst.isShowing());
        assertEquals(activity.getString(R.string.inventory_module_sync_rationale),
                ((TextView) syncFirst.findViewById(android.R.id.message)).getText().toString());
        assertTrue(activity.currentFragment instanceof StoreGpsTaggingFragment);

        prefs.put("PREVIOUS_APP_VERSION_CODE_INVENTORY", AppVersion.V_6_13_1_2.getCode());
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_osa_v2));
        assertTrue(activity.currentFragment instanceof OsaListFragment);
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectStoreActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(1, picker.intent.getIntExtra("paramFilterInventoryFrom", 0));

        Shadows.shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("store", 6L));
        assertEquals("Quezon North", activity.storeNameView.getText().toString());
        assertEquals(Long.valueOf(6L), ((OsaListFragment) activity.currentFragment).getViewModel().storeId.getValue());
    }

    /**
     * The drawer's messages item carries the count of unread messages, a user who must register a
     * face (FACE_RECOGNITION_REQUIRED on, no face stored) gets the registration screen on top of
     * the main screen, and the connection details show the sign-in configuration.
     */
    @Test
    public void countsUnreadMessagesAsksForTheFaceAndShowsTheConnection() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = EntryPoints.getPrefs(app);
        prefs.put(PplusDb.PASSWORD_KEY, "key");
        prefs.put("USERNAME", "juan.store");
        PplusDb db = EntryPoints.getDb(app);
        db.userMatrixDao().insertAll(Arrays.asList(
                new UserMatrix(0, "device_store_gps_tagging", "Store Tagging", 1, 0, 1),
                new UserMatrix(0, "device_messages", "Inbox", 1, 0, 1)));
        db.settingsDao().insertSettings(Collections.singletonList(new SettingEntity(1, "FACE_RECOGNITION_REQUIRED",
                "Face registration", "1", "int", 1, "2026-01-01", "2026-01-01")));
        db.recipientDao().updateRecipients(Arrays.asList(message(1, 0), message(2, 0), message(3, 1)));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Inbox (2)", activity.navigationView.getMenu().findItem(R.id.nav_messages).getTitle().toString());
        assertEquals(FaceRecognitionSetupRegisterActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The connection details item shows the hosts and the sign-in configuration it reads.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_view_connection_details));
        String details = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(details, details.contains("AWS Config: \n{") && details.contains("CognitoUserPool"));
    }

    private static DbMessage message(long id, int read) {
        DbMessage message = new DbMessage();
        message.setId(id);
        message.setRemoteId(id);
        message.setThreadId("t1");
        message.setMessage("Restock aisle " + id);
        message.setRead(read);
        message.setCreatedDate("2026-01-01 08:00:00");
        return message;
    }

    private static Store store(long id, String name) {
        Store store = new Store();
        store.setId(id);
        store.setName(name);
        store.setLocation("Main St");
        store.setStatus(1);
        store.setStoreStatus(1);
        return store;
    }
}
