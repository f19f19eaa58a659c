/*
 * Builds the request record for one GET page of transaction sync. A successful JSONArray response
 * is handed, together with the sync object and page number, to OnTransactionUpdateAction, which
 * runs on a Dispatchers.IO coroutine. Errors go through VolleyErrorListener and OnErrorReference
 * to the sync object's onError.
 */
package app.inventory.sync

import app.inventory.request.SyncResultRecord
import app.network.ResponseListener
import com.android.volley.Request
import com.android.volley.VolleyError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class BuildTransactionRequest {
    /**
     * The body is null and the auth token comes from syncObject. url is used as given, and page is
     * only passed on to OnTransactionUpdateAction.
     */
    fun buildTransactionGETRequestObject(syncObject: SyncRequestBase, url: String, page: Int): SyncResultRecord {
        // Response of get request goes into onTransactionUpdateAction class to process to List
        return SyncResultRecord(
                Request.Method.GET, url, null, syncObject.authToken,
                object : ResponseListener<JSONArray> {
                    override fun onResponse(response: JSONArray) {
                        // A new scope with no parent job on Dispatchers.IO, so onResponse returns
                        // at once and the update runs in the background.
                        CoroutineScope(Dispatchers.IO).launch {
                            val updateAction: OnTransactionUpdateAction = OnTransactionUpdateAction(syncObject, page, response)
                            updateAction.invoke()
                        }
                    }
                },
                VolleyErrorListener(OnErrorReference(syncObject))
        )
    }

    /**
     * Function object that lets VolleyErrorListener take the handler as a (VolleyError) -> Unit.
     * It forwards each error to syncObject.onError.
     */
    class OnErrorReference(private val syncObject: SyncRequestBase): (VolleyError)->Unit {
        override fun invoke(error: VolleyError) = syncObject.onError(error)
    }

}
