/*
 * Wraps another Cognito AuthenticationHandler and forwards each callback to it, adding two steps
 * of its own. When asked for credentials, it supplies the stored username and password, with the
 * INSTANCE_ID preference as validation data, and continues sign-in. On success, it saves the
 * credentials and the id token's claims into the preference store before passing the session on.
 * MFA and challenge callbacks go straight through, so the wrapped handler must finish those
 * continuations.
 */
package app.cloud;

import android.content.Context;

import app.ui.AppUtilsKt;
import AppPreferences.PreferenceStore;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

import java.util.HashMap;
import java.util.Map;

public class CognitoAuthHandler implements AuthenticationHandler {
    /**
     * The delegate that receives every callback this class gets.
     */
    public final AuthenticationHandler handler;
    public final String username;
    public final String password;
    public final Context appContext;

    public CognitoAuthHandler(
            Context context,
            String username,
            String password,
            AuthenticationHandler handler) {
        this.appContext = context;
        this.username = username;
        this.password = password;
        this.handler = handler;
    }

    @Override
    public void onFailure(Exception e) {
        handler.onFailure(e);
    }

    /**
     * The token's expiry is compared with the date of the user store's first entry, fetched
     * through the SponsoredAccessProvider entry point. If the expiry is not strictly later,
     * nothing is saved, but the wrapped handler still gets onSuccess.
     */
    @Override
    public void onSuccess(CognitoUserSession cognitoUserSession, CognitoDevice cognitoDevice) {
        // Store the token's claims only while the id token has not expired
        if (cognitoUserSession.getIdToken().getExpiration().getTime() > dagger.hilt.android.EntryPointAccessors.fromApplication(appContext.getApplicationContext(), SponsoredAccessProvider.class).getUserStore().getFirst().getDate().getTime()) {
            var idToken = cognitoUserSession.getIdToken().getJWTToken();
            PreferenceStore preferences = AppUtilsKt.getPreferences(appContext);
            preferences.put("USERNAME", username);
            preferences.put("PASSWORD", password);
            preferences.put("SCHEMA_NAME", AppUtilsKt.getTokenClaim(idToken, "schema_name", null));
            preferences.put("COGNITO_USERNAME", AppUtilsKt.getTokenClaim(idToken, "cognito:username", null));
            // Unlike the other string claims, user_id is read with "-1" instead of null as the
            // fallback argument.
            preferences.put("USER_ID", AppUtilsKt.getTokenClaim(idToken, "user_id", "-1"));
            preferences.put("CUSTOM_LOGO", AppUtilsKt.getTokenClaim(idToken, "icon_url", null));
            preferences.put("USER_TYPE", AppUtilsKt.getTokenClaim(idToken, "user_type_code", null));
            preferences.put("USER_FULL_NAME", AppUtilsKt.getTokenClaim(idToken, "name", null));
            preferences.put("USE_SPONSORED_ACCESS", AppUtilsKt.getIntPayloadProperty(idToken, "sponsored_access"));
            // Acceptance flags are only taken from the token while the stored value is 0, so a
            // local acceptance survives: a stored 1 with a token claim of 0 stays 1.
            if (preferences.getInt("PRIVACY_POLICY_ACCEPTED", 0) == 0) {
                preferences.put("PRIVACY_POLICY_ACCEPTED", AppUtilsKt.getIntPayloadProperty(idToken, "has_accepted_policy"));
            }
            if (preferences.getInt("FACE_RECOGNITION_POLICY_ACCEPTED", 0) == 0) {
                preferences.put("FACE_RECOGNITION_POLICY_ACCEPTED", AppUtilsKt.getIntPayloadProperty(idToken, "has_fr_accepted_policy"));
            }
        }
        handler.onSuccess(cognitoUserSession, cognitoDevice);
    }

    @Override
    public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {
        // The wrapped handler is notified first; this class then sets its own details on the
        // continuation and resumes sign-in.
        handler.getAuthenticationDetails(authenticationContinuation, userId);
        var deviceId = AppUtilsKt.getPreferences(appContext).getStringValue("INSTANCE_ID");

        Map<String, String> requiredParams = new HashMap<>();
        requiredParams.put("instance-id", deviceId);

        var authenticationDetails = new AuthenticationDetails(username, password, requiredParams);
        authenticationContinuation.setAuthenticationDetails(authenticationDetails);
        authenticationContinuation.continueTask();
    }

    @Override
    public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
        handler.getMFACode(multiFactorAuthenticationContinuation);
    }

    @Override
    public void authenticationChallenge(ChallengeContinuation challengeContinuation) {
        handler.authenticationChallenge(challengeContinuation);
    }
}
