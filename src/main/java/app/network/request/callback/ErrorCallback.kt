package app.network.request.callback

import com.android.volley.VolleyError

/**
 * Receives the error of a failed request.
 */
fun interface ErrorCallback {
    fun onFailure(error: VolleyError)
}
