/*
 * Adapts the ErrorCallback interface to a lambda, passing each Volley failure straight to onError.
 */
package app.inventory.sync

import app.network.request.callback.ErrorCallback
import com.android.volley.VolleyError

internal class VolleyErrorListener(private val onError: (VolleyError) -> Unit) : ErrorCallback {
    override fun onFailure(error: VolleyError) {
        onError(error)
    }
}
