/*
 * Decides whether a token returned to sync counts as invalid.
 */
package app.sync.inventory

import com.peldato.pplus2.login.activity.LoginActivity
import com.peldato.pplus2.sync.SyncServiceV2

class IsTokenInvalid(
    val service: SyncServiceV2,
    val token: String?,
) {
    suspend operator fun invoke(): Boolean {
        // A missing token also reports an auth error before being rejected.
        if (token == null) {
            service.reportError("errorAuthToken")
            return true
        }

        // Only the not-authorized code logs the user out through the login screen, and any other
        // unlisted string passes as valid.
        return when (token) {
            "ERROR_NOT_AUTHORIZED" -> {
                val intent = LoginActivity.createIntentWithParam(service, "PARAM_AUTO_LOGOUT")
                service.startActivity(intent)
                true
            }

            "ERROR_SIGN_IN_FAILED" -> true
            else -> false
        }
    }
}
