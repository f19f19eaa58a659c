/*
 * Posts a list of items as a JSON array body. Gson turns the items into text, which is parsed into
 * a JSONArray, and the owner's sendRequest then builds the POST request; its response listener
 * hands the rest of the work to runPostRequest.
 */
package app.inventory.sync

import app.inventory.request.SyncResultRecord
import app.network.ResponseListener
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

class PostArrayRequestJob(val owner: SyncRequestBase,
                          val items: List<Any?>?,
                          private val url: String,
                          val limit: Int) {

    suspend operator fun invoke(): SyncResultRecord? {
        if (items != null && items.isNotEmpty()) {
            val jsonArray: JSONArray?
            try {
                val gson = Gson()
                val json = gson.toJson(items)
                jsonArray = JSONArray(json)
            } catch (e: JSONException) {
                owner.callback.showMessage(e.message.toString(), false)
                return null
            }

            // The listener only launches runPostRequest, so it returns before the response
            // array is processed.
            val listener = ResponseListener<JSONArray> { jsonArray ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Here jsonArray is the server's response, which shadows the array that was
                    // posted.
                    runPostRequest(jsonArray)
                }
            }

            return owner.sendRequest(url, jsonArray, listener)
        } else {
            // A null or empty list builds no request: code -1 goes to the callback and the job
            // returns null.
            owner.callback.showMessage(-1)
        }
        return null
    }
}
