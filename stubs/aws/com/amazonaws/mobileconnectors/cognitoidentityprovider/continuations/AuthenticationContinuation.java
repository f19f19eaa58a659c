// Stand-in for the Cognito step that waits for the sign-in details.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class AuthenticationContinuation {
    private final CognitoUser user;
    private final AuthenticationHandler handler;
    private AuthenticationDetails authenticationDetails;

    public AuthenticationContinuation(CognitoUser user, AuthenticationHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        this.authenticationDetails = authenticationDetails;
    }

    /**
     * Runs on the calling thread, where the SDK's continuation may use a background thread.
     */
    public void continueTask() {
        user.authenticate(authenticationDetails, handler);
    }
}
