package app.cloud

import android.content.Context
import app.ui.createCognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import org.json.JSONException
import timber.log.Timber

internal fun signInUser(context: Context,
                        username: String, password: String,
                        handler: AuthenticationHandler) {
    val userPool: CognitoUserPool
    // A pool configuration error goes to the handler's onFailure, so callers see every failure
    // through the handler, never as a thrown exception.
    try {
        userPool = createCognitoUserPool(context)
    } catch (e: JSONException) {
        Timber.d(e)
        handler.onFailure(e)
        return
    }
    // A session cached by an earlier sign-in would be answered without the password: it is signed
    // out first, so the password given is checked.
    signOutUser(context, username)
    userPool.getUser(username).getSessionInBackground(CognitoAuthHandler(context, username, password, handler))
}
