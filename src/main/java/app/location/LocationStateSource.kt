package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.attendance.contract.StateSource
import app.cloud.LocationProvider
import app.model.Location2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's location for the attendance screens (ObserveItineraryUseCase): the newest fix the
 * app knows, then each fix of the GPS and network providers while collected.
 */
class LocationStateSource(context: Context) : StateSource {
    private val appContext = context.applicationContext

    @SuppressLint("MissingPermission")
    override val stateFlow: Flow<Location2> = callbackFlow {
        val client = LocationProvider.getInstance(appContext).client
        client.toLocation2(client.newestFix())?.let { trySend(it) }
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = LocationListener { location -> client.toLocation2(location)?.let { trySend(it) } }
        try {
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (manager.allProviders.contains(provider)) {
                    manager.requestLocationUpdates(provider, LocationProvider.refreshInterval,
                        LocationProvider.minDisplacement, listener, Looper.getMainLooper())
                }
            }
        } catch (e: SecurityException) {
            // Without the location permission only the newest known fix is sent.
        }
        awaitClose { manager.removeUpdates(listener) }
    }
}
