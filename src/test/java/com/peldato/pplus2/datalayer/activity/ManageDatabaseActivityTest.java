/*
 * Tests each option of ManageDatabaseActivity: opening the change-password and privacy screens,
 * clearing device data behind a password, importing and exporting the database file, the
 * connectivity report, and the error report upload. Before each test the PplusDb and inventory
 * singletons are closed and dropped, backend and public-IP lookups are pointed at a local port
 * where nothing listens, and a fresh PplusDb is opened holding one setting. Options are chosen by
 * clicking the RecyclerView row with the matching title. Permission requests are answered by
 * checking that the manifest declares the requested permissions, granting them and calling the
 * activity's result callback. Background work is awaited by polling a condition while idling the
 * main looper. Import and export are started by calling the activity's result and permission
 * callbacks directly, with request codes 6 and 1.
 */
package com.peldato.pplus2.datalayer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import AppPreferences.EncryptedPreferences;
import AppPreferences.PreferenceStore;
import app.database.listeners.ManageDatabaseHolder;
import backend.BackendServer;
import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.SettingEntity;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.login.activity.ChangePasswordActivity;
import com.peldato.pplus2.migrated.R;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ManageDatabaseActivityTest {

    /** The password that unlocks clearing the device's data. */
    private static final String PASSWORD = "DEVELOPER_PASSWORD_PLACEHOLDER";

    private Application app;
    /**
     * The database as setUp opened it; the error report test closes it and signs in again instead.
     */
    private PplusDb db;

    /** The open database outlives a test: each test opens its own file. */
    private static void forgetOpenDatabases() throws Exception {
        // Both singletons are closed before they are cleared, so the next getInstance opens the
        // file again instead of returning a handle from an earlier test.
        if (InventoryModuleDatabase.instance != null) InventoryModuleDatabase.instance.close();
        InventoryModuleDatabase.instance = null;
        // PplusDb keeps its instance in a private static field, so reflection is needed to read
        // it, close it and set it to null.
        Field instance = PplusDb.class.getDeclaredField("instance");
        instance.setAccessible(true);
        PplusDb open = (PplusDb) instance.get(null);
        if (open != null) open.close();
        instance.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        // Runs before getInstance below, so this test's database is newly opened with the "key"
        // passphrase.
        forgetOpenDatabases();
        app = RuntimeEnvironment.getApplication();
        // Network lookups go to this machine, where nothing answers.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("BACKEND_URL", "http://127.0.0.1:9/")
                .putString("PUBLIC_IP_URL", "http://127.0.0.1:9/ip")
                .commit();
        // the database as a logged-in user has it open
        db = PplusDb.getInstance(app, "key");
        // This setting is the row the import test expects to find again in the restored file.
        db.settingDao().insertSettings(Collections.singletonList(
                new SettingEntity(1, "PROMO_WITH_ATTENDANCE", "Promo needs attendance", "1", "int", 1, "2026-01-01", "2026-01-01")));
    }

    @After
    public void tearDown() throws Exception {
        forgetOpenDatabases();
    }

    private static ManageDatabaseActivity start() {
        return Robolectric.buildActivity(ManageDatabaseActivity.class).setup().get();
    }

    /** Scrolls the option with this title into view and clicks it, as a user does. */
    private static void clickOption(ManageDatabaseActivity activity, String title) {
        // The options are read from the adapter's options list, and the row view is then fetched
        // from the RecyclerView so the click goes through the bound item view.
        RecyclerView list = activity.findViewById(R.id.recyclerManageDatabase);
        ManageDatabaseHolder adapter = (ManageDatabaseHolder) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(adapter.options.get(i).title)) {
                list.scrollToPosition(i);
                // Robolectric does not lay out a RecyclerView by itself, so after scrolling the
                // list is measured at its current exact size and laid out; without this,
                // findViewHolderForAdapterPosition can return null for the row.
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                // Checks that the bound row really shows the title, so a wrong position-to-holder
                // mapping fails here.
                assertEquals(title, ((TextView) row.findViewById(R.id.tvOptionTitle)).getText().toString());
                row.performClick();
                // Runs whatever the click posted, such as a started activity or a shown dialog.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /** The user allows what the screen asks for, which the manifest must declare (undeclared, it is refused at once). */
    private void allowAskedPermissions(ManageDatabaseActivity activity) throws Exception {
        // Only the most recent request is answered; the screen asks before showing its dialog.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(declared).containsAll(Arrays.asList(asked.requestedPermissions)));
        // Granting on the shadow application makes later permission checks pass, not just the
        // callback below.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A fresh int array is all zeros, which is PERMISSION_GRANTED for every requested
        // permission.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Lets the background work and the main thread run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds; sleeping lets background threads
        // advance, and idling runs the main-thread work they post.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition still does not hold when the rounds run out.
        assertTrue(condition.getAsBoolean());
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void changePasswordAndPrivacyOpenTheirScreens() {
        ManageDatabaseActivity activity = start();

        clickOption(activity, "Change password");
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        clickOption(activity, "Privacy policy and terms");
        // The privacy option shows a dialog fragment tagged privacyPolicyDialog instead of
        // starting an activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("privacyPolicyDialog").isAdded());
    }

    @Test
    public void clearDataWithThePasswordWipesTheDeviceAndEndsTheApp() throws Exception {
        // The encrypted preferences are seeded so the test can check afterwards that LAST_SYNC is
        // cleared while USERNAME is kept.
        PreferenceStore preferences = new EncryptedPreferences(app);
        preferences.put("INSTANCE_ID", "instance-1").put("USERNAME", "ana").put("LAST_SYNC", "2026-01-01");
        // An empty file in the files directory is created to show that app files are removed too.
        new File(app.getFilesDir(), "photo.jpg").createNewFile();
        ManageDatabaseActivity activity = start();

        clickOption(activity, "Clear data");
        allowAskedPermissions(activity);
        AlertDialog passwordDialog = latestDialog();
        ((EditText) passwordDialog.findViewById(R.id.etInput)).setText("wrong");
        // A wrong password only shows a toast; the dialog stays open and the database file stays
        // on disk.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordDialog.isShowing());
        assertTrue(app.getDatabasePath(PplusDb.NAME).exists());

        ((EditText) passwordDialog.findViewById(R.id.etInput)).setText(" " + PASSWORD + " ");
        // The password is padded with spaces and still accepted, so the input is trimmed before it
        // is compared.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a new dialog, distinct from the password one, whose message reports that the
        // data was cleared.
        waitUntil(() -> latestDialog() != passwordDialog && message(latestDialog()).startsWith("All device data has been cleared"));

        assertFalse(app.getDatabasePath(PplusDb.NAME).exists());
        assertFalse(new File(app.getFilesDir(), "photo.jpg").exists());
        assertNull(preferences.getString("LAST_SYNC"));
        assertEquals("ana", preferences.getString("USERNAME"));

        // Acknowledging the report starts KillAppActivity with FLAG_ACTIVITY_CLEAR_TASK, so no
        // earlier screen stays on the back stack.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KillAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Building the kill screen is enough for it to finish and kill the current process, which
        // ShadowProcess records.
        Activity kill = Robolectric.buildActivity(KillAppActivity.class, next).setup().get();
        assertTrue(kill.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void importReplacesTheDatabaseFileWithAPickedDbFile() throws Exception {
        ManageDatabaseActivity activity = start();
        android.database.Cursor checkpoint = db.getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(TRUNCATE)");
        checkpoint.moveToFirst();
        checkpoint.close();
        File backup = new File(app.getCacheDir(), "backup.db");
        Files.copy(app.getDatabasePath(PplusDb.NAME).toPath(), backup.toPath());
        // This row is added after the backup was taken, so it must be gone once the backup is
        // imported.
        db.settingDao().insertSettings(Collections.singletonList(
                new SettingEntity(2, "LATER", "Added after the backup", "1", "int", 1, "2026-01-02", "2026-01-02")));

        File notDatabase = new File(app.getCacheDir(), "notes.txt");
        notDatabase.createNewFile();
        // Request code 6 is the import pick; a text file is rejected with a toast and nothing is
        // replaced.
        activity.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notDatabase)));
        assertEquals("The selected file is not a database file", ShadowToast.getTextOfLatestToast());

        activity.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));

        assertEquals("Database imported", ShadowToast.getTextOfLatestToast());
        // The live database file must be byte-for-byte the picked backup.
        assertArrayEquals(Files.readAllBytes(backup.toPath()), Files.readAllBytes(app.getDatabasePath(PplusDb.NAME).toPath()));
        // A separate read-only connection checks the imported contents: the setting from before
        // the backup is present, and the later one is not.
        SQLiteDatabase imported = SQLiteDatabase.openDatabase(app.getDatabasePath(PplusDb.NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(1, DatabaseUtils.queryNumEntries(imported, "app_settings", "code = 'PROMO_WITH_ATTENDANCE'"));
            assertEquals(0, DatabaseUtils.queryNumEntries(imported, "app_settings", "code = 'LATER'"));
        } finally {
            imported.close();
        }
    }

    @Test
    public void exportCopiesTheDatabaseFileToExternalStorage() throws Exception {
        ManageDatabaseActivity activity = start();

        // Request code 1 with no permissions listed leads to the export confirmation, whose
        // positive button performs the copy.
        activity.onPermissionsGranted(1, Collections.emptyList());
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Exports land under the activity's externalStoragePath in an EDTR folder, keeping the
        // database file name.
        File exported = new File(activity.externalStoragePath + "/EDTR/" + PplusDb.NAME);
        assertEquals("Database exported", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath(PplusDb.NAME).toPath()), Files.readAllBytes(exported.toPath()));
    }

    @Test
    public void connectivityCheckShowsTheDevicesConnectionReport() throws Exception {
        ManageDatabaseActivity activity = start();

        clickOption(activity, "Check connectivity");

        // The null checks skip dialogs that lack a message view, and the wait ends only when the
        // report, which starts with "Version", is shown.
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(android.R.id.message) != null
                && message(latestDialog()).startsWith("Version"));
        String report = message(latestDialog());
        assertTrue(report, report.contains("Version : 6.13.1.3"));
        // Both lookups point at the unanswered local port, so the report shows no internet and an
        // unknown IP.
        assertTrue(report, report.contains("Internet : Not available"));
        assertTrue(report, report.contains("Unknown IP"));
    }

    /** A signed-in user's error report is stored (the S3 stand-in) and posted to the backend. */
    @Test
    public void errorReportIsStoredAndPostedToTheBackend() throws Exception {
        // The database from setUp is closed and dropped so that sign-in opens its own.
        forgetOpenDatabases();
        LeaveScreensTest.signIn(app);
        ManageDatabaseActivity activity = start();

        clickOption(activity, "Send error report");
        allowAskedPermissions(activity);
        AlertDialog reportDialog = latestDialog();
        ((EditText) reportDialog.findViewById(R.id.etReportDetails)).setText("Sync stops");
        reportDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitUntil(() -> "Upload successful".equals(ShadowToast.getTextOfLatestToast()));
        // Keeps the last request the test backend received on the database_upload path, since
        // reduce keeps the later of each pair.
        BackendServer.Received post = BackendServer.received().stream().filter(r -> r.path.equals("database_upload")).reduce((a, b) -> b).get();
        // The posted body must name the stored report's location under the error-report bucket
        // prefix.
        assertTrue(post.body, post.body.contains("s3://example-error-reports/JUAN.STORE-"));
    }

    @Test
    public void errorReportWithoutAConnectionSaysSoAndClosesTheUploadDialog() throws Exception {
        // No sign-in here, and the backend URL set in setUp points at a port where nothing
        // answers.
        ManageDatabaseActivity activity = start();

        clickOption(activity, "Send error report");
        allowAskedPermissions(activity);
        AlertDialog reportDialog = latestDialog();
        ((EditText) reportDialog.findViewById(R.id.etReportDetails)).setText("Sync stops");
        reportDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The upload dialog is held in activity.dialog once the report is submitted.
        assertNotNull(activity.dialog);

        waitUntil(() -> "No internet connection available".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> !activity.dialog.isShowing());
        // After the failure the dialog is dismissed and the upload progress is reset to null.
        assertNull(activity.viewModel.uploadProgress.getValue());
    }
}
