// Stand-in for a Cognito user: signs in against the pool's passwords and answers a session whose ID token carries the user's claims.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.NewPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class CognitoUser {
    /** How long an ID token lasts, in seconds. */
    private static final long TOKEN_LIFETIME = 3600;

    private final Context context;
    private final String userPoolId;
    private final String clientId;
    private final String userId;

    CognitoUser(Context context, String userPoolId, String clientId, String userId) {
        this.context = context;
        this.userPoolId = userPoolId;
        this.clientId = clientId;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Answers on the main thread: the cached session while valid, otherwise asks the handler for the password first. */
    public void getSessionInBackground(AuthenticationHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            CognitoUserSession session = getCachedSession();
            if (session != null && session.isValid()) {
                handler.onSuccess(session, null);
            } else {
                handler.getAuthenticationDetails(new AuthenticationContinuation(this, handler), userId);
            }
        });
    }

    /** The session of the last sign-in, or null. */
    public CognitoUserSession getCachedSession() {
        synchronized (CognitoUserPool.sessions) {
            return CognitoUserPool.sessions.get(userId);
        }
    }

    public void signOut() {
        synchronized (CognitoUserPool.sessions) {
            CognitoUserPool.sessions.remove(userId);
        }
    }

    /** Changes the password of a signed-in user; throws when there is no session or the old password is wrong. */
    public void changePassword(String oldPassword, String newPassword, CognitoUserSession session) {
        JsonObject user = CognitoUserPool.users.get(userId);
        if (session == null || !session.isValid() || user == null || !user.get("password").getAsString().equals(oldPassword)) {
            throw new NotAuthorizedException("Incorrect username or password.");
        }
        user.addProperty("password", newPassword);
    }

    /** Checks the details against the pool and answers the handler: a session, a new-password challenge or a failure. */
    public void authenticate(AuthenticationDetails details, AuthenticationHandler handler) {
        JsonObject user = details == null ? null : CognitoUserPool.users.get(details.getUserId());
        if (user == null || !user.get("password").getAsString().equals(details.getPassword())) {
            handler.onFailure(new NotAuthorizedException("Incorrect username or password."));
        } else if (user.has("new_password_required") && user.get("new_password_required").getAsBoolean()) {
            handler.authenticationChallenge(new NewPasswordContinuation(this, user, handler));
        } else {
            handler.onSuccess(signIn(user), null);
        }
    }

    /** Mints an unsigned ID token with the user's claims, "cognito:username" and a future "exp", and caches its session. */
    public CognitoUserSession signIn(JsonObject user) {
        JsonObject claims = user.getAsJsonObject("claims").deepCopy();
        long now = System.currentTimeMillis() / 1000L;
        claims.addProperty("cognito:username", userId);
        claims.addProperty("aud", clientId);
        claims.addProperty("iss", "cognito-idp/" + userPoolId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + TOKEN_LIFETIME);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String jwt = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        CognitoUserSession session = new CognitoUserSession(new CognitoIdToken(jwt));
        synchronized (CognitoUserPool.sessions) {
            CognitoUserPool.sessions.put(userId, session);
        }
        return session;
    }
}
