// Stand-in for the AWS SDK's Cognito identity credentials: keeps the identity pool and the sign-in tokens it is given.
package com.amazonaws.auth;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

public class CognitoCredentialsProvider {
    private final String identityPoolId;
    private final Regions region;
    private Map<String, String> logins = new HashMap<>();

    public CognitoCredentialsProvider(String identityPoolId, Regions region, ClientConfiguration configuration) {
        this.identityPoolId = identityPoolId;
        this.region = region;
    }

    public void setLogins(Map<String, String> logins) {
        this.logins = new HashMap<>(logins);
    }

    public Map<String, String> getLogins() {
        return logins;
    }

    public String getIdentityPoolId() {
        return identityPoolId;
    }
}
