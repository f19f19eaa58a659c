/*
 * Resolves the FaceRecognitionService from the factory's locator by its class each time this
 * function object is invoked by a caller.
 */
package app.sync.task.locator

import app.sync.network.FaceRecognitionService

class FaceRecognitionServiceProvider(private val factory: ApiClientFactory) :
    () -> FaceRecognitionService {
    override fun invoke(): FaceRecognitionService {
        return factory.locator.get<FaceRecognitionService>(FaceRecognitionService::class.java)
    }
}
