/*
 * Moshi JSON body pairing a username with a push token. The platform field is always sent as
 * ANDROID, since nothing here changes it.
 */
package app.sync.model;

import com.squareup.moshi.Json;

public class DeviceTokenRequest {

    @Json(name = "cognito_username")
    private String cognitoUsername = null;

    @Json(name = "platform")
    private String appPlatform = "ANDROID";

    @Json(name = "token")
    private String firebaseToken = null;

    public DeviceTokenRequest(String cognitoUsername, String firebaseToken){
        this.cognitoUsername = cognitoUsername;
        this.firebaseToken = firebaseToken;
    }
}
