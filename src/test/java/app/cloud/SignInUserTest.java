/*
 * Drives the app's sign-in and ID-token calls under Robolectric and checks what they leave in the
 * preferences and what they report. The sign-in tests pass a recording AuthenticationHandler to
 * signInUser, then idle the main looper so callbacks posted there run before the handler and the
 * stored claims are read. The token tests clear AmplifyUtil's cached session by reflection, write
 * a username and password into the preferences, and poll until fetchIdToken hands back a Result.
 * They then check which error type comes back for a rejected password and for a new-password
 * challenge.
 */
package app.cloud;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import AppPreferences.PreferenceStore;
import app.result.Result;
import app.ui.AppUtilsKt;
import com.peldato.pplus2.utils.AwsUtil.InvalidCredentialsException;
import com.peldato.pplus2.utils.AwsUtil.SignInFailedException;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online login: the sign-in stand-in's token claims end up in the preferences the app reads. */
@RunWith(RobolectricTestRunner.class)
public class SignInUserTest {

    /**
     * Keeps the session from onSuccess and the exception from onFailure; the continuation
     * callbacks do nothing, so a sign-in that stops at a details, MFA or challenge step leaves
     * both fields null.
     */
    private static class Recorder implements AuthenticationHandler {
        CognitoUserSession session;
        Exception failure;

        @Override public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) { session = userSession; }
        @Override public void getAuthenticationDetails(AuthenticationContinuation continuation, String userId) { }
        @Override public void getMFACode(MultiFactorAuthenticationContinuation continuation) { }
        @Override public void authenticationChallenge(ChallengeContinuation continuation) { }
        @Override public void onFailure(Exception exception) { failure = exception; }
    }

    /**
     * Runs before each test so a session left by an earlier test cannot let signInUser succeed
     * without the password being checked.
     */
    @Before
    public void noCachedSession() {
        SignOutUserCoroutineKt.signOutUser(RuntimeEnvironment.getApplication(), "juan.store");
    }

    @Test
    public void signInStoresTheTokenClaims() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder handler = new Recorder();

        SignInUserCoroutineKt.signInUser(app, "juan.store", "Store#2024", handler);
        // The asserts read the handler straight after, so any callback posted to the main looper
        // must be run first or both fields would still be null.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(handler.failure);
        assertNotNull(handler.session);
        PreferenceStore preferences = AppUtilsKt.getPreferences(app);
        assertEquals("demo_retail", preferences.getString("SCHEMA_NAME"));
        assertEquals("juan.store", preferences.getString("COGNITO_USERNAME"));
        assertEquals("7", preferences.getString("USER_ID"));
        assertEquals("Juan Dela Cruz", preferences.getString("USER_FULL_NAME"));
        // Stored under the same PASSWORD key that fetchIdToken below writes before asking for a
        // token.
        assertEquals("Store#2024", preferences.getString("PASSWORD"));
    }

    @Test
    public void wrongPasswordFailsAndStoresNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder handler = new Recorder();

        SignInUserCoroutineKt.signInUser(app, "juan.store", "wrong", handler);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handler.failure instanceof NotAuthorizedException);
        assertNull(handler.session);
        // SCHEMA_NAME is the claim checked as the sign that nothing was written by the failed
        // sign-in.
        assertNull(AppUtilsKt.getPreferences(app).getString("SCHEMA_NAME"));
    }

    /** The ID token for a sync or an upload, fetched with the stored sign-in: the caller gets an answer, never waits forever. */
    private static Result<String> fetchIdToken(Application app, String username, String password) throws Exception {
        // currentSession is static, hence set(null, null); clearing it makes fetchIdToken sign in
        // again with the stored credentials instead of reusing a session cached by another test.
        Field session = AmplifyUtil.class.getDeclaredField("currentSession");
        session.setAccessible(true);
        session.set(null, null);
        AppUtilsKt.getPreferences(app).put("USERNAME", username);
        AppUtilsKt.getPreferences(app).put("PASSWORD", password);
        // The callback may run on another thread, so its value is held in an AtomicReference for
        // the polling loop to read.
        AtomicReference<Result<String>> result = new AtomicReference<>();
        AmplifyUtil.INSTANCE.fetchIdToken(app, value -> {
            result.set(value);
            return Unit.INSTANCE;
        });
        // Up to 200 rounds of 50 ms, about 10 seconds, idling the main looper each round so posted
        // callbacks run; with no answer the method returns null, which the tests' assertNotNull
        // turns into a failure instead of a hang.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return result.get();
    }

    @Test
    public void fetchIdTokenWithARejectedStoredPasswordAnswersWithAnError() throws Exception {
        // A stored password the sign-in rejects must come back as InvalidCredentialsException in
        // the Result's error.
        Result<String> result = fetchIdToken(RuntimeEnvironment.getApplication(), "juan.store", "changed");

        assertNotNull(result);
        assertTrue(result.getError() instanceof InvalidCredentialsException);
    }

    @Test
    public void fetchIdTokenMeetingANewPasswordChallengeAnswersWithAnError() throws Exception {
        // This account is expected to meet a new-password challenge; with no one to answer it, the
        // Result must carry SignInFailedException.
        Result<String> result = fetchIdToken(RuntimeEnvironment.getApplication(), "ana.new", "Welcome#1");

        assertNotNull(result);
        assertTrue(result.getError() instanceof SignInFailedException);
    }
}
