/*
 * Drives PrivacyPolicyDialog against the local BackendServer. Setup points both backend URLs at
 * the server, signs the user out, and stores fresh credentials, and show() hosts the dialog on
 * HelpActivity. The test clicks accept, polls the requests the server has received, then checks
 * the stored flag and the posted request. A second accept, with the next privacy_policy response
 * forced to fail, checks that the accepted date is left in the preferences.
 */
package app.hilt.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import AppPreferences.PreferenceStore;
import app.cloud.SignOutUserCoroutineKt;
import app.ui.AppUtilsKt;
import backend.BackendServer;
import com.peldato.pplus2.main.help.HelpActivity;
import com.peldato.pplus2.migrated.R;

/** The privacy policy: accepting posts the date with the user's token; a failed post keeps the date for the next sync. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    private Application app;
    private PreferenceStore preferences;

    @Before
    public void signedInUser() {
        app = RuntimeEnvironment.getApplication();
        // Both URLs point at the server started here. commit writes them at once, rather than in
        // the background as apply would.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BACKEND_URL", BackendServer.start()).putString("PPLUS_HOST_URL", BackendServer.start()).commit();
        // Runs before the credentials are stored, so the username and password put below are the
        // ones in place when the dialog posts.
        SignOutUserCoroutineKt.signOutUser(app, "juan.store");
        preferences = AppUtilsKt.getPreferences(app);
        preferences.put("USERNAME", "juan.store");
        preferences.put("PASSWORD", "Store#2024");
    }

    /** Shows the dialog over one of the app's injected screens (the app shows it over the main screen and the database tools). */
    private PrivacyPolicyDialog show(boolean hideButtons) {
        // setup drives the activity to its resumed state, so its fragment manager can show the
        // dialog straight away.
        HelpActivity host = Robolectric.buildActivity(HelpActivity.class).setup().get();
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        android.os.Bundle arguments = new android.os.Bundle();
        // True hides the accept button, as the first part of the test asserts.
        arguments.putBoolean("BUNDLE_ARG_HIDE_BUTTON", hideButtons);
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "privacyPolicyDialog");
        // Runs the pending fragment transaction so the dialog's view exists when the caller looks
        // it up.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Polls up to 2400 times at 100 ms intervals, about four minutes, idling the main looper each
     * round so posted callbacks run. On timeout it returns without an error, so the assertion
     * after each call is what fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    /**
     * Counts every request received on the privacy_policy path so far, whatever its method or
     * outcome.
     */
    private static long policyPosts() {
        return BackendServer.received().stream().filter(r -> r.path.equals("privacy_policy")).count();
    }

    @Test
    public void acceptingPostsTheDateAndKeepsItWhenThePostFails() throws Exception {
        PrivacyPolicyDialog shown = show(true);
        assertEquals(View.GONE, shown.requireView().findViewById(R.id.bAccept).getVisibility());
        shown.dismiss();

        PrivacyPolicyDialog dialog = show(false);
        assertEquals(app.getString(R.string.privacy_policy_text),
                ((TextView) dialog.requireView().findViewById(R.id.tvPolicy)).getText().toString());
        // Counting before the click lets the wait end on this click's request rather than on an
        // earlier one.
        long before = policyPosts();
        dialog.requireView().findViewById(R.id.bAccept).performClick();
        await(() -> policyPosts() > before);

        assertEquals(1, preferences.getInt("PRIVACY_POLICY_ACCEPTED", 0));
        BackendServer.Received post = BackendServer.received().get(BackendServer.received().size() - 1);
        assertEquals("POST", post.method);
        // The authorization value must be longer than 20 characters, and the body's date must
        // match the yyyy-MM-dd HH:mm:ss pattern.
        assertTrue(post.authorization, post.authorization.length() > 20);
        assertTrue(post.body, post.body.matches(".*\"date\":\"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\".*"));

        // The next privacy_policy request gets a 500. The wait below then ends once
        // PRIVACY_POLICY_ACCEPTED_DATE holds a value.
        BackendServer.failNext("privacy_policy", 500);
        show(false).requireView().findViewById(R.id.bAccept).performClick();
        await(() -> preferences.getString("PRIVACY_POLICY_ACCEPTED_DATE") != null);
        assertNotNull(preferences.getString("PRIVACY_POLICY_ACCEPTED_DATE"));
    }
}
