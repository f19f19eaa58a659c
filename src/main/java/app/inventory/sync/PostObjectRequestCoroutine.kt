/*
 * Posts a JSON object on the Default dispatcher and returns the result of PostObjectRequestTask.
 * The listener handles the reply in a coroutine that is not tied to the caller's scope. That
 * coroutine casts the reply to JSONObject and calls handleUploadResponse.
 */
package app.inventory.sync

import app.inventory.syncMetaData
import app.network.ResponseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun SyncRequestBase.buildPostObjectRequest(json: JSONObject?, url: String): Any? {
    if (json != null) {
        val listener = object : ResponseListener<Any?> {
            override fun onResponse(response: Any?) {
                CoroutineScope(Dispatchers.Default).launch {
                    handleUploadResponse(this@buildPostObjectRequest, response as JSONObject)
                }
            }
        }
        return withContext(Dispatchers.Default) {
            PostObjectRequestTask(this@buildPostObjectRequest, url, json, listener)()
        }
    } else {
        // A null body sends no request: syncMetaData gets -1 and null is returned.
        syncMetaData(callback, -1)
    }
    return null
}
