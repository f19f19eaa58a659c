/*
 * Provides the SyncMarker, fetched by class from the factory's locator whenever this is invoked.
 */
package app.sync.task.locator

import app.sync.network.SyncMarker

class SyncMarkerProvider(private val factory: ApiClientFactory) : () -> SyncMarker {
    override fun invoke(): SyncMarker {
        return factory.locator.get<SyncMarker>(SyncMarker::class.java)
    }
}
