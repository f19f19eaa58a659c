package app.inventory.sync

import android.content.Context
import app.inventory.request.SyncResultRecord
import app.inventory.table.SyncRequest
import app.network.ResponseListener
import com.android.volley.Request
import com.android.volley.VolleyError
import com.zalvolia.inventorymoduleapi.model.MetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses supply URL parameters and page parsing. The defaults give no items, no body, no extra
 * JSON, null metadata and (0, false).
 */
abstract class SyncRequestBase(val context: Context,
                               val authToken: String,
                               val dataVersion: Long,
                               val callback: SyncCallback)
{
    /**
     * Reading syncTable or progress before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syncTable: SyncRequest
    open fun getItems(): List<Any> {
        return listOf()
    }

    open fun getRequestBody(): JSONObject? {
        return null
    }

    open fun getExtraJson(): JSONObject? {
        return null
    }

    abstract fun buildUrl(limit: Int, page: Int, version: Long, data: MetaData?): String

    lateinit var progress: h1.a.f<Unit>

    abstract fun parsePageCount(list: List<*>, page: Int, response: JSONArray): Int

    open fun parseMetaData(list: List<*>, page: Int, response: JSONArray): MetaData? {
        return null
    }

    abstract fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData

    companion object {
        // Handles the request error in a background coroutine
        fun onError(x: SyncRequestBase, e2: VolleyError) {
            CoroutineScope(Dispatchers.IO).launch { ErrorHandlerCoroutine(x, e2)() }
        }
    }

    /** Hands a failed request's error to the error handler. */
    fun onError(error: VolleyError) = onError(this, error)

    open fun parseResult(response: JSONObject): Pair<Int, Boolean> {
        return Pair(0, false)
    }

    /**
     * Builds a POST record carrying authToken. Errors route through SyncErrorFunction to onError
     * with this request.
     */
    suspend fun sendRequest(url: String, body: JSONArray?, listener: ResponseListener<JSONArray>): SyncResultRecord {
        return withContext(Dispatchers.IO) {
            SyncResultRecord(
                Request.Method.POST,
                url,
                body,
                authToken,
                listener,
                VolleyErrorListener(SyncErrorFunction(this@SyncRequestBase)))
        }
    }
}
