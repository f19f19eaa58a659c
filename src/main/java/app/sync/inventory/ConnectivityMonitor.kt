/*
 * register asks the system for callbacks on networks with the internet capability and reports each
 * one coming or going as true or false. unregister must be given the same context kind of service
 * and removes that same callback.
 */
package app.sync.inventory

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** Tells the screen, while it is registered, whether a network with internet is up. */
class ConnectivityMonitor(private val onConnectionChanged: (Boolean) -> Any?) {
    /**
     * One callback object per monitor, so unregister removes exactly the one that register added.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Called for each matching network, so two networks give two true calls.
            onConnectionChanged(true)
        }

        override fun onLost(network: Network) {
            // Reports false when any one network is lost, even if another matching network is
            // still up.
            onConnectionChanged(false)
        }
    }

    fun register(context: Context) {
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(request, callback)
    }

    fun unregister(context: Context) {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(callback)
    }
}
