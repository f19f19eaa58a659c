/*
 * Keeps one location source per process with two feeds: a Client registered with LocationManager's
 * GPS and network providers, and a fused-location presenter whose fixes are also passed into that
 * Client. Each read picks the newest fix from the Client and the providers' cached fixes, drops it
 * when it is older than the validity, and turns it into a Location2 with a geocoded address. The
 * companion's settings are read when a Client is built and when the presenter starts. Start and
 * stop calls drive both feeds together.
 */
package app.cloud

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.model.Location2
import java.util.Date

/**
 * The device's location: one client per application that keeps the newest fix from the GPS and
 * network providers. Interval, validity (both milliseconds) and minimum displacement (metres)
 * come from the settings sync.
 */
class LocationProvider private constructor(context: Context) {

    /**
     * Built from the application context, so the singleton never holds an activity.
     */
    val client = Client(context.applicationContext)

    /** The fused-location updates (Google Play services, LocationTracker); their fixes reach [client]. */
    val locationUpdates = app.cloud.location.LocationPresenter(context.applicationContext)

    class Client(private val context: Context) : LocationListener {
        // Copied from the companion when this Client is built, so later changes to the companion
        // don't reach these fields unless they are set here as well.
        var refreshInterval = LocationProvider.refreshInterval
        var validity = LocationProvider.validity
        var minDisplacement = LocationProvider.minDisplacement
        var running = false
            private set
        var lastFix: Location? = null
            private set

        // Looked up again on each use rather than stored.
        private val manager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        @SuppressLint("MissingPermission")
        fun startUpdates() {
            // A second start while running is ignored, so the listener is not registered twice.
            if (running) return
            try {
                // Only providers the device lists are requested; a missing one is skipped without
                // error.
                for (provider in PROVIDERS) {
                    if (manager.allProviders.contains(provider)) {
                        manager.requestLocationUpdates(provider, refreshInterval, minDisplacement, this, Looper.getMainLooper())
                    }
                }
                // Set even when neither provider exists on the device.
                running = true
            } catch (e: SecurityException) {
                // Without location permission the request throws; running stays false, so a later
                // start tries again.
                running = false
            }
        }

        fun stopUpdates() {
            manager.removeUpdates(this)
            running = false
        }

        override fun onLocationChanged(location: Location) {
            val last = lastFix
            // An equal or newer time replaces the stored fix, so a late fix that arrives out of
            // order never overwrites a newer one.
            if (last == null || location.time >= last.time) lastFix = location
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        /** The newest fix among the client's own and those the providers kept. */
        @SuppressLint("MissingPermission")
        fun newestFix(): Location? = (listOfNotNull(lastFix) + try {
            // Without permission this part is empty and only lastFix counts; for example, lastFix
            // at 10:00:05 beats a cached GPS fix at 10:00:02.
            PROVIDERS.mapNotNull { manager.getLastKnownLocation(it) }
        } catch (e: SecurityException) {
            emptyList()
        }).maxByOrNull { it.time }

        /** The newest fix if it is no older than the validity, else null. */
        fun freshFix(): Location? = newestFix()?.takeIf { System.currentTimeMillis() - it.time <= validity }

        fun toLocation2(location: Location?): Location2? = location?.let {
            // The address lookup runs the geocoder on the calling thread.
            Location2(it.latitude, it.longitude, addressOf(it), Date(it.time), it.isFromMockProvider)
        }

        private fun addressOf(location: Location): String? = try {
            // No geocoder on the device, or any lookup failure, gives a null address rather than
            // an error.
            if (Geocoder.isPresent()) {
                Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
                    ?.firstOrNull()?.getAddressLine(0)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Both the listener and the cached-fix lookup use these two providers.
         */
        private val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

        /**
         * Defaults: 60 s between updates, a fix valid for 10 minutes, 1 m minimum movement; a fix
         * 11 minutes old is therefore not fresh.
         */
        @JvmStatic var refreshInterval = 60_000L
        @JvmStatic var validity = 600_000L
        @JvmStatic var minDisplacement = 1f

        /**
         * Volatile plus the second check inside synchronized means concurrent first calls still
         * build only one instance.
         */
        @Volatile private var instance: LocationProvider? = null

        @JvmStatic
        fun getInstance(context: Context): LocationProvider =
            instance ?: synchronized(this) { instance ?: LocationProvider(context).also { instance = it } }

        /** The newest fix, however old. */
        @JvmStatic
        fun getLastLocation(context: Context): Location2? = getInstance(context).client.let { it.toLocation2(it.newestFix()) }

        /** A fix no older than the validity, or null. */
        @JvmStatic
        fun getLocation(client: Client): Location2? = client.toLocation2(client.freshFix())

        @JvmStatic
        fun getLocation(context: Context): Location2? = getLocation(getInstance(context).client)

        /**
         * Starts the provider listener and the fused updates together; the fused fixes reach the
         * same Client.
         */
        @JvmStatic
        fun startLocationUpdates(context: Context) = getInstance(context).let {
            it.client.startUpdates()
            it.locationUpdates.start()
        }

        @JvmStatic
        fun stopLocationUpdates(context: Context) = getInstance(context).let {
            it.client.stopUpdates()
            it.locationUpdates.stop()
        }

        @JvmStatic
        fun getCurrentLocation(context: Context): Location2? = getLocation(context)
    }
}
