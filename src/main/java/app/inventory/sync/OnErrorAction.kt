/*
 * Turns a failed request into one message, passed with forceToShow false. It uses the response
 * body decoded as UTF-8 when a network response exists, else the error's message, else the
 * unknown-error string.
 */
package app.inventory.sync

import com.android.volley.VolleyError
import com.peldato.pplus2.migrated.R

internal class OnErrorAction(private val sync: SyncRequestBase, private val error: VolleyError) {
    suspend operator fun invoke() = run()

    suspend fun run() {
        val error =
            error.networkResponse?.let { it.data.toString(Charsets.UTF_8) }
                ?: (error.message ?: sync.context.getString(R.string.UNKNOWN_ERROR))
        sync.callback.showMessage(error, false)
    }
}
