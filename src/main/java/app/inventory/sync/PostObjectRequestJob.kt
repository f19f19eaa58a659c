/*
 * Posts one JSON object through the sync request's sendRequest and, when the response arrives,
 * runs OnTransactionUpdateAction on it in an IO coroutine.
 */
package app.inventory.sync

import app.inventory.request.SyncResultRecord
import app.network.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PostObjectRequestJob(private val syncRequest: SyncRequestBase,
                           private val body: JSONObject?,
                           private val url: String,
                           private val limit: Int) {

    suspend operator fun invoke(): SyncResultRecord? {
        if (body != null) {
            // sendRequest takes a JSONArray body, so the object becomes the array's only element.
            val jsonArray = JSONArray().put(body)
            // The limit is passed on to OnTransactionUpdateAction with the response.
            val listener = ResponseListener<JSONArray> {jsonArray ->
                CoroutineScope(Dispatchers.IO).launch {
                    OnTransactionUpdateAction(syncRequest, limit, jsonArray)()
                }
            }
            return syncRequest.sendRequest(url, jsonArray, listener)
        } else {
            // A null body builds no request: the callback gets code -1 and the job returns null.
            syncRequest.callback.showMessage(-1)
        }
        return null
    }
}
