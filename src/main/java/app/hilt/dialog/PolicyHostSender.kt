/*
 * Receives a string result and, on the dialog's coroutine scope, formats the current time as a
 * date string. When the result failed or has a null or blank value, only that date is saved
 * through the dialog. Otherwise the value is used as an auth token for an acceptance request sent
 * on the IO dispatcher.
 */
package app.hilt.dialog

import android.content.Context
import app.cloud.StringResultCallback
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PolicyHostSender(
    private val dialog: PrivacyPolicyDialog,
    private val context: Context
) : StringResultCallback {

    override fun onResult(result: Result<String>) {
        dialog.scope.launch {
            val date = dialog.timeProvider.first.format("yyyy-MM-dd HH:mm:ss")
            // Without a usable token only the acceptance date is stored
            if (!result.success || result.value.isNullOrBlank()) {
                dialog.savePolicyAcceptedDate(date)
                return@launch
            }

            // Reached only with a non-blank value, so it can be passed as a non-null token.
            val token = result.value

            withContext(Dispatchers.IO) {
                SendPolicyAcceptedRequest(
                    dialog = dialog,
                    policyDate = date,
                    context = context,
                    token = token
                ).send()
            }
        }
    }
}
