// Stand-in for the Cognito ID token: a JWT whose payload carries the user's claims and "exp".
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;

public class CognitoIdToken {
    private final String jwtToken;

    public CognitoIdToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getJWTToken() {
        return jwtToken;
    }

    public Date getExpiration() {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(jwtToken.split("\\.")[1]), StandardCharsets.UTF_8);
            return new Date(new JSONObject(payload).getLong("exp") * 1000L);
        } catch (JSONException | RuntimeException e) {
            throw new IllegalStateException("not a valid ID token", e);
        }
    }
}
