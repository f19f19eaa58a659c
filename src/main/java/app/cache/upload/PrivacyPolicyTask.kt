/*
 * Uploads the user's privacy policy acceptance, then clears the locally stored acceptance date
 * once the response is handled.
 */
package app.cache.upload

import android.content.Context
import AppPreferences.PreferenceStore
import app.sync.base.BaseBodySyncTask
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.PrivacyPolicyBody
import com.peldato.pplus2.sync.dto.PrivacyPolicyResponse

class PrivacyPolicyTask(
    context: Context,
    db: PplusDb,
    private val preferences: PreferenceStore,
    authToken: String,
    sponsoredAccess: Int,
    body: PrivacyPolicyBody
) : BaseBodySyncTask<PrivacyPolicyResponse, PrivacyPolicyBody>(
    context,
    db,
    authToken,
    sponsoredAccess,
    body
) {
    override fun callApi(
        api: SyncApi,
        authToken: String,
        sponsoredAccess: Int,
        data: PrivacyPolicyBody
    ): retrofit2.Call<PrivacyPolicyResponse> {
        // The body is forwarded as given, together with the auth token and sponsoredAccess value.
        return api.postPrivacyPolicy(authToken, sponsoredAccess, data)
    }

    /**
     * The response content is ignored, and the key is removed even when data is null.
     */
    override fun handleResponse(data: PrivacyPolicyResponse?) {
        preferences.remove("PRIVACY_POLICY_ACCEPTED_DATE")
    }
}
