/*
 * Great-circle distance by the haversine formula, on a sphere of fixed radius.
 */
package app.cloud

import app.model.Location2
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Distances between two points on the earth, in metres; null when either point is unknown.
 */
object Utilities {
    /**
     * Mean earth radius, in metres.
     */
    private const val EARTH_RADIUS_METERS = 6371000.0

    @JvmStatic
    fun getDistance(from: Location2?, to: Location2?): Double? =
        haversineDistance(from?.latitude, from?.longitude, to?.latitude, to?.longitude)

    @JvmStatic
    fun haversineDistance(latitude1: Double?, longitude1: Double?, latitude2: Double?, longitude2: Double?): Double? {
        if (latitude1 == null || longitude1 == null || latitude2 == null || longitude2 == null) return null
        val dLat = Math.toRadians(latitude2 - latitude1)
        val dLon = Math.toRadians(longitude2 - longitude1)
        val a = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(latitude1)) * cos(Math.toRadians(latitude2)) * sin(dLon / 2) * sin(dLon / 2)
        // Example: points one degree of latitude apart give dLat ≈ 0.017453 rad, a ≈ 7.615e-5,
        // asin(√a) ≈ 0.0087266, so about 111 195 m.
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a))
    }
}
