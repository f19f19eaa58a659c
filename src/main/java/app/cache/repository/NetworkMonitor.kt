/*
 * Reports through isValid whether the device's active network uses Wi-Fi or cellular transport,
 * checked anew on each read.
 */
package app.cache.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import app.attendance.contract.Validatable

class NetworkMonitor(context: Context) : Validatable {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager



    /**
     * No active network or no capabilities gives false, as does a network with only other
     * transports, such as ethernet.
     */
    override val isValid: Boolean
        get() = connectivityManager
            .getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.let {
                when {
                    it.hasTransport(TRANSPORT_WIFI) -> true
                    it.hasTransport(TRANSPORT_CELLULAR) -> true
                    else -> false
                }
            } ?: false

}
