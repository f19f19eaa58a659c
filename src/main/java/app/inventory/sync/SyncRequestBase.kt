/*
 * Base class for paged sync requests. It holds the context, auth token, server data version and
 * callback, while subclasses supply the query string and response parsing. It also provides
 * factories for GET and POST requests and a path for handling errors.
 */
package app.inventory.sync

import android.content.Context
import app.inventory.request.SyncResultRecord
import app.inventory.table.SyncRequest
import app.network.ResponseListener
import com.android.volley.Request
import com.android.volley.VolleyError
import com.zalvolia.inventorymoduleapi.model.MetaData
import app.inventory.sync.OnErrorAction as ErrorHandlerCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

abstract class SyncRequestBase(@JvmField val context: Context,
                               val authToken: String,
                               @JvmField val dataVersion: Long,
                               val callback: SyncCallback) : PagedResponseParser()
{
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var syncTable: SyncRequest

    /** The context as the Java tasks read it. */
    @JvmField
    val ctx: Context = context

    /**
     * Defaults to an empty list, which makes postArray report code -1 and return null.
     */
    open fun getItems(): List<*> {
        return listOf<Any>()
    }

    open fun getRequestBody(): JSONObject? {
        return null
    }

    open fun getExtraJson(): JSONObject? {
        return null
    }

    abstract fun buildUrl(limit: Int, page: Int, version: Long, data: MetaData?): String?

    lateinit var progress: suspend (String) -> Unit

    abstract fun parseResponse(response: String, metadata: JSONObject, page: Int): MetaData?

    companion object {
        // Handles the request error in a background coroutine
        fun onError(request: SyncRequestBase, error: VolleyError) {
            // Returns at once. OnErrorAction runs later in a new IO coroutine, so the caller gets
            // no result or failure from it.
            CoroutineScope(Dispatchers.IO).launch { ErrorHandlerCoroutine(request, error)() }
        }
    }

    /** Hands a failed request's error to the error handler. */
    fun onError(error: VolleyError) = onError(this, error)

    /**
     * The default result is (0, false) for any response.
     */
    open fun parseResult(response: JSONObject): Pair<Int, Boolean> {
        return Pair(0, false)
    }

    suspend fun sendRequest(url: String, body: JSONArray?, listener: ResponseListener<JSONArray>): SyncResultRecord {
        // The request object is built on the IO dispatcher, and its errors go through
        // SyncErrorFunction back to onError.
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

    // The handler's names: the progress message, the query, and the requests that fetch or post.
    var onProgressUpdate: suspend (String) -> Unit
        get() = progress
        set(value) {
            // onProgressUpdate only aliases progress, so reading it before either one is set
            // throws.
            progress = value
        }

    /** The server's version of the table, as the tasks that build their own query name it. */
    val initialVersion: Long
        get() = dataVersion

    /**
     * Reorders the arguments for buildUrl, which takes limit, page, version.
     */
    fun buildQuery(version: Long, page: Int, limit: Int, metaData: MetaData?): String? = buildUrl(limit, page, version, metaData)

    fun requestPage(url: String, page: Int): Request<JSONObject> = buildGetRequestObject(this, url, page)

    fun requestTransactions(url: String, page: Int): Request<JSONArray> =
        BuildTransactionRequest().buildTransactionGETRequestObject(this, url, page)

    fun getArrayBody(): List<*> = getItems()

    fun getObjectBody(): JSONObject? = getRequestBody()

    /** A body posted one page at a time; none by default. */
    open fun getPagedBody(): JSONObject? = null

    /**
     * Passes page into the job's limit parameter.
     */
    suspend fun postArray(items: List<*>, url: String, page: Int): Request<JSONArray>? = PostArrayRequestJob(this, items, url, page)()

    /**
     * page fills the job's limit, which is handed on to OnTransactionUpdateAction with the
     * response.
     */
    suspend fun postPagedObject(body: JSONObject?, url: String, page: Int): Request<JSONArray>? = PostObjectRequestJob(this, body, url, page)()

    suspend fun postObject(body: JSONObject?, url: String): Request<*>? = buildPostObjectRequest(body, url) as Request<*>?

    suspend fun onGetSuccess(response: JSONObject, page: Int) = OnGetSuccessAction(this, response, page).run()
}
