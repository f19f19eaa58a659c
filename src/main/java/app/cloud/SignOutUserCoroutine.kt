/*
 * Builds the user pool and signs out the named user. It returns false and logs at debug level if
 * the pool config fails to parse or sign-out throws.
 */
package app.cloud

import android.content.Context
import app.ui.createCognitoUserPool
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import org.json.JSONException
import timber.log.Timber

/**
Sign out existing user from AWS
 */
internal fun signOutUser(context: Context, username: String): Boolean {
    val userPool: CognitoUserPool
    try {
        userPool = createCognitoUserPool(context)
    } catch (e: JSONException) {
        Timber.d(e)
        return false
    }
    return try {
        userPool.getUser(username).signOut()
        true
    } catch (e: Exception) {
        Timber.d(e)
        false
    }
}
