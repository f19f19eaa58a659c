package app.sync.model;

import c.q.a.k;

public class DeviceTokenRequest {

    @k(name = "cognito_username")
    private String cognitoUsername = null;

    /**
     * Always "ANDROID": no constructor parameter or setter changes it.
     */
    @k(name = "platform")
    private String appPlatform = "ANDROID";

    @k(name = "token")
    private String firebaseToken = null;

    public DeviceTokenRequest(String cognitoUsername, String firebaseToken){
        this.cognitoUsername = cognitoUsername;
        this.firebaseToken = firebaseToken;
    }
}
