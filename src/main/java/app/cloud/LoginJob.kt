package app.cloud

import android.content.Context
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The login screen's online sign-in, run as a coroutine block: the user pool's answer goes to the
 * handler.
 */
class LoginJob(
    private val context: Context,
    private val username: String,
    private val password: String,
    private val handler: AuthenticationHandler
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        signInUser(context, username, password, handler)
        return Unit
    }
}
