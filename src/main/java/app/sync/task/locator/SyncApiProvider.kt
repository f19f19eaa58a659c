/*
 * Each call looks up the SyncApi by class in the factory's locator.
 */
package app.sync.task.locator

import app.sync.network.SyncApi

class SyncApiProvider(private val factory: ApiClientFactory) : () -> SyncApi {
    override fun invoke(): SyncApi {
        return factory.locator.get<SyncApi>(SyncApi::class.java)
    }
}
