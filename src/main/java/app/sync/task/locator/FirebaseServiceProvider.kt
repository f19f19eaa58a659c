/*
 * Returns a FirebaseService on every call by asking the factory's locator for that class.
 */
package app.sync.task.locator

import app.sync.network.FirebaseService

class FirebaseServiceProvider(private val factory: ApiClientFactory) : () -> FirebaseService {
    override fun invoke(): FirebaseService {
        return factory.locator.get<FirebaseService>(FirebaseService::class.java)
    }
}
