/*
 * Network callback that writes availability into the shared NetworkStatus flag. It sets true when
 * a network becomes available and false when one is lost or none can be found.
 */
package app.di

import android.net.ConnectivityManager
import android.net.Network

class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    override fun onLost(network: Network) {
        NetworkStatus.connected = false
    }

    override fun onUnavailable() {
        NetworkStatus.connected = false
    }

    override fun onAvailable(network: Network) {
        NetworkStatus.connected = true
    }
}
