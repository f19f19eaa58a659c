// Stand-in for the Cognito challenge of a first sign-in that must set a new password.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions.CognitoParameterInvalidException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.google.gson.JsonObject;

public class NewPasswordContinuation extends ChallengeContinuation {
    private final CognitoUser user;
    private final JsonObject account;
    private final AuthenticationHandler handler;
    private String password;

    public NewPasswordContinuation(CognitoUser user, JsonObject account, AuthenticationHandler handler) {
        super("NEW_PASSWORD_REQUIRED");
        this.user = user;
        this.account = account;
        this.handler = handler;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Stores the new password and signs the user in. */
    @Override
    public void continueTask() {
        if (password == null) {
            handler.onFailure(new CognitoParameterInvalidException("New password was not set"));
            return;
        }
        // The new password is stored with no policy check, unlike Cognito, which rejects one that
        // breaks the pool's password policy.
        account.addProperty("password", password);
        account.addProperty("new_password_required", false);
        handler.onSuccess(user.signIn(account), null);
    }
}
