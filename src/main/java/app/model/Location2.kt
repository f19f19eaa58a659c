package app.model

import java.util.Date

/**
 * Overrides the generated toString so output is labelled Location, not Location2.
 */
data class Location2(
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val timestamp: Date,
    val isMocked: Boolean
) {
    override fun toString(): String =
        "Location(latitude=$latitude, longitude=$longitude, address=$address, timestamp=$timestamp, isMocked=$isMocked)"
}
