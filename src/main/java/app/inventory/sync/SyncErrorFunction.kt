package app.inventory.sync

import com.android.volley.VolleyError

/**
 * Routes Volley errors for a sync request to SyncRequestBase.onError.
 */
class SyncErrorFunction(private val request: SyncRequestBase): (VolleyError) -> Unit {

    override fun invoke(e: VolleyError) {
        SyncRequestBase.onError(request, e)
    }

}
