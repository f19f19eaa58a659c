/*
 * Tests LoginActivity from start to finish against the backend whose URL BackendServer.start()
 * returns. logIn builds the login screen, types the credentials, ticks the online box and clicks
 * login. awaitNext then pumps the main looper, sleeping between rounds, until the screen starts
 * another activity. The tests check which screen comes next, what ends up in the app preferences,
 * and the dialogs that ShadowDialog reports. The setup signs out both test users, so each test
 * starts without a session from an earlier one. logIn and awaitNext are package-private and
 * static, so other tests in this package can call them.
 */
package com.peldato.pplus2.login.activity;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import AppPreferences.PreferenceStore;
import app.cloud.SignOutUserCoroutineKt;
import app.ui.AppUtilsKt;
import backend.BackendServer;
import com.peldato.pplus2.main.splash.SplashActivity;
import com.peldato.pplus2.migrated.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login: a user of the sign-in stand-in goes on to the start-up checks; a first login sets its new password first. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Application app;

    @Before
    public void backend() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both backend keys get the URL from BackendServer.start(). commit() writes synchronously,
        // so the activities built later in the test already read these values.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        // A fresh device: no session of an earlier sign-in is cached.
        SignOutUserCoroutineKt.signOutUser(app, "juan.store");
        SignOutUserCoroutineKt.signOutUser(app, "ana.new");
    }

    /** An online login from the login screen. */
    static LoginActivity logIn(String user, String password) {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // click listeners exist before the fields are filled.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.txtUsername)).setText(user);
        ((TextView) activity.findViewById(R.id.txtPassword)).setText(password);
        // Every login made through this helper uses the online path. The unticked box is covered
        // by OfflineLoginTest.
        activity.onlineCheckBox.setChecked(true);
        activity.findViewById(R.id.bLogin).performClick();
        return activity;
    }

    /** Runs the main thread and the login's background work until the screen starts another, for at most 10 s. */
    static Intent awaitNext(Activity activity) throws InterruptedException {
        // 100 rounds with a 100 ms sleep give the 10 s limit. A null return means no screen was
        // started within that time.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes the intent it returns, so each call sees only starts
            // it has not seen before.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Idling the looper runs only queued main-thread work. The sleep gives the login's
            // background threads time to post their results.
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void onlineLoginGoesOnToTheStartUpChecks() throws Exception {
        LoginActivity activity = logIn("juan.store", "Store#2024");

        Intent next = awaitNext(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        PreferenceStore preferences = AppUtilsKt.getPreferences(app);
        assertEquals("Store#2024", preferences.getString("PASSWORD"));
        // The user id "7" is the one the backend gives juan.store. MainActivityTest writes the
        // same id when it sets up a user directly.
        assertEquals("7", preferences.getString("USER_ID"));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginWithTheReason() throws Exception {
        LoginActivity activity = logIn("juan.store", "nope");
        // Waits up to 2400 rounds of 100 ms, about 240 s, and stops as soon as any dialog exists.
        for (int i = 0; i < 2400 && ShadowDialog.getLatestDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title comes from a string resource, while the message is the text the server sent
        // back for the rejected password.
        assertEquals(app.getString(R.string.sign_in_failed), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Invalid username or password.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A null here shows the failed login started no other screen, at least up to the moment
        // the dialog appeared.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void firstLoginSetsTheNewPasswordThenGoesOn() throws Exception {
        LoginActivity activity = logIn("ana.new", "Welcome#1");
        Intent first = awaitNext(activity);
        // For this user the login screen opens the password change first instead of the start-up
        // checks.
        assertEquals(FirstLoginActivity.class.getName(), first.getComponent().getClassName());

        // The first-login screen is built from the exact intent LoginActivity started, so any
        // extras on that intent reach it.
        FirstLoginActivity firstLogin = Robolectric.buildActivity(FirstLoginActivity.class, first).setup().get();
        firstLogin.newPasswordField.setText("Fresh#2025");
        firstLogin.confirmPasswordField.setText("Fresh#2025");
        firstLogin.findViewById(R.id.bConfirm).performClick();
        // Robolectric does not pass results between activities on its own. The result is handed
        // back by hand against the same intent, which lets the shadow match it to the original
        // request.
        shadowOf(activity).receiveResult(first, shadowOf(firstLogin).getResultCode(), shadowOf(firstLogin).getResultIntent());

        Intent next = awaitNext(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The password saved is the new one, not the "Welcome#1" typed at login.
        assertEquals("Fresh#2025", AppUtilsKt.getPreferences(app).getString("PASSWORD"));
    }

    /** A session error sent back to the login explains itself; its OK asks for an online login or, for a bad device, closes the app. */
    @Test
    public void sessionErrorsExplainThemselvesAndActOnOk() {
        Intent tokenError = new Intent(app, LoginActivity.class).putExtra("PARAM_TOKEN_ERROR", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, tokenError).setup().get();
        // The box is unticked first, so the check below proves that the dialog's OK button is what
        // ticks it.
        activity.onlineCheckBox.setChecked(false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.your_session_has_expired_please_login_online),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the checkbox is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.onlineCheckBox.isChecked());

        Intent badImei = new Intent(app, LoginActivity.class).putExtra("PARAM_BAD_IMEI", true);
        // A second activity in the same test: getLatestDialog now returns the dialog of this one.
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class, badImei).setup().get();
        AlertDialog imeiDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.invalid_imei_please_contact_supervisor),
                ((TextView) imeiDialog.findViewById(android.R.id.message)).getText().toString());
        imeiDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(refused.isFinishing());
    }

    /** Biometric login, on a 470dp-high screen: "Use fingerprint" stands clear of the version at the bottom; the icon offers to turn it on; a finger the sensor accepts logs in with the saved password. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void fingerprintTurnsOnAndLogsInWithTheSavedPassword() throws Exception {
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        // Credentials are saved before the activity is built, so the screen finds them when it
        // decides whether to show the fingerprint layout.
        PreferenceStore preferences = AppUtilsKt.getPreferences(app);
        preferences.put("USERNAME", "juan.store");
        preferences.put("PASSWORD", "Store#2024");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, activity.fingerprintLayout.getVisibility());
        Rect fingerprint = new Rect(), version = new Rect();
        // getGlobalVisibleRect returns false for a view with no visible part, so this requires
        // both views on screen before their rectangles are compared on the short 470dp screen.
        assertTrue(activity.fingerprintLayout.getGlobalVisibleRect(fingerprint) && activity.versionText.getGlobalVisibleRect(version));
        assertFalse(Rect.intersects(fingerprint, version));
        // The fingerprint login below goes through the online path.
        activity.onlineCheckBox.setChecked(true);

        activity.findViewById(R.id.ivFingerprint).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the offer is what should store USE_FINGERPRINT and bring up the biometric
        // prompt.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Reports a successful scan to the prompt the click opened. The idle that follows delivers
        // the callback on the main thread.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();

        assertTrue(preferences.getBoolean("USE_FINGERPRINT", false));
        // With the saved password, the fingerprint login goes on to the start-up checks just like
        // a typed one.
        Intent next = awaitNext(activity);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
