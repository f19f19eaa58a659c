/*
 * Posts a face recognition policy through the single-body sync task base. callApi passes the auth
 * token, the sponsoredAccess value and the body straight to postFaceRecognitionPolicy and returns
 * that Retrofit call.
 */
package app.cache.upload

import android.content.Context
import AppPreferences.PreferenceStore
import app.sync.base.BaseBodySyncTask
import app.sync.network.SyncApi
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.dto.FaceRecognitionPolicyBody
import com.peldato.pplus2.sync.dto.FaceRecognitionPolicyResponse
import retrofit2.Call as d

class FaceRecognitionPolicySync(
    context: Context, db: PplusDb, private val preferences: PreferenceStore, authToken: String, sponsoredAccess: Int,
    body: FaceRecognitionPolicyBody) :
        BaseBodySyncTask<FaceRecognitionPolicyResponse, FaceRecognitionPolicyBody>(context, db, authToken, sponsoredAccess, body) {
    /**
     * The body goes out as given, with no mapping step, unlike the list uploads that convert model
     * rows into API objects.
     */
    override fun callApi(api: SyncApi, authToken: String, sponsoredAccess: Int, body: FaceRecognitionPolicyBody): d<FaceRecognitionPolicyResponse> {
        return api.postFaceRecognitionPolicy(authToken, sponsoredAccess, body)
    }

    override fun handleResponse(response: FaceRecognitionPolicyResponse?) {
}
}
