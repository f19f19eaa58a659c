package app.inventory.request

import app.network.ResponseListener
import app.network.request.callback.ErrorCallback
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import java.nio.charset.Charset

/**
 * An inventory sync request that sends [body], if any, as a JSON object and hands the answer
 * (an object or an array, as the server sends it) to the listener; it sends the ID token as
 * Authorization.
 */
class BackendGetRequest<T>(
    method: Int,
    url: String,
    private val body: JSONObject?,
    private val authToken: String,
    private val listener: ResponseListener<T>,
    errorCallback: ErrorCallback
) : Request<T>(method, url, errorCallback::onFailure) {

    override fun getHeaders(): MutableMap<String, String> = mutableMapOf("Authorization" to authToken)

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray? = body?.toString()?.toByteArray(Charsets.UTF_8)

    @Suppress("UNCHECKED_CAST")
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        val text = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")))
        Response.success(JSONTokener(text).nextValue() as T, HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JSONException) {
        Response.error(ParseError(e))
    } catch (e: ClassCastException) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: T) = listener.onResponse(response)
}
