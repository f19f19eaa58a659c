/*
 * One location fix: coordinates, optional address, capture time and a mocked flag.
 */
package app.model

import java.util.Date

data class Location2(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val address: String?,
    @JvmField val timestamp: Date,
    @JvmField val isMocked: Boolean
) {
    /**
     * Prints under the label Location, not the class name Location2.
     */
    override fun toString(): String =
        "Location(latitude=$latitude, longitude=$longitude, address=$address, timestamp=$timestamp, isMocked=$isMocked)"
}
