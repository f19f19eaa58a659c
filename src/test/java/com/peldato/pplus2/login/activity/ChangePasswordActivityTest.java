package com.peldato.pplus2.login.activity;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

import AppPreferences.PreferenceStore;
import app.cloud.AppUtils;
import app.cloud.SignInUserCoroutineKt;
import app.sync.task.locator.ApiClientFactory;
import app.ui.AppUtilsKt;
import backend.BackendServer;
import com.peldato.pplus2.main.splash.SplashActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Change password: the rules turn a weak one down; a good one is changed, kept and sent to the
 * backend, and from then on an online login takes it and not the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private Application app;
    private PreferenceStore preferences;

    /**
     * Location permissions are granted before any activity is built, then the backend URLs are set
     * and the factory's instance is cleared before the sign-in.
     */
    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        ApiClientFactory.setInstance(null);
        signIn("Store#2024");
        // The store is taken after the sign-in, which saves the password as "PASSWORD".
        preferences = AppUtilsKt.getPreferences(app);
    }

    private void signIn(String password) {
        SignInUserCoroutineKt.signInUser(app, "juan.store", password, new AuthenticationHandler() {
            @Override public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) { }
            @Override public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) { }
            @Override public void getMFACode(MultiFactorAuthenticationContinuation continuation) { }
            @Override public void authenticationChallenge(ChallengeContinuation continuation) { }
            // Unlike LeaveScreensTest, a failed sign-in is ignored here; later checks of the saved
            // password show it.
            @Override public void onFailure(Exception exception) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sign-in stand-in keeps its users for the whole run: the next tests sign in with the first password. */
    @After
    public void restorePassword() throws Exception {
        // Only runs when the saved password is the new one, so after a change that went through.
        if ("Better#2025".equals(preferences.getString("PASSWORD"))) {
            // Signing in with the new password first gives changePassword a cached session to use.
            signIn("Better#2025");
            com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser user = AppUtilsKt.createCognitoUserPool(app).getUser("juan.store");
            user.changePassword("Better#2025", "Store#2024", user.getCachedSession());
        }
    }

    /**
     * Clicking confirm after the fields are filled starts the check and the change.
     */
    private static void type(ChangePasswordActivity activity, String current, String next, String confirm) {
        activity.binding.etCurrentPassword.setText(current);
        activity.binding.etNewPassword.setText(next);
        activity.binding.etConfirmPassword.setText(confirm);
        activity.binding.bConfirm.performClick();
    }

    /** Runs the main thread and the change's background work until a dialog shows, for at most 10 s. */
    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            // Both checks are needed: the latest dialog may be another kind, or one already
            // dismissed.
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                return (AlertDialog) ShadowDialog.getLatestDialog();
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void weakPasswordShowsTheRule() throws Exception {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, "Store#2024", "short", "short");
        // Polls at most 20 times, 50 ms apart, about 1 s, until the new-password field shows an
        // error.
        for (int i = 0; i < 20 && activity.binding.tilNewPassword.getError() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals(app.getString(com.peldato.pplus2.migrated.R.string.password_is_not_valid),
                String.valueOf(activity.binding.tilNewPassword.getError()));
        // The refused password leaves the saved one unchanged.
        assertEquals("Store#2024", preferences.getString("PASSWORD"));
    }

    @Test
    public void goodPasswordIsChangedKeptAndSent() throws Exception {
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, "Store#2024", "Better#2025", "Better#2025");
        AlertDialog dialog = awaitDialog();

        assertEquals("Your password has been changed.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Better#2025", preferences.getString("PASSWORD"));
        // Only requests to the change_password path count, so other traffic in the run does not.
        List<BackendServer.Received> posts = BackendServer.received().stream()
                .filter(r -> r.path.equals("change_password")).collect(Collectors.toList());
        assertEquals(1, posts.size());
        assertTrue(posts.get(0).body.contains("last_change_password_date"));
        // Once the backend has it, no change waits to be sent.
        assertNull(AppUtils.getDatabase(app).userDao().getLastChangePassword());

        // The positive button of the success dialog closes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // Online, the old password is refused and the saved one kept; the new one logs in.
        LoginActivityTest.logIn("juan.store", "Store#2024");
        assertEquals("Invalid username or password.", ((TextView) awaitDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("Better#2025", preferences.getString("PASSWORD"));
        // The login with the new password goes on to SplashActivity, the next activity awaitNext
        // returns.
        assertEquals(SplashActivity.class.getName(),
                LoginActivityTest.awaitNext(LoginActivityTest.logIn("juan.store", "Better#2025")).getComponent().getClassName());
    }
}
