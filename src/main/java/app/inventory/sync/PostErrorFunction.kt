/*
 * Adapter that passes a Volley error from a POST to SyncRequestBase.onError.
 */
package app.inventory.sync

import com.android.volley.VolleyError

class PostErrorFunction(private val request: SyncRequestBase): (VolleyError) -> Unit {

    override fun invoke(e: VolleyError) {
        SyncRequestBase.onError(request, e)
    }

}
