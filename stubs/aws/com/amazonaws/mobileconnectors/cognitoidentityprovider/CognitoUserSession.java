// Stand-in for a Cognito user session: the ID token of a sign-in.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.Date;

public class CognitoUserSession {
    private final CognitoIdToken idToken;

    public CognitoUserSession(CognitoIdToken idToken) {
        this.idToken = idToken;
    }

    public CognitoIdToken getIdToken() {
        return idToken;
    }

    public boolean isValid() {
        return idToken.getExpiration().after(new Date());
    }
}
