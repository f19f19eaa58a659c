/*
 * Supplies an AuxiliarySyncApi by looking it up by class in the factory's locator on each
 * invocation.
 */
package app.sync.task.locator

import app.sync.network.AuxiliarySyncApi

class AuxiliarySyncApiProvider(private val factory: ApiClientFactory) : () -> AuxiliarySyncApi {
    override fun invoke(): AuxiliarySyncApi {
        return factory.locator.get<AuxiliarySyncApi>(AuxiliarySyncApi::class.java)
    }
}
