/*
 * Drives the splash screen's start-up checks under Robolectric and reads their outcome from three
 * places: the dialog shown, the status text and the intents the screen starts. Each test seeds
 * preferences or synced data first and then calls start(). start() builds the screen and pumps the
 * main looper while background work runs, until a dialog is showing. finishChecks() then clears
 * the intents already started and calls the screen's own finishChecks, returning the next screen's
 * intent. The password test calls finishChecks() twice on the same splash: before and after the
 * user's change is written, each time reading a fresh main intent.
 */
package com.peldato.pplus2.main.splash;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import AppPreferences.PreferenceStore;
import app.attendance.state.AppVersion;
import app.ui.AppUtilsKt;
import com.peldato.data.cache.PplusDb;
import com.peldato.pplus2.leave.activity.LeaveScreensTest;
import com.peldato.pplus2.login.activity.ChangePasswordActivity;
import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start-up checks after login: the licence check refuses, so the main screen never opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Set in loggedIn() before each test and shared by the helpers and the tests.
     */
    private Application app;
    private PreferenceStore preferences;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        // Location and camera permissions are granted on the application's shadow before any
        // screen is built, so permission checks in the screen see them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // Taken from the application, so values put here by a test are in the app's preferences
        // before start() builds the screen.
        preferences = AppUtilsKt.getPreferences(app);
    }

    /** Starts the checks and runs them (main thread and background work) until one shows its dialog, for at most 10 s. */
    private SplashActivity start() throws InterruptedException {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each round checks for a showing dialog first; ShadowDialog.getLatestDialog is null until
        // a dialog is created. Idling runs posted main-thread work, and the sleep gives background
        // threads time to post their results.
        for (int i = 0; i < 2400 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return activity;
    }

    /** Ends the checks as a passed licence would, and returns the screen they open next. */
    private static Intent finishChecks(SplashActivity splash) throws InterruptedException {
        // Pops every intent started so far, so the polling loop below only returns what this
        // finishChecks call starts.
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        splash.finishChecks();
        Intent next = null;
        // Polls up to 2400 times at 50 ms. If nothing starts it returns null, and the callers then
        // fail when they read the intent's component or extra.
        for (int i = 0; i < 2400 && (next = shadowOf(splash).getNextStartedActivity()) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return next;
    }

    private static String message(AlertDialog dialog) {
        // Reads the dialog body through the platform message view, where AlertDialog shows
        // setMessage text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void licenceRefusalStopsTheChecksAndLeadsBackToLogin() throws Exception {
        // Compare with the test that stores 0: with this version code the checks go past the
        // version step and end at the licence.
        preferences.put("PREVIOUS_APP_SYNC_VERSION_CODE", AppVersion.V_6_13_1_2.getCode());
        SplashActivity activity = start();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("This copy of the app is not licensed.", message(dialog));
        // The refusal text is also mirrored on the status line, and no next screen is started
        // while the dialog is up.
        assertEquals("This copy of the app is not licensed.", activity.statusText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Only confirming the dialog leads to login; idling the looper runs the work the click
        // posts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Past the checks (called here: the licence refuses), a user whose password is due for a change
     * (the synced CHANGE_PASSWORD_DAYS since the user's last change) is asked for a new one on the main screen.
     */
    @Test
    public void aDuePasswordChangeIsAskedForOnTheMainScreen() throws Exception {
        // Signs in and syncs through LeaveScreensTest's helpers; the returned database is the one
        // the user's change is later written to.
        PplusDb db = LeaveScreensTest.signIn(app);
        SyncServiceV2.startSync(app);
        LeaveScreensTest.sync(app);
        SplashActivity splash = start();

        Intent main = finishChecks(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is built from the very intent the splash started, so it gets that
        // intent's extras.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.change_password_subtitle), message(prompt));
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The prompt's positive button starts the change-password screen for a result.
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Changed today (recorded on the user, as the change does), it is no longer due.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        // The DAO call runs on its own executor and get() waits for it to finish; Room refuses
        // queries on the main thread by default, and the test body runs on it.
        Executors.newSingleThreadExecutor().submit(() -> db.userSessionDao().updateUserName(7, today)).get();
        // The default of true makes the assert fail both when the extra is true and when it is
        // absent.
        assertFalse(finishChecks(splash).getBooleanExtra("PARAM_SHOW_CHANGE_PASSWORD", true));
    }

    @Test
    public void dataFromAnOlderVersionAsksForAnOnlineLoginBeforeTheLicence() throws Exception {
        // A previous sync version of 0 together with LOGIN_ONLINE false gives the case this test
        // names.
        preferences.put("PREVIOUS_APP_SYNC_VERSION_CODE", 0);
        preferences.put("LOGIN_ONLINE", false);
        SplashActivity activity = start();

        assertEquals("Login online is required.", message((AlertDialog) ShadowDialog.getLatestDialog()));
        // The status line still shows the version step's text, so the checks stopped there before
        // reaching the licence.
        assertEquals("Checking app version…", activity.statusText.getText().toString());
    }
}
