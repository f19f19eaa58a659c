/*
 * Builds a BackendGetRequest with the POST method, the given URL and body, the sync request's auth
 * token and the listener. Volley errors go through PostErrorFunction to SyncRequestBase.onError.
 */
package app.inventory.sync

import app.inventory.request.BackendGetRequest
import app.network.ResponseListener
import com.android.volley.Request
import org.json.JSONArray
import org.json.JSONObject

class PostObjectRequestTask(private val syncRequest: SyncRequestBase,
                            private val url: String,
                            private val body: JSONObject?,
                            private val listener: ResponseListener<Any?>) {

    suspend operator fun invoke(): BackendGetRequest<Any?> {
        return BackendGetRequest(
            Request.Method.POST,
            url,
            body,
            syncRequest.authToken,
            listener,
            VolleyErrorListener(PostErrorFunction(syncRequest))
        )
    }
}
