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
    public void a(Exception e) {
        handler.a(e);
    }

    @Override
    public void u(CognitoUserSession cognitoUserSession, CognitoDevice cognitoDevice) {
        // Store the token's claims only while the id token has not expired
        if (cognitoUserSession.a.a().getTime() > dagger.hilt.android.EntryPointAccessors.fromApplication(appContext.getApplicationContext(), SponsoredAccessProvider.class).getUserStore().getFirst().date.getTime()) {
            var idToken = cognitoUserSession.a.a;
            PreferenceStore preferences = AppUtilsKt.getPreferences(appContext);
            preferences.put("USERNAME", username);
            preferences.put("PASSWORD", password);
            preferences.put("SCHEMA_NAME", AppUtilsKt.getStringClaim(idToken, "schema_name"));
            preferences.put("COGNITO_USERNAME", AppUtilsKt.getStringClaim(idToken, "cognito:username"));
            preferences.put("USER_ID", AppUtilsKt.getStringClaimOrDefault(idToken, "user_id", "-1"));
            preferences.put("CUSTOM_LOGO", AppUtilsKt.getStringClaim(idToken, "icon_url"));
            preferences.put("USER_TYPE", AppUtilsKt.getStringClaim(idToken, "user_type_code"));
            preferences.put("USER_FULL_NAME", AppUtilsKt.getStringClaim(idToken, "name"));
            preferences.put("USE_SPONSORED_ACCESS", AppUtilsKt.getIntClaim(idToken, "sponsored_access"));
            if (preferences.getInt("PRIVACY_POLICY_ACCEPTED", 0) == 0) {
                preferences.put("PRIVACY_POLICY_ACCEPTED", AppUtilsKt.getIntClaim(idToken, "has_accepted_policy"));
            }
            if (preferences.getInt("FACE_RECOGNITION_POLICY_ACCEPTED", 0) == 0) {
                preferences.put("FACE_RECOGNITION_POLICY_ACCEPTED", AppUtilsKt.getIntClaim(idToken, "has_fr_accepted_policy"));
            }
        }
        handler.u(cognitoUserSession, cognitoDevice);
    }

    @Override
    public void l(AuthenticationContinuation authenticationContinuation, String userId) {
        handler.l(authenticationContinuation, userId);
        var deviceId = AppUtilsKt.getPreferences(appContext).getStringValue("INSTANCE_ID");

        Map<String, String> requiredParams = new HashMap<>();
        requiredParams.put("instance-id", deviceId);

        var authenticationDetails = new AuthenticationDetails(username, password, requiredParams);
        authenticationContinuation.f = authenticationDetails;
        authenticationContinuation.a();
    }

    @Override
    public void A(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
        handler.A(multiFactorAuthenticationContinuation);
    }

    @Override
    public void p(ChallengeContinuation challengeContinuation) {
        handler.p(challengeContinuation);
    }
}
