/*
 * Builds a Volley request queue through newRequestQueue, passing no proxy when proxyConfig is null
 * and otherwise a ProxyConfig made from its url and port.
 */
package app.sync.policy

import android.content.Context
import app.sync.network.ProxyConfig
import app.util.newRequestQueue

suspend fun getRequestQueue(
    proxyConfig: ProxyAddress?,
    context: Context
): com.android.volley.RequestQueue {
    val requestQueue =
        if (proxyConfig == null) {
            newRequestQueue(context, null)
        } else {
            newRequestQueue(
                context,
                ProxyConfig(proxyConfig.url, proxyConfig.port)
            )
        }
    return requestQueue
}
