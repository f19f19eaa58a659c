package app.inventory.sync

import com.android.volley.VolleyError

/**
 * Routes Volley errors for a sync request to SyncRequestBase.onError.
 */
class SyncErrorFunction(private val x: SyncRequestBase): (VolleyError) -> Unit {

    override fun invoke(e: VolleyError) {
        SyncRequestBase.onError(x, e)
    }

}
