// Stand-in for a Cognito user pool: its users and passwords come from the backend stand-in's data file.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.regions.Regions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

public class CognitoUserPool {
    /** The pool's users by username, each with "password" and "claims", loaded once. */
    static Map<String, JsonObject> users;
    /** The last session of each signed-in user. */
    static final Map<String, CognitoUserSession> sessions = new HashMap<>();

    private final Context context;
    private final String userPoolId;
    private final String clientId;

    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret,
                           ClientConfiguration configuration, Regions region) {
        this.context = context;
        this.userPoolId = userPoolId;
        this.clientId = clientId;
        synchronized (CognitoUserPool.class) {
            if (users == null) {
                users = new HashMap<>();
                for (JsonElement user : BackendServer.users()) {
                    users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject());
                }
            }
        }
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(context, userPoolId, clientId, userId);
    }
}
