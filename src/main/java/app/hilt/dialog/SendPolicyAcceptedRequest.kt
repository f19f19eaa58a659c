/*
 * Sends the policy acceptance date to the server with a given auth token. It builds a request body
 * and a sync task from the dialog's database, preferences and request parameter. The task runs as
 * a suspending call, and when its result is unsuccessful the date is kept locally through the
 * dialog instead.
 */
package app.hilt.dialog

import android.content.Context
import app.cache.upload.PrivacyPolicyTask
import app.sync.base.BaseBodySyncTask
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.PrivacyPolicyBody
import com.peldato.pplus2.sync.dto.PrivacyPolicyResponse

internal class SendPolicyAcceptedRequest(
    private val dialog: PrivacyPolicyDialog,
    private val policyDate: String,
    private val context: Context,
    private val token: String
) {
    suspend fun send() {
        val body = PrivacyPolicyBody(
            date = policyDate
        )

        val db: PplusDb = dialog.db

        val policyTask: BaseBodySyncTask<PrivacyPolicyResponse, PrivacyPolicyBody> = PrivacyPolicyTask(
            context = context,
            db = db,
            preferences = dialog.preferences,
            authToken = token,
            sponsoredAccess = dialog.requestParamProvider.getRequestParam(),
            body = body
        )

        // Suspends until the task finishes; the shown caller runs this on the IO dispatcher.
        val result = policyTask.execute()

        // Store the date locally when the request did not succeed
        if (!result.success) {
            dialog.savePolicyAcceptedDate(policyDate)
        }
    }
}
