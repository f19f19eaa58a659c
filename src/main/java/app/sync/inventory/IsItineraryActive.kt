/*
 * Reports whether the user matrix enables the itinerary feature for this user.
 */
package app.sync.inventory

import com.peldato.pplus2.sync.SyncServiceV2

class IsItineraryActive(
    val service: SyncServiceV2,
) {

    suspend operator fun invoke(): Boolean =
        service.db.userMatrixDao().isEnabled("device_itinerary")
}
