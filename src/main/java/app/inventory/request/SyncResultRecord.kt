/*
 * Sends one inventory sync call through Volley with the ID token as Authorization and an optional
 * JSON array body. The reply is parsed as a JSON array for the listener; request and parse errors
 * go to errorCallback.onFailure.
 */
package app.inventory.request

import app.network.ResponseListener
import app.network.request.callback.ErrorCallback
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import org.json.JSONArray
import org.json.JSONException
import java.nio.charset.Charset

/**
 * An inventory sync request whose answer is a JSON array; it sends the ID token as Authorization
 * and [body], if any, as JSON.
 */
class SyncResultRecord(
    method: Int,
    url: String,
    private val body: JSONArray?,
    private val authToken: String,
    private val listener: ResponseListener<JSONArray>,
    errorCallback: ErrorCallback
) : Request<JSONArray>(method, url, errorCallback::onFailure) {

    /**
     * These replace Volley's default headers, and the token is sent exactly as given.
     */
    override fun getHeaders(): MutableMap<String, String> = mutableMapOf("Authorization" to authToken)

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    /**
     * A null body sends the request with no body.
     */
    override fun getBody(): ByteArray? = body?.toString()?.toByteArray(Charsets.UTF_8)

    /**
     * The charset comes from the Content-Type header, with UTF-8 as the fallback. A reply that is
     * not a JSON array, such as an object, becomes a ParseError for errorCallback.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<JSONArray> = try {
        val text = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "utf-8")))
        Response.success(JSONArray(text), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JSONException) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: JSONArray) = listener.onResponse(response)
}
