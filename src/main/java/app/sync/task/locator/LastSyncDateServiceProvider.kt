/*
 * Invoking this provider fetches the LastSyncDateService from the factory's locator, keyed by the
 * service's class object.
 */
package app.sync.task.locator

import app.sync.network.LastSyncDateService

class LastSyncDateServiceProvider(private val factory: ApiClientFactory) : () -> LastSyncDateService {
    override fun invoke(): LastSyncDateService {
        return factory.locator.get<LastSyncDateService>(LastSyncDateService::class.java)
    }
}
