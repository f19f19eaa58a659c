/*
 * A zero-argument function that yields the SupplementarySyncApi by querying the factory's locator
 * with that class each time.
 */
package app.sync.task.locator

import app.sync.network.SupplementarySyncApi

class SupplementarySyncApiProvider(private val factory: ApiClientFactory) : () -> SupplementarySyncApi {
    override fun invoke(): SupplementarySyncApi {
        return factory.locator.get<SupplementarySyncApi>(SupplementarySyncApi::class.java)
    }
}
