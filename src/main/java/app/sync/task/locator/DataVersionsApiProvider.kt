/*
 * Acts as a function that returns the FetchVersionsService, which it resolves by class through the
 * factory's locator whenever it is called.
 */
package app.sync.task.locator

import app.sync.network.FetchVersionsService

class DataVersionsApiProvider(private val factory: ApiClientFactory) : () -> FetchVersionsService {
    override fun invoke(): FetchVersionsService {
        return factory.locator.get<FetchVersionsService>(FetchVersionsService::class.java)
    }
}
