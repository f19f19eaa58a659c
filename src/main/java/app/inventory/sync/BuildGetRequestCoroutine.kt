/*
 * Builds a GET request for url that carries the sync object's auth token. A successful JSON reply
 * is passed, with perPage, to onGetSuccess in a new IO coroutine, and errors go to onError.
 */
package app.inventory.sync

import app.inventory.request.BackendGetRequest
import app.network.ResponseListener
import com.android.volley.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal fun buildGetRequestObject(syncObject: SyncRequestBase, url: String, perPage: Int): BackendGetRequest<JSONObject> {
    return BackendGetRequest(
        Request.Method.GET,
        url,
        null,
        syncObject.authToken,
        ResponseListener<JSONObject> {
            // Handle the response on a background dispatcher
            CoroutineScope(Dispatchers.IO).launch {
                // A new CoroutineScope is created for each reply, and nothing in this code holds a
                // reference to it.
                syncObject.onGetSuccess(it, perPage)
            }
        },
        syncObject::onError
    )
}
